package app.emoji;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Emoji configuration that downloads the emoji font from the device's system emoji font provider.
 * Without such a provider the font request fails and emoji are drawn by the system font.
 */
public final class EmojiFontConfig extends FontRequestEmojiCompatConfig {
    public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";
    public static final String EMOJI_QUERY = "emojicompat-emoji-font";

    public EmojiFontConfig(final Context context) {
        super(context, fontRequest(context.getPackageManager()));
    }

    /**
     * The request for the system app that serves the emoji font, signed as that app is.
     */
    public static FontRequest fontRequest(final PackageManager packageManager) {
        final List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        for (ResolveInfo resolveInfo : providers) {
            final ProviderInfo provider = resolveInfo.providerInfo;
            // Only providers installed as system apps are considered.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                // All signing certificates of the package go into one set, and the font provider's
                // signature is matched against that set.
                final Signature[] signatures = packageManager.getPackageInfo(provider.packageName,
                        PackageManager.GET_SIGNATURES).signatures;
                final List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                // The first system provider whose package resolves is used, and the rest are not
                // tried.
                return new FontRequest(provider.authority, provider.packageName, EMOJI_QUERY,
                        Collections.singletonList(certificates));
            } catch (PackageManager.NameNotFoundException e) {
                // try the next provider
            }
        }
        // With no usable provider, the request carries an empty authority and package.
        return new FontRequest("", "", EMOJI_QUERY, Collections.singletonList(Collections.emptyList()));
    }
}
