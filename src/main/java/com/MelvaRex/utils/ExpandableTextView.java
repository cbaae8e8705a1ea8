package com.MelvaRex.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView that shows only the first trimLength characters of a longer text, followed by "...";
 * a tap shows the whole text and the next tap trims it again. Each new text starts trimmed.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

    private static final String ELLIPSIS = "...";

    // No initialisers: TextView's constructor already calls setText before they would run.
    private CharSequence originalText;
    private int trimLength;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * A length of 0 or less shows every text whole.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        super.setText(getDisplayableText(), BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        expanded = false;
        super.setText(getDisplayableText(), type);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        super.setText(getDisplayableText(), BufferType.NORMAL);
    }

    private CharSequence getDisplayableText() {
        if (originalText != null && !expanded && trimLength > 0 && originalText.length() > trimLength) {
            return new SpannableStringBuilder(originalText, 0, trimLength).append(ELLIPSIS);
        }
        return originalText;
    }
}
