/*
 * Binds a contact edit screen whose only data-bound part is an included toolbar. The other views
 * are located by id, but no value is bound into them. The static tables size the mapped array at
 * 17 slots and place the toolbar include at slot 1. Each pass clears dirtyFlags and runs the
 * toolbar binding. Invalidation and pending checks cascade into the toolbar, and a toolbar
 * property change sets bit 1 so that this binding is rebound too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

public final class ContactEditBinding extends ToolbarBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts = layouts;
        // The include is declared on slot 0, the root LinearLayout, and its binding lands in slot
        // 1 of the mapped array.
        layouts.setIncludes(0, new String[] { "in_melrarix_toolbar" }, new int[] { 1 }, new int[] { R.layout.in_melrarix_toolbar });
        // Views with plain ids get slots 2 to 16; mapBindings fills each slot from the view
        // carrying that id.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sv_content, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.linearLayout, 4);
        viewIdMap.put(R.id.co_call_info, 5);
        viewIdMap.put(R.id.co_contact_image, 6);
        viewIdMap.put(R.id.co_iv_avatar, 7);
        viewIdMap.put(R.id.iv_avatar, 8);
        viewIdMap.put(R.id.tv_label_contact_picture, 9);
        viewIdMap.put(R.id.tv_call_contact_name, 10);
        viewIdMap.put(R.id.tv_call_contact_number, 11);
        viewIdMap.put(R.id.et_first_name, 12);
        viewIdMap.put(R.id.et_last_name, 13);
        viewIdMap.put(R.id.et_company_name, 14);
        viewIdMap.put(R.id.et_department, 15);
        viewIdMap.put(R.id.lv_numbers, 16);
    }

    public ContactEditBinding(final View rootView, final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 17, ContactEditBinding.includedLayouts, ContactEditBinding.viewIdMap));
    }

    // The views are mapped once and then handed to the superclass.
    private ContactEditBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View rootView, final Object[] bindings) {
        // Slot 1 holds the toolbar's binding, which the superclass keeps as toolbar.
        super(bindingComponent, rootView, (ToolbarBinding2) bindings[1]);
        this.dirtyFlags = -1L;
        final RelativeLayout coCallInfo = (RelativeLayout) bindings[5];
        final LinearLayout coContactImage = (LinearLayout) bindings[6];
        final CardView coIvAvatar = (CardView) bindings[7];
        final EditText etCompanyName = (EditText) bindings[14];
        final EditText etDepartment = (EditText) bindings[15];
        final EditText etFirstName = (EditText) bindings[12];
        final EditText etLastName = (EditText) bindings[13];
        final ImageView ivAvatar = (ImageView) bindings[8];
        final LinearLayout linearLayout = (LinearLayout) bindings[4];
        final ListView lvNumbers = (ListView) bindings[16];
        final ScrollView svContent = (ScrollView) bindings[2];
        final TextView tvCallContactName = (TextView) bindings[10];
        final TextView tvCallContactNumber = (TextView) bindings[11];
        final TextView tvLabelContactPicture = (TextView) bindings[9];
        final TextView tvTitle = (TextView) bindings[3];
        final ViewDataBinding toolbar = this.toolbar;
        if (toolbar != null) {
            // Making the toolbar a contained binding lets it share this binding's lifecycle owner
            // and be rebound along with it.
            setContainedBinding(toolbar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root lets this binding be found again from the view.
        rootView.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Nothing local is bound, so the pass consists of handing work to the toolbar binding.
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidate bit. For example, after this call hasPendingBindings
            // returns true until the next executeBindings resets the flags to 0.
            this.dirtyFlags = 2L;
        }
        // Invalidating the toolbar as well keeps its views in step when the parent is fully
        // refreshed.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        // Local field 0, the toolbar, is the only observed slot, so any other id returns false.
        if (n != 0) {
            return false;
        }
        final ToolbarBinding2 toolbarBinding = (ToolbarBinding2) o;
        // Property id 0 sets bit 1 and returns true to ask for a rebind; other ids leave the flags
        // unchanged.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
