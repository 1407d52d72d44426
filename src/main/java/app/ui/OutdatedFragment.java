/*
 * Builds the outdated-version screen on top of BaseOutdatedFragment, so a back press still ends
 * the process. onCreate fills the inherited label strings, app singleton and string resolver.
 * onCreateView inflates the layout, and onViewCreated hands the fragment to its notifier.
 * bindViews reads views through the ViewFinder it is given. It needs onCreate to have run, for the
 * labels, secuVoice and presenter, and contentView to be set, since findView returns null
 * otherwise.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.home.HomeActivity_;

import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

/**
 * Fragment shown when the currently running application version is outdated.
 */
public final class OutdatedFragment extends BaseOutdatedFragment implements ViewFinder, ViewBinder {

    public View contentView;

    /**
     * Per-instance helper that onCreate installs as ActivityHelper.current during setup and
     * onViewCreated notifies.
     */
    public final ActivityHelper notifier = new ActivityHelper(16);

    public OutdatedFragment() {
        new HashMap<>();
    }

    /**
     * Returns null before onCreateView and again after onDestroyView clears contentView.
     */
    @Override
    public final <T extends View> T findView(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        versionInfoView = (TextView) finder.findView(R.id.tv_version_info);
        outdatedSupportView = (TextView) finder.findView(R.id.tv_up_outdated_support_text);
        appNameView = (TextView) finder.findView(R.id.tv_app_name);
        // The host activity must be a HomeActivity_, or this cast throws.
        HomeActivity_ activity = (HomeActivity_) getActivity();
        activity.setNavigationIcon(null, null);
        activity.bottomNavigation.setVisibility(View.GONE);
        // versionLabel serves as a format pattern, so a label "Version %s" with app version "2.1"
        // gives "Version 2.1".
        versionInfoView.setText(String.format(versionLabel, secuVoice.getAppVersion()));
        // Concatenation shows a null title as the text "null" instead of throwing.
        appNameView.setText("" + screenTitle);
        // The outdated text goes through the shared resolver rather than being set directly.
        outdatedSupportView.setText(presenter.resolveResource(outdatedLabel));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Route view callbacks to this fragment's notifier while it is initialised
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = notifier;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        versionLabel = resources.getString(R.string.update_label_version);
        outdatedLabel = resources.getString(R.string.update_label_outdated);
        screenTitle = resources.getString(R.string.app_screenheader_title);
        resources.getString(R.string.app_name_debug_suffix);
        secuVoice = SecuVOICE_.instance;
        presenter = SharedStringResolver.getInstance(getActivity());
        // Fields are set before super.onCreate, and the earlier helper is restored only
        // afterwards, so setup runs entirely under this fragment's notifier.
        super.onCreate(bundle);
        ActivityHelper.current = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // A view from the superclass wins; otherwise the layout is inflated without attaching,
        // since the container adds the returned view itself.
        if ((contentView = super.onCreateView(inflater, group, bundle)) == null) {
            contentView = inflater.inflate(R.layout.fr_outdated, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the references releases the destroyed view tree and makes findView return null
        // until the view is rebuilt.
        contentView = null;
        versionInfoView = null;
        outdatedSupportView = null;
        appNameView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        notifier.notifyViewChanged(this);
    }
}
