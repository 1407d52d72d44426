/*
 * The base class of a floating call-status overlay that lives in its own window managed by
 * WindowManager. A GestureDetectorCompat delivers the gesture callbacks. onDown records the
 * window's position in static fields, onScroll moves the window by the finger's raw offset since
 * that down event, and a single tap starts the core service as a foreground service with a
 * "callUpdate" action. OngoingCallOverlay_ fills in the view, string and window fields, and the
 * setters below then change the state text and icons.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.swig.securecall.State;

import androidx.core.view.GestureDetectorCompat;

import app.permissions.AccountSetup;

public class OngoingCallOverlay extends RelativeLayout
        implements GestureDetector.OnGestureListener {

    public static int overlayWidth;
    public static int overlayHeight;

    /**
     * These are static, so all instances share them; onDown must run before onScroll in each
     * gesture to reset them.
     */
    public static int dragStartX;
    public static int dragStartY;

    public LinearLayout callInfoLayout;
    public ImageView   speakerIcon;
    public ImageView   micIcon;
    public TextView    callStateView;
    public Chronometer durationView;

    public RelativeLayout overlayContainer;

    public WindowManager windowManager;
    public AccountSetup callHelper;
    public String transferringText;
    public String keyAgreementText;
    public String[] callStates;
    public volatile State callState;
    public boolean unusedFlag = false;

    /**
     * Fed by the touch listeners that the subclass attaches in bindViews.
     */
    public GestureDetectorCompat gestureHelper = null;

    public OngoingCallOverlay(final Context context) {
        super(context);
        gestureHelper = new GestureDetectorCompat(context, this);
    }

    @Override
    public final boolean onDown(final MotionEvent e) {
        // Remember the initial position.
        final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)getLayoutParams();
        dragStartX = layoutParams.x;
        dragStartY = layoutParams.y;
        return true;
    }

    @Override
    public final boolean onFling(
            final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Flings are not consumed, so a drag stops where the finger lifts.
        return false;
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        // unused
    }

    /**
     * Move the overlay around the screen.
     */
    @Override
    public final boolean onScroll(
            final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)getLayoutParams();

        // Raw screen coordinates are used because the view itself moves; view-relative coordinates
        // would shift with it. For example, a down at raw (100,300) with the window at (20,40),
        // followed by a move to (130,280), puts the window at (50,20).
        layoutParams.x = dragStartX + (int)(e2.getRawX() - e1.getRawX());
        layoutParams.y = dragStartY + (int)(e2.getRawY() - e1.getRawY());

        // Reposition the window.
        windowManager.updateViewLayout(this, layoutParams);
        return true;
    }

    @Override
    public final void onShowPress(final MotionEvent e) {
        // unused
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent e) {
        Context context = getContext();
        Intent intent = new Intent(context, CoreService_.class);
        intent.setAction("callUpdate");
        // ContextCompat uses startForegroundService where the platform requires it and
        // startService otherwise.
        ContextCompat.startForegroundService(context, intent);
        return true;
    }

    public void setCallStateText(String s) {
        // The views are null until bindViews has run.
        callStateView.setText(s);
    }

    public void setMicVisibility(int visibility) {
        micIcon.setVisibility(visibility);
    }

    public void setSpeakerVisibility(int visibility) {
        speakerIcon.setVisibility(visibility);
    }
}
