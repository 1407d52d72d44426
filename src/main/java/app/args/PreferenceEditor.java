package app.args;

import android.os.Bundle;

import i.BaseAppFragment;

/**
 * @param <I> Extending type
 * @param <F> Fragment type
 */
public abstract class PreferenceEditor<I extends PreferenceEditor<I, F>, F> extends BaseAppFragment {

    /**
     * The extra arguments.
     */
    public final Bundle args = new Bundle();

}
