package app.glide;

import android.content.res.Resources;

import com.bumptech.glide.Priority;

import f2.k_2;

import m2.g_2;

import y1.l;

/**
 * Request options whose overrides narrow every builder method's return to AppRequestOptions, so
 * chained calls keep this type.
 */
public final class AppRequestOptions extends g_2
{
    @Override
    public final m2.a_2 A(Resources.Theme theme) {
        return (AppRequestOptions) super.A(theme);
    }

    @Override
    public final m2.a_2 B(f2.e_2 transformation) {
        return (AppRequestOptions) E(transformation, true);
    }

    @Override
    public final m2.a_2 F() {
        return (AppRequestOptions) super.F();
    }

    @Override
    public final AppRequestOptions a(m2.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final m2.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone() delegates to d_5(), so both return the same kind of copy.
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public final m2.a_2 d_5() {
        return (AppRequestOptions) super.d_5();
    }

    @Override
    public final m2.a_2 e(Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @Override
    public final m2.a_2 f(l strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public final m2.a_2 g(k_2 downsampleStrategy) {
        return (AppRequestOptions) super.g(downsampleStrategy);
    }

    @Override
    public final m2.a_2 h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public final m2.a_2 l() {
        // Sets the flag directly and returns this instance rather than a copy.
        x = true;
        return this;
    }

    @Override
    public final m2.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final m2.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final m2.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final m2.a_2 r(int width, int height) {
        return (AppRequestOptions) super.r(width, height);
    }

    @Override
    public final m2.a_2 s(Priority priority) {
        return (AppRequestOptions) super.s(priority);
    }

    @Override
    public final m2.a_2 x(w1.g_2 option, Object value) {
        return (AppRequestOptions) super.x(option, value);
    }

    @Override
    public final m2.a_2 y(w1.f_2 signature) {
        return (AppRequestOptions) super.y(signature);
    }

    /**
     * The skip argument is ignored; true is always passed on.
     */
    @Override
    public final m2.a_2 z(boolean skip) {
        return (AppRequestOptions) super.z(true);
    }
}
