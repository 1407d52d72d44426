/*
 * Scroll listener for the contact list. After a long enough downward scroll it hides the tab
 * header and add button, and after a long enough upward scroll it brings them back. scrollOffset
 * sums only the scrolling that moves toward the next change and is reset at each change.
 */
package app.contacts2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final ContactListFragment fragment;
    /**
     * Scroll in pixels summed since the last show or hide: positive while visible, negative while
     * hidden.
     */
    public int scrollOffset = 0;
    public boolean headerVisible = true;

    public ScrollVisibilityListener(ContactListFragment contactListFragment) {
        this.fragment = contactListFragment;
    }

    // Hides the header and action button after scrolling down far enough, shows them again after scrolling up
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The threshold is checked before this call's dy is added. For example, three calls with
        // dy 100 reach 300, and the hide happens on the fourth call.
        if (this.headerVisible && this.scrollOffset > 250) {
            ContactListFragment contactListFragment = this.fragment;
            // The header slides only when contactTabsEnabled is set; the action button always moves.
            if (contactListFragment.contactTabsEnabled) {
                // Slides the tabs up by their own height and sets them GONE when the animation
                // ends.
                contactListFragment.binding.tabs.animate().translationY(-contactListFragment.binding.tabs.getHeight()).setInterpolator(new AccelerateInterpolator(2.0f)).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        ScrollVisibilityListener.this.fragment.binding.tabs.setVisibility(8);
                    }
                }).start();
            }
            // In a right-to-left layout (direction 1) the button moves left by its own width;
            // otherwise it moves right by its width.
            contactListFragment.binding.addButton.animate().translationX(contactListFragment.getResources().getConfiguration().getLayoutDirection() == 1 ? -contactListFragment.binding.addButton.getWidth() : contactListFragment.binding.addButton.getWidth()).setInterpolator(new AccelerateInterpolator(2.0f)).start();
            this.scrollOffset = 0;
            this.headerVisible = false;
        } else if (!this.headerVisible && this.scrollOffset < -150) {
            ContactListFragment contactListFragment2 = this.fragment;
            if (contactListFragment2.contactTabsEnabled) {
                // The tabs become VISIBLE as soon as the slide back starts, so they can be seen
                // while moving.
                contactListFragment2.binding.tabs.animate().translationY(0.0f).setInterpolator(new DecelerateInterpolator(2.0f)).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        ScrollVisibilityListener.this.fragment.binding.tabs.setVisibility(0);
                    }
                }).start();
            }
            contactListFragment2.binding.addButton.animate().translationX(0.0f).setInterpolator(new AccelerateInterpolator(2.0f)).start();
            this.scrollOffset = 0;
            this.headerVisible = true;
        }
        // Scrolling against the current direction is neither counted nor allowed to reset the sum.
        if ((this.headerVisible && dy > 0) || (!this.headerVisible && dy < 0)) {
            this.scrollOffset = dy + this.scrollOffset;
        }
    }
}
