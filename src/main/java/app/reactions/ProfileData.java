package app.reactions;

/**
 * What a reaction row hands its tap to: the reaction grid binds it as the row's profile, and the
 * row's click dispatches on the callback that implements it.
 */
public interface ProfileData {
}
