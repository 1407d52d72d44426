/*
 * Names SectionIndexer for contacts without adding members of its own.
 */
package app.contacts2;

import android.widget.SectionIndexer;

public interface ContactSectionIndexer extends SectionIndexer {
}
