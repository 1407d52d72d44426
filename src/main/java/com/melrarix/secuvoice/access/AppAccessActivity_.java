/*
 * Wires the PIN activity to its dependencies and view, and keeps UI calls on the main thread.
 * onCreate sets the keyguard manager, the shared AppAccess_ and the biometrics flag before the
 * base onCreate runs, then inflates the data-binding layout. Toolbar and contact overrides run the
 * base method directly on the main thread; from any other thread they post it there through
 * UiThreadPoster. Keyguard dismissal runs as a TaskScheduler background task. Each content-view
 * change is reported to componentHolder.
 */
package com.melrarix.secuvoice.access;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

import java.util.HashMap;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import views.ViewBinder;
import views.ViewFinder;

import app.contacts2.ContactViewModel;

public final class AppAccessActivity_ extends AppAccessActivity implements ViewFinder, ViewBinder
{

    public static final int DEFAULT_STATE = 0;
    /**
     * Per-activity helper. It is made current while onCreate injects and is told about every
     * content-view change.
     */
    public final ActivityHelper componentHolder;
    public ViewDataBinding binding;

    public AppAccessActivity_()
    {
        componentHolder = new ActivityHelper(16);
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int i)
    {
        return findViewById(i);
    }

    /**
     * On the main thread the base method runs at once. From any other thread it is posted with
     * zero delay, so the caller returns before the view changes. The other thread-checked
     * overrides below work the same way.
     */
    @Override
    public final void hideContact()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideContact();
            return;
        }
        UiThreadPoster.post(new Runnable()
        {
            public void run()
            {
                AppAccessActivity_.super.hideContact();
            }
        }, 0L);
    }

    @Override
    public final void hideTitle()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideTitle();
            return;
        }
        UiThreadPoster.post(new Runnable()
        {
            public void run()
            {
                AppAccessActivity_.super.hideTitle();
            }
        }, 0L);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Inject beans and extras while this activity's helper is the current one
        ActivityHelper activityHelper = componentHolder;
        // Saved so it can be put back after super.onCreate, leaving ActivityHelper.current as it
        // was before this call.
        ActivityHelper activityHelper2 = ActivityHelper.current;
        ActivityHelper.current = activityHelper;
        rotationLocked = getResources().getBoolean(R.bool.settings_general_screen_orientation_handling);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Must be assigned before onResume, which reads appAccess.locked and hasPin to choose a
        // fragment.
        appAccess = AppAccess_.getInstance(this);
        Bundle extras = getIntent().getExtras();
        // Without the "biometrics" extra the flag keeps its FALSE default, so edit and delete
        // actions get the non-biometric fragments.
        if ((extras != null) && extras.containsKey("biometrics"))
        {
            // A Serializable of any type other than Boolean would throw ClassCastException at this
            // cast.
            biometricsEnabled = (Boolean) extras.getSerializable("biometrics");
        }
        ActivityHelper.registerListener(this);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        super.onCreate(bundle);
        ActivityHelper.current = activityHelper2;
        // The content view is passed only to supply layout params; the root is not attached here.
        // setContentView then attaches it with those params and notifies componentHolder.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ac_app_access, (ViewGroup) findViewById(android.R.id.content), false, null);
        View root = binding.getRoot();
        setContentView(root, root.getLayoutParams());
    }

    @Override
    public final void onDestroy()
    {
        // Releases the binding before the base teardown runs.
        binding.unbind();
        super.onDestroy();
    }

    @Override
    public final void setContactInfo(String s, String s1, ContactViewModel row)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setContactInfo(s, s1, row);
            return;
        }
        UiThreadPoster.post(new ContactInfoRunnable(s, s1, row), 0L);
    }

    /**
     * Each setContentView variant notifies componentHolder after the base call, so the helper sees
     * the new view hierarchy.
     */
    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        componentHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        componentHolder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        componentHolder.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent intent)
    {
        // Re-reads the flag from the new intent so that a later onResume picks the matching
        // fragment. If the new intent lacks the extra, the previous value is kept.
        super.setIntent(intent);
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && extras.containsKey("biometrics"))
        {
            biometricsEnabled = (Boolean) extras.getSerializable("biometrics");
        }
    }

    @Override
    public final void setNavigationIcon(Integer num, View.OnClickListener onClickListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setNavigationIcon(num, onClickListener);
            return;
        }
        UiThreadPoster.post(new NavigationIconRunnable(num, onClickListener), 0L);
    }

    @Override
    public final void setToolbarTitle(String s, Integer num)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setToolbarTitle(s, num);
            return;
        }
        UiThreadPoster.post(new ToolbarTitleRunnable(s, num), 0L);
    }

    @Override
    public final void bindViews(ViewFinder viewFinder)
    {
        // Keeps the soft keyboard hidden and clears the navigation icon by passing nulls.
        bindToolbar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setNavigationIcon(null, null);
    }

    @Override
    public final void showContact()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showContact();
            return;
        }
        UiThreadPoster.post(new Runnable()
        {
            public void run()
            {
                AppAccessActivity_.super.showContact();
            }
        }, 0L);
    }

    @Override
    public final void showTitle()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTitle();
            return;
        }
        UiThreadPoster.post(new Runnable()
        {
            public void run()
            {
                AppAccessActivity_.super.showTitle();
            }
        }, 0L);
    }

    @Override
    public final void dismissKeyguard()
    {
        // The base dismissKeyguard runs off the main thread as a scheduled background task.
        TaskScheduler.schedule(new DismissKeyguardRunnable());
    }

    @Override
    public final void tryDismissKeyguard()
    {
        // Posted even when called on the main thread, so the base method always runs later, never
        // inside this call.
        UiThreadPoster.post(new TryDismissKeyguardRunnable(), 0L);
    }

    private class DismissKeyguardRunnable extends TaskScheduler.BackgroundTask
    {

        DismissKeyguardRunnable()
        {
            super(250L, "dismissKeyguard", "dismissKeyguard");
        }

        @Override
        public void execute()
        {
            try
            {
                AppAccessActivity_.super.dismissKeyguard();
            }
            catch (Throwable e)
            {
                // Any Throwable from the base method is handed to the default uncaught-exception
                // handler with the current thread.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    /**
     * Captures the arguments so the posted call uses the values given when it was scheduled; the
     * two runnables below do the same.
     */
    private class ContactInfoRunnable implements Runnable
    {

        private String title;
        private ContactViewModel row;
        private String subtitle;

        ContactInfoRunnable(String title, String subtitle, ContactViewModel row)
        {
            this.title = title;
            this.subtitle = subtitle;
            this.row = row;
        }

        public void run()
        {
            AppAccessActivity_.super.setContactInfo(title, subtitle, row);
        }
    }

    private class NavigationIconRunnable implements Runnable
    {

        private View.OnClickListener listener;
        private Integer iconRes;

        NavigationIconRunnable(Integer iconRes, View.OnClickListener listener)
        {
            this.iconRes = iconRes;
            this.listener = listener;
        }

        public void run()
        {
            AppAccessActivity_.super.setNavigationIcon(iconRes, listener);
        }
    }

    private class ToolbarTitleRunnable implements Runnable
    {

        private Integer buttonRes;
        private String title;

        ToolbarTitleRunnable(String title, Integer buttonRes)
        {
            this.title = title;
            this.buttonRes = buttonRes;
        }

        public void run()
        {
            AppAccessActivity_.super.setToolbarTitle(title, buttonRes);
        }
    }

    private class TryDismissKeyguardRunnable implements Runnable
    {

        TryDismissKeyguardRunnable()
        {
        }

        public void run()
        {
            AppAccessActivity_.super.tryDismissKeyguard();
        }
    }
}
