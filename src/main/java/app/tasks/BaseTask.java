package app.tasks;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

/**
 * Base for tasks that act on one PdfDocument, held for the task's lifetime.
 */
public abstract class BaseTask {
    public final PDDocument session;

    public BaseTask(PDDocument pdfDocument) {
        this.session = pdfDocument;
    }
}
