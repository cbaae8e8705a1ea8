// Stand-in for discrete-seekbar (not the real library): a platform SeekBar that runs from min to max.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class DiscreteSeekBar extends FrameLayout {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final SeekBar seekBar;
    private int min;
    private int max = 100;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain platform SeekBar, so no floating bubble shows the value while dragging, unlike
        // discrete-seekbar, whose thumb grows into an indicator with the current value.
        seekBar = new SeekBar(context);
        seekBar.setMax(max);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMin(int min) {
        setRange(min, Math.max(min, max));
    }

    public void setMax(int max) {
        setRange(Math.min(min, max), max);
    }

    /** Clamped to min..max. */
    public void setProgress(int value) {
        seekBar.setProgress(Math.max(min, Math.min(max, value)) - min);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener == null ? null : new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, min + progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    private void setRange(int min, int max) {
        int value = this.min + seekBar.getProgress();
        this.min = min;
        this.max = max;
        seekBar.setMax(max - min);
        setProgress(value);
    }
}
