/*
 * Shows a single row that switches between two themes. Tapping it flips ThemeHelper.themeMode
 * between 0 and 1, saves the choice under "selectedTheme" in the default shared preferences, then
 * finishes and relaunches the host activity so the theme takes effect. It follows the same
 * onCreate, onCreateView and binding order as the other settings fragments, using its own
 * ActivityHelper.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blackberry.secusuite.sse.R;

import java.util.HashMap;

import app.ui.ThemeHelper;
import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

public final class ThemeSettingsFragment extends EmptySettingsFragment implements ViewFinder, ViewBinder {

    public ThemeSettingsFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this fragment's helper the current one while the superclass is created.
        ActivityHelper previous = ActivityHelper.current;
        ActivityHelper.current = injector;

        Context context = getActivity();
        Resources res = context.getResources();

        ActivityHelper.registerListener(this);

        title = res.getString(R.string.settings_title);

        super.onCreate(savedInstanceState);

        ActivityHelper.current = previous;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view;

        // Use the superclass view if it provides one.
        if (view == null) {
            // The theme layout is inflated only when the superclass supplies no view.
            view = inflater.inflate(R.layout.fr_switch_theme, container, false);
            rootView = view;
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    /** {@inheritDoc} */
    @Nullable
    @Override
    public final <T extends View> T findView(@IdRes int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    /** {@inheritDoc} */
    @Override
    public final void bindViews(@NonNull ViewFinder finder) {

        // This row is the only view bound here, so no view fields need clearing in onDestroyView.
        View theme = finder.findView(R.id.co_settings_switch_theme);

        if (theme != null) {
            theme.setOnClickListener(v -> {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                Activity act = requireActivity();
                int currentTheme = ThemeHelper.themeMode;
                SharedPreferences.Editor editor = sharedPref.edit();
                // 0 becomes 1 and any other value becomes 0; for example, 1 gives 0 and 2 also
                // gives 0.
                int selectedTheme = currentTheme == 0 ? 1 : 0;
                editor.putInt("selectedTheme", selectedTheme).apply();
                // The in-memory mode is updated as well, because apply() writes the preference
                // asynchronously and the restarted activity reads the new theme straight away.
                ThemeHelper.themeMode = selectedTheme;

                act.finish();
                // Restarts the same activity class with a new intent that carries none of the
                // original intent's extras.
                act.startActivity(new Intent(act, act.getClass()));
            });
        }
    }

    public final ActivityHelper injector = new ActivityHelper(16);

    public View rootView;
}
