/*
 * Binds one display name to a single TextView and handles taps on that view for a reaction choice.
 * Setters record a dirty bit and request a rebind, and executeBindings writes the text and
 * attaches the click listener. On a click, onClick reads the profile last set and treats it as a
 * ResultCallback. Its type picks whether the reaction sheet handler or a ReactionsPopup receives
 * the display name. No view changes when only the profile changes; the profile is read only when a
 * click arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.common.ResultCallback;
import app.contacts.ContactConsumer;
import app.reactions.BaseReactionSheet;
import app.reactions.ProfileData;
import app.reactions.ReactionsPopup;
import app.timeline.ReactionSelectionHandler;
import app.call.ChatGroupCreator;

import java.util.Optional;


public final class ReactionMenuBinding extends ProfileBindingBase implements ClickListener.ClickCallback {
  public final TextView actionView;
  public final ClickListener clickListener;
  /**
   * Bit 1 means the profile changed, bit 2 the display name, and bit 4 a full rebind. The fields
   * are read and cleared under this object's lock.
   */
  public long dirtyFlags;

  public ReactionMenuBinding(View parent, DataBindingComponent bindings) {
    super(parent, bindings);
    // A value of -1 marks everything dirty until invalidateAll, at the end of the constructor,
    // replaces it with the full-rebind bit.
    dirtyFlags = -1;
    // The binding maps a single view slot, so views[0] is the clickable TextView.
    Object[] views = ViewDataBinding.mapBindings(bindings, parent, 1, null, null);
    actionView = (TextView) views[0];
    actionView.setTag(null);
    // Storing the binding as a tag on the root lets it be found again from that view.
    parent.setTag(R.id.dataBinding, this);
    // This class implements ClickListener.ClickCallback, so the listener built here reports taps
    // back to this instance.
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int viewId) {
    // Each field is read once. With no profile set, a click does nothing.
    ProfileData localProfile = this.mProfile;
    String localDisplayName = this.mDisplayName;
    boolean actionAvailable = (localProfile != null);
    if (actionAvailable) {
      ResultCallback resultcallback = (ResultCallback) localProfile;
      // Type 24 means the target is a reaction sheet handler. Any other type treats the target as
      // a ReactionsPopup.
      int caseSelector = resultcallback.type;
      Object obj = resultcallback.target;
      switch (caseSelector) {
        case 24:
            ReactionSelectionHandler handler = (ReactionSelectionHandler) (BaseReactionSheet.ReactionPickerListener) obj;
            Optional selected = handler.selectedReaction;
            // Picking the reaction that is already set removes it; any other pick is sent by the
            // handler. The sheet closes either way.
            if (selected.isPresent() && localDisplayName.equals((String) selected.get())) {
                ChatGroupCreator.getInstance(handler.dialog.requireContext()).revokeMessage(handler.reactionSummary.getOwnReaction().getId());
                handler.dialog.dismiss();
                break;
            }
            handler.onReactionPicked(localDisplayName);
          break;
        default:
            ReactionsPopup reactionspopup = (ReactionsPopup) obj;
            // The popup's optional listener gets a ContactConsumer built from the popup and the
            // name, if one is present. The popup is dismissed either way.
            reactionspopup.listener.ifPresent(new ContactConsumer(reactionspopup, 1, localDisplayName));
            reactionspopup.dismiss();
          break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter that runs during binding leaves
    // its bit for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String displayName = this.mDisplayName;
    // Mask 6 covers the name bit and the full-rebind bit. After setDisplayName the flags are 2, so
    // the text is written and the listener is not attached again. A profile-only change (bit 1)
    // writes nothing.
    long displayNameDirty = dirtyFlags & 6;
    if ((dirtyFlags & 4) != 0) {
      this.actionView.setOnClickListener(this.clickListener);
    }
    if (displayNameDirty != 0) {
      TextViewBindingAdapter.setText(this.actionView, displayName);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
      }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Only the full-rebind bit is set. It both attaches the click listener and passes the text
        // mask.
        dirtyFlags = 4;
      }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled here.
    return false;
  }

  @Override
  public final void setProfile(ProfileData profile) {
    this.mProfile = profile;
    synchronized (this) {
        // Bit 1 is not tested by executeBindings. The new profile takes effect on the next click.
        dirtyFlags |= (1 << 0);
      }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public final void setDisplayName(String displayName) {
    this.mDisplayName = displayName;
    synchronized (this) {
        dirtyFlags |= (1 << 1);
      }
    notifyPropertyChanged(21);
    requestRebind();
  }
}
