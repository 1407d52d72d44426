package ui.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }

    /**
     * The sign is opposite to a's: an offset of 300 with p at 100 gives -200. The int cast
     * truncates toward zero, so -200.7 becomes -200.
     */
    @Override
    public final int f(View view, int i) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        float offset = carouselLayoutManager.N0(carouselLayoutManager.u.a, RecyclerView.LayoutManager.I(view));
        return (int) (carouselLayoutManager.p - offset);
    }

    /**
     * The x part is positive when the target's offset lies beyond p. For example, an offset of 300
     * with p at 100 gives (200, 0), and y is always zero.
     */
    @Override
    public final PointF a(int i) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        com.google.android.material.carousel.b_2 state = carouselLayoutManager.u;
        if (state == null) {
            return null;
        }
        float offset = carouselLayoutManager.N0(state.a, i);
        return new PointF(offset - carouselLayoutManager.p, 0.0f);
    }
}
