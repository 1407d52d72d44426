/*
 * Binding for a contact list row that includes the fl_avatar layout as its avatar sub-binding and
 * maps five other views by id. Only the avatar has bindings, so executing, checking and
 * invalidating all delegate to it. A change reported by the observed avatar sets bit 0x1, while
 * invalidateAll sets 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class ContactItemBinding extends AvatarIncludeBinding {
  /**
   * Seven slots: slot 0 is the root LinearLayout, slot 1 the included avatar, and slots 2 to 6 the
   * views mapped by id.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

  public static final SparseIntArray sViewsWithIds;
  static {
    // Declares fl_avatar as included directly under slot 0 and bound into slot 1, which the
    // constructor passes up as the avatar.
    sIncludes.setIncludes(0, new String[]{"fl_avatar"}, new int[]{1}, new int[]{R.layout.fl_avatar});
    // Each view id maps to the fixed slot where mapBindings stores it, covering slots 2 through 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.co_name_and_preview, 2);
    sViewsWithIds.put(R.id.tv_contact_name, 3);
    sViewsWithIds.put(R.id.tv_last_message_time, 4);
    sViewsWithIds.put(R.id.iv_timeline_subtext_icon, 5);
    sViewsWithIds.put(R.id.v_conversation_divider, 6);
  }

  public ContactItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ContactItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ObservableBinding) bindings[1]);
    LinearLayout coNameAndPreview = (LinearLayout) bindings[2];
    ImageView ivTimelineSubtextIcon = (ImageView) bindings[5];
    ImageView tvContactName = (ImageView) bindings[3];
    ImageView tvLastMessageTime = (ImageView) bindings[4];
    View vConversationDivider = (View) bindings[6];
    // The avatar is attached as a contained binding only if slot 1 was actually filled.
    if (this.avatar != null){
      setContainedBinding(this.avatar);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    executeBindingsOn(avatar);
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    if (avatar.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2;
    }
    avatar.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // Local field 0 is the avatar; changes from any other local field id are ignored.
    switch(localFieldId) {
      case 0 :
        return setValueObject((ObservableBinding) obj, fieldId);
    }
    return false;
  }
  private boolean setValueObject(ObservableBinding valueObject, int fieldId) {
      // Only fieldId 0, a whole-object change, marks the binding dirty; changes to specific
      // properties return false.
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1;
        }
        return true;
      }
    return false;
  }
  /**
   * Stays -1 until the constructor's invalidateAll sets it to 2.
   */
  public long dirtyFlags = -1L;
}
