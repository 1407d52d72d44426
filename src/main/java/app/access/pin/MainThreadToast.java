/*
 * Reposts each toast call to the UI thread through a zero-delay post, so any thread can request a
 * toast. The actual building is left to the inherited methods, which use the activity given at
 * construction as their context.
 */
package app.access.pin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import tasks.UiThreadPoster;

public final class MainThreadToast extends ToastPresenter {
    public final Context activity;
    public final Object host;

    /**
     * Sets the inherited context, because the parent's toast builders read it. host is stored but
     * not read here.
     */
    public MainThreadToast(FragmentActivity fragmentActivity, Object obj) {
        this.activity = fragmentActivity;
        this.host = obj;
        this.context = fragmentActivity;
    }

    @Override
    public final void showIconToast(Drawable drawable, String str) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                MainThreadToast.super.showIconToast(drawable, str);
            }
        }, 0L);
    }

    @Override
    public final void showResourceToast(int i) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public final void run() {
                MainThreadToast.super.showResourceToast(i);
            }
        }, 0L);
    }
}
