/*
 * Binds a chat timeline screen: a CoordinatorLayout root, two nested layouts and twenty further
 * views. It observes two nested bindings, the shimmer include and typingIndicatorInclude, as local
 * fields 0 and 1. Their whole-object changes set bits 0x1 and 0x2, and invalidateAll sets 0x4.
 * invalidateAll and hasPendingBindings pass through to both children. executeBindings clears this
 * binding's bits and runs the shimmer include, then the other include, since the screen binds no
 * values itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blackberry.secusuite.sse.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melrarix.secuvoice.customui.MediaAwareEditText;

public final class TimelineFragmentBinding extends TimelineFragmentBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 22 is the length of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The FrameLayout at index 1 holds the in_timeline_shimmer include, which gets index 3.
        sIncludes.setIncludes(1,
            new String[] {"in_timeline_shimmer"},
            new int[] {3},
            new int[] {R.layout.in_timeline_shimmer});
        // The FrameLayout at index 2 holds li_timeline_reply_preview at index 4; the base stores
        // this as typingIndicatorInclude.
        sIncludes.setIncludes(2,
            new String[] {"li_timeline_reply_preview"},
            new int[] {4},
            new int[] {R.layout.li_timeline_reply_preview});
        // Id-only views at indices 5 to 21. Only the indices passed to the super call below become
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sl_pull_to_refresh, 5);
        sViewsWithIds.put(R.id.rv_timeline, 6);
        sViewsWithIds.put(R.id.fab_scroll_to_bottom, 7);
        sViewsWithIds.put(R.id.iv_scroll_to_bottom_message_indicator, 8);
        sViewsWithIds.put(R.id.ll_presence_container, 9);
        sViewsWithIds.put(R.id.rv_chat_presence, 10);
        sViewsWithIds.put(R.id.ptiv_typing_indicator, 11);
        sViewsWithIds.put(R.id.ll_message_input, 12);
        sViewsWithIds.put(R.id.iv_message_action_cancel, 13);
        sViewsWithIds.put(R.id.bt_add_attachment, 14);
        sViewsWithIds.put(R.id.rl_attachment_details, 15);
        sViewsWithIds.put(R.id.iv_attachment_icon, 16);
        sViewsWithIds.put(R.id.tv_attachment_file_name, 17);
        sViewsWithIds.put(R.id.tv_attachment_file_size, 18);
        sViewsWithIds.put(R.id.bt_remove_attachment, 19);
        sViewsWithIds.put(R.id.et_message_text, 20);
        sViewsWithIds.put(R.id.bt_send_message, 21);
    }

    public TimelineFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // One pass over the view tree fills all 22 slots; the private constructor then casts each
        // slot to its expected type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TimelineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor. For example, slot 1 becomes toolbarFrame,
        // slot 2 becomes attachmentPreview, slot 3 becomes shimmerInclude and slot 4 becomes
        // typingIndicatorInclude.
        super(bindingComponent, root
            , (ImageButton) bindings[14]
            , (ImageButton) bindings[21]
            , (FrameLayout) bindings[1]
            , (MediaAwareEditText) bindings[20]
            , (FloatingActionButton) bindings[7]
            , (ImageView) bindings[16]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[9]
            , (AbstractAttachmentBinding) bindings[4]
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[15]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[6]
            , (ShimmerLoadingBinding) bindings[3]
            , (SwipeRefreshLayout) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        // Clears the tag that mapBindings read to find this tagged container. The same is done
        // below for slot 2 and the root.
        this.toolbarFrame.setTag(null);
        // Each include that is present is registered as contained, so this binding runs its
        // bindings.
        ViewDataBinding typingIndicator = this.typingIndicatorInclude;
        if (typingIndicator != null) {
            setContainedBinding(typingIndicator);
        }
        this.attachmentPreview.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ViewDataBinding shimmer = this.shimmerInclude;
        if (shimmer != null) {
            setContainedBinding(shimmer);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-screen bit; 0x1 and 0x2 belong to the two includes.
                mDirtyFlags = 0x4L;
        }
        shimmerInclude.invalidateAll();
        typingIndicatorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include having pending work makes the screen report pending.
        if (shimmerInclude.hasPendingBindings()) {
            return true;
        }
        if (typingIndicatorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids follow registration order: 0 is the shimmer include and 1 is the
            // other include.
            case 0 :
                return onChangeShimmerInclude((ShimmerLoadingBinding) object, fieldId);
            case 1 :
                return onChangeTypingIndicatorInclude((AbstractAttachmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShimmerInclude(ShimmerLoadingBinding ShimmerInclude, int fieldId) {
        // Only fieldId 0, the all-properties id, sets the shimmer bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypingIndicatorInclude(AbstractAttachmentBinding TypingIndicatorInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Whole-object changes in the second include set bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are cleared before the children run, so a change raised while they execute
        // keeps its bit.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // The shimmer include runs first, then typingIndicatorInclude.
        executeBindingsOn(shimmerInclude);
        executeBindingsOn(typingIndicatorInclude);
    }
    /**
     * The all-ones start becomes 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
