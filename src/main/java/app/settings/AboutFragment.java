package app.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.SecuVOICE_;
import com.melrarix.secuvoice.swig.sca.Eula;

import java.util.Date;
import java.util.HashMap;

import app.call.RegistrationManager;
import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

public final class AboutFragment extends AboutViews implements ViewFinder, ViewBinder {
    public static final int ABOUT_PAGE = 0;
    public View rootView;
    /**
     * Per-fragment observers object; it is installed as ActivityHelper.current only while onCreate
     * runs, and is notified from onViewCreated.
     */
    public final ActivityHelper observers = new ActivityHelper(16);

    public AboutFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int id) {
        // Returns null before onCreateView or after onDestroyView, when rootView is null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        versionInfo = (TextView) finder.findView(R.id.tv_version_info);
        copyrightView = (TextView) finder.findView(R.id.tv_about_label_copyright);
        trademarkView = (TextView) finder.findView(R.id.tv_about_label_trademark);
        aboutTitleView = (TextView) finder.findView(R.id.tv_about_label_about_title);
        appNameView = (TextView) finder.findView(R.id.tv_app_name);
        aboutContentView = (TextView) finder.findView(R.id.tv_about_content);
        if (copyrightView.getText().length() == 0) {
            copyrightView.setVisibility(View.GONE);
        }
        if (trademarkView.getText().length() == 0) {
            trademarkView.setVisibility(View.GONE);
        }
        if (aboutTitleView.getText().length() == 0) {
            aboutTitleView.setVisibility(View.GONE);
        }
        Eula eula;
        // The EULA text is parsed as HTML and replaces the content only when non-empty; otherwise
        // the layout's own text remains.
        if ((eula = presenter.getEula()).getText().length() > 0) {
            aboutContentView.setText(Html.fromHtml(eula.getText()));
        }
        versionInfo.setText(String.format(versionFormat, secuVoice.getAppVersion()));
        String app = "";
        TextView nameView = appNameView;
        StringBuilder builder = new StringBuilder().append(applicationFormat).append(app);
        nameView.setText(builder);
        // The copyright year is taken from a fixed timestamp, not from the current date.
        Date date = new Date(1716474450989L);
        // Date.getYear counts years from 1900 in the default time zone, so 1900 is added to get
        // the full year for the format.
        copyrightView.setText(String.format(copyrightFormat, date.getYear() + 1900));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActivityHelper activityHelper = observers;
        ActivityHelper activityHelper2 = ActivityHelper.current;
        // The previous helper is kept so it can be restored after super.onCreate; the calls in
        // between run while this fragment's observers are current.
        ActivityHelper.current = activityHelper;
        Resources resources = getActivity().getResources();
        ActivityHelper.registerListener(this);
        title = resources.getString(R.string.settings_title);
        versionFormat = resources.getString(R.string.about_label_version);
        applicationFormat = resources.getString(R.string.about_label_application);
        String app = resources.getString(R.string.app_name_debug_suffix);
        copyrightFormat = resources.getString(R.string.about_label_copyright);
        secuVoice = SecuVOICE_.instance;
        presenter = RegistrationManager.getInstance(getActivity());
        super.onCreate(bundle);
        ActivityHelper.current = activityHelper2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // A root view from the superclass takes precedence; fr_about is inflated only when it
        // returns null.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (rootView == null) {
            rootView = layoutinflater.inflate(R.layout.fr_about, viewgroup, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed hierarchy; bindViews looks
        // them up again for the next view.
        rootView = null;
        versionInfo = null;
        copyrightView = null;
        trademarkView = null;
        aboutTitleView = null;
        appNameView = null;
        aboutContentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        observers.notifyViewChanged(this);
    }
}
