/*
 * Forwards Glide's configuration hooks to one GlideModules instance, so options, components and
 * the manifest-parsing choice are all decided there; the constructor's context is not used.
 */
package com.bumptech.glide;

import android.content.Context;

import com.melrarix.secuvoice.customui.glide.GlideModules;

import java.util.Collections;
import java.util.Set;

/**
 * The app module's entry point that Glide looks up by this name: it hands registration and options
 * to GlideModules.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModules appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // Built once per instance; every hook below reuses this same delegate.
        appGlideModule = new GlideModules();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no library module class is skipped when Glide assembles its modules.
        return Collections.emptySet();
    }
}
