/*
 * Base fragment that, on each resume, enables back navigation on the hosting toolbar activity and
 * shows the subclass's title there.
 */
package app.settings;

import com.melrarix.secuvoice.activity.BaseToolbarActivity;

import v6.BaseFragment;

public class ToolbarFragment extends BaseFragment {
    public String title;

    @Override
    public void onResume() {
        super.onResume();

        final BaseToolbarActivity activity = getToolbarActivity();

        activity.setBackNavigation();
        // title must be set before resume, as subclasses do in onCreate.
        activity.setAltToolbarTitle(title);
    }
}
