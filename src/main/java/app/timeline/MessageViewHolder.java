/*
 * Shows a chat message row in the timeline and animates its selection view. The constructor
 * inflates the message layout into the shared base row and gives the title text and row container
 * listeners built on one AnimatorSet. bind pushes a MessageEntryItem into the binding, sets the
 * toggled flag when the text is a single emoji, fills or clears the reply quote, and installs
 * click handlers when a listener exists. Selection is stored in the bound item's updating flag;
 * setSelectedState keeps that flag in step with the leading container's visibility.
 */
package app.timeline;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts2.TaggedClickListener;
import app.databinding.AbstractAttachmentBinding;
import app.databinding.ImageTextBaseBinding;
import app.databinding.SettingsBindingBase;
import app.group.EmojiConfigBase;
import app.group.EmojiConfigInstance;
import app.ui.dialog.ViewAnchor;

import com.blackberry.secusuite.sse.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melrarix.secuvoice.swig.message.Reactions;

public class MessageViewHolder extends ChatItemViewHolder implements SelectionState.SelectionListener, ViewAnchor<View> {

    public static final int viewType = 0;

    public final SettingsBindingBase messageBinding;


    public MessageViewHolder(RecyclerView parent, TimelineListener presenter) {
        super(ImageTextBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), presenter);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        messageBinding = DataBindingUtil.inflate(layoutInflater, R.layout.li_timeline_message, binding.rowContainer, true);

        // both views toggle the selection view with the same animator set
        AnimatorSet animatorSetProductUpdate = new AnimatorSet();

