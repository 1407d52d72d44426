/*
 * Turns a dialog button press into a call to TimelineFragment.onActivityResult with a fixed
 * request code, so dialog answers take the same path as activity results.
 */
package app.timeline;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int buttonType;
    public final TimelineFragment target;
    public final int requestCode;


    public DialogClickListener(TimelineFragment base, int id, int pos) {
        this.buttonType = pos;

        this.target = base;
        this.requestCode = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The button type fixed at construction decides the result and the clicked id is ignored:
        // type 0 sends RESULT_OK, any other type RESULT_CANCELED, both with no intent.
        switch (this.buttonType) {

            case 0:
                this.target.onActivityResult(this.requestCode, Activity.RESULT_OK, null);
                return;
            default:
                this.target.onActivityResult(this.requestCode, Activity.RESULT_CANCELED, null);
        }
    }
}
