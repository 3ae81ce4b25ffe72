/*
 * Stand-in for the HTextView widget of the htextview library, which no registry reached here
 * serves. It keeps only what this app uses: the layout inflater's constructor and animateText,
 * which shows the given text at once, without the library's animation.
 */
package com.hanks.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        setText(text);
    }
}
