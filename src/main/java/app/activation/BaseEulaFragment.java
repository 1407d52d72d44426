/*
 * Holds the views of the agreement screen and the registration presenter that EulaFragment binds
 * and uses.
 */
package app.activation;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.call.RegistrationManager;

public class BaseEulaFragment extends Fragment {
    public TextView eulaTextView;
    public Button confirmButton;
    public CheckBox agreeCheckBox;
    public TextView titleView;

    public RegistrationManager presenter;
}
