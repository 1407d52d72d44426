package app.profile;

/**
 * What the picture editor's layout calls on its screen: store the cropped picture and show or hide
 * the loading dialog.
 */
public interface ProfileEditView {
    /**
     * Receives the cropped picture as bytes.
     */
    void saveProfilePicture(byte[] data);

    void showLoading();

    void showLoadingMessage(String message);

    void hideLoading();
}
