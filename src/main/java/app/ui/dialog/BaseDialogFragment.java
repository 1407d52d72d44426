/*
 * Base for the dialog fragments here: it holds the title, message and extra texts and views, plus
 * the request code and result listener that subclasses fill in and report to.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blackberry.secusuite.sse.R;

public class BaseDialogFragment extends DialogFragment {
    public int requestCode;
    public ResultListener resultListener;
    public TextView titleView;
    public TextView messageView;
    public TextView moreView;
    public RelativeLayout dialogTitleLayout;
    public String titleText;
    public String messageText;
    public String moreText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.CustomDialog);
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        try {
            // An IllegalStateException raised while showing is swallowed, so the dialog is simply
            // not shown.
            super.show(fragmentManager, tag);
        } catch (IllegalStateException unused) {
        }
    }
}
