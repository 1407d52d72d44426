package app.tasks;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

/**
 * Base for tasks that act on one PDDocument, held for the task's lifetime.
 */
public abstract class BaseTask {
    public final PDDocument document;

    public BaseTask(PDDocument pdfDocument) {
        this.document = pdfDocument;
    }
}
