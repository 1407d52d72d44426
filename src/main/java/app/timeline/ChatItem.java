/*
 * Abstract view model for one timeline row that wraps a TimelineEntry and adds display hooks, such
 * as text, attachment, status and timestamp, which default to null, false or -1 so subclasses
 * override only what their row type shows. setEntry stores the entry and derives the contact name;
 * getId, getStableId and equals all read the entry, so they need setEntry to have run first.
 * Progress is exposed through a LiveData that starts at 0.
 */
package app.timeline;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.melrarix.secuvoice.swig.message.Reactions;
import com.melrarix.secuvoice.swig.securecall.ConferenceCallState;
import com.melrarix.secuvoice.swig.timeline.TimelineEntry;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

import app.contacts2.ContactInfo;
import app.contacts2.ContactViewModel;

public abstract class ChatItem extends ContactViewModel {
    public AppTimelineEntryFactory factory;
    public TimelineEntry entry;
    public volatile boolean active;
    /**
     * Display name of the entry's contact; rows of the same contact in a row share it.
     */
    public String contactKey;

    /**
     * Starts as CCS_INVALID until a real conference state is recorded.
     */
    public volatile ConferenceCallState callState2 = ConferenceCallState.CCS_INVALID;
    public final androidx.lifecycle.MutableLiveData<Integer> progressData = new androidx.lifecycle.MutableLiveData<>(Integer.valueOf(0));
    /**
     * Null until a position is cached; getPosition returns it unchanged.
     */
    public Integer cachedPosition = null;
    public SpannableStringBuilder getTitle() {
        return getDisplayName();
    }

    public Integer getBadge() {
        return getSecurityIcon();
    }

    public Object getIcon() {
        return getAvatar();
    }

    /**
     * One id per conversation, which stays the same while new entries arrive in it.
     */
    public long getStableId() {
        return this.entry.getGroupingID();
    }

    public String getText() {
        return null;
    }

    public AttachmentInfo getAttachment() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getDisplayName2() {
        return null;
    }

    public Reactions getReactions() {
        return null;
    }

    public Boolean isRead() {
        return null;
    }

    public Boolean isMuted() {
        return null;
    }

    public Integer getStatus() {
        return null;
    }

    public Long getTimestamp() {
        return null;
    }

    public int getViewType() {
        return -1;
    }

    public boolean isForwardable() {
        return false;
    }

    public boolean isDeletable() {
        return false;
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isPinned() {
        return false;
    }
    public Integer getPosition() {
        return cachedPosition;
    }

    /**
     * Time-only format in the SHORT style (3) of the default locale. The boxed timestamp is
     * unboxed, so this needs a subclass whose getTimestamp returns a value, since the base returns
     * null.
     */
    public String getFormattedTime() {
        return DateFormat.getTimeInstance(3).format(new Date(this.getTimestamp()));
    }

    /**
     * Per-entry id, unlike getStableId, which a whole conversation shares; equals compares this
     * value.
     */
    public final long getId() {
        return this.entry.getID();
    }

    /**
     * Values of 100 or more complete the progress: observers are notified and 100 is posted, so
     * 150 is reported as 100. Smaller values use setValue, which LiveData allows only on the main
     * thread.
     */
    public void setProgress(int progress) {
        if(progress >= 100) {
            // The observable's registry is looked up under the lock and notified outside it.
            notifyChange();
            this.progressData.postValue(100);
        } else {
            this.progressData.setValue(progress);
        }
    }

    /**
     * A null entry is refused with an Error. When getDisplayName2 yields text, that name becomes
     * both contactKey and rawName and a ContactInfo is built from it; otherwise the contact fields
     * keep their previous values.
     */
    public void setEntry(TimelineEntry entry) {
        if(entry == null) {
            throw new Error("timelineEntry should never be null.");
        } else {
            this.entry = entry;
            String name = this.getDisplayName2();
            if(!TextUtils.isEmpty(name)) {
                ContactInfo info = this.createContactInfo(name);
                this.contactKey = this.rawName = name;
                this.contactInfo = info;
            } else {
                Integer status = this.getStatus();
                if(status != null && status.intValue() != 1) {
                    Objects.toString(entry.getType());
                }
            }

        }
    }
    /**
     * Items are equal only when their runtime classes match and their entries share an id, so two
     * different subclasses wrapping the same entry are not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            return ((ChatItem)other).getId() == this.getId();
        } else {
            return false;
        }
    }
}
