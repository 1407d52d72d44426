package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.message.MessageEntry;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.common.ResultCallback;
import app.contacts.ContactConsumer;
import app.reactions.BaseReactionSheet;
import app.reactions.ProfileData;
import app.reactions.ReactionsPopup;
import app.timeline.ConversationFragment;
import app.timeline.MessageActionListener2;
import app.timeline.ReactionSelectionHandler;

import java.util.Optional;

public final class ReactionMenuBinding extends ProfileBindingBase implements ClickListener.ClickCallback {
  public final TextView actionView;
  public final ClickListener clickListener;
  public long dirtyFlags;

  public ReactionMenuBinding(View parent, DataBindingComponent bindings) {
    super(parent, bindings);
    // All bits start set so nothing counts as clean before the first invalidateAll.
    dirtyFlags = -1;
    Object[] views = ViewDataBinding.mapBindings(bindings, parent, 1, null, null);
    actionView = (TextView) views[0];
    actionView.setTag(null);
    parent.setTag(R.id.dataBinding, this);
    clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int viewId) {
    ProfileData localProfile = this.mProfile;
    String localDisplayName = this.mDisplayName;
    boolean actionAvailable = (localProfile != null);
    if (actionAvailable) {
      ResultCallback resultcallback = (ResultCallback) localProfile;
      int caseSelector = resultcallback.type;
      Object obj = resultcallback.target;
      switch (caseSelector) {
        case 24:
            ReactionSelectionHandler handler = (ReactionSelectionHandler) (BaseReactionSheet.ReactionPickerListener) obj;
            androidx.fragment.app.FragmentOnAttachListener host = handler.host;
            host.getClass();
            // The sheet is dismissed before any add, remove or pick, so it closes whether or not
            // the reaction changes.
            handler.dialog.dismiss();
            MessageEntry message = handler.message;
            androidx.emoji2.text.g_2 pickTask = new androidx.emoji2.text.g_2(2, host, localDisplayName, message);
            Optional selected = handler.selectedReaction;
            if (selected.isPresent()) {
                // A present selection is compared as a String to the tapped name; a null display
                // name throws here.
                boolean sameReaction = localDisplayName.equals((String) selected.get());
                MessageActionListener2 messageactionlistener2 = host.this$0;
                // Picking the reaction that is already set removes it
                if (sameReaction) {
                    Integer localVersion = ConversationFragment.cachedBubbleWidth;
                    messageactionlistener2.fragment.reactionController.removeReaction(handler.reactionSummary.getOwnReaction().getId());
                  break;
                }
                Integer version = ConversationFragment.cachedBubbleWidth;
                messageactionlistener2.fragment.reactionController.addReaction(message, localDisplayName);
              break;
            }
          // The pick task runs only when no reaction is selected yet; both add and remove paths
          // break out before it.
          pickTask.run();
          break;
        default:
            ReactionsPopup reactionspopup = (ReactionsPopup) obj;
            reactionspopup.listener.ifPresent(new ContactConsumer(reactionspopup, 1, localDisplayName));
            reactionspopup.dismiss();
          break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock so a setter racing with this pass sets bits for
    // the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String displayName = this.mDisplayName;
    // Mask 6 covers the display name bit (2) and the initial bit (4), so the text is written on
    // the first pass even if the name was never set.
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
        // Bit 4 (value 4) marks the one-time click listener setup; bit 0 is the profile and bit 1
        // the display name.
        dirtyFlags = 4;
      }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public final void setProfile(ProfileData profile) {
    this.mProfile = profile;
    synchronized (this) {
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
