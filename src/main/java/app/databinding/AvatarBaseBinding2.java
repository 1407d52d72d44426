/*
 * Abstract binding base that keeps an included avatar binding as its one observed local field,
 * extended by AvatarFrameBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBaseBinding2 extends ViewDataBinding
{
    public final ObservableBinding avatarBinding;
    
    public AvatarBaseBinding2(final Object o, final View view, final ObservableBinding avatarBinding) {
        super(o, view, 1);
        this.avatarBinding = avatarBinding;
    }
}
