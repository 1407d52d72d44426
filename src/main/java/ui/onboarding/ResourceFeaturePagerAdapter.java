/*
 * Fills the parallel FeaturePagerAdapter arrays from the new_feature_titles,
 * new_feature_descriptions and new_feature_drawables resource arrays. Entry i of each array
 * therefore describes the same feature, and a feature id is an index into all three.
 */
package ui.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.blackberry.secusuite.sse.R;

/**
 * {@link FeaturePagerAdapter} that reads features from resources files.
 */
public final class ResourceFeaturePagerAdapter extends FeaturePagerAdapter {

    public final Context activity;
    public final Object host;

    public ResourceFeaturePagerAdapter(FragmentActivity activity, Object host) {
        this.activity = activity;
        this.host = host;

        // Read features out of the resources files
        Resources res = activity.getResources();
        titles = res.getStringArray(R.array.new_feature_titles);
        descriptions = res.getStringArray(R.array.new_feature_descriptions);
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = activity;

        // Every drawable is loaded up front into a plain array, and only then is the TypedArray
        // recycled, because it must not be read once recycled.
        TypedArray images = activity.getResources().obtainTypedArray(R.array.new_feature_drawables);
        drawables = new Drawable[images.length()];
        for (int i = 0; i < images.length(); i++) {
            drawables[i] = images.getDrawable(i);
        }
        images.recycle();
    }

}
