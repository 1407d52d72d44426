/*
 * Binds a reaction bubble. The primary text goes to the first label. The secondary text goes to
 * the second label, which is set to GONE when that text is null. Setters mark bits 0x1 and 0x2 and
 * request a rebind. executeBindings takes and clears the pending bits under the lock, then updates
 * each label only when its own bit or the all bit (0x4) is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ReactionBubbleBinding extends ReactionBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The bubble view takes slot 3 and is found by its ID; slots 0 to 2 are the container and the
    // two labels.
    sViewsWithIds.put(R.id.ll_reaction_bubble, 3);
  }

  public long dirtyFlags = -1;
  public ReactionBubbleBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent) {
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, sViewsWithIds));
  }
  private ReactionBubbleBinding(View rootView, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, rootView, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
    LinearLayout lLReactionBubble = (LinearLayout) bindings[3];
    this.container.setTag(null);
    this.primaryLabel.setTag(null);
    this.secondaryLabel.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public final void executeBindings() {
    // A snapshot taken under the lock means a setter called during the update marks fresh work
    // instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String primaryText = mPrimaryText;
    String secondaryText = mSecondaryText;
    boolean secondaryTextSecondaryBindetnallNull = false;
    int secondaryTextSecondaryBindetnallNullSecondaryLabelV = 0;

    // The null test runs on every pass, but its result is only used when the secondary bit or the
    // all bit is set.
    boolean secondaryTextSecondaryNull1 = (secondaryText) == (null);
    if ((dirtyFlags & 0x6L) != 0) {
      if(secondaryTextSecondaryNull1) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }
      secondaryTextSecondaryBindetnallNull =  secondaryTextSecondaryNull1;


      // For example, a null secondary text gives GONE, so the label takes no space. An empty
      // string is not null and keeps the label VISIBLE.
      secondaryTextSecondaryBindetnallNullSecondaryLabelV = ( secondaryTextSecondaryBindetnallNull) ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // 0x5 is the primary bit or the all bit. For example, calling setPrimaryText alone leaves
      // the secondary label as it was.
      TextViewBindingAdapter.setText(this.primaryLabel, primaryText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.secondaryLabel, secondaryText);
      // Visibility is applied in the same branch as the secondary text, so both follow the 0x2 and
      // 0x4 bits together.
      this.secondaryLabel.setVisibility(secondaryTextSecondaryBindetnallNullSecondaryLabelV);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns the all bit, which every update branch tests, in place of any pending per-field
      // bits.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public final void setPrimaryText(String PrimaryText) {
    this.mPrimaryText = PrimaryText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    requestRebind();
  }
  @Override
  public final void setSecondaryText(String SecondaryText) {
    this.mSecondaryText = SecondaryText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }
  //flag mapping
    //flag 0 (0x1L) primaryText
    //flag 1 (0x2L) secondaryText
    //flag 2 (0x4L) all
    //flag 3 (0x8L) secondaryText == null ? View.GONE : View.VISIBLE
    //flag 4 (0x10L) secondaryText == null ? View.GONE : View.VISIBLE
}
