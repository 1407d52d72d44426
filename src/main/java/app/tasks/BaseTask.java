package app.tasks;

import app.documents.PdfDocument;

/**
 * Base for tasks that act on one PdfDocument, held for the task's lifetime.
 */
public abstract class BaseTask {
    public final PdfDocument session;

    public BaseTask(PdfDocument pdfDocument) {
        this.session = pdfDocument;
    }
}
