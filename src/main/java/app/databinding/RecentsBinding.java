/*
 * Binds the recents screen layout, whose only bound content is an included toolbar binding. This
 * binding forwards rebinds, pending-state checks and invalidation to that child. executeBindings
 * clears its own flags and runs the child's pending bindings. onFieldChange sets bit 1 when the
 * child reports a whole-object change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blackberry.secusuite.sse.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecentsBinding extends BaseTimelineBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      // The root at index 0 includes the toolbar layout, and mapBindings stores that layout's
      // binding at index 3.
      sIncludes.setIncludes(0, new String[]{"in_melrarix_toolbar"}, new int[]{3}, new int[]{R.layout.in_melrarix_toolbar});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.shimm, 2);
      sViewsWithIds.put(R.id.tv_header_recent, 4);
      sViewsWithIds.put(R.id.tv_empty_text, 5);
      sViewsWithIds.put(R.id.sl_pull_to_refresh, 6);
      sViewsWithIds.put(R.id.rv_recents, 7);
   }

   public RecentsBinding(View view, androidx.databinding.DataBindingComponent component) {
      this(view, component, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
   }

   private RecentsBinding(View view, androidx.databinding.DataBindingComponent component, Object[] bindings) {
      super(component, view, (LinearLayout) bindings[0], (ToolbarBinding2) bindings[3], (LinearLayout) bindings[1]);
      RecyclerView recentsList = (RecyclerView) bindings[7];
      Object shimmerView = bindings[2];
      // mapBindings leaves a slot null when no matching view exists, hence the check.
      if (shimmerView != null) {
         ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) (View) shimmerView;
      }
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[6];
      TextView emptyText = (TextView) bindings[5];
      TextView headerText = (TextView) bindings[4];
      this.headerLayout.setTag(null);
      ViewDataBinding toolbarBinding = this.replyPreviewBinding;
      // Registering the toolbar as a contained binding routes its rebind requests through this
      // parent.
      if (toolbarBinding != null) {
         setContainedBinding(toolbarBinding);
      }
      this.footerLayout.setTag(null);
      view.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
      executeBindingsOn(replyPreviewBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      // The screen still counts as pending while its included toolbar has unapplied changes.
      if (this.replyPreviewBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }
      // Invalidation is passed down so the toolbar also rebinds fully on the next pass.
      this.replyPreviewBinding.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         return false;
      }
      // Slot 0 is the toolbar binding; only fieldId 0, a whole-object change, sets bit 1.
      ToolbarBinding2 toolbarBinding = (ToolbarBinding2) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }
}
