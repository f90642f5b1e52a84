// Stand-in for RangeSeekBar (the served 0.3.0 has another API): a bar with two thumbs dragged by touch over
// [absolute min, absolute max], drawn plainly (line, selected part, thumbs, values); the listener hears the
// selected values when a thumb is let go.
package org.florescu.android.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RangeSeekBar<T extends Number> extends ImageView {
    protected double normalizedMinValue = 0d;
    protected double normalizedMaxValue = 1d;

    private T absoluteMinValue;
    private T absoluteMaxValue;
    private OnRangeSeekBarChangeListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbRadius = 10 * density;
    private final float textSize = 14 * density;
    private int draggedThumb; // 0 none, 1 min, 2 max

    public interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<T> bar, T minValue, T maxValue);
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        absoluteMinValue = (T) Integer.valueOf(0);
        absoluteMaxValue = (T) Integer.valueOf(100);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        resetSelectedValues();
    }

    public void resetSelectedValues() {
        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;
        invalidate();
    }

    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public T getSelectedMinValue() {
        return valueOf(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return valueOf(normalizedMaxValue);
    }

    public void setSelectedMinValue(T value) {
        normalizedMinValue = Math.max(0d, Math.min(normalizedMaxValue, normalized(value)));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.min(1d, Math.max(normalizedMinValue, normalized(value)));
        invalidate();
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    protected String valueToString(T value) {
        return String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textSize + 4 * thumbRadius);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float y = getHeight() - 2 * thumbRadius;
        float minX = toX(normalizedMinValue), maxX = toX(normalizedMaxValue);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0d), y, toX(1d), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
        canvas.drawText(valueToString(getSelectedMinValue()), minX, textSize, paint);
        canvas.drawText(valueToString(getSelectedMaxValue()), maxX, textSize, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        double touched = toNormalized(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press anywhere picks the nearer thumb, the min one on a tie, and jumps it to
                // the touch point. RangeSeekBar starts a drag only when the press lands on a thumb
                // and otherwise passes the event on.
                draggedThumb = Math.abs(touched - normalizedMinValue) <= Math.abs(touched - normalizedMaxValue) ? 1 : 2;
                if (normalizedMinValue == normalizedMaxValue && touched > normalizedMaxValue) draggedThumb = 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                drag(touched);
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(touched);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag(touched);
                draggedThumb = 0;
                // The listener hears only on release or cancel, never during a move. There is no
                // notify-while-dragging option as RangeSeekBar has.
                if (listener != null) listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void drag(double touched) {
        if (draggedThumb == 1) normalizedMinValue = Math.max(0d, Math.min(touched, normalizedMaxValue));
        if (draggedThumb == 2) normalizedMaxValue = Math.min(1d, Math.max(touched, normalizedMinValue));
        invalidate();
    }

    private float toX(double normalized) {
        return (float) (getPaddingLeft() + thumbRadius
                + normalized * (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius));
    }

    private double toNormalized(float x) {
        double width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        return width <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - getPaddingLeft() - thumbRadius) / width));
    }

    private double normalized(T value) {
        double min = absoluteMinValue.doubleValue(), span = absoluteMaxValue.doubleValue() - min;
        return span == 0 ? 0d : (value.doubleValue() - min) / span;
    }

    @SuppressWarnings("unchecked")
    private T valueOf(double normalized) {
        double value = absoluteMinValue.doubleValue()
                + normalized * (absoluteMaxValue.doubleValue() - absoluteMinValue.doubleValue());
        // Only Integer, Long and Float ranges keep their type here. Any other Number, such as
        // Short or Byte, comes back as a Double under the cast, whereas RangeSeekBar converts to
        // each of those types.
        if (absoluteMinValue instanceof Integer) return (T) Integer.valueOf((int) Math.round(value));
        if (absoluteMinValue instanceof Long) return (T) Long.valueOf(Math.round(value));
        if (absoluteMinValue instanceof Float) return (T) Float.valueOf((float) value);
        return (T) Double.valueOf(value);
    }
}
