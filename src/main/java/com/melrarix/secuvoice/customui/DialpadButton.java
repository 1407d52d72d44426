package com.melrarix.secuvoice.customui;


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

        // The number text and the subtext are the two attributes of the DialpadButton styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DialpadButton);

        String numberText = typedArray.getString(R.styleable.DialpadButton_dialpadNumber);
        // Either text view may be missing from the layout; a missing one is skipped.
        if (numberView != null) {
            numberView.setText(numberText);
        }

        String subtextText = typedArray.getString(R.styleable.DialpadButton_dialpadSubtext);
        if (subtextView != null) {
            subtextView.setText(subtextText);
        }

        // The TypedArray must be recycled after both values are read.
        typedArray.recycle();
    }
}
