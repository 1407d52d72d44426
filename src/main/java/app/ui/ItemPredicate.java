/*
 * Holds one Predicate whose check is picked by the kind number given at construction. test casts
 * its argument to the type that kind expects, so a wrong type throws ClassCastException. Kind 0 is
 * the filter FileUtils.getMountedStoragePaths passes to removeIf. The other kinds check conference
 * members, secure-number entries, timeline and chat items, booleans, typing status and reactions.
 */
package app.ui;

import android.os.Environment;

import com.melrarix.secuvoice.swig.message.ChatMemberStatus;
import com.melrarix.secuvoice.swig.securecontacts.NumberSecurityLevel;

import java.io.File;
import java.util.Objects;
import java.util.function.Predicate;

import app.call.ConferenceMember2;
import app.contacts2.SecureNumberEntry2;
import app.reactions.ReactionEntry;
import app.timeline.ChatItem;
import app.timeline.TimelineItem;

public final class ItemPredicate implements Predicate {

    /**
     * Fixed at construction, so one instance always applies the same check.
     */
    public final int kind;

    public ItemPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        switch (kind) {
            // A true result makes removeIf drop the path. Any exception from the listing or from
            // the Environment queries, whose results are otherwise ignored, marks the mount as
            // uninspectable.
            case 0:
                // True when the mount path cannot be inspected
                String mountPath = (String) object;
                try {
                    FileUtils.listFilesTree(mountPath, 0, false);
                    final boolean isEmulated = Environment.isExternalStorageEmulated(new File(mountPath));
                    final boolean isRemovable = Environment.isExternalStorageRemovable(new File(mountPath));
                } catch (Exception e) {
                    return true;
                }
                return false;
            case 1:
                return ((ConferenceMember2) object).isJoined;
            case 2:
                final SecureNumberEntry2 record3 = (SecureNumberEntry2) object;
                // Kinds 2 and 5 return false for a null entry, while kinds 3, 6 and 7 dereference
                // it without a check and throw.
                return !(record3 == null || !record3.hasProfileImage);
            case 3:
                final SecureNumberEntry2 record = (SecureNumberEntry2) object;
                final NumberSecurityLevel level = record.securityLevel;
                return level == NumberSecurityLevel.NSL_SECURE || level == NumberSecurityLevel.NSL_POTENTIALLY_SECURE;
            case 4:
                final SecureNumberEntry2 contact = (SecureNumberEntry2) object;
                // Like kind 2, but the change time must also be positive, so a flagged entry with
                // lastProfileImageChanged 0 is rejected.
                return !(contact == null || !contact.hasProfileImage || contact.lastProfileImageChanged <= 0L);
            case 5:
                final SecureNumberEntry2 record2 = (SecureNumberEntry2) object;
                return !(record2 == null || !record2.hasProfileImage);
            case 6:
                return ((SecureNumberEntry2) object).hasProfileImage;
            case 7:
                return ((SecureNumberEntry2) object).hasProfileImage;
            case 8:
                final TimelineItem timelineItem = (TimelineItem) object;
                return Objects.nonNull(timelineItem);
            case 9:
                // Negates the flag; a null Boolean throws on unboxing.
                return !((Boolean) object);
            case 10:
                final ChatItem chatItem = (ChatItem) object;
                return Objects.nonNull(chatItem);
            case 11:
                final ChatMemberStatus status = (ChatMemberStatus) object;
                return status.isTyping();
            // Any kind outside 0 to 11 lands here and tests a ReactionEntry for non-null.
            default:
                return Objects.nonNull((ReactionEntry) object);
        }
    }
}
