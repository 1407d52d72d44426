/*
 * Empty Fragment subclass that serves as the base for simple screens.
 */
package app.activation;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
