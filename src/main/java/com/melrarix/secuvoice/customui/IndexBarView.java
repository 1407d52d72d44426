/*
 * A LinearLayout of letter TextViews used to jump within a contacts list. On touch it finds the
 * TextView under the finger and maps its text to a list position through the adapter's section
 * start map. When that letter has no section it falls back to earlier letters, then reports the
 * position to every registered IndexCallback. The adapter and the letter string are set from
 * outside, and findPosition needs the adapter to be a ContactsAdapter.
 */
package com.melrarix.secuvoice.customui;

import app.ui.dialog.IndexCallback;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.CopyOnWriteArraySet;

import app.contacts2.ContactSectionIndexer;
import app.contacts2.ContactsAdapter;

public class IndexBarView extends LinearLayout implements View.OnTouchListener {

    public ContactSectionIndexer adapter;

    /**
     * The order matters: a letter with no section falls back to the character just before it in
     * this string.
     */
    public String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Copy-on-write lets onTouch walk the callbacks while others are added or removed, with no
     * ConcurrentModificationException; adding the same callback twice has no effect.
     */
    public final CopyOnWriteArraySet<IndexCallback> listeners = new CopyOnWriteArraySet<>();

    public IndexBarView(final Context context) {
        super(context);
    }

    public IndexBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBarView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int findPosition(String letter) {
        // Throws ClassCastException if the adapter that was set is not a ContactsAdapter.
        ContactsAdapter cAdapter = (ContactsAdapter) getAdapter();
        if (cAdapter == null) {
            return -1;
        }
        // If we have a direct match, return that
        int index = (Integer) cAdapter.sectionStartPositions.getOrDefault(letter, -1);
        if (index >= 0) {
            return index;
        }
        // If not, find the "closest" matching
        int position = getLetterString().indexOf(letter);
        // Walks back one letter per call. With no "C" section but a "B" section, "C" (index 3)
        // recurses to "B" and returns its start. "#" at index 0, or text that is not in the letter
        // string, ends with -1.
        if (position > 0) {
            return findPosition(getLetterString().substring(position - 1, position));
        }
        // Nothing found
        return index;
    }

    public ContactSectionIndexer getAdapter() {
        return adapter;
    }

    public String getLetterString() {
        return letters;
    }

    @Override public final boolean onTouch(View view, MotionEvent event) {
        TextView hit = null;
        // Expects the touched view to be the LinearLayout holding the letters; the event
        // coordinates and the children's bounds are then in the same coordinate space.
        LinearLayout container = (LinearLayout) view;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            Rect hitzone = new Rect(child.getLeft(), child.getTop(), child.getRight(), child
                    .getBottom());
            // The first TextView child whose bounds contain the point wins.
            if (hitzone.contains((int) event.getX(), (int) event.getY())) {
                if (child instanceof TextView) {
                    hit = (TextView) child;
                    break;
                }
            }
        }

        if (hit != null) {
            // get the position of our letter
            int position = findPosition(hit.getText().toString());
            // tell listeners about the index hit
            for (IndexCallback callback : listeners) {
                // The position can be -1 when nothing matched, and callbacks get it unchanged.
                callback.onIndex(position);
            }
        }
        // Consuming every event, including the initial down, keeps the following move events
        // coming to this listener, so each move repeats the lookup.
        return true;
    }

    public void setAdapter(ContactSectionIndexer adapter) {
        this.adapter = adapter;
    }

    public void setLetterString(String letters) {
        this.letters = letters;
    }
}