        // Both listeners receive the same animator set and differ only in their last argument.
        AnimationClickListener animationClickListenerUpdateProduct = new AnimationClickListener(this, animatorSetProductUpdate, 0);
        messageBinding.titleText.setOnClickListener(animationClickListenerUpdateProduct);
        AnimationClickListener animationClickListener = new AnimationClickListener(this, animatorSetProductUpdate, 1);
        messageBinding.rowContainer.setOnClickListener(animationClickListener);
    }

    @NonNull
    @Override
    public final View getView() {
        // The row container is the view handed out to ViewAnchor users.
        return messageBinding.rowContainer;
    }

    @Override
    public final void onSelectionChanged(boolean selected) {
        setSelectedState(selected);
    }

    @Override
    public final float getY() {
        return itemView.getY();
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public void bind(LifecycleOwner owner, ChatItem entryItem, boolean selected, int viewType) {
        // The fourth argument is stored as cachedPosition, which MessageEntryItem.getAvatar
        // compares against 8.
        entryItem.cachedPosition = viewType;
        MessageEntryItem messageItem = (MessageEntryItem) entryItem;
        messageBinding.setSettingsState(messageItem);
        messageBinding.getRoot().setActivated(selected);

        // Check if the message consists of one single emoji
        String text = entryItem.getText();
        Context context = messageBinding.getRoot().getContext().getApplicationContext();
        EmojiConfigBase emojiConfig = EmojiConfigInstance.getInstance(context);

        // The emoji check needs emoji support enabled and, from Android P upward, Google Play
        // services reported available; otherwise it is skipped.
        boolean gmsConnection = emojiConfig.emojiEnabled;
        if (gmsConnection && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            GoogleApiAvailability api = GoogleApiAvailability.getInstance();
            int statusCode = api.isGooglePlayServicesAvailable(emojiConfig.context);
            gmsConnection = statusCode == ConnectionResult.SUCCESS;
        }

        boolean oneEmoji = false;
        // Only non-empty texts under 20 chars are checked. A max emoji count of 1 with replace
        // strategy 1 (replace all) marks at most one emoji with an EmojiSpan.
        if (gmsConnection && !TextUtils.isEmpty(text) && text.length() < 20) {
            CharSequence processedCharSeq = androidx.emoji2.text.EmojiCompat.get().process(text, 0, text.length(), 1, 1);
            // holds the emojis
            SpannableString spannable = new SpannableString(processedCharSeq);
            androidx.emoji2.text.EmojiSpan[] spans = spannable.getSpans(0, processedCharSeq.length(), androidx.emoji2.text.EmojiSpan.class);
            // if only one span exists and it covers the whole message, the message is a single emoji
            if (spans.length == 1) {
                int offset = 0;
                int start = spannable.getSpanStart(spans[0]);
                // Example: a lone smiley gets one span from 0 to the text's length, so oneEmoji is
                // true; "hi " followed by a smiley has its span start at 3, so it stays false.
                oneEmoji = start == offset && ((Spanned) processedCharSeq).getSpanEnd(spans[0]) == processedCharSeq.length();
            }
        }
        messageBinding.setToggled(oneEmoji);

        AbstractAttachmentBinding bindingWheel = messageBinding.stateWheel;
        // Only replies get a quote; clearing it for other messages stops a recycled holder from
        // showing an old quote.
        if (entryItem.isForwardable()) {
            bindingWheel.setAttachment(entryItem.getAttachment());
        } else {
            bindingWheel.setAttachment(null);
        }
        bindingWheel.setLifecycleOwner(owner);
        bindingWheel.executePendingBindings();
        TimelineListener presenter = this.presenter;
        if (presenter != null) {
            // Tags 6 and 7 pair the contact info and the item with their views. The reaction area
            // gets a listener only when the item has reactions, and null removes one left over
            // from a recycled row.
            messageBinding.switchLabel.getRoot().setOnClickListener(new TaggedClickListener(this, 6, entryItem.contactInfo));
            Reactions reactions = entryItem.getReactions();
            View.OnClickListener reactionClickListener = (reactions) != null ? new ClickListener(this, entryItem, reactions, 1) : null;
            messageBinding.trailingContainer.setOnClickListener(reactionClickListener);
            bindingWheel.getRoot().setOnClickListener(new TaggedClickListener(this, 7, entryItem));
        }
        messageBinding.setLifecycleOwner(owner);
        messageBinding.executePendingBindings();
    }

    public final void setSelectedState(boolean selected) {
        // Hides or shows the selection view and records the state on the bound item, which is
        // where animateSelection reads the current state.
        messageBinding.leadingContainer.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected) {
            messageBinding.iconContainer.requestLayout();
        }
        messageBinding.mSettingsState.updating = selected;
    }

    /**
     * Toggles the selection view with a scale and alpha animation.
     *
     * @param animatorSet the set running the animation
     */
    public final void animateSelection(@NonNull AnimatorSet animatorSet) {
        // A tap while the set is still running is ignored.
        if (!animatorSet.isRunning()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();

            // The new state is the inverse of the item's flag and is applied immediately. The
            // animation then runs from 0 to 1 when selecting and from 1 to 0 when deselecting.
            boolean selected = !messageBinding.mSettingsState.updating;
            setSelectedState(selected);

            // variables
            float scale1 = selected ? 0 : 1;
            float scale2 = selected ? 1 : 0;
            // animator
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(messageBinding.leadingContainer, "alpha",
                    scale1, scale2);
            animatorAlpha.setDuration(200);

            // ScaleX animation
            ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(messageBinding.leadingContainer, "scaleX", scale1, scale2);
            scaleXAnimation.setDuration(200);
            // ScaleY animation
            ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(messageBinding.leadingContainer, "scaleY",
                    scale1, scale2);
            scaleYAnimation.setDuration(200);
            // The first run adds the three 200 ms animators; later runs reuse them and only swap
            // their start and end values, so the set never gains extra children.
            if (animatorSet.getChildAnimations().isEmpty()) {
                animatorSet.playTogether(scaleXAnimation, scaleYAnimation, animatorAlpha);
            } else {
                for (Animator child : animatorSet.getChildAnimations()) {
                    ((ObjectAnimator) child).setFloatValues(scale1, scale2);
                }
            }
            animatorSet.start();
        }

    }
}
