/*
 * Generated splash activity that sends the user on to the home screen. onCreate points
 * ActivityHelper.current at this activity's helper while the parent onCreate runs, then sets the
 * layout, and each setContentView override reports the change to that helper. bindViews reads the
 * saved theme and optional SCA credentials from a Base64 query parameter of the launch Uri. It
 * then opens HomeActivity_ at once if a splash was already shown in this process, or through a
 * scheduled task on the first show. Both routes pass the same four extras and finish the splash.
 */
package com.melrarix.secuvoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.home.HomeActivity_;

import helper.ActivityHelper;

import java.util.HashMap;

import views.ViewFinder;
import views.ViewBinder;

import app.ui.ThemeHelper;

import tasks.TaskScheduler;



public final class SplashScreenActivity_ extends SplashScreenActivity implements ViewFinder, ViewBinder {
    public static final int defaultFlag;
    public final ActivityHelper contentViews = new ActivityHelper(16);

    static {
        defaultFlag = 0;
    }

    public SplashScreenActivity_() {
        new HashMap<Class<?>, Object>();
    }

    /**
     * Passes the three SCA fields and the prefilled number; request code -1 means no result comes
     * back, and finish removes the splash from the back stack. Unlike the immediate route in
     * bindViews, CLEAR_TOP is not set.
     */
    public static void startHomeActivity(SplashScreenActivity_ self) {
        final Intent intent_ = new Intent(self, HomeActivity_.class);
        intent_.putExtra("scaServerUrl", self.scaServerUrl);
        intent_.putExtra("scaSipPassword", self.scaSipPassword);
        intent_.putExtra("scaUserName", self.scaUserName);
        intent_.putExtra("prefilledPhoneNumber", self.getPrefilledPhoneNumber());
        intent_.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityCompat.startActivityForResult(self, intent_, -1, null);
        self.finish();
    }

    @Override
    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public final <T extends View> T findView(final int resId) {
        return (T) this.findViewById(resId);
    }

    /**
     * Queues startHomeActivity as a task with 1000 as its first argument; failures go to the
     * default uncaught exception handler.
     */
    public final void scheduleHome() {
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(1000, "", "") {
            @Override
            public void execute() {
                try {
                    SplashScreenActivity_.startHomeActivity(SplashScreenActivity_.this);
                } catch (final Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState_) {
        // The previous helper is restored after super.onCreate, so only the parent's creation sees
        // this activity's helper.
        final ActivityHelper previousNotifier_ = ActivityHelper.current;
        ActivityHelper.current = this.contentViews;
        ActivityHelper.registerListener(this);
        // Relies on the application onCreate having run, which Android does before it creates any
        // activity.
        this.app = SecuVOICE_.instance;
        ThemeHelper.applyTheme(this);
        // Window flags and the window feature are set before super.onCreate and setContentView,
        // since features must be requested before content is added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getDelegate().requestWindowFeature(1);
        super.onCreate(savedInstanceState_);
        ActivityHelper.current = previousNotifier_;
        this.setContentView(R.layout.ac_splash);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        this.contentViews.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.contentViews.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentViews.notifyViewChanged(this);
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        LinearLayout splashScreenLayout = (LinearLayout) viewFinder.findView(R.id.co_splash_container);
        // The theme mode comes from the default preferences key selectedTheme, and is 0 when
        // unset.
        ThemeHelper.themeMode = PreferenceManager.getDefaultSharedPreferences(this).getInt("selectedTheme",0);
        Uri data = getIntent().getData();
        // The param value is Base64 text; putting ? before the decoded text lets Uri.parse read it
        // as a query, so decoded text sca_user_name=a&sca_server_url=b gives user a and server b
        // and leaves the password null. Bad Base64 or any other exception is swallowed and the
        // fields keep their earlier values.
        if (data != null && data.isHierarchical()) {
            String dataBase64 = data.getQueryParameter("param");
            if (dataBase64 != null) {
                try {
                    Uri decodedData = Uri.parse("?" + new String(Base64.decode(dataBase64, Base64.DEFAULT)));
                    SplashScreenActivity_.this.scaUserName = decodedData.getQueryParameter("sca_user_name");
                    SplashScreenActivity_.this.scaSipPassword = decodedData.getQueryParameter("sca_sip_password");
                    SplashScreenActivity_.this.scaServerUrl = decodedData.getQueryParameter("sca_server_url");
                } catch (Exception e) {
                }
            }
        }

        // On a later launch in the same process the home screen opens at once, with CLEAR_TOP
        // added; the first launch sets the flag and waits for scheduleHome.
        if (SecuVOICE.splashShown) {
            Intent intent = new Intent(SplashScreenActivity_.this, HomeActivity_.class);
            intent.putExtra("scaServerUrl", SplashScreenActivity_.this.scaServerUrl);
            intent.putExtra("scaSipPassword", SplashScreenActivity_.this.scaSipPassword);
            intent.putExtra("scaUserName", SplashScreenActivity_.this.scaUserName);
            intent.putExtra("prefilledPhoneNumber", SplashScreenActivity_.this.getPrefilledPhoneNumber());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityCompat.startActivityForResult(SplashScreenActivity_.this, intent, -1, null);
            SplashScreenActivity_.this.finish();
        } else {
            SecuVOICE.splashShown = true;
            SplashScreenActivity_.this.scheduleHome();
        }

    }
}
