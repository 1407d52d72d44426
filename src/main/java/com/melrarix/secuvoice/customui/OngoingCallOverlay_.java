/*
 * The concrete overlay. Its constructor swaps ActivityHelper.current to this instance's injector,
 * loads strings, the window manager and the AccountSetup instance, and registers itself, then
 * restores the previous helper. onFinishInflate inflates the overlay layout once and notifies the
 * injector. bindViews finds the child views through a ViewFinder and sends touches on the
 * container, the logo and the state text to the shared gesture detector, so dragging and tapping
 * work from any of them.
 */
package com.melrarix.secuvoice.customui;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import helper.ActivityHelper;

import app.permissions.AccountSetup;

import views.ViewFinder;
import views.ViewBinder;

public final class OngoingCallOverlay_
    extends OngoingCallOverlay
    implements ViewFinder, ViewBinder
{
    public boolean viewInflated = false;

    public final ActivityHelper injector = new ActivityHelper(16);

    public OngoingCallOverlay_(final Context context)
    {
        super(context);
        // The previous helper is saved and put back at the end, so that an outer construction in
        // progress sees its own helper again.
        final ActivityHelper previousHelper = ActivityHelper.current;
        ActivityHelper.current = injector;
        final Resources res = getContext().getResources();
        ActivityHelper.registerListener(this);

        // intialize strings
        transferringText = res.getString(R.string.call_state_transferring);
        keyAgreementText = res.getString(R.string.call_state_keyagreement);
        callStates = res.getStringArray(R.array.call_states);
        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = ((WindowManager)getContext().getSystemService("window"));
        callHelper = AccountSetup.getInstance(getContext());

        ActivityHelper.current = previousHelper;
    }

    @SuppressWarnings("unchecked") @Override public final <T extends View> T findView(final int id)
    {
        // The cast is unchecked; a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T)findViewById(id);
    }

    @Override public final void bindViews(ViewFinder vf)
    {
        // Any lookup can return null; listeners are attached only to views that were found.
        this.overlayContainer = (RelativeLayout)vf.findView(R.id.rl_overlay_container);
        this.callInfoLayout = (LinearLayout)vf.findView(R.id.ll_in_call_info);
        this.callStateView = (TextView)vf.findView(R.id.tv_overlay_call_state);
        this.durationView = (Chronometer)vf.findView(R.id.tv_overlay_call_duration);
        this.speakerIcon = ((ImageView)vf.findView(R.id.iv_overlay_speaker));
        this.micIcon = ((ImageView)vf.findView(R.id.iv_overlay_mic));
        View appLogo = (View)vf.findView(R.id.iv_app_logo);

        if (this.overlayContainer != null)
        {
            this.overlayContainer.setOnTouchListener(new OnTouchListener()
            {
                public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent)
                {
                    // The detector's result decides whether the touch is consumed; onDown returns
                    // true, so the detector claims the down event and the rest of the gesture
                    // follows.
                    return gestureHelper.onTouchEvent(paramAnonymousMotionEvent);
                }
            });
        }
        if (appLogo != null) {
            appLogo.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
                    return gestureHelper.onTouchEvent(paramAnonymousMotionEvent);
                }
            });
        }
        if (this.callStateView != null) {
            this.callStateView.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
                    return gestureHelper.onTouchEvent(paramAnonymousMotionEvent);
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout a second time and
        // adding duplicate children.
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.in_ongoing_call_overlay, this);
            // Called only after the children exist, so the injector is handed a fully inflated
            // view.
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
