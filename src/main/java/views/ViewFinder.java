/*
 * Looks up a view by id, typed as whatever the caller assigns it to.
 */
package views;

import android.view.View;

public interface ViewFinder {

    <T extends View> T findView(int id);
}
