package app.timeline;

/**
 * The screen that timeline rows hand their taps to; TimelineClickListener opens entries and
 * contacts through it.
 */
public interface TimelineNavigator {
}
