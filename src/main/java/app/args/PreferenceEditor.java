package app.args;

import android.os.Bundle;

import org.androidannotations.api.builder.Builder;

/**
 * @param <I> Extending type
 * @param <F> Fragment type
 */
public abstract class PreferenceEditor<I extends PreferenceEditor<I, F>, F> extends Builder {

    /**
     * The extra arguments.
     */
    public final Bundle args = new Bundle();

}
