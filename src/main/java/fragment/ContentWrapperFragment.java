package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blackberry.secusuite.sse.R;

/**
 * Hosts its content as a child fragment, so that the screens opened from the content stack up in
 * the child back stack.
 */
public class ContentWrapperFragment extends WrapperFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The content is placed into this id and looked up by it in onViewCreated.
        layout.setId(R.id.co_wrapped_content);
        return layout;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a recreation the child fragment manager brings the content back itself, so it is
        // added only while the container is empty. commitNow has it in place before this returns.
        if (content != null && getChildFragmentManager().findFragmentById(R.id.co_wrapped_content) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.co_wrapped_content, content).commitNow();
        }
    }
}
