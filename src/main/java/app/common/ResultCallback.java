package app.common;

import app.reactions.ProfileData;

/**
 * The tap target of a reaction row: kind 24 is a pick in the extended reactions sheet (target: its
 * ReactionPickerListener), any other kind a pick in the quick reactions popup (target: the popup).
 * The row binding dispatches on the kind.
 */
public final class ResultCallback implements ProfileData {
    /**
     * Only kind and target are stored; what a tap does is chosen where the row binding reads the
     * kind.
     */
    public final int type;
    public final Object target;

    public ResultCallback(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
}
