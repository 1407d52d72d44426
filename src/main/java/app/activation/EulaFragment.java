/*
 * Licence screen: bindViews shows the agreement text from the presenter as HTML and sets the OK
 * button's enabled state from the agree checkbox each time the checkbox is clicked. Pressing OK
 * schedules an AcceptEulaTask. onCreate installs this fragment's injector and fetches the
 * presenter, onCreateView supplies the layout, onViewCreated notifies the injector, and
 * onDestroyView drops every view reference.
 */
package app.activation;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;
import com.melrarix.secuvoice.swig.sca.Eula;

import java.util.HashMap;

import helper.ActivityHelper;
import tasks.TaskScheduler;
import views.ViewBinder;
import views.ViewFinder;
import app.call.AcceptEulaTask;
import app.call.RegistrationManager;

public final class EulaFragment extends BaseEulaFragment implements ViewFinder, ViewBinder {

    public static final int DEFAULT_STATE = 0x0;

    public final ActivityHelper viewInjector = new ActivityHelper(16);

    public View rootView;

    public EulaFragment() {
        new HashMap<>();
    }

    @Override
    public <T extends View> T findView(int id) {
        return this.rootView == null ? null : (T) this.rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder finder) {
        this.confirmButton = (Button) finder.findView(R.id.bt_ok);
        this.agreeCheckBox = (CheckBox) finder.findView(R.id.cb_agree);
        this.titleView = (TextView) finder.findView(R.id.tv_label_title);
        this.eulaTextView = (TextView) finder.findView(R.id.tv_eula_label_text);

        View box = agreeCheckBox;
        if (box != null) {
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button follows the checkbox only after a click; before the first click
                    // it keeps whatever state the layout gives it.
                    confirmButton.setEnabled(agreeCheckBox.isChecked());
                }
            });
        }

        View button = confirmButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap schedules its own task with the presenter.
                    TaskScheduler.schedule(new AcceptEulaTask(presenter));
                }
            });
        }

        Eula eula = presenter.getEula();

        // An empty agreement text leaves the layout's content in place; otherwise the HTML markup
        // is rendered into styled text.
        if (eula.getText().length() > 0) {
            this.eulaTextView.setText(Html.fromHtml(eula.getText()));
        }

        // A title the layout leaves empty is hidden, so it takes no space.
        if (this.titleView.getText().length() == 0) {
            TextView textView2 = this.titleView;
            textView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityHelper old = ActivityHelper.current;

        ActivityHelper.current = this.viewInjector;

        ActivityHelper.registerListener(this);

        // The presenter must be set before bindViews runs, since bindViews reads the agreement
        // from it.
        this.presenter = RegistrationManager.getInstance(this.getActivity());

        super.onCreate(savedInstanceState);

        ActivityHelper.current = old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle container) {
        this.rootView = super.onCreateView(inflater, root, container);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fr_eula, root, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.confirmButton = null;
        this.agreeCheckBox = null;
        this.titleView = null;
        this.eulaTextView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewInjector.notifyViewChanged(this);
    }
}
