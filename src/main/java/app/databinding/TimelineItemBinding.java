/*
 * Binds a MessageEntryItem to a timeline message row. It fills the bubble background and
 * alignment, margins, message text, sender header, status line, timestamp and delivery icon, and
 * up to four included reaction bubbles. Setters and change callbacks set bits in dirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits. It derives every item value
 * when the item or a full rebind is flagged, writes them to the views, and then runs each included
 * binding. The toggled flag only changes the message text size.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.attachment.AttachmentFileInfo;
import com.melrarix.secuvoice.swig.attachment.AttachmentStatus;
import com.melrarix.secuvoice.swig.message.MessageEntry;
import com.melrarix.secuvoice.swig.message.MessageStatus;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.timeline.MessageEntryItem;

import java.util.Iterator;
import java.util.Objects;

public final class TimelineItemBinding extends SettingsBindingBase {
  /**
   * There are eighteen view slots. The static block registers which included layouts sit inside
   * which parent slots.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);
  /**
   * Bit 0x1 is the item, bits 0x2 to 0x40 are changes reported by the included bindings, 0x80 is
   * toggled, and 0x100 is a full rebind. executeBindings tests the masks 0x101 and 0x180.
   */
  public long dirtyFlags;
  public final ImageView deliveryIcon;
  public final LinearLayout groupContainer;

  static {
    // The avatar layout is included under slot 3 as slot 12. The reply preview is under slot 5 as
    // slot 13. The four reaction bubbles are under slot 7 as slots 14 to 17.
    INCLUDES.setIncludes(3, new String[]{"fl_avatar"}, new int[]{12}, new int[]{R.layout.fl_avatar});
    INCLUDES.setIncludes(5, new String[]{"li_timeline_reply_preview"}, new int[]{13},
        new int[]{R.layout.li_timeline_reply_preview});
    INCLUDES.setIncludes(7, new String[]{"ll_reaction_bubble", "ll_reaction_bubble", "ll_reaction_bubble", "ll_reaction_bubble"},
        new int[]{14, 15, 16, 17},
        new int[]{R.layout.ll_reaction_bubble, R.layout.ll_reaction_bubble, R.layout.ll_reaction_bubble,
            R.layout.ll_reaction_bubble});
  }

  public TimelineItemBinding(View parent, DataBindingComponent bindings) {
    // mapBindings fills the eighteen-slot array from the inflated view tree, placing the included
    // bindings at slots 12 to 17.
    this(parent, bindings, ViewDataBinding.mapBindings(bindings, parent, 18, INCLUDES, null));
  }

  private TimelineItemBinding(View parent, DataBindingComponent bindings, Object[] views) {
    // Each slot is cast to the type the base constructor expects. A layout whose view at that slot
    // has another type fails here with a ClassCastException.
    super(bindings, parent, (ObservableBinding) views[12],
        (LinearLayout) views[5],
        (LinearLayout) views[4],
        (LinearLayout) views[2],
        (ReactionBaseBinding) views[14],
        (ReactionBaseBinding) views[15],
        (ReactionBaseBinding) views[16],
        (ReactionBaseBinding) views[17],
        (LinearLayout) views[8],
        (LinearLayout) views[7],
        (AbstractAttachmentBinding) views[13],
        (TextView) views[6],
        (TextView) views[1],
        (TextView) views[9],
        (TextView) views[10]);
    // A value of -1 marks everything dirty until invalidateAll, at the end of the constructor,
    // replaces it with the full-rebind bit.
    dirtyFlags = -1;
    if (this.switchLabel!= null) {
      // setContainedBinding makes the included binding a child of this one. Each included binding
      // is registered only when the layout actually produced it.
      setContainedBinding(this.switchLabel);
    }
    // Clearing the tags that view mapping relied on leaves these views with no stale binding tag.
    this.rowContainer.setTag(null);
    this.iconContainer.setTag(null);
    this.labelContainer.setTag(null);
    if (this.reactionOne!= null) {
      setContainedBinding(this.reactionOne);
    }
    if (this.reactionTwo!= null) {
      setContainedBinding(this.reactionTwo);
    }
    if (this.reactionThree!= null) {
      setContainedBinding(this.reactionThree);
    }
    if (this.reactionFour!= null) {
      setContainedBinding(this.reactionFour);
    }
    this.leadingContainer.setTag(null);
    this.trailingContainer.setTag(null);
    ((LinearLayout) views[0]).setTag(null);
    // The delivery icon and group container are held here because the base constructor does not
    // take them.
    this.deliveryIcon = (ImageView) views[11];
    this.deliveryIcon.setTag(null);
    this.groupContainer = (LinearLayout) views[3];
    this.groupContainer.setTag(null);
    if (this.stateWheel!= null) {
      setContainedBinding(this.stateWheel);
    }
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.hintText.setTag(null);
    this.valueText.setTag(null);
    // The binding is stored on the root view so it can be looked up from that view later.
    parent.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock. A change that arrives during binding
    // therefore sets its bit for the next pass, not this one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    MessageEntryItem settingsState = this.mSettingsState;
    boolean isToggled = this.mToggled;
    // This is nonzero when the item was replaced or a full rebind is pending. Only then is any
    // item-derived value computed or written to a view.
    long itemDirty = dirtyFlags & 0x101L;
    Object avatarData = null;
    int deliveryIconRes;
    Integer bubbleBackground;
    int avatarVisibility;
    boolean timestampVisible;
    int thumbnailWidth;
    float bubbleMarginEnd;
    int statusTextColor;
    String text;
    int deliveryIconVisibility;
    int groupVisibility;
    int bodyVisibility;
    String statusMessage;
    String reactionEmoji0;
    int reaction1Visibility;
    int reaction2Visibility;
    String reactionEmoji3;
    int reaction3Visibility;
    String timestamp;
    SpannableStringBuilder header;
    String reactionEmoji1;
    String reactionCount0;
    boolean outgoing;
    int textVisibility;
    int headerVisibility;
    float bubbleMarginStart;
    int reaction0Visibility;
    boolean failed;
    int position;
    Integer avatarColor;
    int gravity;
    String reactionEmoji2;
    String reactionCount3;
    String reactionCount1;
    String reactionCount2;
    // Every local declared below is assigned in this branch or in its else branch, so each view
    // write later sees a definite value.
    if (itemDirty != 0L) {
      Boolean failedValue;
      boolean group;
      boolean senderVisible;
      boolean pending;
      boolean hasReaction2;
      boolean hasReaction3;
      boolean hasReaction1;
      Integer avatarVisibilityValue;
      Boolean outgoingValue;
      boolean hasReaction0;
      // With a null item, all texts are null and every flag is false or zero. The visibility rules
      // below then hide all four reactions. They show the avatar, header and message text views,
      // and show the delivery icon with resource 0.
      if (settingsState != null) {
        AttachmentFileInfo info = settingsState.attachment;
        // Without an attachment the thumbnail width is 0, so the message text gets no minimum
        // width.
        thumbnailWidth = info != null ? (int) info.getThumbnailWidth() : 0;
        hasReaction0 = settingsState.hasReactionAt(0);
        // The view type doubles as the delivery-icon tag. A negative value hides the icon.
        position = settingsState.getViewType();
        hasReaction1 = settingsState.hasReactionAt(1);
        reactionCount3 = settingsState.getReactionCountLabel(3);
        hasReaction2 = settingsState.hasReactionAt(2);
        reactionCount1 = settingsState.getReactionCountLabel(1);
        outgoingValue = settingsState.isRead();
        reactionEmoji3 = settingsState.getReactionEmoji(3);
        reactionCount2 = settingsState.getReactionCountLabel(2);
        timestamp = settingsState.getFormattedTime();
        // isRead() is unboxed here. It decides whether the status text comes from the message
        // status or from the crypto-error check.
        boolean isOutgoing = settingsState.isRead();
        MessageEntry entry = settingsState.message;
        int statusRes;
        if (isOutgoing) {
          MessageStatus messageStatus = entry.getMessageStatus();
          // MS_NEW shows uploading when isPinned() is true and send pending otherwise. MS_SENDING,
          // MS_SERVER_FANOUT_FAILED and MS_ENCRYPTED show sending, and MS_SEND_ERROR shows sending
          // failed. Any other status gets 0, meaning no text.
          switch (messageStatus) {
            case MS_NEW:
              if (settingsState.isPinned()) {
                statusRes = R.string.conversation_message_state_uploading;
                break;
              }
              statusRes = R.string.conversation_message_state_send_pending;
              break;
            case MS_SEND_PENDING:
              statusRes = R.string.conversation_message_state_send_pending;
              break;
            case MS_SENDING:
            case MS_SERVER_FANOUT_FAILED:
            case MS_ENCRYPTED:
              statusRes = R.string.conversation_message_state_sending;
              break;
            case MS_SEND_ERROR:
              statusRes = R.string.conversation_message_state_sending_failed;
              break;
            default:
              statusRes = 0;
              break;
          }
        } else if (entry.hasCryptoError()) {
          // For the other branch, only a decryption error gives text. A plain incoming message
          // keeps 0.
          statusRes = R.string.conversation_message_state_decryption_error;
        } else {
          statusRes = 0;
        }
        // A failed attachment transfer overrides the message state
        attachmentCheck:
        {
          // The attachments are scanned in order, and the first download or upload failure decides
          // the text. For [ok, upload failure, download failure], the ok entry keeps the loop
          // going and the upload failure ends it with upload failed. With no failure, the earlier
          // status is kept.
          if (settingsState.message.hasAttachments()) {
            // Attachments are reloaded from the chat store by message ID on every item rebind, not
            // cached in the item.
            Iterator iterator = settingsState.chatStore.loadAttachments(settingsState.message.getID()).iterator();
            AttachmentFileInfo attachment;
            do {
              if (!iterator.hasNext()) {
                break attachmentCheck;
              }
              attachment = (AttachmentFileInfo) iterator.next();
              if (attachment.getStatus() == AttachmentStatus.AS_DOWNLOAD_FAILURE) {
                statusRes = R.string.attachment_status_download_failed;
                break attachmentCheck;
              }
            } while (attachment.getStatus() != AttachmentStatus.AS_UPLOAD_FAILURE);
            statusRes = R.string.attachment_status_upload_failed;
          }
        }
        // A resource of 0 becomes an empty string, which still goes through the status-visibility
        // rule below.
        statusMessage = statusRes != 0 ? settingsState.context.getString(statusRes) : "";
        reactionEmoji0 = settingsState.getReactionEmoji(0);
        failedValue = settingsState.getFailedState();
        group = settingsState.message.isGroup();
        // The updating field controls the leadingContainer's visibility below.
        senderVisible = settingsState.updating;
        header = settingsState.getDisplayName();
        reactionEmoji1 = settingsState.getReactionEmoji(1);
        reactionEmoji2 = settingsState.getReactionEmoji(2);
        reactionCount0 = settingsState.getReactionCountLabel(0);
        // getPosition() returns a visibility value for the avatar include. A null value is treated
        // as VISIBLE further down.
        avatarVisibilityValue = settingsState.getPosition();
        hasReaction3 = settingsState.hasReactionAt(3);
        // Delivery icons appear only when isRead() is true. DS_RECEIVED shows delivered and
        // DS_READ shows read. Any other state shows sent only when the status is MS_SENT, and
        // otherwise resource 0.
        if (settingsState.isRead()) {
          switch (settingsState.message.getDeliveryState()) {
            case DS_RECEIVED:
              deliveryIconRes = R.drawable.ic_ds_delivered;
              break;
            case DS_READ:
              deliveryIconRes = R.drawable.ic_ds_read;
              break;
            default:
              if (settingsState.message.getMessageStatus() == MessageStatus.MS_SENT) {
                deliveryIconRes = R.drawable.ic_ds_sent;
                break;
              }
              deliveryIconRes = 0;
              break;
          }
        } else {
          deliveryIconRes = 0;
        }
        // Precedence is failed, then pending, then direction; getFailedState and isRead are unboxed
        // here, so a null from either throws.
        bubbleBackground = settingsState.getFailedState().booleanValue() ? R.drawable.message_bubble_error
            : settingsState.isSending() ? R.drawable.message_bubble_pending
            : settingsState.isRead().booleanValue() ? R.drawable.message_bubble_out : R.drawable.message_bubble_in;
        // The avatar data and security icon go to the included avatar binding, and isSending()
        // later hides the timestamp.
        avatarData = settingsState.getAvatar();
        avatarColor = settingsState.getSecurityIcon();
        pending = settingsState.isSending();
        text = settingsState.getText();
      } else {
        outgoingValue = null;
        avatarVisibilityValue = null;
        text = null;
        failedValue = null;
        bubbleBackground = null;
        statusMessage = null;
        reactionEmoji0 = null;
        reactionEmoji2 = null;
        reactionCount3 = null;
        reactionCount1 = null;
        reactionEmoji3 = null;
        reactionCount2 = null;
        timestamp = null;
        header = null;
        reactionEmoji1 = null;
        avatarData = null;
        reactionCount0 = null;
        avatarColor = null;
        thumbnailWidth = 0;
        hasReaction0 = false;
        group = false;
        senderVisible = false;
        position = 0;
        hasReaction2 = false;
        hasReaction1 = false;
        hasReaction3 = false;
        pending = false;
        deliveryIconRes = 0;
      }
      if (itemDirty != 0L) {
        // These calls record which way each condition went, in high bits of the local flag copy.
        // Only the masks 0x101 and 0x180 are read afterwards, so these bits do not change which
        // views are written.
        dirtyFlags |= hasReaction0 ? 262144L : 131072L;
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= hasReaction1 ? 1024L : 512L;
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= hasReaction2 ? 16777216L : 8388608L;
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= group ? 4294967296L : 2147483648L;
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= senderVisible ? 268435456L : 134217728L;
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= hasReaction3 ? 274877906944L : 137438953472L;
      }
      // The visibility values are View.VISIBLE (0) and View.GONE (8). A reaction slot is visible
      // only when the item has a reaction at that index.
      reaction0Visibility = hasReaction0 ? 0 : 8;
      // For example, a view type of -1 makes this false, and the delivery icon is hidden.
      boolean positionValid = position >= 0;
      reaction1Visibility = hasReaction1 ? 0 : 8;
      reaction2Visibility = hasReaction2 ? 0 : 8;
      // safeUnbox turns a null into false. Both this and the equals check below give false for
      // null and true only for Boolean.TRUE.
      outgoing = ViewDataBinding.safeUnbox(outgoingValue);
      boolean outgoingSet = Boolean.TRUE.equals(outgoingValue);
      failed = ViewDataBinding.safeUnbox(failedValue);
      groupVisibility = group ? 0 : 8;
      bodyVisibility = senderVisible ? 0 : 8;
      // A null avatar visibility falls back to VISIBLE. Any other value is used exactly as
      // returned.
      if (avatarVisibilityValue == null) {
        avatarVisibility = 0;
      } else {
        avatarVisibility = avatarVisibilityValue;
      }
      reaction3Visibility = hasReaction3 ? 0 : 8;
      // While the message is sending, the timestamp is hidden.
      timestampVisible = !pending;
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= positionValid ? 65536L : 32768L;
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        if (outgoing) {
          dirtyFlags = dirtyFlags | 0x4000L | 67108864L;
        } else {
          dirtyFlags = dirtyFlags | 0x2000L | 33554432L;
        }
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        if (outgoingSet) {
          dirtyFlags = dirtyFlags | 0x100000L | 68719476736L;
        } else {
          dirtyFlags = dirtyFlags | 0x80000L | 34359738368L;
        }
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= failed ? 4194304L : 2097152L;
      }
      boolean empty;
      // Only a non-null empty text hides the text view. For example, "" gives GONE, while null
      // stays VISIBLE with no text.
      if (text != null) {
        empty = text.isEmpty();
      } else {
        empty = false;
      }
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= empty ? 17179869184L : 8589934592L;
      }
      deliveryIconVisibility = positionValid ? 0 : 8;
      // Gravity.END for outgoing messages, Gravity.START otherwise
      gravity = outgoing ? 8388613 : 8388611;
      // Outgoing bubbles get the blockout dimension at the start and spacing at the end. Incoming
      // bubbles get a tiny start margin and the blockout at the end, which leaves the gap on the
      // side away from the sender.
      if (outgoingSet) {
        bubbleMarginEnd = this.iconContainer.getResources().getDimension(R.dimen.timeline_bubble_spacing);
        bubbleMarginStart = this.iconContainer.getResources().getDimension(R.dimen.timeline_bubble_blockout);
      } else {
        bubbleMarginEnd = this.iconContainer.getResources().getDimension(R.dimen.timeline_bubble_blockout);
        bubbleMarginStart = this.iconContainer.getResources().getDimension(R.dimen.default_margin_tiny);
      }
      // Failed messages get the failed bubble color for their status text, and all others the
      // normal status color.
      if (failed) {
        statusTextColor = ViewDataBinding.getColorFromResource(this.hintText, R.color.message_bubble_background_failed);
      } else {
        statusTextColor = ViewDataBinding.getColorFromResource(this.hintText, R.color.message_status_text_color);
      }
      // The sender header follows the avatar. When getPosition() returns 8, both are GONE.
      boolean avatarShown = avatarVisibility == 0;
      textVisibility = empty ? 8 : 0;
      if ((dirtyFlags & 0x101L) != 0L) {
        dirtyFlags |= avatarShown ? 1073741824L : 536870912L;
      }
      headerVisibility = avatarShown ? 0 : 8;
    } else {
      avatarColor = null;
      reactionEmoji0 = null;
      reactionCount0 = null;
      bubbleBackground = null;
      text = null;
      reactionEmoji3 = null;
      reactionCount3 = null;
      reactionEmoji2 = null;
      reactionCount2 = null;
      reactionEmoji1 = null;
      reactionCount1 = null;
      timestamp = null;
      statusMessage = null;
      header = null;
      bubbleMarginStart = 0.0F;
      bubbleMarginEnd = 0.0F;
      avatarVisibility = 0;
      reaction0Visibility = 0;
      reaction1Visibility = 0;
      gravity = 0;
      outgoing = false;
      failed = false;
      position = 0;
      timestampVisible = false;
      deliveryIconRes = 0;
      thumbnailWidth = 0;
      statusTextColor = 0;
      headerVisibility = 0;
      reaction2Visibility = 0;
      bodyVisibility = 0;
      groupVisibility = 0;
      textVisibility = 0;
      reaction3Visibility = 0;
      deliveryIconVisibility = 0;
    }
    // The mask 0x180 is set when the toggled flag changed or a full rebind is pending.
    long textSizeDirty = dirtyFlags & 0x180L;
    float textSize;
    if (textSizeDirty != 0L) {
      if (textSizeDirty != 0L) {
        dirtyFlags |= isToggled ? 4096L : 2048L;
      }
      // When toggled, the message text uses the emoji size, otherwise 16sp. Both are read as
      // pixels from resources.
      if (isToggled) {
        textSize = this.titleText.getResources().getDimension(R.dimen.textSize_emoji);
      } else {
        textSize = this.titleText.getResources().getDimension(R.dimen.textSize_16sp);
      }
    } else {
      textSize = 0.0F;
    }
    long itemDirtyNow = dirtyFlags & 0x101L;
    boolean statusVisible;
    if (itemDirtyNow != 0L) {
      // The status line shows only for outgoing or failed items. A decryption-error text on an
      // incoming message stays hidden unless failed is true.
      statusVisible = outgoing || failed;
    } else {
      statusVisible = false;
    }
    if (itemDirtyNow != 0L) {
      // The avatar include's root takes the item's avatar visibility, and its data and security
      // icon go to the include.
      this.switchLabel.getRoot().setVisibility(avatarVisibility);
      this.switchLabel.setData(avatarData);
      this.switchLabel.setViewModel(avatarColor);
      BindingAdapters.setAlignmentEnd(this.rowContainer, outgoing);
      // With a null item, this unboxes to resource 0, which clears the background.
      this.rowContainer.setBackgroundResource(ViewDataBinding.safeUnbox(bubbleBackground));
      // The margins apply only when the parent supplies LinearLayout params. Any other params type
      // leaves the margins as they were.
      ViewGroup.LayoutParams layoutParams = this.iconContainer.getLayoutParams();
      if (layoutParams instanceof LinearLayout.LayoutParams) {
        ((LinearLayout.LayoutParams) layoutParams).setMarginStart((int) bubbleMarginStart);
      }
      ViewGroup.LayoutParams layoutParams1 = this.iconContainer.getLayoutParams();
      if (layoutParams1 instanceof LinearLayout.LayoutParams) {
        ((LinearLayout.LayoutParams) layoutParams1).setMarginEnd((int) bubbleMarginEnd);
      }
      // The label gravity moves the message content to the end for outgoing rows and the start for
      // incoming ones.
      this.labelContainer.setGravity(gravity);
      // Each reaction bubble shows its emoji as the primary text and its count label as the
      // secondary text.
      this.reactionOne.getRoot().setVisibility(reaction0Visibility);
      this.reactionOne.setSecondaryText(reactionCount0);
      this.reactionOne.setPrimaryText(reactionEmoji0);
      this.reactionTwo.getRoot().setVisibility(reaction1Visibility);
      this.reactionTwo.setSecondaryText(reactionCount1);
      this.reactionTwo.setPrimaryText(reactionEmoji1);
      this.reactionThree.getRoot().setVisibility(reaction2Visibility);
      this.reactionThree.setSecondaryText(reactionCount2);
      this.reactionThree.setPrimaryText(reactionEmoji2);
      this.reactionFour.getRoot().setVisibility(reaction3Visibility);
      this.reactionFour.setSecondaryText(reactionCount3);
      this.reactionFour.setPrimaryText(reactionEmoji3);
      // The leading and trailing containers take the same end alignment as the row.
      BindingAdapters.setAlignmentEnd(this.leadingContainer, outgoing);
      this.leadingContainer.setVisibility(bodyVisibility);
      BindingAdapters.setAlignmentEnd(this.trailingContainer, outgoing);
      // The trailing container's visibility copies the first reaction's visibility. It shows
      // exactly when a reaction exists at index 0.
      this.trailingContainer.setVisibility(reaction0Visibility);
      // The icon's tag holds the view type, even when the icon is hidden.
      this.deliveryIcon.setTag(Integer.valueOf(position));
      this.deliveryIcon.setVisibility(deliveryIconVisibility);
      // Resource 0 is passed through when no delivery icon applies.
      BindingAdapters.loadImage(this.deliveryIcon, deliveryIconRes);
      this.groupContainer.setVisibility(groupVisibility);
      // The message text and its visibility come from the empty-text rule above.
      TextViewBindingAdapter.setText(this.titleText, text);
      this.titleText.setVisibility(textVisibility);
      // Minimum width follows the attachment thumbnail; negative values fall back to zero
      View view = this.titleText;
      // For example, a thumbnail width of 120 sets the text's minimum width to 120. A negative
      // width falls back to 0.
      Integer minWidth = thumbnailWidth;
      Integer minHeight = 0;
      if (minWidth == null || minWidth.intValue() < 0) {
        Objects.toString(view);
        minWidth = minHeight;
      }
      if (view.getMinimumWidth() != minWidth.intValue()) {
        view.setMinimumWidth(minWidth);
      }
      view.toString();
      // The minimum height is always set back to 0. Both setters run only when the value differs.
      if (view.getMinimumHeight() != minHeight.intValue()) {
        view.setMinimumHeight(minHeight);
      }
      // The sender header is shown only together with the avatar.
      TextViewBindingAdapter.setText(this.subtitleText, header);
      this.subtitleText.setVisibility(headerVisibility);
      TextViewBindingAdapter.setText(this.hintText, statusMessage);
      this.hintText.setTextColor(statusTextColor);
      // The status text, color and visibility come from the values computed above.
      this.hintText.setVisibility(statusVisible ? 0 : 8);
      TextViewBindingAdapter.setText(this.valueText, timestamp);
      // The timestamp is hidden while the item is sending.
      this.valueText.setVisibility(timestampVisible ? 0 : 8);
    }
    if ((dirtyFlags & 0x180L) != 0L) {
      // The pixel unit matches the pixel value from getDimension.
      this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    // Each included binding runs on every pass, whatever bits were dirty here.
    executeBindingsOn(this.switchLabel);
    executeBindingsOn(this.stateWheel);
    executeBindingsOn(this.reactionOne);
    executeBindingsOn(this.reactionTwo);
    executeBindingsOn(this.reactionThree);
    executeBindingsOn(this.reactionFour);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Pending work counts here first, then in each included binding in turn. The first one with
    // pending bindings ends the check.
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (switchLabel.hasPendingBindings()) {
      return true;
    }
    if (stateWheel.hasPendingBindings()) {
      return true;
    }
    if (reactionOne.hasPendingBindings()) {
      return true;
    }
    if (reactionTwo.hasPendingBindings()) {
      return true;
    }
    if (reactionThree.hasPendingBindings()) {
      return true;
    }
    if (reactionFour.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // The full-rebind bit passes both masks 0x101 and 0x180. The next pass recomputes
      // everything, and each included binding is invalidated as well.
      dirtyFlags = 256;
    }
    switchLabel.invalidateAll();
    stateWheel.invalidateAll();
    reactionOne.invalidateAll();
    reactionTwo.invalidateAll();
    reactionThree.invalidateAll();
    reactionFour.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the item, and 1 to 6 are the included bindings. An unknown ID returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeSettingsState((MessageEntryItem) object, fieldId);
      case 1 :
        return onChangeReactionBubble1((ReactionBaseBinding) object, fieldId);
      case 2 :
        return onChangeReactionBubble2((ReactionBaseBinding) object, fieldId);
      case 3 :
        return onChangeReactionBubble3((ReactionBaseBinding) object, fieldId);
      case 4 :
        return onChangeAvatar((ObservableBinding) object, fieldId);
      case 5 :
        return onChangeReactionBubble((ReactionBaseBinding) object, fieldId);
      case 6 :
        return onChangeAttachment((AbstractAttachmentBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSettingsState(MessageEntryItem object, int fieldId) {
    // Only field ID 0, which reports a change to the whole object, sets the bit. A change to a
    // single property returns false and marks nothing.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= (1 << 0);
        }
      return true;
    }
    return false;
  }

  private boolean onChangeReactionBubble1(ReactionBaseBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= (1 << 1);
        }
      return true;
    }
    return false;
  }

  private boolean onChangeReactionBubble2(ReactionBaseBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= (1 << 2);
        }
      return true;
    }
    return false;
  }

  private boolean onChangeReactionBubble3(ReactionBaseBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= (1 << 3);
        }
      return true;
    }
    return false;
  }

  private boolean onChangeAvatar(ObservableBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= (1 << 4);
        }
      return true;
    }
    return false;
  }

  private boolean onChangeReactionBubble(ReactionBaseBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= (1 << 5);
        }
      return true;
    }
    return false;
  }

  private boolean onChangeAttachment(AbstractAttachmentBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= (1 << 6);
        }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The lifecycle owner is passed to each included binding as well, so their lifecycle-aware
    // bindings follow the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    switchLabel.setLifecycleOwner(lifecycleOwner);
    stateWheel.setLifecycleOwner(lifecycleOwner);
    reactionOne.setLifecycleOwner(lifecycleOwner);
    reactionTwo.setLifecycleOwner(lifecycleOwner);
    reactionThree.setLifecycleOwner(lifecycleOwner);
    reactionFour.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setToggled(boolean toggled) {
    // Only bit 0x80 is set. Unless the item is dirty too, the next pass updates only the text
    // size.
    this.mToggled = toggled;
    synchronized (this) {
        dirtyFlags |= (1 << 7);
      }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public final void setSettingsState(MessageEntryItem settingsState) {
    // updateRegistration observes the new item under local field 0, in place of any previous one.
    // Its change notifications then reach onChangeSettingsState.
    updateRegistration(0, settingsState);
    this.mSettingsState = settingsState;
    synchronized (this) {
        dirtyFlags |= (1 << 0);
      }
    notifyPropertyChanged(14);
    requestRebind();
  }
}
