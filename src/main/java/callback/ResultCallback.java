package callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melrarix.secuvoice.swig.common.SecretString;

import app.activation.SoftTokenScanBase;

/**
 * Activity result callbacks, selected by kind. Kind 21: the soft token QR scan of a
 * {@link SoftTokenScanBase}; a scanned token is handed on like one loaded from a file.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        switch (kind) {
            // For kind 21 the target must be a SoftTokenScanBase, or the cast throws.
            case 21: {
                final IntentResult scan = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
                // A cancelled scan has no contents and loads nothing.
                if (scan.getContents() != null) {
                    final SecretString sec = new SecretString();
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    sec.setData(scan.getContents().getBytes());
                    ((SoftTokenScanBase) target).coordinator.softTokenLoaded(sec);
                }
                break;
            }
            default:
                break;
        }
    }
}
