/*
 * Holds the views, adapter and settings of a paged feature dialog and keeps its navigation buttons
 * matched to the selected tab. Both methods dereference these fields, so the fields must be set
 * first, as NewFeaturesDialog does.
 */
package ui.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.call.ConfiguredFeatureSettings;

public class BaseFeatureFragment extends DialogFragment {

    public ConfiguredFeatureSettings settings;
    public ArrayList<Integer> featureIds;
    public ResourceFeaturePagerAdapter adapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView previousButton;
    public ImageView nextButton;
    public TextView gotItButton;
    public TextView skipButton;

    public void markFeaturesShown() {
        // Saves the mask returned by getFeatureMask under the default_new_features_shown resource
        // id, passing true as the third argument.
        settings.persistSetting(R.integer.default_new_features_shown, settings.getFeatureMask(), true);
    }

    public void updateNavigationButtons() {
        boolean isLastPage = false;
        boolean isFirstPage = false;

        // A single page counts only as the last page, not the first. With count 1 at position 0,
        // skip and previous are hidden, got it is shown and next is hidden. With count 3, position
        // 0 shows skip and next, and position 2 shows previous and got it.
        if (tabLayout.getSelectedTabPosition() == 0 && adapter.getCount() > 1) {
            isFirstPage = true;
        }
        if (tabLayout.getSelectedTabPosition() == adapter.getCount() - 1) {
            isLastPage = true;
        }

        skipButton.setVisibility(isFirstPage ? View.VISIBLE : View.GONE);
        previousButton.setVisibility((!isFirstPage && adapter.getCount() != 1) ? View.VISIBLE : View.GONE);

        gotItButton.setVisibility(isLastPage ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
    }

}
