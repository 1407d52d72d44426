/*
 * Handles a tap in the in-call audio-device dialog. Tapping any row except the excluded index
 * routes audio to the device at that position in the list. The dialog closes on every tap.
 */
package v6;

import android.content.DialogInterface;

import com.melrarix.secuvoice.call.InCallActivity;
import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.melrarix.AudioDevice;

import java.util.ArrayList;
import java.util.List;

public final class ActiveCallSelectListener implements DialogInterface.OnClickListener {
    public final InCallActivity activity;
    public final int excludedIndex;
    public final List items;

    public ActiveCallSelectListener(InCallActivity_ inCallActivity, int i, ArrayList list) {
        this.activity = inCallActivity;
        this.excludedIndex = i;
        this.items = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = InCallActivity.hideSecondaryControls;
        this.activity.getClass();
        // The excluded row only closes the dialog. Rows and list entries must line up index for
        // index, or the wrong device is chosen.
        if (i != this.excludedIndex) {
            this.activity.selectAudioDevice((AudioDevice) this.items.get(i));
        }
        dialogInterface.dismiss();
    }
}
