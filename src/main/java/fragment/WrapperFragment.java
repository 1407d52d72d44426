package fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that hosts another one, its content.
 */
public class WrapperFragment extends Fragment {

    /**
     * When null, the content wrapper shows nothing.
     */
    public Fragment content;
}
