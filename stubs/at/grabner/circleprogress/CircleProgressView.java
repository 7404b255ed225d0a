/*
 * Stand-in for the CircleProgressView library (not served here): a view that draws its value
 * (0 to 100) as an arc over a rim, with its text in the centre once a text mode is set, or a
 * spinning bar while spin() runs.
 */
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class CircleProgressView extends View {
    /**
     * The maximum is fixed at 100 here, while the library lets it be changed with setMaxValue.
     */
    private static final float MAX_VALUE = 100f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private String text = "";
    private TextMode textMode;
    private Interpolator valueInterpolator;
    private ValueAnimator animator;
    private boolean spinning;
    private float spinStart;
    private int spinningBarLength = 90;

    /**
     * Colours, widths and text size are fixed here and no XML attributes are read, unlike the
     * library, which takes them from the layout.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = getResources().getDisplayMetrics().density * 4;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 18);
    }

    public void setTextMode(TextMode textMode) {
        this.textMode = textMode;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setValueInterpolator(Interpolator interpolator) {
        valueInterpolator = interpolator;
    }

    public void setValue(float value) {
        if (animator != null) {
            animator.cancel();
        }
        this.value = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    public void setValueAnimated(float value) {
        setValueAnimated(value, 1200);
    }

    public void setValueAnimated(float target, long durationMillis) {
        setValue(value);
        animator = ValueAnimator.ofFloat(value, Math.max(0, Math.min(MAX_VALUE, target)));
        animator.setDuration(durationMillis);
        if (valueInterpolator != null) {
            animator.setInterpolator(valueInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    /**
     * This shares the value bar's paint, so it also recolours the value arc, unlike the library,
     * which keeps a separate spinner colour.
     */
    public void setSpinBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setSpinningBarLength(float degrees) {
        spinningBarLength = (int) degrees;
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = rimPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (spinning) {
            spinStart = (spinStart + 8) % 360;
            canvas.drawArc(bounds, spinStart, spinningBarLength, false, barPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(bounds, -90, value / MAX_VALUE * 360, false, barPaint);
        }
        if (textMode == null) {
            return;
        }
        String label = textMode == TextMode.TEXT ? text : textMode == TextMode.PERCENT ? Math.round(value) + "%" : String.valueOf(Math.round(value));
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
