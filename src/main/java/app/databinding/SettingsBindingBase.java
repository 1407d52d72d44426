/*
 * Abstract base for a settings row. It exposes fifteen final view and include references passed in
 * by a subclass. It also stores a toggle flag and a MessageEntryItem that the abstract setters
 * fill. The constructor only assigns fields; how values reach the views is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timeline.MessageEntryItem;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ObservableBinding switchLabel;
    public final LinearLayout rowContainer;
    public final LinearLayout iconContainer;
    public final LinearLayout labelContainer;
    public final ReactionBaseBinding reactionOne;
    public final ReactionBaseBinding reactionTwo;
    public final ReactionBaseBinding reactionThree;
    public final ReactionBaseBinding reactionFour;
    public final LinearLayout leadingContainer;
    public final LinearLayout trailingContainer;
    public final AbstractAttachmentBinding stateWheel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView hintText;
    public boolean mToggled;
    public MessageEntryItem mSettingsState;

    static {
        // DEFAULT_ID is always 0 and nothing here reads it.
        DEFAULT_ID = 0;
    }

    public SettingsBindingBase(Object _bindingComponent, View _root, ObservableBinding switchLabel, LinearLayout rowContainer,
    LinearLayout iconContainer, LinearLayout labelContainer, ReactionBaseBinding reactionOne, ReactionBaseBinding reactionTwo,
    ReactionBaseBinding reactionThree, ReactionBaseBinding reactionFour, LinearLayout leadingContainer, LinearLayout trailingContainer,
    AbstractAttachmentBinding stateWheel, TextView titleText, TextView subtitleText, TextView valueText,
    TextView hintText) {
        // The 7 is the number of local observable fields a subclass may register, such as the four
        // ReactionBaseBinding includes.
        super(_bindingComponent, _root, 7);
        this.switchLabel = switchLabel;
        this.rowContainer = rowContainer;
        this.iconContainer = iconContainer;
        this.labelContainer = labelContainer;
        this.reactionOne = reactionOne;
        this.reactionTwo = reactionTwo;
        this.reactionThree = reactionThree;
        this.reactionFour = reactionFour;
        this.leadingContainer = leadingContainer;
        this.trailingContainer = trailingContainer;
        this.stateWheel = stateWheel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
    /**
     * Subclasses keep the value in mToggled and schedule a rebind.
     */
    public abstract void setToggled(boolean Toggled);
    /**
     * Subclasses keep the value in mSettingsState and schedule a rebind.
     */
    public abstract void setSettingsState(MessageEntryItem SettingsState);
}
