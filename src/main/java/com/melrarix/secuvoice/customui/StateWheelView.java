/*
 * A vertical picker that shows one centred text row per item in a scroll view, with offset blank
 * rows at each end so the first and last items can reach the middle slot. setItems builds the rows
 * and measures one row height, which sizes the view to offset*2+1 rows and drives every later
 * scroll and colour calculation. Scroll changes, from setSelection's animation or a fling,
 * recolour the rows around the middle, and the background draws two lines around the middle slot.
 */
package com.melrarix.secuvoice.customui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

import java.util.ArrayList;
import java.util.List;

public class StateWheelView extends ScrollView {

    /**
     * Includes the blank padding rows, so an index here is a row index in container.
     */
    public ArrayList<String> items;
    public LinearLayout container;
    public int width;
    public int[] borders;
    public int itemHeight;
    /**
     * Blank rows at each end; setItems and setSelection read it, so set it before setItems.
     */
    public int offset = 1;
    /**
     * Count of visible rows, not of items.
     */
    public int itemCount;

    public StateWheelView(Context context) {
	super(context);
	setupViews();
    }

    public StateWheelView(Context context, AttributeSet attrs) {
	super(context, attrs);
	setupViews();

    }

    public StateWheelView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	setupViews();
    }
    
    public final void setupViews() {
	setVerticalScrollBarEnabled(false);
	container = new LinearLayout(getContext());
	container.setOrientation(LinearLayout.VERTICAL);
	addView(container);
    }

    // Colours the row nearest to the middle as active, its neighbours as passive and the rest as more passive.
    public final void highlightActive(int yPos) {
	// With itemHeight 100 and offset 1, yPos 250 leaves remainder 50, which is not over half, so
	// row 3 is active; yPos 260 rounds up to row 4. itemHeight must already be set by setItems.
	int middle = yPos / itemHeight + offset;
	int remainder = yPos % itemHeight;
	int middleOffset = yPos / itemHeight;
	final int totalMiddle;
	if (remainder == 0) {
	    totalMiddle = middleOffset + offset;
	} else if (remainder > itemHeight / 2) {
	    totalMiddle = middleOffset + offset + 1;
	} else {
	    totalMiddle = middle;
	}

	int childCount = container.getChildCount();
	for (int i = 0; i < childCount; i++) {
	    TextView child = (TextView) container.getChildAt(i);
	    if (child != null) {
		if (totalMiddle == i) {
		    child.setTextColor(getResources().getColor(R.color.state_wheel_active_color));
		} else if (totalMiddle == i + 1 || totalMiddle == i - 1) {
		    child.setTextColor(getResources().getColor(R.color.state_wheel_passive_color));
		} else {
		    child.setTextColor(getResources().getColor(R.color.state_wheel_more_passive_color));
		}
	    }
	}
    }

    // Lazily computes the y positions of the two lines around the selected row.
    public static int[] computeBorders(StateWheelView stateWheelView) {
	// Computed once and then cached: with itemHeight 100 and offset 1 the lines sit at y 100 and
	// 200, around the middle row.
	if (stateWheelView.borders == null) {
	    stateWheelView.borders = new int[2];
	    stateWheelView.borders[0] = stateWheelView.itemHeight * stateWheelView.offset;
	    stateWheelView.borders[1] = stateWheelView.itemHeight * (stateWheelView.offset + 1);
	}
	return stateWheelView.borders;
    }

    @Override
    public final void fling(int velocityY) {
	// Passing a third of the velocity shortens every fling.
	super.fling(velocityY / 3);
    }

    public List<String> getItems() {
        return items;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
	super.onScrollChanged(l, t, oldl, oldt);
	highlightActive(t);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // Rebuilds the border background; the argument is ignored.
        setBackground(null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Touches reaching this handler are never consumed; the position is set through
        // setSelection.
        return false;
    }

    /**
     * Ignores the given drawable and draws two border lines around the selected
     * row across the width of the wheel view instead.
     *
     * @param bg - ignored
     */
    @Override
    public void setBackground(Drawable bg) {

        if (width == 0) {
            // Before the first size change, width falls back to the display width, which requires
            // the context to be an Activity.
            Activity activity = (Activity) getContext();
            width = activity.getWindowManager().getDefaultDisplay().getWidth();
        }

        final Paint borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.state_wheel_border_color));
        borderPaint.setStrokeWidth(1.0f);

        super.setBackground(new Drawable() {

            @Override
            public void draw(Canvas canvas) {
                // width is read at draw time, so later size changes reach the lines.
                canvas.drawLine(0, computeBorders(StateWheelView.this)[0], width, computeBorders(StateWheelView.this)[0], borderPaint);
                canvas.drawLine(0, computeBorders(StateWheelView.this)[1], width, computeBorders(StateWheelView.this)[1], borderPaint);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        });

    }

    /**
     * Replaces the item list and adds offset empty strings at each end. Old rows are removed from
     * the container before the new ones are added, and itemHeight is measured only once, from the
     * first row.
     */
    public void setItems(List<String> it) {
        if (items == null) {
            items = new ArrayList<String>();
        }

        items.clear();
        // With offset 1, the list A, B becomes blank, A, B, blank.
        items.addAll(it);

        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }

        itemCount = offset * 2 + 1;

        container.removeAllViews();
        for (String s : items) {
            TextView txt = new TextView(getContext());
            txt.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            txt.setSingleLine(true);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            txt.setText(s);
            txt.setGravity(Gravity.CENTER);
            txt.setPadding(30, 30, 30, 30);
            if (itemHeight == 0) {
                int widthPosition = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                // An unspecified width and a very large height bound give the text's natural
                // height, padding included.
                int heightPosition = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE >> 2), MeasureSpec.AT_MOST);
                txt.measure(widthPosition, heightPosition);
                int height = txt.getMeasuredHeight();
                itemHeight = height;
                // This view's layout params must already be LinearLayout params; their width is
                // kept and the height is set to itemCount rows.
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight * itemCount));
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
                this.setLayoutParams(new LinearLayout.LayoutParams(params.width, itemHeight * itemCount));
            }
            container.addView(txt);
        }
        // Scroll position 0 puts the first item in the middle row.
        highlightActive(0);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelection(int index) {
        // index counts padding rows: with offset 1 and itemHeight 100, index 3 scrolls to 200,
        // where highlightActive marks row 3 as the middle.
        ObjectAnimator animator = ObjectAnimator.ofInt(StateWheelView.this, "scrollY", (index - offset) * itemHeight);
        animator.setDuration(500);
        animator.start();
    }

    public void setSelection(String item) {
        if (items != null && items.contains(item)) {
            // The first match wins; an unknown item leaves the wheel unmoved.
            setSelection(items.indexOf(item));
        }
    }

}
