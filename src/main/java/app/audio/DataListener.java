/*
 * Receives a string together with a byte array through onData.
 */
package app.audio;

public interface DataListener {
    void onData(String str, byte[] data);
}
