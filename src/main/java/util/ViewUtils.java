package util;

import com.melrarix.secuvoice.swig.common.IdentifierList;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the core's event dispatchers and the auto-lock timer.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Whether the keystore sits on the device's crypto card, reached through the card access service. */
    public static boolean isHardwareKeyStoreDevice() {
        return utils.ViewUtils.hasCardAccess();
    }

    /** The identifiers of a native list, in its order. */
    public static List<Long> toLongList(final IdentifierList identifierList) {
        // The native size is narrowed to int for the loop and the list capacity.
        final int size = (int) identifierList.size();
        final List<Long> ids = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ids.add(identifierList.get(i));
        }
        return ids;
    }

    public static List<Long> toList(final IdentifierList identifierList) {
        // Gives the same list as toLongList.
        return toLongList(identifierList);
    }
}
