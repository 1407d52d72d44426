/*
 * Passes each key event that the view hierarchy leaves unhandled to AppBarLayout.BaseBehavior.C,
 * together with the stored view and layout. Returning false leaves the event unconsumed for any
 * later handlers.
 */
package ui.appbar;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyListener implements View.OnUnhandledKeyEventListener {

    public final AppBarLayout.BaseBehavior behavior;
    public final View view;
    public final AppBarLayout appBarLayout;

    public AppBarKeyListener(AppBarLayout.BaseBehavior behavior, View view, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public boolean onUnhandledKeyEvent(View v, KeyEvent ev) {
        AppBarLayout.BaseBehavior.C(ev, view, appBarLayout);
        return false;
    }
}
