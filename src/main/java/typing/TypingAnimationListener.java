package typing;

import android.view.animation.Animation;

import com.melrarix.secuvoice.timeline.presence.PresenceTypingIndicatorView;

/**
 * Runs the three dots of a typing bubble one after the other: the end of one dot's animation
 * starts the next, and the end of the last starts the first again after a short pause.
 */
public final class TypingAnimationListener implements Animation.AnimationListener {
    public static final long PAUSE_MILLIS = 300L;
    public final PresenceTypingIndicatorView view;
    public final Animation secondAnimation;
    public final Animation thirdAnimation;
    public final Animation firstAnimation;

    /**
     * The parameters come in the order second, third, first, not in the order the dots run.
     */
    public TypingAnimationListener(PresenceTypingIndicatorView view, Animation secondAnimation, Animation thirdAnimation, Animation firstAnimation) {
        this.view = view;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
        this.firstAnimation = firstAnimation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animations are told apart only by identity, so they must be three distinct objects.
        if (animation == firstAnimation) {
            view.secondDot.startAnimation(secondAnimation);
        } else if (animation == secondAnimation) {
            view.thirdDot.startAnimation(thirdAnimation);
        } else {
            // The first dot restarts PAUSE_MILLIS, that is 300 ms, after the third dot's animation
            // ends.
            view.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.firstDot.startAnimation(firstAnimation);
                }
            }, PAUSE_MILLIS);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
