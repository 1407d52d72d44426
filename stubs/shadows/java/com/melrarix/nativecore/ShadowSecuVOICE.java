// Stands in for the native core: the software module that the application class hands to the core.
package com.melrarix.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

@Implements(className = "com.melrarix.secuvoice.SecuVOICE", isInAndroidSdk = false)
public class ShadowSecuVOICE extends ShadowApplication {

    /** The module registers with the core that createCoreSingleton made. */
    @Implementation
    protected boolean initializeSoftwareModule(final String softwareModuleFile) {
        Rec core = NativeCore.state("core");
        core.put("softwaremodule", softwareModuleFile);
        return core.b("created") && softwareModuleFile != null && !softwareModuleFile.isEmpty();
    }
}
