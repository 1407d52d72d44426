/*
 * Builds and shows a short, vertically centred toast whose custom layout is inflated through data
 * binding and given an image and a text. showResourceToast supplies a fixed drawable and the text
 * of a string resource. context must be set before either call.
 */
package app.access.pin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.databinding.TextWithIconBinding;

import androidx.core.content.ContextCompat;

import com.blackberry.secusuite.sse.R;

public class ToastPresenter {
    public Context context;

    public void showIconToast(Drawable drawable, String str) {
        Toast toast = new Toast(this.context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // No parent is given, because a toast's view is not attached to any container.
        TextWithIconBinding inflate = (TextWithIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ll_custom_toast, null, false, null);
        inflate.setImage(drawable);
        inflate.setText(str);
        // Applies the image and text at once, rather than on the next frame, so the toast already
        // shows them when it appears.
        inflate.executePendingBindings();
        toast.setView(inflate.getRoot());
        toast.show();
    }

    public void showResourceToast(int i) {
        showIconToast(ContextCompat.getDrawable(this.context, R.drawable.ic_pin_reset_ok), this.context.getString(i));
    }
}
