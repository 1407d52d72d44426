/*
 * Base activity that owns a data-bound toolbar and drives it by writing keyed values into the
 * SavedStateHandle of an activity-scoped DetailsViewModel, which the toolbar layout binds to.
 * bindToolbar has to run once the layout holding the toolbar include is in place, because every
 * setter dereferences toolbarBinding.model. Foreground, background and reset callbacks go to
 * whichever child fragment getVisibleFragment picks. showContentFragment swaps content inside a
 * wrapper fragment. Action mode start and finish hide the toolbar and fade it back in, and
 * onCreate applies a configured screen orientation before the framework's own setup.
 */
package com.melrarix.secuvoice.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.SavedStateHandle;

import app.databinding.ToolbarBinding2;

import app.call.ConfiguredFeatureSettings;

import com.blackberry.secusuite.sse.R;

import app.contacts2.ContactViewModel;

import fragment.ContentWrapperFragment;
import fragment.WrapperFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import listener.ActionClickListener;

import app.viewmodel.DetailsViewModel;
import app.viewmodel.LifecycleCallbacks;

public abstract class BaseToolbarActivity extends AppCompatActivity implements LifecycleCallbacks {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Unboxed by applyScreenOrientation, which onCreate calls first, so it must be set before
     * super.onCreate runs or the unboxing throws NullPointerException.
     */
    public Boolean rotationLocked;
    /**
     * Assigned only by bindToolbar. Until then, or when the include view is absent, it stays null
     * and every state setter below throws.
     */
    public ToolbarBinding2 toolbarBinding;

    public final void setForwardVisible(boolean z) {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_FORWARD_VISIBLE", Boolean.valueOf(z));
    }

    public void setContactInfo(String str, String str2, ContactViewModel contactViewModel) {
        DetailsViewModel model = toolbarBinding.model;
        // A null name or status is stored as an empty string, so the bound views never receive
        // null.
        model.state.set("KEY_CONTACT_NAME", str == null ? "" : str);
        model.state.set("KEY_CONTACT_STATUS", str2 == null ? "" : str2);
        // The contact model goes through the static FACTORY LiveData rather than the state handle,
        // and postValue delivers it on the main thread later, not before this method returns.
        DetailsViewModel.FACTORY.postValue(contactViewModel);
    }

    public void setToolbarTitle(String str, Integer num) {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_TITLE_TEXT", str == null ? "" : str);
        // A null style falls back to the default title style; setAltToolbarTitle passes the
        // alternate style instead.
        model.state.set("KEY_TITLE_STYLE", num == null ? Integer.valueOf(R.style.ToolbarTitleTextStyle) : num);
    }

    public final void setAltToolbarTitle(String str) {
        setToolbarTitle(str, Integer.valueOf(R.style.ToolbarTitleTextStyleAlt));
    }

    public void showContact() {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_CONTACT_VISIBLE", Boolean.TRUE);
    }

    @Override
    public void onForeground() {
        // Forwards only when the chosen fragment implements LifecycleCallbacks; a null result or
        // any other fragment is ignored.
        Fragment visibleFragment = getVisibleFragment();
        if (visibleFragment instanceof LifecycleCallbacks) {
            Objects.toString(visibleFragment);
            ((LifecycleCallbacks) visibleFragment).onForeground();
        }
    }

    public void showTitle() {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_TITLE_VISIBLE", Boolean.TRUE);
    }

    public final void showContentFragment(Fragment fragment) {
        fragment.toString();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The caller's fragment is handed to a fresh ContentWrapperFragment through its content
        // field, and the wrapper replaces whatever occupies the content container.
        WrapperFragment wrapper = new ContentWrapperFragment();
        wrapper.content = fragment;
        transaction.replace(R.id.co_content_fragment, wrapper);
        // No back stack entry is added, and commit is asynchronous, so the change takes effect
        // only when pending transactions execute.
        transaction.commit();
    }

    public final void resetTitle() {
        // Unlike resetToolbarDefaults, this touches only title text, style and visibility and
        // contact visibility, leaving back and forward state as it was.
        setToolbarTitle(getString(R.string.app_name), null);
        showTitle();
        hideContact();
    }

    @Override
    public void onBackground() {
        Fragment visibleFragment = getVisibleFragment();
        if (visibleFragment instanceof LifecycleCallbacks) {
            Objects.toString(visibleFragment);
            ((LifecycleCallbacks) visibleFragment).onBackground();
        }
    }

    public final void finishWithResult(int i) {
        setResult(i);
        finish();
    }

