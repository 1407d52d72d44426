package app.calllog;

/** Listener for list item interactions. */
public interface ListActionListener {
    /**
     * Called when a list item becomes selected.
     */
    void onItemSelected(CallListItem item);

    /**
     * Called when a list item stops being selected.
     */
    void onItemDeselected(CallListItem item);
}
