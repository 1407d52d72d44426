// Stands in for the native core: its library is this stand-in, already in the process.
package com.melrarix.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.melrarix.secuvoice.melrarix.NativeLoader", isInAndroidSdk = false)
public class ShadowNativeLoader {

    @Implementation
    protected static void loadNativeLibrary() {
    }
}
