package fragment;

/**
 * A screen that is busy with the passphrase and may keep the app in front when the keystore locks.
 */
public interface PassphraseResultListener {

    /**
     * @return true when the app may go to the background
     */
    boolean isReady();
}
