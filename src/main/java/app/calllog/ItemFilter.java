package app.calllog;

import java.util.function.Predicate;

/**
 * Predicate picked by kind. Kind 0 matches the call list item whose entry id equals the operand.
 */
public final class ItemFilter implements Predicate {
    public final int kind;
    public final Object operand;

    public ItemFilter(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                // operand.equals needs the same boxed type as getID's result; an operand of
                // another type matches nothing.
                return operand.equals(((CallListItem) obj).callEntry.getID());
            default:
                // An unknown kind fails only when test runs, not at construction.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
