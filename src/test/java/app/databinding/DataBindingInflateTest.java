/*
 * Inflates two generated bindings through DataBindingUtil and checks how values reach their views.
 * A text that is set appears once pending bindings run. A LiveData-backed hint in the contacts
 * layout waits until its lifecycle owner is started.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandle;

import app.contacts2.EmptyStateViewModel;

import com.blackberry.secusuite.sse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingInflateTest {

    @Test
    public void theToastLayoutIsBoundThroughTheMapperAndShowsItsText() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // DataBindingUtil picks the binding class for this layout, and the assignment relies on it
        // being TextWithIconBinding.
        TextWithIconBinding binding = DataBindingUtil.inflate(inflater, R.layout.ll_custom_toast, null, false);

        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        binding.setText("Saved");
        // Runs the pending text now; without this the view would update only on a later frame.
        binding.executePendingBindings();
        assertEquals("Saved", binding.textView.getText().toString());
    }

    @Test
    public void aLiveDataChangeReachesItsViewOnlyOnceTheOwnerIsStarted() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ContactsFragmentBindingImpl binding = DataBindingUtil.inflate(inflater, R.layout.fr_contacts, null, false);
        EmptyStateViewModel viewModel = new EmptyStateViewModel(new SavedStateHandle());
        // The one-slot array lets the lambda return a registry that can only be built after the
        // owner exists, since its constructor takes the owner.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        // At CREATED, LiveData observers are inactive, so the hint change below is held back.
        lifecycle[0].setCurrentState(Lifecycle.State.CREATED);
        binding.setLifecycleOwner(owner);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.emptyStateHint.getVisibility());

        viewModel.setEmptyHint("No contacts yet");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.emptyStateHint.getVisibility());

        // STARTED makes the observer active, so it receives the latest value, which fills in the
        // hint and makes it visible.
        lifecycle[0].setCurrentState(Lifecycle.State.STARTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No contacts yet", binding.emptyStateHint.getText().toString());
        assertEquals(View.VISIBLE, binding.emptyStateHint.getVisibility());
    }
}
