/*
 * Text watcher on the message field. After each edit it reports the typing state for the current
 * chat, cancels the typing stop timer task and refreshes the chat identity; the other two
 * callbacks do nothing.
 */
package app.timeline;

import android.text.Editable;
import android.text.TextWatcher;

import tasks.TaskScheduler;

public final class TypingWatcher implements TextWatcher {
    public final ConversationFragment fragment;

    public TypingWatcher(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Integer integer = ConversationFragment.cachedBubbleWidth;
        // Typing is reported while the field holds any text. Group chats pass null as the number,
        // and one-to-one chats pass their E.164 number.
        fragment.secuVoice.setClientStatus(fragment.timelineEntry.getChatId(), fragment.timelineEntry.isGroup() ? null :
                fragment.timelineEntry.getE164(), (s.length() > 0));
        // Each edit cancels the pending task named typingStopTimer.
        TaskScheduler.cancel("typingStopTimer", true);
        fragment.refreshChatIdentity();
    }
}
