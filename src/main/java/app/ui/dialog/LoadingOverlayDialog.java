/*
 * Full-screen dialog that shows a spinner and an optional status line. The back key closes it only
 * after setCancelable(true), and status text can be set before or after the view exists.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blackberry.secusuite.sse.R;

public final class LoadingOverlayDialog extends Dialog {
  public View contentView;
  public boolean cancelable;
  public String statusText;
  public TextView statusTextView;

  public LoadingOverlayDialog(@NonNull Context context) {
    super(context, R.style.FullscreenDialog);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    contentView = getLayoutInflater().inflate(R.layout.in_overlay_with_spinner, null);
    setContentView(contentView);

    // Stretches the window over the whole screen so the overlay covers the activity.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    statusTextView = (TextView) contentView.findViewById(R.id.tv_status_text);
    // Applies any text that was set before onCreate, when the view did not yet exist.
    setStatusText(statusText);
  }

  @Override
  public final void setCancelable(boolean flag) {
    // Only records the flag, which onBackPressed checks; it starts false, so back is ignored until
    // it is set.
    cancelable = flag;
  }

  @Override
  public final void onBackPressed() {
    if (cancelable) {
      super.onBackPressed();
    }
  }

  public final void setStatusText(String status) {
    statusText = status;
    if (statusTextView != null) {
      statusTextView.setText(statusText);
      // Null or empty text hides the status line entirely.
      statusTextView.setVisibility(TextUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE);
    }
  }
}
