/*
 * Links page changes to the fragment's buttons. Each newly selected page triggers
 * updateNavigationButtons, which reads the selected tab position rather than this position
 * argument. Scroll progress and scroll-state changes are ignored.
 */
package ui.onboarding;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final BaseFeatureFragment fragment;

    public PageChangeListener(BaseFeatureFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Updates the navigation buttons of the fragment.
     *
     * @param position Page position
     */
    @Override
    public final void onPageSelected(int position) {
        fragment.updateNavigationButtons();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public final void onPageScrollStateChanged(int state) { }

}
