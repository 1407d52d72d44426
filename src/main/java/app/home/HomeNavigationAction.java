package app.home;

import android.view.View;

import com.melrarix.secuvoice.home.HomeActivity;

/**
 * Click listener of the home toolbar's navigation icon: kinds 0 and 2 are the settings icon, which
 * opens the settings at the root and goes back deeper in the stack; kind 1 is the back arrow.
 */
public final class HomeNavigationAction implements View.OnClickListener {

    public final HomeActivity home;
    public final int kind;

    public HomeNavigationAction(final HomeActivity home, final int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        // Any kind other than 1 goes to openFragmentOrBack, which covers both 0 and 2.
        if (kind == 1) {
            home.onBackPressed();
        } else {
            home.openFragmentOrBack();
        }
    }
}
