/*
 * Receives the connected state each time a monitor notifies its listeners.
 */
package app.connectivity;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
}
