package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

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
        TextWithIconBinding binding = DataBindingUtil.inflate(inflater, R.layout.ll_custom_toast, null, false);

        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        binding.setText("Saved");
        binding.executePendingBindings();
        assertEquals("Saved", binding.textView.getText().toString());
    }
}
