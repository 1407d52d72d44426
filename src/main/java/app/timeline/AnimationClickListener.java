/*
 * Click listener that keeps a message row's holder, an AnimatorSet and an int mode. Each click
 * passes the stored animator to holder.animateSelection, whatever the mode holds.
 */
package app.timeline;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimationClickListener implements View.OnClickListener {
    /**
     * Set by the creator; onClick makes the same call for zero and non-zero values.
     */
    public final int mode;
    public final MessageViewHolder holder;
    public final AnimatorSet animator;

    public AnimationClickListener(MessageViewHolder holder, AnimatorSet animator, int i) {
        super();
        this.mode = i;
        this.holder = holder;
        this.animator = animator;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AnimatorSet animator = this.animator;
        MessageViewHolder holder = this.holder;
        if (mode != 0) {
            holder.animateSelection(animator);
        } else {
            holder.animateSelection(animator);
        }
    }
}
