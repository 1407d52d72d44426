/*
 * An empty ToolbarFragment subclass that adds no behavior of its own.
 */
package app.settings;

public class EmptySettingsFragment extends ToolbarFragment { }
