/*
 * Binds a conversation row from a reaction entry: a name, a timestamp, the reaction text and an
 * included avatar layout, plus a highlight view shown or hidden by a flag. Setters mark the
 * message bit (0x2) or the highlighted bit (0x4); executeBindings checks each one together with
 * the all bit (0x8) and rebuilds only the affected views. The display name is worked out once and
 * cached back into the entry's text, so rebinding the same entry reuses it. The avatar child
 * binding is registered on construction, invalidated along with this one and executed at the end
 * of each pass.
 */
package app.databinding;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.contacts2.ContactInfo;
import app.contacts2.ExtendedContactItemFactory;
import app.contacts2.SecureNumberEntry2;
import app.reactions.ReactionEntry;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.common.PhoneNumberFormatter;

import java.util.List;

public final class ConversationItemBinding2 extends MessageItemBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Seven slots in all; slot 6 is the avatar layout, included inside the LinearLayout at slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[]{"fl_avatar"}, new int[]{6}, new int[] {R.layout.fl_avatar});
  }

  public final TextView reactionText;
  public final View highlightView;
  public long dirtyFlags = -1;
  public ConversationItemBinding2(View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, sIncludes, null));
  }
  private ConversationItemBinding2(View rootView, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots 2 and 3 are the name and time views; the reaction text and the highlight view follow
    // at slots 4 and 5.
    super(bindingComponent, rootView, (ObservableBinding) bindings[6], (TextView) bindings[2], (TextView) bindings[3]);
    if (avatar != null) {
      // Registering the child makes it part of this binding, so it is rebound and checked along
      // with it.
      setContainedBinding(avatar);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    this.reactionText = (TextView) bindings[4];
    this.reactionText.setTag(null);
    this.highlightView = (View) bindings[5];
    this.highlightView.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReactionEntry message = mMessage;
    boolean highlighted = mHighlighted;
    int highlightVisibility = 0;
    Object avatarImage = null;
    SpannableStringBuilder messageText;
    String messageTimestampText;
    Integer contactShield;
    String messageReaction;

    // 0xa is the message bit or the all bit. When the bit is set but no message is present, the
    // else branch leaves every text null, so the views are cleared.
    if ((dirtyFlags & 0xaL) != 0 && message != null) {
      // A name is only computed when the entry has no cached text yet.
      if (TextUtils.isEmpty(message.text)) {
        // Outgoing entries show the user's own name.
        if (message.detail.isOutgoing()) {
          message.text = new SpannableStringBuilder(message.selfName);
        } else {
          SpannableStringBuilder userNameSpannable = new SpannableStringBuilder();
          SpannableStringBuilder contactFirstNameSpannable = new SpannableStringBuilder(message.contact.firstName.trim());
          SpannableStringBuilder contactLastNameSpannable = new SpannableStringBuilder(message.contact.lastName.trim());
          StyleSpan spanStyle = new StyleSpan(Typeface.BOLD);
          // Only one name part is bolded, chosen by the entry's emphasis setting. For example,
          // "Ann" and "Lee" with last-name emphasis give "Ann Lee" with "Lee" in bold.
          if (message.emphasizeLastName) {
            contactLastNameSpannable.setSpan(spanStyle, 0, contactLastNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          } else {
            contactFirstNameSpannable.setSpan(spanStyle, 0, contactFirstNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          // The separating space is added only when the first name is non-empty, so a
          // last-name-only contact gets no leading space.
          userNameSpannable.append(contactFirstNameSpannable).append(TextUtils.isEmpty(contactFirstNameSpannable) ? "" : " ").append(contactLastNameSpannable);
          message.text = userNameSpannable;
          // no name known: fall back to the contact's first stored number
          if (TextUtils.isEmpty(userNameSpannable)) {
            ContactInfo contact = message.contact;
            // Secure contacts take their numbers from the contacts source, other contacts from the
            // contact cache; only the first entry's number is shown.
            List secureNumberEntries = contact.isSecure ? message.contacts.getNumbersForContact(contact.contactId) : message.contactCache.getNumbers(contact.contactId);
            if (!secureNumberEntries.isEmpty()) {
              message.text = new SpannableStringBuilder(((SecureNumberEntry2) secureNumberEntries.get(0)).msisdn);
            }
          }
        }
      }
      // Final fallback, which is also reached when the self name or the chosen number is empty:
      // the detail's E.164 number, localized with the preferred mobile country code.
      if (TextUtils.isEmpty(message.text)) {
        message.text = new SpannableStringBuilder(PhoneNumberFormatter.localize(message.detail.getE164(), message.preferences.getMobileCountryCode()));
      }
      messageText = message.text;
      messageTimestampText = message.getTimestampText();
      contactShield = message.contact.getShield();
      Context context = getRoot().getContext();
      // The avatar is rebuilt on every message rebind from the contact resolved with the row's
      // context.
      avatarImage = new ExtendedContactItemFactory(context).create(null, message.getContact(context)).getAvatar();
      messageReaction = message.detail.getReaction();
    } else {
      messageReaction = null;
      messageText = null;
      messageTimestampText = null;
      contactShield = null;
    }
    // 0xc is the highlighted bit or the all bit. Visibility stays at 0 (VISIBLE) when highlighted
    // and otherwise becomes INVISIBLE, which keeps the view's space in the layout.
    long highlightFlags = dirtyFlags & 0xcL;
    if (highlightFlags != 0) {
      if (highlightFlags != 0) {
        dirtyFlags |= highlighted ? 0x20L : 0x10L;
      }
      if (!highlighted) {
        highlightVisibility = View.INVISIBLE;
      }
    }
    // Toggling only the highlight leaves the texts and the avatar untouched.
    if ((dirtyFlags & 0xaL) != 0) {
      this.avatar.setData(avatarImage);
      this.avatar.setViewModel(contactShield);
      TextViewBindingAdapter.setText(reactionText, messageReaction);
      TextViewBindingAdapter.setText(nameText, messageText);
      TextViewBindingAdapter.setText(timeText, messageTimestampText);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      highlightView.setVisibility(highlightVisibility);
    }
    // Runs the avatar child's own pending bindings after its data and view model were set above.
    executeBindingsOn(avatar);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The row also counts as pending while the avatar child has changes it has not applied.
    if (avatar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    // Invalidating the child as well means a full rebind also redraws the avatar.
    avatar.invalidateAll();
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the observed avatar binding. Only fieldId 0, which data binding uses for a
    // change to all properties, marks bit 0x1.
    switch (localFieldId) {
      case 0 : {
        return onChangeAvatar((ObservableBinding) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeAvatar(ObservableBinding avatar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  public final void setHighlighted(boolean Highlighted) {
    this.mHighlighted = Highlighted;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
  @Override
  public final void setMessage(ReactionEntry message) {
    // Only the reference changes here; any name already cached inside the entry is kept and reused
    // by the next pass.
    this.mMessage = message;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }
  //flag mapping
    //flag 0 (0x1L) avatar
    //flag 1 (0x2L) message
    //flag 2 (0x4L) highlighted
    //flag 3 (0x8L) all
    //flag 4 (0x10L) highlighted ? View.VISIBLE : View.INVISIBLE
    //flag 5 (0x20L) highlighted ? View.VISIBLE : View.INVISIBLE
}
