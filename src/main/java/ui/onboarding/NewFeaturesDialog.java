/*
 * Shows the new-feature pages in a dialog that cannot be cancelled, and records them as shown when
 * the user leaves through got it or skip. onCreate reads the feature ids from the
 * newFeaturesToShow argument and builds the resource-backed adapter and the settings. onCreateView
 * inflates di_new_features unless the superclass returns a view, and onViewCreated notifies the
 * tracker. bindViews uses a ViewFinder, such as this fragment's findView, to look up the views,
 * wire the buttons and attach the adapter. The markFeaturesShown override moves the inherited work
 * onto a background task, and the updateNavigationButtons override moves it onto the UI thread.
 */
package ui.onboarding;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

import tasks.TaskScheduler;
import tasks.UiThreadPoster;

import java.util.ArrayList;
import java.util.HashMap;

import views.ViewBinder;
import views.ViewFinder;

import app.call.ConfiguredFeatureSettings;

/**
 * Displays the new features of the app.
 */
public final class NewFeaturesDialog extends BaseFeatureFragment implements ViewFinder, ViewBinder {

    public static final int INITIAL_PAGE = 0;

    public View rootView;

    public final ActivityHelper fragmentTracker;

    /**
     * Constructor.
     */
    public NewFeaturesDialog() {
        fragmentTracker = new ActivityHelper(16);
        new HashMap<Integer, Boolean>();
    }

    @Override
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView and after onDestroyView, while rootView is null, which
        // is when the null checks on the buttons in bindViews matter.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        viewPager = viewFinder.findView(R.id.vp_new_feature_content);
        tabLayout = viewFinder.findView(R.id.tab_progress_indicator);
        previousButton = viewFinder.findView(R.id.iv_prev);
        nextButton = viewFinder.findView(R.id.iv_next);
        gotItButton = viewFinder.findView(R.id.tv_got_it);
        skipButton = viewFinder.findView(R.id.tv_skip);

        if (gotItButton != null) {
            gotItButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NewFeaturesDialog newFeaturesDialog = NewFeaturesDialog.this;
                    newFeaturesDialog.markFeaturesShown();
                    newFeaturesDialog.dismissAllowingStateLoss();
                }
            });
        }

        if (skipButton != null) {
            skipButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NewFeaturesDialog newFeaturesDialog = NewFeaturesDialog.this;
                    newFeaturesDialog.markFeaturesShown();
                    newFeaturesDialog.dismissAllowingStateLoss();
                }
            });
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Steps forward from the selected tab rather than from the pager's own item;
                    // the page listener added below then refreshes the buttons.
                    viewPager.setCurrentItem(tabLayout.getSelectedTabPosition() + 1);
                }
            });
        }

        if (previousButton != null) {
            previousButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    viewPager.setCurrentItem(tabLayout.getSelectedTabPosition() - 1);
                }
            });
        }

        // Sets a transparent ColorDrawable as the window background so that only the layout's own
        // background shows; getDialog must return a dialog at this point.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // A null list means every feature is shown; a non-null empty list means there is nothing
        // new, so the dialog closes without showing any page.
        if (featureIds == null || !featureIds.isEmpty()) {
            adapter.featureIds = featureIds;
            viewPager.setAdapter(adapter);
            PageChangeListener pageChangeListener = new PageChangeListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);
            setCancelable(false);
            tabLayout.setupWithViewPager(viewPager);
            updateNavigationButtons();
            if (adapter.getCount() <= 1) {
                tabLayout.setVisibility(View.GONE);
            }
        } else {
            dismissAllowingStateLoss();
        }

    }

    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper dfa = fragmentTracker;
        // Saves the previous ActivityHelper.current and restores it at the end, so this fragment's
        // tracker is current only while registerListener and the rest of onCreate run.
        ActivityHelper dfaSaved = ActivityHelper.current;
        ActivityHelper.current = dfa;

        ActivityHelper.registerListener(this);
        Bundle args = getArguments();
        // Without the newFeaturesToShow argument, featureIds stays null, which the adapter and
        // bindViews treat as all features.
        if ((args != null) && (args.containsKey("newFeaturesToShow"))) {
            featureIds = args.getIntegerArrayList("newFeaturesToShow");
        }
        adapter = new ResourceFeaturePagerAdapter(getActivity(), this);
        settings = ConfiguredFeatureSettings.getInstance(getActivity());
        super.onCreate(savedInstanceState);

        ActivityHelper.current = dfaSaved;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.di_new_features, container, false);
        }
        return rootView;
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after destruction stops the fragment holding the old
        // hierarchy; findView then returns null until a new view exists.
        rootView = null;
        viewPager = null;
        tabLayout = null;
        previousButton = null;
        nextButton = null;
        gotItButton = null;
        skipButton = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentTracker.notifyViewChanged(this);
    }

    @Override
    public final void markFeaturesShown() {
        // Runs the inherited settings write in a background task and passes any failure to the
        // default uncaught exception handler.
        TaskScheduler.schedule(new TaskScheduler.BackgroundTask(0L, "", "") {
            @Override
            public final void execute() {
                try {
                    superMarkFeaturesShown();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public final void updateNavigationButtons() {
        // Posts the inherited button update through UiThreadPoster with zero delay, so the view
        // changes run later instead of inside the caller.
        UiThreadPoster.post( new Runnable() {
            public final void run() {
                superUpdateNavigationButtons();
            }
        }, 0L);
    }

    /**
     * These private bridges let the anonymous task and runnable reach the superclass versions that
     * the overrides replace.
     */
    private void superMarkFeaturesShown() {
        super.markFeaturesShown();
    }

    private void superUpdateNavigationButtons() {
        super.updateNavigationButtons();
    }

}
