package app.tasks;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.fixup.processor.AcroFormDefaultsProcessor;
import com.tom_roush.pdfbox.pdmodel.fixup.processor.AcroFormGenerateAppearancesProcessor;
import com.tom_roush.pdfbox.pdmodel.fixup.processor.AcroFormOrphanWidgetsProcessor;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDAcroForm;

public final class StartupTask extends BaseTask {
    public StartupTask(PDDocument pdfDocument) {
        super(pdfDocument);
    }

    public void execute() {
        // The defaults always apply, before the AcroForm is read.
        new AcroFormDefaultsProcessor(this.document).process();
        PDAcroForm acroForm = this.document.getDocumentCatalog().getAcroForm(null);
        // Orphan widgets and appearances are handled only when an AcroForm exists and its
        // NeedAppearances flag is true.
        if (acroForm != null && acroForm.getCOSObject().getBoolean(COSName.NEED_APPEARANCES, null, false)) {
            // Orphan widgets are collected only for an AcroForm with no fields, and always before
            // the appearances are generated.
            if (acroForm.getFields().isEmpty()) {
                new AcroFormOrphanWidgetsProcessor(this.document).process();
            }
            new AcroFormGenerateAppearancesProcessor(this.document).process();
        }
    }
}
