/*
 * Glide request builder subclass whose overrides keep chained option and model calls returning an
 * AppRequestBuilder instead of the generic base type, so a chain stays on this class. Most
 * overrides call the same-named superclass method and cast the result. A few instead route to a
 * different inherited method, or, in l, set an inherited flag and return this. AppRequestManager.i
 * constructs these builders and passes itself as the owning manager.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * TranscodeType is declared but not passed on to RequestBuilder, which is extended raw, so the
 * member signatures use raw RequestBuilder and BaseRequestOptions types.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder
{
    /**
     * The transcode class is the resource class chosen in AppRequestManager.i.
     */
    public AppRequestBuilder(Glide glide, RequestManager manager, Class transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }

    /**
     * A cast like this one succeeds only when the superclass call returns this builder or another
     * AppRequestBuilder; any other instance throws ClassCastException at the cast.
     */
    @Override
    public final com.bumptech.glide.request.BaseRequestOptions A(Resources.Theme theme) {
        return (AppRequestBuilder) super.A(theme);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions B(com.bumptech.glide.load.resource.bitmap.BitmapTransformation transformation) {
        // Calls the inherited E with true as its second argument rather than super.B.
        return (AppRequestBuilder) E(transformation, true);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions F() {
        return (AppRequestBuilder) super.F();
    }

    @Override
    public final RequestBuilder G(com.bumptech.glide.request.RequestListener listener) {
        return (AppRequestBuilder) super.G(listener);
    }

    @Override
    public final RequestBuilder H_2(com.bumptech.glide.request.BaseRequestOptions options) {
        return (AppRequestBuilder) super.H_2(options);
    }

    @Override
    public final RequestBuilder J_2() {
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final RequestBuilder M(com.bumptech.glide.request.RequestListener listener) {
        return (AppRequestBuilder) super.M(listener);
    }

    @Override
    public final RequestBuilder N(Bitmap bitmap) {
        return (AppRequestBuilder) super.N(bitmap);
    }

    @Override
    public final RequestBuilder O(Uri uri) {
        return (AppRequestBuilder) super.O(uri);
    }

    @Override
    public final RequestBuilder P(Object model) {
        // Forwards the model to the inherited Q instead of super.P.
        return (AppRequestBuilder) Q(model);
    }

    @Override
    public final RequestBuilder S(RequestBuilder builder) {
        return (AppRequestBuilder) super.S(builder);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) {
        // Uses super.H_2, the same call H_2 makes, so a and H_2 give the same result for the same
        // options.
        return (AppRequestBuilder) super.H_2(options);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        // Delegates to super.J_2, as J_2 and d_5 do, so all three give the same kind of result.
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions d_5() {
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions e(Class resourceClass) {
        return (AppRequestBuilder) super.e(resourceClass);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions g(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.g(downsampleStrategy);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions h() {
        return (AppRequestBuilder) super.h();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions l() {
        // Sets the inherited x and returns this directly, with no superclass call and no cast.
        x = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions q(int size) {
        // Square size: q(100) becomes r(100, 100), which goes through this class's r override, so
        // its cast applies as well.
        return (AppRequestBuilder) r(size, size);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions r(int width, int height) {
        return (AppRequestBuilder) super.r(width, height);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions s(Priority priority) {
        return (AppRequestBuilder) super.s(priority);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions x(Option option, Object value) {
        return (AppRequestBuilder) super.x(option, value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions y(com.bumptech.glide.load.Key signature) {
        return (AppRequestBuilder) super.y(signature);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions z(boolean skip) {
        return (AppRequestBuilder) super.z(skip);
    }
}
