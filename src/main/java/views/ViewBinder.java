/*
 * Implemented by objects that fill their view fields through a given finder.
 */
package views;

public interface ViewBinder {

    void bindViews(ViewFinder finder);
}
