package listener;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of a toolbar navigation icon: kind 0 closes the activity, kind 1 goes back.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ActionClickListener(final Activity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        // Every kind other than 0 goes back, not only kind 1.
        if (kind == 0) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }
}
