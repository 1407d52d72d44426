package app.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrarix.secuvoice.SecuVOICE;

import app.navigation.BackPressHandler;

/**
 * Fragment shown when the currently running application version is outdated. Leaving it exits the
 * application.
 */
public class BaseOutdatedFragment extends Fragment implements BackPressHandler {

    public SecuVOICE secuVoice;

    public String versionLabel;
    public String outdatedLabel;
    public String screenTitle;

    public TextView versionInfoView;
    public TextView outdatedSupportView;
    public TextView appNameView;

    public SharedStringResolver presenter;

    @Override
    public final boolean onBackPressed() {
        // Exits the whole process rather than popping the fragment, so nothing after this runs and
        // the return value is never seen.
        System.exit(0);
        return true;
    }

}
