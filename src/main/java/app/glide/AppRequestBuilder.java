package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import f2.k_2;

import w1.g_2;

import y1.l;

/**
 * Request builder whose overrides narrow the returned type to AppRequestBuilder so option calls
 * can be chained without casts.
 */
public final class AppRequestBuilder<TranscodeType> extends RequestBuilder
{
    public AppRequestBuilder(Glide glide, RequestManager manager, Class transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @Override
    public final m2.a_2 A(Resources.Theme theme) {
        return (AppRequestBuilder) super.A(theme);
    }

    @Override
    public final m2.a_2 B(f2.e_2 transformation) {
        return (AppRequestBuilder) E(transformation, true);
    }

    @Override
    public final m2.a_2 F() {
        return (AppRequestBuilder) super.F();
    }

    @Override
    public final RequestBuilder G(m2.f_2 listener) {
        return (AppRequestBuilder) super.G(listener);
    }

    @Override
    public final RequestBuilder H_2(m2.a_2 options) {
        return (AppRequestBuilder) super.H_2(options);
    }

    @Override
    public final RequestBuilder J_2() {
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final RequestBuilder M(m2.f_2 listener) {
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
        // Routes through Q directly rather than calling super.P.
        return (AppRequestBuilder) Q(model);
    }

    @Override
    public final RequestBuilder S(RequestBuilder builder) {
        return (AppRequestBuilder) super.S(builder);
    }

    @Override
    public final m2.a_2 a(m2.a_2 options) {
        // a(options) is mapped onto H_2, so applying options goes through the builder's own
        // options path.
        return (AppRequestBuilder) super.H_2(options);
    }

    @Override
    public final m2.a_2 c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        // clone() and d_5() both delegate to J_2 so a copy is a full builder copy, not only its
        // options.
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final m2.a_2 d_5() {
        return (AppRequestBuilder) super.J_2();
    }

    @Override
    public final m2.a_2 e(Class resourceClass) {
        return (AppRequestBuilder) super.e(resourceClass);
    }

    @Override
    public final m2.a_2 f(l strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public final m2.a_2 g(k_2 downsampleStrategy) {
        return (AppRequestBuilder) super.g(downsampleStrategy);
    }

    @Override
    public final m2.a_2 h() {
        return (AppRequestBuilder) super.h();
    }

    @Override
    public final m2.a_2 i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public final m2.a_2 l() {
        // Sets the flag directly and returns this builder instead of calling the superclass.
        x = true;
        return this;
    }

    @Override
    public final m2.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final m2.a_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final m2.a_2 o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public final m2.a_2 q(int size) {
        // A single size is applied as a square target of size by size.
        return (AppRequestBuilder) r(size, size);
    }

    @Override
    public final m2.a_2 r(int width, int height) {
        return (AppRequestBuilder) super.r(width, height);
    }

    @Override
    public final m2.a_2 s(Priority priority) {
        return (AppRequestBuilder) super.s(priority);
    }

    @Override
    public final m2.a_2 x(g_2 option, Object value) {
        return (AppRequestBuilder) super.x(option, value);
    }

    @Override
    public final m2.a_2 y(w1.f_2 signature) {
        return (AppRequestBuilder) super.y(signature);
    }

    @Override
    public final m2.a_2 z(boolean skip) {
        return (AppRequestBuilder) super.z(skip);
    }
}
