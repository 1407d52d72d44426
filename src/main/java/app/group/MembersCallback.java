/*
 * Interface through which lists of chat member strings are reported as selected, removed or added.
 */
package app.group;

import java.util.ArrayList;

public interface MembersCallback {

    void onMembersSelected(ArrayList<String> chatMembers);

    void onMembersRemoved(ArrayList<String> chatMembers);

    void onMembersAdded(ArrayList<String> chatMembers);
}
