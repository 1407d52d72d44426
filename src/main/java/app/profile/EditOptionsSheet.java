/*
 * The concrete options sheet. onCreate reads the optional hasPhoto argument. onCreateView inflates
 * fr_dialog_your_profile_edit_options through data binding when the superclass supplies no view.
 * bindViews sets this sheet as the layout's listener and passes hasPhoto to setExpanded, so the
 * layout can depend on whether a photo exists. The ActivityHelper is installed as
 * ActivityHelper.current only while onCreate registers the sheet, and onViewCreated notifies it
 * once the view exists.
 */
package app.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blackberry.secusuite.sse.R;

import app.databinding.ExpandableBinding;
import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

import java.util.HashMap;

public final class EditOptionsSheet extends BaseEditOptionsSheet implements ViewFinder, ViewBinder {
    public static final int requestCode;

    public final ActivityHelper bindingHelper = new ActivityHelper(16);

    static {
        requestCode = 0;
    }

    public EditOptionsSheet() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findView(int i) {
        // Returns null once the view is gone, because onDestroyView clears rootView.
        View view = this.rootView;
        return view == null ? null : (T) view.findViewById(i);
    }

    public ViewDataBinding dataBinding;
    public View rootView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindingHelper.notifyViewChanged(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saves the current helper and swaps this instance's helper in for the registration, then
        // restores the previous one at the end of onCreate.
        ActivityHelper tmp = ActivityHelper.current;
        ActivityHelper.current = bindingHelper;

        final Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("hasPhoto")) {
                // If the argument is absent, hasPhoto keeps its prior value, which starts as null.
                hasPhoto = (Boolean) args.getSerializable("hasPhoto");
            }
        }

        ActivityHelper.registerListener(this);
        super.onCreate(savedInstanceState);

        ActivityHelper.current = tmp;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when super.onCreateView returns null. In that case rootView
        // is the binding root.
        if ((rootView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fr_dialog_your_profile_edit_options, container, false, null);
            rootView = dataBinding.getRoot();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView and dataBinding ends the binding along with the view, so findView
        // returns null until the view is created again.
        rootView = null;
        dataBinding.unbind();
        dataBinding = null;
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        (binding = (ExpandableBinding) dataBinding).setListener(this);
        binding.setExpanded(hasPhoto);
        binding.executePendingBindings();
    }
}
