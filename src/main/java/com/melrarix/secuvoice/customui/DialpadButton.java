package com.melrarix.secuvoice.customui;

import a2.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blackberry.secusuite.sse.R;

/**
 * The dialpad button as a LinearLayout.
 * <p/>
 * It is divided into the {@link #numberView} and the {@link #subtextView}.
 * The number view contains the number at the top.
 * The subtext view may contain additional information about the given number view.
 */
public class DialpadButton extends LinearLayout {

    /**
     * The button's number text.
     */
    public TextView numberView;

    /**
     * The button's subtext, e.g. "abc" for the number '2'.
     */
    public TextView subtextView;

    public DialpadButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public DialpadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // The layout is inflated into this view, so both child lookups below search this button
        // itself.
        View.inflate(context, R.layout.in_dialpad_button, this);
        numberView = (TextView) findViewById(R.id.dialpad_button_number);
        subtextView = (TextView) findViewById(R.id.dialpad_button_subtext);

        // Index 0 is the number text and index 1 is the subtext, in the order of
        // DIALPAD_BUTTON_ATTRS.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewUtils.DIALPAD_BUTTON_ATTRS);

        String numberText = typedArray.getString(0);
        // Either text view may be missing from the layout; a missing one is skipped.
        if (numberView != null) {
            numberView.setText(numberText);
        }

        String subtextText = typedArray.getString(1);
        if (subtextView != null) {
            subtextView.setText(subtextText);
        }

        // The TypedArray must be recycled after both values are read.
        typedArray.recycle();
    }
}
