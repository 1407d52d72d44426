/*
 * Builds one inflated page per feature from parallel arrays of titles, descriptions and drawables.
 * When featureIds is set, it chooses which array indices appear and in what order; otherwise every
 * drawable is shown in position order. Each page view is itself the key object the pager tracks,
 * which is why isViewFromObject compares identity.
 */
package ui.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Displays features in a view pager.
 */
public class FeaturePagerAdapter extends PagerAdapter {

    public String[] titles;
    public String[] descriptions;
    public Drawable[] drawables;
    public List<Integer> featureIds;
    public LayoutInflater inflater;
    public Context context;

    @Override
    public final int getCount() {
        return (featureIds != null ? featureIds.size() : drawables.length);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.vp_new_feature_item, container, false);
        try {
            // An id of 2 at position 0 shows array entry 2 first. An index past the end of any
            // array throws an IndexOutOfBoundsException, and array index errors are a subtype of
            // it. The exception is swallowed, so the page is still added with whatever had been
            // set before the failure.
            int location = (featureIds != null ? featureIds.get(position) : position);
            ((ImageView)layout.findViewById(R.id.iv_showcase_image_content)).setImageDrawable(drawables[location]);
            ((TextView)layout.findViewById(R.id.tv_title)).setText(titles[location]);
            TextView description = layout.findViewById(R.id.tv_content);
            description.setText(descriptions[location]);
            description.setMovementMethod(new ScrollingMovementMethod());
        } catch (IndexOutOfBoundsException e) {
        }
        container.addView(layout);

        return layout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
