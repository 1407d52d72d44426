/*
 * Shows three animated dots inside this layout. Each constructor calls initViews, which inflates
 * the bubble layout into this view and loads a separate copy of the dot animation for each dot.
 * All three copies share one TypingAnimationListener, which receives this view and the animations
 * in the order second, third, first. Only the first dot is started here, and pending handler work
 * is dropped when the view leaves its window.
 */
package com.melrarix.secuvoice.timeline.presence;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import com.blackberry.secusuite.sse.R;

import typing.TypingAnimationListener;

public class PresenceTypingIndicatorView extends LinearLayout {
    public View firstDot;

    public View secondDot;

    public View thirdDot;

    public final Handler handler = new Handler();

    public PresenceTypingIndicatorView(Context context) {
        super(context);

        initViews(context);
    }

    public PresenceTypingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public PresenceTypingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public final void initViews(Context context) {
        // Passing this view with attachToRoot true makes it the parent of the inflated content, so
        // the findViewById calls below search those inflated children.
        LayoutInflater.from(context).inflate(R.layout.ll_chat_presence_typing_bubble, this, true);
        firstDot = findViewById(R.id.dot1);
        secondDot = findViewById(R.id.dot2);
        thirdDot = findViewById(R.id.dot3);

        Animation firstDotAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.typing_dot);
        // Each dot needs its own Animation object so the three can run at different times; all use
        // the same cubic curve with control points (0.4, 0) and (0.2, 1).
        firstDotAnimation.setInterpolator(new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        Animation secondDotAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.typing_dot);
        secondDotAnimation.setInterpolator(new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        Animation thirdDotAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.typing_dot);
        thirdDotAnimation.setInterpolator(new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f));

        // One listener instance is set on all three animations, so it receives the start, end and
        // repeat callbacks of each one.
        TypingAnimationListener animationListener = new TypingAnimationListener(
                this, secondDotAnimation, thirdDotAnimation, firstDotAnimation
        );
        firstDotAnimation.setAnimationListener(animationListener);
        secondDotAnimation.setAnimationListener(animationListener);
        thirdDotAnimation.setAnimationListener(animationListener);
        // Only the first dot's animation is started in this method; the second and third are only
        // passed to the listener.
        firstDot.startAnimation(firstDotAnimation);
    }

    @Override
    public final void onDetachedFromWindow() {
        // A null token removes every pending callback and message on this handler, so nothing
        // posted to it runs after the view is detached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
