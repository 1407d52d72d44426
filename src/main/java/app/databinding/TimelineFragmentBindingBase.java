/*
 * Abstract base for the timeline screen's bindings. It holds seventeen final references: buttons,
 * list views, text views, containers and two nested bindings. A subclass passes them in after
 * mapping the layout. It declares two local fields, which the subclass uses to observe the two
 * nested bindings. It binds no values and adds no behavior, so it is the typed handle other code
 * uses to reach these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melrarix.secuvoice.customui.MediaAwareEditText;

public abstract class TimelineFragmentBindingBase extends ViewDataBinding {
    public final ImageButton addAttachmentButton;
    public final ImageButton sendMessageButton;
    public final FrameLayout toolbarFrame;
    public final MediaAwareEditText messageInput;
    public final FloatingActionButton scrollToBottomButton;
    public final ImageView attachmentIcon;
    public final ImageView scrollIndicator;
    public final FrameLayout presenceContainer;
    /**
     * A nested binding of type AbstractAttachmentBinding; the subclass watches it as local field
     * 1.
     */
    public final AbstractAttachmentBinding typingIndicatorInclude;
    public final FrameLayout attachmentPreview;
    public final RelativeLayout attachmentDetails;
    public final RecyclerView presenceList;
    public final RecyclerView timelineList;
    /**
     * The nested shimmer layout's binding; the subclass watches it as local field 0.
     */
    public final ShimmerLoadingBinding shimmerInclude;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView attachmentFileName;
    public final TextView attachmentFileSize;

    public TimelineFragmentBindingBase(Object _bindingComponent, View _root, ImageButton addAttachmentButton, ImageButton sendMessageButton,
    FrameLayout toolbarFrame, MediaAwareEditText messageInput, FloatingActionButton scrollToBottomButton,
    ImageView attachmentIcon, ImageView scrollIndicator, FrameLayout presenceContainer, AbstractAttachmentBinding typingIndicatorInclude,
    FrameLayout attachmentPreview, RelativeLayout attachmentDetails, RecyclerView presenceList, RecyclerView timelineList, ShimmerLoadingBinding shimmerInclude,
    SwipeRefreshLayout refreshLayout, TextView attachmentFileName, TextView attachmentFileSize) {
        // The 2 reserves local field slots for shimmerInclude and typingIndicatorInclude.
        super(_bindingComponent, _root, 2);
        this.addAttachmentButton = addAttachmentButton;
        this.sendMessageButton = sendMessageButton;
        this.toolbarFrame = toolbarFrame;
        this.messageInput = messageInput;
        this.scrollToBottomButton = scrollToBottomButton;
        this.attachmentIcon = attachmentIcon;
        this.scrollIndicator = scrollIndicator;
        this.presenceContainer = presenceContainer;
        this.typingIndicatorInclude = typingIndicatorInclude;
        this.attachmentPreview = attachmentPreview;
        this.attachmentDetails = attachmentDetails;
        this.presenceList = presenceList;
        this.timelineList = timelineList;
        this.shimmerInclude = shimmerInclude;
        this.refreshLayout = refreshLayout;
        this.attachmentFileName = attachmentFileName;
        this.attachmentFileSize = attachmentFileSize;
    }
}
