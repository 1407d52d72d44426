package app.home;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melrarix.secuvoice.home.HomeActivity;

import app.calllog.CallLogFragment;
import app.timeline.LandingPageFragment;

/**
 * Bottom navigation of the home screen: the call tab shows the call log, with the number that
 * started the app filled in once; the timeline tab shows the chats. Selecting the shown tab again
 * goes back to its root.
 */
public final class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {

    public final HomeActivity home;

    public HomeNavigationListener(final HomeActivity home) {
        this.home = home;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.bottom_navigation_item_timeline) {
            fragment = new LandingPageFragment();
        } else {
            fragment = new CallLogFragment();
            Bundle arguments = new Bundle();
            // The number is passed on once and then cleared, so coming back to this tab later
            // starts with an empty field.
            arguments.putString("prefilledPhoneNumber", home.navigationTarget);
            fragment.setArguments(arguments);
            home.navigationTarget = null;
        }
        home.resetToolbarDefaults();
        home.showContentFragment(fragment);
        return true;
    }

    @Override
    public void onNavigationItemReselected(@NonNull final MenuItem item) {
        // Choosing the default tab that is already marked comes here: at the start, before any
        // content is shown, and after a screen that took the tab's place.
        if (home.firstResume || home.getSupportFragmentManager().findFragmentById(R.id.co_content_fragment) == null) {
            onNavigationItemSelected(item);
        } else {
            // Otherwise the current content stays, and the back stack is cleared down to it.
            home.resetBackStack();
        }
    }
}
