/*
 * Forwards each key event seen by the listened view to AppBarLayout.BaseBehavior.C, together with
 * the stored view and app bar layout. It then returns false, so the event counts as not consumed
 * and normal dispatch continues.
 */
package ui.appbar;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyDispatcher implements View.OnKeyListener {

    public final AppBarLayout.BaseBehavior behavior;
    public final View view;
    public final AppBarLayout appBarLayout;

    public AppBarKeyDispatcher(AppBarLayout.BaseBehavior behavior, View view, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AppBarLayout.BaseBehavior.C(event, view, appBarLayout);
        return false;
    }

}
