package app.support;

import app.profile.ProfileViewModel;

/**
 * Runs on the main looper: hands the posted avatar value to the view model's live data (kind 15).
 */
public final class PostedAction implements Runnable {
    public final ProfileViewModel viewModel;
    public final int kind;
    public final Object value;

    public PostedAction(final ProfileViewModel viewModel, final int kind, final Object value) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.value = value;
    }

    /**
     * kind is not read here. setValue must run on the main thread, which is why this is posted to
     * the main looper.
     */
    @Override
    public void run() {
        viewModel.valueLiveData.setValue(value);
    }
}
