/*
 * Holds the about page's label views, format strings and services as public fields; AboutFragment
 * sets them in onCreate and bindViews and clears the views in onDestroyView.
 */
package app.settings;

import android.widget.TextView;

import com.melrarix.secuvoice.SecuVOICE;

import app.call.RegistrationManager;

public class AboutViews extends ToolbarFragment {
    public TextView aboutContentView;
    public TextView aboutTitleView;
    public TextView appNameView;
    public String applicationFormat;
    public TextView copyrightView;
    public String copyrightFormat;
    public RegistrationManager presenter;
    public SecuVOICE secuVoice;
    public TextView trademarkView;
    public String versionFormat;
    public TextView versionInfo;
}
