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
    public final void b(int position) {
        // position is ignored because the buttons are derived from the tab selection. Scroll and
        // state callbacks do nothing.
        fragment.updateNavigationButtons();
    }

    @Override
    public final void d(float position, int positionOffsetPixels) { }

    @Override
    public final void a(int state) { }

}
