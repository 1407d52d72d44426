package app.timeline;

import com.melrarix.secuvoice.swig.message.ChatMemberStatus;
import com.melrarix.secuvoice.swig.message.Reactions;

import app.chat.ChatMemberSnapshot;
import app.contacts2.ContactInfo;
import app.contacts2.ContactViewModel;
import app.reactions.ReactionEntry;

import java.util.function.Function;

/**
 * Extracts one property from timeline, chat member, contact or reaction objects.
 *
 * <p>The property is chosen by {@link #type}; the extractor is used for sorting
 * and mapping.
 */
public final class KeyExtractor implements Function {
    public final int type;

    /**
     * The type is fixed at construction; one instance always extracts the same property.
     */
    public KeyExtractor(int type) {
        this.type = type;
    }

    /** Retrieves the property selected by {@link #type} from the object.
     * @param obj The object from which the property is extracted.
     * @return The extracted property as an {@code Object}.
     */
    @Override
    public final Object apply(Object obj) {
        // Each type value fixes the class of the argument; passing another class throws
        // ClassCastException, and any value outside 0 to 11 reads the own reaction of a Reactions
        // object.
        switch (this.type) {
            case 0:
                return ((ChatItem) obj).getText();
            case 1:
                return ((ChatItem) obj).getTimestamp();
            case 2:
                return ((ChatItem) obj).getPosition();
            case 3:
                return ((ChatItem) obj).getViewType();
            case 4:
                return ((ChatMemberStatus) obj).getMsisdn();
            case 5:
                return ((ChatMemberSnapshot) obj).memberKey;
            case 6:
                return ((ContactViewModel) obj).getSortKey();
            case 7:
                {
                    ContactInfo contactInfo = ((ContactViewModel) obj).contactInfo;
                    // A view model without contact info yields null, so comparators built on this
                    // key need a null-tolerant ordering.
                    return contactInfo == null ? null : contactInfo.securityLevel;
                }
            case 8:
                // Cases 8 and 10 go through detail, so an entry with a null detail throws instead
                // of giving a null key.
                return ((ReactionEntry) obj).detail.getId();
            case 9:
                return ((ReactionEntry) obj).position;
            case 10:
                return ((ReactionEntry) obj).detail.getReaction();
            case 11:
                return ((ReactionEntry) obj).getTimestampText();
            default:
                return ((Reactions) obj).getOwnReaction();
        }
    }
}
