// Stands in for the native core: the software module that the application class hands to the core. It also starts the
// app as a device does: with the device's keystore (AndroidKeyStoreProvider) and the manifest's process-lifecycle provider.
package com.melrarix.nativecore;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(className = "com.melrarix.secuvoice.SecuVOICE", isInAndroidSdk = false)
public class ShadowSecuVOICE extends ShadowApplication {
    @RealObject
    private Application application;

    /** The device has its keystore before the app starts. */
    @Override
    public void callAttach(final Context context) {
        AndroidKeyStoreProvider.install();
        super.callAttach(context);
    }

    /** The device creates the manifest's providers before the app's onCreate; Robolectric creates none. */
    @Implementation
    protected void onCreate() {
        new ProcessLifecycleOwnerInitializer().attachInfo(application, null);
        reflector(AppStart.class, application).onCreate();
    }

    /** The module registers with the core that createCoreSingleton made. */
    @Implementation
    protected boolean initializeSoftwareModule(final String softwareModuleFile) {
        Rec core = NativeCore.state("core");
        core.put("softwaremodule", softwareModuleFile);
        return core.b("created") && softwareModuleFile != null && !softwareModuleFile.isEmpty();
    }

    @ForType(className = "com.melrarix.secuvoice.SecuVOICE")
    interface AppStart {
        @Direct
        void onCreate();
    }
}
