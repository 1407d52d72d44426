/*
 * Per-model audio and crypto-card settings read from device profile XML, with fixed defaults for
 * anything the XML does not set.
 */
package app.settings;

import com.melrarix.secuvoice.swig.common.PerformanceLevel;

public final class DeviceProfile {
    /**
     * Applied to each new profile unless a cryptocardperformance element overrides it.
     */
    public static final PerformanceLevel DEFAULT_PERFORMANCE_LEVEL
            = PerformanceLevel.PERFORMANCE_LEVEL_FULL;
    public String model;
    public float speakerVolume;
    public float micVolume;
    public int clock;
    public int audioStreamType;
    public boolean platformKeySupported;
    public PerformanceLevel cryptoCardPerformanceLevel;

    /**
     * Only the model and performance level come from the arguments; both volumes start at 1.0,
     * clock at 32000, stream type at 0 and platform key support on.
     */
    public DeviceProfile(String model, final PerformanceLevel cryptoCardPerformanceLevel) {
        this.model = model;
        audioStreamType = 0;
        speakerVolume = 1.0f;
        micVolume = 1.0f;
        clock = 32000;
        platformKeySupported = true;
        this.cryptoCardPerformanceLevel = cryptoCardPerformanceLevel;
    }

    public DeviceProfile() {
        // Fallback profile named "default" with the full performance level.
        this("default", DEFAULT_PERFORMANCE_LEVEL);
    }

    public final boolean isPlatformKeySupported() {
        return platformKeySupported;
    }

    @Override
    public final String toString() {
        String ModelString = model + "(*)";

        return "DeviceProfile{" +
                "model=" + ModelString +
                ", speakerVolume=" + speakerVolume +
                ", micVolume=" + micVolume +
                ", clock=" + clock +
                ", audioStreamType=" + audioStreamType +
                ", platformKeySupported=" + isPlatformKeySupported() +
                ", cryptoCardPerformanceLevel=" + cryptoCardPerformanceLevel +
                '}';
    }
}
