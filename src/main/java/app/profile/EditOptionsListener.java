/*
 * Photo-edit option callbacks, each defaulting to a no-op so implementers override only what they
 * use.
 */
package app.profile;

public interface EditOptionsListener {
    default void onChooseFromGallery() {}

    default void onViewPhoto() {}

    default void onTakePhoto() {}

    default void onRemovePhoto() {}
}
