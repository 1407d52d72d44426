/*
 * RequestOptions subclass that mirrors AppRequestBuilder: its overrides re-type the chained option
 * calls so a chain stays on AppRequestOptions, mostly by calling the same-named superclass method
 * and casting. AppRequestManager.r converts incoming options into this class before storing them.
 */
package app.glide;

import android.content.res.Resources;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class AppRequestOptions extends RequestOptions
{
    @Override
    public final com.bumptech.glide.request.BaseRequestOptions A(Resources.Theme theme) {
        return (AppRequestOptions) super.A(theme);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions B(com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        // Goes to the inherited E with true rather than to super.B, as the builder's B does.
        return (AppRequestOptions) E(transformation, true);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions F() {
        return (AppRequestOptions) super.F();
    }

    /**
     * Declared to return AppRequestOptions, not the base type, so callers such as
     * AppRequestManager.r receive the subclass without casting.
     */
    @Override
    public final AppRequestOptions a(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // Delegates to super.d_5, the same call d_5 makes, instead of super.clone.
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions e(Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions l() {
        // Like the builder's l, this sets x and returns this with no superclass call.
        x = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions r(int width, int height) {
        // No single-argument q override is declared in this class, unlike AppRequestBuilder.
        return (AppRequestOptions) super.r(width, height);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions s(Priority priority) {
        return (AppRequestOptions) super.s(priority);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions x(com.bumptech.glide.load.Option option, Object value) {
        return (AppRequestOptions) super.x(option, value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions y(com.bumptech.glide.load.Key signature) {
        return (AppRequestOptions) super.y(signature);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions z(boolean skip) {
        return (AppRequestOptions) super.z(true);
    }
}
