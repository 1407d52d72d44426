/*
 * An AudioManager recording callback that notifies every registered AudioCallbackListener when the
 * system reports more than one active recording configuration.
 */
package app.audio;

import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class AudioRecordingMonitor2 extends AudioManager.AudioRecordingCallback {
    /**
     * A copy-on-write set ignores duplicate listeners and allows registration to change during
     * notification.
     */
    public final CopyOnWriteArraySet<AudioCallbackListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public final void onRecordingConfigChanged(List<AudioRecordingConfiguration> list) {
        super.onRecordingConfigChanged(list);
        // More than one active recording: notify the listeners
        if (list.size() > 1) {
            list.size();
            for (AudioCallbackListener listener : listeners) {
                listener.onRecordingChanged();
            }
        }
    }
}
