/*
 * Sets up the base contact row from the call-type item binding, then inflates a certificate
 * details layout into that row's call row container and keeps the resulting binding.
 */
package app.contacts2;

import android.view.LayoutInflater;

import app.calllog.ActivityModel;
import app.databinding.CallTypeItemBinding;
import app.databinding.ContactDetailsBinding;

public final class CertificateDetailsHolder extends ContactViewHolder {
    /**
     * Binding for the inflated certificate details layout, assigned once in the constructor after
     * the base row is set up.
     */
    public final ContactDetailsBinding certificateBinding;

    public CertificateDetailsHolder(CallTypeItemBinding callTypeItemBinding,
            ActivityModel activityModel, boolean flag) {
        super(callTypeItemBinding, activityModel, flag);
        // The certificate details layout is attached to the row container.
        this.certificateBinding = (ContactDetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                LayoutInflater.from(callTypeItemBinding.getRoot().getContext()),
                com.blackberry.secusuite.sse.R.layout.li_certificate_details,
                callTypeItemBinding.callRow, true, null);
    }
}
