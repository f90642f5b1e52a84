/*
 * Keeps a range seek bar's two thumbs a minimum distance apart and prefixes thumb labels with a
 * currency. A gap in value units becomes a fraction of the full range, and each draw nudges the
 * normalized thumbs apart before the base class paints.
 */
package com.lorvovo.jh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class CustomSeekBar extends RangeSeekBar {
    private final int GAP = 0;
    private String currency;
    private float gapPercent;

    public CustomSeekBar(Context context) {
        super(context);
        setGap(GAP);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGap(GAP);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGap(GAP);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        setGap();
        super.onDraw(canvas);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Turns a value-unit gap into a normalized fraction: a range of 0 to 200 and a gap of 20 give
     * 0.1.
     */
    public void setGap(float minGap) {
        this.gapPercent = minGap / (getAbsoluteMaxValue().floatValue() - getAbsoluteMinValue().floatValue());
    }

    // Keeps the two thumbs at least gapPercent apart in normalized units.
    private void setGap() {
        double min = normalizedMinValue, max = normalizedMaxValue;

        // With gapPercent 0.1, min 0.5 and max 0.55, max moves up to 0.6; if that would reach 1,
        // the next branch lowers min instead.
        if (min + gapPercent > max && (min + gapPercent) < 1) {
            normalizedMaxValue = Math.max(0, Math.min(100, Math.max((min + gapPercent), normalizedMinValue)));

            if (normalizedMinValue >= normalizedMaxValue - gapPercent)
                normalizedMinValue = normalizedMaxValue - gapPercent;
        }

        if (max - gapPercent < min) {
            normalizedMinValue = Math.max(0, Math.min(100, Math.min((max - gapPercent), normalizedMaxValue)));

            if (normalizedMaxValue <= normalizedMinValue + gapPercent)
                normalizedMaxValue = normalizedMinValue + gapPercent;
        }
    }

    /**
     * Labels read as currency, a space, then the value cut to an integer.
     */
    @Override
    protected String valueToString(Number value) {
        return String.format("%s %d", currency, value.intValue());
    }
}
