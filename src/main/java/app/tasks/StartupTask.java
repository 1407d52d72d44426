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
        // Step 0 always runs, before the store is read.
        new AcroFormDefaultsProcessor(this.session).process();
        PDAcroForm stateRecord = this.session.getDocumentCatalog().getAcroForm(null);
        // Steps 2 and 1 run only when a record exists and its STARTUP flag is true.
        if (stateRecord != null && stateRecord.getCOSObject().getBoolean(COSName.NEED_APPEARANCES, null, false)) {
            // Step 2 runs only for a record with no entries, and always runs before step 1.
            if (stateRecord.getFields().isEmpty()) {
                new AcroFormOrphanWidgetsProcessor(this.session).process();
            }
            new AcroFormGenerateAppearancesProcessor(this.session).process();
        }
    }
}