    /**
     * Looks only at the non-null children of the first top-level fragment and returns the first
     * visible one. Failing that, with n back stack entries (n > 0) and at least n children, it
     * returns child n - 1; for example, three hidden children and two entries yield the second
     * child. In every other case, including no fragments at all, it returns null.
     */
    public final Fragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            FragmentManager childFragmentManager = ((Fragment) fragments.iterator().next()).getChildFragmentManager();
            ArrayList arrayList = new ArrayList();
            List<Fragment> childFragments = childFragmentManager.getFragments();
            if (!childFragments.isEmpty()) {
                Iterator<Fragment> it = childFragments.iterator();
                while (it.hasNext()) {
                    Fragment next = it.next();
                    if (next != null) {
                        arrayList.add(next);
                    }
                }
            }
            arrayList.toString();
            if (!arrayList.isEmpty()) {
                Iterator it2 = arrayList.iterator();
                Fragment fragment;
                while (true) {
                    if (!it2.hasNext()) {
                        fragment = null;
                        break;
                    }
                    Fragment fragment2 = (Fragment) it2.next();
                    if (fragment2.isVisible()) {
                        fragment = fragment2;
                        break;
                    }
                }
                if (fragment != null) {
                    return fragment;
                }
                // Falls back to the fragment at the top of the back stack
                return (arrayList.size() < childFragmentManager.getBackStackEntryCount() || childFragmentManager.getBackStackEntryCount() <= 0) ? null : (Fragment) arrayList.get(childFragmentManager.getBackStackEntryCount() - 1);
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Orientation is applied before super.onCreate; SecureActionBarActivity sets its window
        // flag before reaching this method.
        applyScreenOrientation();
        super.onCreate(bundle);
    }

    /**
     * Does nothing unless rotationLocked is true. It derives the current orientation from the
     * display rotation and size, then requests the configured orientation only when it differs
     * from both the computed one and the one already requested.
     */
    public final void applyScreenOrientation() {
        if (rotationLocked) {
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int i = displayMetrics.widthPixels;
            int i2 = displayMetrics.heightPixels;
            // Maps the current rotation to a screen orientation, depending on the device's natural orientation
            int currentOrientation = 1;
            // The first branch covers displays whose natural shape is landscape (or square), the
            // else branch natural-portrait ones, with values as ActivityInfo screen orientation
            // constants. Example: rotation 1 with width 2000 and height 1000 fails this test and
            // reaches the else branch, giving 0 (landscape). Rotation 1 with width 1000 and height
            // 2000 passes it and keeps 1 (portrait).
            if (((rotation != 0 && rotation != 2) || i2 <= i) && ((rotation != 1 && rotation != 3) || i <= i2)) {
                if (rotation == 0) {
                    currentOrientation = 0;
                } else if (rotation != 1) {
                    if (rotation != 2) {
                        if (rotation != 3) {
                            currentOrientation = 0;
                        } else {
                            currentOrientation = 9;
                        }
                    } else {
                        currentOrientation = 8;
                    }
                }
            } else if (rotation != 0) {
                if (rotation == 1) {
                    currentOrientation = 0;
                } else if (rotation == 2) {
                    currentOrientation = 9;
                } else if (rotation == 3) {
                    currentOrientation = 8;
                }
            }
            ConfiguredFeatureSettings wrap = ConfiguredFeatureSettings.getInstance(this);
            // The setting is read as an orientation value and compared directly with the computed
            // one.
            int intSetting = wrap.getIntSetting(R.integer.settings_general_screen_orientation_mode, false);
            int requestedOrientation = getRequestedOrientation();
            if (currentOrientation != intSetting && requestedOrientation != intSetting) {
                setRequestedOrientation(intSetting);
            }
        }
    }

    public void hideContact() {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_CONTACT_VISIBLE", Boolean.FALSE);
    }

