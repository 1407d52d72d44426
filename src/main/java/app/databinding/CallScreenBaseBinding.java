/*
 * Abstract data-binding base for a call screen layout. It keeps final references to the screen's
 * views, including four included ViewStateBinding panels, a key agreement progress view, a
 * Chronometer, a message RecyclerView and a SeekBar, and it declares the CallViewModel variable. A
 * concrete subclass resolves the views from the inflated layout, passes them to the constructor in
 * one fixed order and implements setViewModel. The base itself reads no data and updates no view.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.melrarix.secuvoice.customui.GradientView;
import com.melrarix.secuvoice.customui.KeyAgreementProgressView;

import v6.CallViewModel;

public abstract class CallScreenBaseBinding extends ViewDataBinding {

    public final Chronometer callTimer;

    public final FrameLayout bottomFrame;

    public final LinearLayout actionRow;

    public final LinearLayout callerRow;

    public final LinearLayout calleeRow;

    public final LinearLayout controlsRow;

    public final RelativeLayout topBar;

    public final RelativeLayout bottomBar;

    public final RelativeLayout overlayLayout;

    public final FrameLayout contentFrame;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public final TextView stateText;

    public final TextView timeText;

    public final TextView dateText;

    public final ImageView playIcon;

    public final ShapeableImageView avatarImage;

    /**
     * Each of these four panels is the binding of an included layout, so its own views are reached
     * through it and not directly from the root.
     */
    public final ViewStateBinding panelOne;

    public final ViewStateBinding panelTwo;

    public final ViewStateBinding panelThree;

    public final ViewStateBinding panelFour;

    public final LinearLayout detailsRow;

    public final ShapeableImageView thumbnailImage;

    public final TextView detailText;

    public final KeyAgreementProgressView keyProgress;

    public final LinearLayout rootContainer;

    public final GradientView gradientBackground;

    public final LinearLayout footerRow;

    public final ImageView statusIcon;

    public final RecyclerView messageList;

    public final TextView nameText;

    public final TextView numberText;

    public final SeekBar seekBar;

    /**
     * Arguments come in the order the subclass supplies them, which differs from the field
     * declaration order. Many share a type (nine TextViews, plus the Chronometer, which is also a
     * TextView, and seven LinearLayouts), so swapping two of them still compiles and binds the
     * wrong view. Each one is stored as given, with no null check.
     */
    public CallScreenBaseBinding(Object bindingComponent, View view, LinearLayout rootContainer, LinearLayout controlsRow, LinearLayout detailsRow, LinearLayout actionRow, RelativeLayout overlayLayout, FrameLayout contentFrame, FrameLayout bottomFrame, GradientView gradientBackground, ViewStateBinding panelOne, ViewStateBinding panelTwo, ViewStateBinding panelThree, ViewStateBinding panelFour, ShapeableImageView avatarImage, ImageView statusIcon, ShapeableImageView thumbnailImage, ImageView playIcon, KeyAgreementProgressView keyProgress, LinearLayout callerRow, LinearLayout calleeRow, LinearLayout footerRow, RecyclerView messageList, RelativeLayout topBar, RelativeLayout bottomBar, SeekBar seekBar, TextView titleText, Chronometer callTimer, TextView nameText, TextView numberText, TextView stateText, TextView timeText, TextView dateText, TextView detailText, TextView subtitleText, TextView durationText) {
        // The 13 tells ViewDataBinding how many observable slots to reserve, so the subclass's
        // registrations and onFieldChange must use slot ids 0 to 12.
        super(bindingComponent, view, 13);
        this.rootContainer = rootContainer;
        this.controlsRow = controlsRow;
        this.detailsRow = detailsRow;
        this.actionRow = actionRow;
        this.overlayLayout = overlayLayout;
        this.contentFrame = contentFrame;
        this.bottomFrame = bottomFrame;
        this.gradientBackground = gradientBackground;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.keyProgress = keyProgress;
        this.callerRow = callerRow;
        this.calleeRow = calleeRow;
        this.footerRow = footerRow;
        this.messageList = messageList;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.callTimer = callTimer;
        this.nameText = nameText;
        this.numberText = numberText;
        this.stateText = stateText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.durationText= durationText;
    }

    /**
     * Holds the model last handed to the subclass's setter. The field is public and not final, so
     * other code can read or replace it directly, and it stays null until a model is set.
     */
    public CallViewModel viewModel;

    /**
     * Implemented by the concrete binding. Nothing in this class calls it.
     */
    public abstract void setViewModel(CallViewModel viewModel);

}
