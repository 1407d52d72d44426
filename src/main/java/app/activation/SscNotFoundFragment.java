/*
 * Static screen that only inflates its layout. It has no labels or listeners, so binding does
 * nothing.
 */
package app.activation;

import android.os.Bundle;
import android.view.View;

import com.blackberry.secusuite.sse.R;

import java.util.HashMap;

import helper.ActivityHelper;
import views.ViewBinder;
import views.ViewFinder;

public final class SscNotFoundFragment extends BaseFragment implements ViewFinder, ViewBinder
{
    public final ActivityHelper cache = new ActivityHelper(16);

    public View rootView;

    public static final int NO_FLAGS = 0;

    public SscNotFoundFragment()
    {
        new HashMap<>();
    }

    public final void onCreate(Bundle bundle)
    {
        // Makes this fragment's cache current during creation and restores the previous helper
        // afterwards.
        ActivityHelper __prev = ActivityHelper.current;
        ActivityHelper.current = this.cache;

        ActivityHelper.registerListener(this);
        super.onCreate(bundle);
        ActivityHelper.current = __prev;
    }

    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) 
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The own layout is used only if the superclass returns no view; OR-ing into 0 yields the
        // id itself.
        if(rootView == null) 
        {
            int resourceId = NO_FLAGS;

            
                resourceId |= R.layout.fr_ssc_not_found; // R.layout.fr_ssc_not_found
            
            rootView = inflater.inflate(resourceId, container, false);
        }
        return rootView;
    }

    public final void onDestroyView()
    {
        super.onDestroyView();
        // Clears the view reference, so findView returns null after destruction.
        rootView = null;

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) 
    {
        super.onViewCreated(view, bundle);
        this.cache.notifyViewChanged(this);
    }


    @Override
    public final <T extends View> T findView(int resourceId)
    {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(resourceId);
    }

    @Override
    public final void bindViews(ViewFinder v) 
    {
    }

}
