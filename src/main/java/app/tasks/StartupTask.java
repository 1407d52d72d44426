package app.tasks;

import app.documents.PdfDocument;
import app.flags.ActionFlag;
import app.state.StateRecord;
import app.steps.PendingStep;

public final class StartupTask extends BaseTask {
    public StartupTask(PdfDocument pdfDocument) {
        super(pdfDocument);
    }

    public void execute() {
        // Step 0 always runs, before the store is read.
        new PendingStep(this.session, 0).run();
        StateRecord stateRecord = this.session.getStore().find(null);
        // Steps 2 and 1 run only when a record exists and its STARTUP flag is true.
        if (stateRecord != null && stateRecord.properties.getBoolean(ActionFlag.STARTUP, null, false)) {
            // Step 2 runs only for a record with no entries, and always runs before step 1.
            if (stateRecord.getEntries().isEmpty()) {
                new PendingStep(this.session, 2).run();
            }
            new PendingStep(this.session, 1).run();
        }
    }
}