    @Override
    public final void onActionModeFinished(ActionMode actionMode) {
        Objects.toString(actionMode);
        super.onActionModeFinished(actionMode);
        // The action mode bar is hidden even when the activity is finishing; only the toolbar
        // restore below is skipped then.
        View findViewById = findViewById(R.id.action_mode_bar);
        if (findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
        if (isFinishing()) {
            return;
        }
        ToolbarBinding2 toolbarBinding2 = toolbarBinding;
        if (toolbarBinding2 != null) {
            View view = toolbarBinding2.toolbar;
            if (view != null) {
                // onActionModeStarted set the toolbar to GONE, so its alpha is reset to 0 before
                // the 300 ms fade back to full opacity.
                view.setAlpha(0.0f);
                toolbarBinding.toolbar.animate().alpha(1.0f).setDuration(300L).start();
                toolbarBinding.toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideTitle() {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_TITLE_VISIBLE", Boolean.FALSE);
    }

    @Override
    public final void onActionModeStarted(ActionMode actionMode) {
        Objects.toString(actionMode);
        super.onActionModeStarted(actionMode);
        ToolbarBinding2 toolbarBinding2 = toolbarBinding;
        if (toolbarBinding2 != null) {
            View view = toolbarBinding2.toolbar;
            if (view != null) {
                // The toolbar stays hidden for the whole action mode; onActionModeFinished
                // restores it.
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onReset() {
        Fragment visibleFragment = getVisibleFragment();
        if (visibleFragment instanceof LifecycleCallbacks) {
            Objects.toString(visibleFragment);
            ((LifecycleCallbacks) visibleFragment).onReset();
        }
    }

    public final void bindToolbar() {
        // Without the include view this returns silently and toolbarBinding stays null.
        View findViewById = findViewById(R.id.in_toolbar_binding);
        if (findViewById != null) {
            // Reuses an existing binding or creates one from the layout tag
            ViewDataBinding binding = (ViewDataBinding) findViewById.getTag(R.id.dataBinding);
            if (binding == null) {
                Object tag = findViewById.getTag();
                // A view without a String tag cannot be mapped to a generated binding, so it is
                // rejected.
                if (!(tag instanceof String)) {
                    throw new IllegalArgumentException("View is not a binding layout");
                }
                String layoutTag = (String) tag;
                MergedDataBinderMapper mapper = androidx.databinding.DataBindingUtil.sMapper;
                int layoutId = mapper.getLayoutId(layoutTag);
                // getLayoutId returns 0 for a tag with no known layout, which is treated as an
                // error.
                if (layoutId == 0) {
                    throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
                }
                binding = mapper.getDataBinder(null, findViewById, layoutId);
            }
            toolbarBinding = (ToolbarBinding2) binding;
            // ViewModelProvider scoped to this activity returns the same DetailsViewModel across
            // calls and configuration changes, so state written by the setters carries over.
            toolbarBinding.setModel(new ViewModelProvider(this).get(DetailsViewModel.class));
            // The cast requires every subclass to extend SecureActionBarActivity; otherwise it
            // throws ClassCastException.
            toolbarBinding.setActivity((SecureActionBarActivity) this);
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.executePendingBindings();
            Toolbar toolbar = (Toolbar) toolbarBinding.getRoot();
            getDelegate().setSupportActionBar(toolbar);
            // The action bar's own title is turned off because the title text comes from the bound
            // state.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Defaults are written only after the model is attached, since resetToolbarDefaults
            // reads toolbarBinding.model.
            resetToolbarDefaults();
        }
    }

    public void setNavigationIcon(Integer num, View.OnClickListener onClickListener) {
        Objects.toString(onClickListener);
        // A null icon removes the navigation icon; the listener is applied in both cases.
        if (num == null) {
            toolbarBinding.toolbar.setNavigationIcon(null);
        } else {
            toolbarBinding.toolbar.setNavigationIcon(num.intValue());
        }
        toolbarBinding.toolbar.setNavigationOnClickListener(onClickListener);
    }

    public void setBackNavigation() {
        setNavigationIcon(Integer.valueOf(R.drawable.ic_arrow_back_24dp), new ActionClickListener(this, 1));
    }

    public final void setBackText(String str) {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_BACK_TEXT", str == null ? "" : str);
    }

    public final void setBackVisible(boolean z) {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_BACK_VISIBLE", Boolean.valueOf(z));
    }

    /**
     * Restores the default style, the app-name title and title visibility, and hides forward, back
     * and contact. The forward enabled flag and the back and forward texts are left untouched.
     */
    public final void resetToolbarDefaults() {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_TITLE_STYLE", Integer.valueOf(R.style.ToolbarTitleTextStyle));
        String string = getString(R.string.app_name);
        SavedStateHandle state = model.state;
        state.set("KEY_TITLE_TEXT", string == null ? "" : string);
        state.set("KEY_TITLE_VISIBLE", Boolean.TRUE);
        state.set("KEY_FORWARD_VISIBLE", Boolean.FALSE);
        state.set("KEY_BACK_VISIBLE", Boolean.FALSE);
        state.set("KEY_CONTACT_VISIBLE", Boolean.FALSE);
    }

    public final void setForwardEnabled(boolean z) {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_FORWARD_ENABLED", Boolean.valueOf(z));
    }

    public void setForwardText(String str) {
        DetailsViewModel model = toolbarBinding.model;
        model.state.set("KEY_FORWARD_TEXT", str == null ? "" : str);
    }
}
