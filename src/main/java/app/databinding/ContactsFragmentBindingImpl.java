/*
 * Keeps a list screen's empty-state hint, tab strip, list offsets and pull-to-refresh indicator in
 * step with three LiveData values read from an EmptyStateViewModel. setViewModel or a LiveData
 * change sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under the lock, re-reads and re-registers only the affected LiveData, and applies each group of
 * view updates only when its bits were set. The constructor's invalidateAll call makes the first
 * pass update every view, including the refresh indicator.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.contacts2.EmptyStateViewModel;

import com.blackberry.secusuite.sse.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melrarix.secuvoice.customui.IndexBarView;

public final class ContactsFragmentBindingImpl extends ListScreenBinding {

    /**
     * Views that have an id but no binding expression get fixed slots 7 to 10 of the bindings
     * array, so the base binding can hold them as fields.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_done, 7);
        sViewsWithIds.put(R.id.tv_done, 8);
        sViewsWithIds.put(R.id.index_bar, 9);
        sViewsWithIds.put(R.id.create_contact, 10);
    }

    public final TextView emptyStateHint;
    public final LinearLayout tabsContainer;

    /**
     * Starts with every bit set until invalidateAll replaces it with 0x10. The bits are 0x1 hint,
     * 0x2 tabs, 0x4 the boolean LiveData, 0x8 the view model and 0x10 a full refresh.
     */
    public long mDirtyFlags = -1;

    public ContactsFragmentBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    private ContactsFragmentBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the base constructor's order: the floating action button, index bar,
        // done row and done text come from the id-only slots, and the list, refresh layout and
        // tabs come from slots 2, 1 and 3.
        super(bindingComponent, view
                , (FloatingActionButton) bindings[10]
                , (IndexBarView) bindings[9]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (TabLayout) bindings[3]
                , (TextView) bindings[8]
                );
        // Slot 0 is the root layout; only its tag is cleared.
        FrameLayout frameLayout5 = (FrameLayout) bindings[0];
        frameLayout5.setTag(null);

        emptyStateHint = (TextView) bindings[4];
        emptyStateHint.setTag(null);

        tabsContainer = (LinearLayout) bindings[5];
        tabsContainer.setTag(null);

        Object placeholder = bindings[6];
        if (placeholder != null) {
            ShimmerFrameLayout shimmerFrameLayout6 = (ShimmerFrameLayout) placeholder;
        }

        list.setTag(null);

        refresh.setTag(null);

        tabs.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask used in executeBindings, and it is the only bit
                // that runs the refresh-indicator setup.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(EmptyStateViewModel viewModel) {
        // The view model itself is not observed; its LiveData are registered during
        // executeBindings, and bit 0x8 forces all three to be re-read.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    // Local fields: 0 the hint, 1 the tab switch, 2 the empty state flag.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only field id 0 of a LiveData marks its bit and returns true; other ids are ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData hideEmptyStateData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            LiveData showTabsData = (LiveData) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData hintData = (LiveData) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    // Applies all pending changes of the view model to the views.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EmptyStateViewModel viewModel = this.mViewModel;
        int hintVisibility;
        float tabsContainerOffset;
        int tabsVisibility;
        int listVisibility;
        CharSequence hint;
        float listOffset;
        int tabsContainerVisibility;
        // 0x1f covers every bit this binding uses. Each mask below joins one LiveData bit with the
        // view-model and full-refresh bits; for example, 0x19 is the hint, 0x8 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            long hintFlags = dirtyFlags & 0x19L;
            // The tabs container defaults to GONE and becomes visible only when the boolean
            // LiveData holds true.
            tabsContainerVisibility = 8;
            if (hintFlags != 0L) {
                androidx.lifecycle.LiveData hintData;
                if (viewModel != null) {
                    // The hint LiveData is fetched by key from the view model's saved state with a
                    // null initial value and registered as local field 0; with no view model, the
                    // registration is cleared.
                    hintData = viewModel.savedState.getLiveData("EMPTY_STATE_HINT", null);
                } else {
                    hintData = null;
                }
                updateLiveDataRegistration(0, hintData);
                if (hintData != null) {
                    hint = (CharSequence) hintData.getValue();
                } else {
                    hint = null;
                }
                // A null or empty hint hides the hint view with GONE; otherwise it is visible.
                boolean hintEmpty = TextUtils.isEmpty(hint);
                if (hintFlags != 0L) {
                    // This bit and the other high bits only record the chosen branch; the apply
                    // steps below test only the five low bits.
                    dirtyFlags |= hintEmpty ? 256L : 128L;
                }
                if (hintEmpty) {
                    hintVisibility = 8;
                } else {
                    hintVisibility = 0;
                }
            } else {
                hint = null;
                hintVisibility = 0;
            }
            long tabsFlags = dirtyFlags & 0x1aL;
            if (tabsFlags != 0L) {
                androidx.lifecycle.LiveData showTabsData;
                if (viewModel != null) {
                    Boolean defaultValue = Boolean.FALSE;
                    // A FALSE default, together with null being unboxed as false, keeps the tabs
                    // hidden until the saved state holds true.
                    showTabsData = viewModel.savedState.getLiveData("CONTACT_TABS", defaultValue);
                } else {
                    showTabsData = null;
                }
                updateLiveDataRegistration(1, showTabsData);
                boolean showTabs = ViewDataBinding.safeUnbox(showTabsData != null ? (Boolean) showTabsData.getValue() : null);
                if (tabsFlags != 0L) {
                    long newFlags;
                    long extraFlag;
                    if (showTabs) {
                        newFlags = dirtyFlags | 0x1000L | 0x4000L;
                        extraFlag = 65536L;
                    } else {
                        newFlags = dirtyFlags | 0x800L | 0x2000L;
                        extraFlag = 32768L;
                    }
                    dirtyFlags = newFlags | extraFlag;
                }
                Resources resources = tabsContainer.getResources();
                // With tabs shown, both the container and the list are offset by the tabs height;
                // otherwise by the no-show dimension.
                tabsContainerOffset = showTabs ? resources.getDimension(R.dimen.contact_tabs_height)
                        : resources.getDimension(R.dimen.contact_tabs_no_show);
                tabsVisibility = showTabs ? View.VISIBLE : View.GONE;
                listOffset = showTabs ? list.getResources().getDimension(R.dimen.contact_tabs_height)
                        : list.getResources().getDimension(R.dimen.contact_tabs_no_show);
            } else {
                tabsContainerOffset = 0.0F;
                tabsVisibility = 0;
                listOffset = 0.0F;
            }
            long hideFlags = dirtyFlags & 0x1cL;
            if (hideFlags != 0L) {
                androidx.lifecycle.LiveData<Boolean> hideEmptyStateData;
                if (viewModel != null) {
                    hideEmptyStateData = viewModel.hintLiveData;
                } else {
                    hideEmptyStateData = null;
                }
                updateLiveDataRegistration(2, hideEmptyStateData);
                Boolean hideValue = hideEmptyStateData != null ? hideEmptyStateData.getValue() : null;
                // Null counts as false. True shows the tabs container and makes the list
                // INVISIBLE, so it keeps its layout space; false leaves the container GONE and the
                // list VISIBLE.
                boolean hide = Boolean.TRUE.equals(hideValue);
                if (hideFlags != 0L) {
                    long newFlags;
                    long extraFlag;
                    if (hide) {
                        newFlags = dirtyFlags | 0x40L;
                        extraFlag = 1024L;
                    } else {
                        newFlags = dirtyFlags | 0x20L;
                        extraFlag = 512L;
                    }
                    dirtyFlags = newFlags | extraFlag;
                }
                if (hide) {
                    tabsContainerVisibility = View.VISIBLE;
                }
                listVisibility = hide ? View.INVISIBLE : View.VISIBLE;
            } else {
                // These defaults are not written, because the matching apply step below runs under
                // the same mask.
                listVisibility = 0;
                tabsContainerVisibility = 0;
            }
        } else {
            listVisibility = 0;
            hintVisibility = 0;
            listOffset = 0.0F;
            tabsContainerOffset = 0.0F;
            hint = null;
            tabsContainerVisibility = 0;
            tabsVisibility = 0;
        }

            // Each view group is written only when its mask matched above, so only values computed
            // in this pass are applied.
            if ((dirtyFlags & 0x19L) != 0) {
                    TextViewBindingAdapter.setText(this.emptyStateHint, hint);
                    this.emptyStateHint.setVisibility(hintVisibility);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    BindingAdapters.setTopOffset(this.tabsContainer, tabsContainerOffset);
                    BindingAdapters.setTopOffset(this.list, listOffset);
                    this.tabs.setVisibility(tabsVisibility);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    this.tabsContainer.setVisibility(tabsContainerVisibility);
                    this.list.setVisibility(listVisibility);
            }
            if ((dirtyFlags & 0x10L) != 0) {
                    // One-time setup of the refresh indicator position below the tabs.
                    SwipeRefreshLayout refreshLayout = this.refresh;
                    // The indicator's end position is twice the tabs height, truncated to whole
                    // pixels; for example, a height of 56.3 px gives 112.
                    float offset = refreshLayout.getResources().getDimension(R.dimen.contact_tabs_height) * 2.0F;
                    refreshLayout.setProgressViewOffset(false, 0, (int) offset);
            }
    }
}
