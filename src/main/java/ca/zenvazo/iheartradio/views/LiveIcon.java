/*
 * A small view that draws a filled dot at its center, with two arcs on each side, a smaller inner
 * one and a larger outer one, and can pulse the arcs' opacity. onMeasure builds the four arc paths
 * from the measured width. onDraw strokes them with the current inner and outer alphas and then
 * fills the dot. startAnimation drives those two alphas through the two Property objects and
 * invalidates on each frame; it repeats until stopAnimation is called or the view leaves the
 * window.
 */
package ca.zenvazo.iheartradio.views;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.utils.ArcUtils;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

public class LiveIcon extends View {
    /**
     * Lets ObjectAnimator read and write the outer-arc alpha through the getter and setter without
     * reflection; the setter only stores the value, so redrawing relies on the update listener.
     */
    public static final Property<LiveIcon, Float> BIG_LINE_ALPHA = new Property<LiveIcon, Float>(Float.class, "bigLineAlpha") {
        @Override
        public Float get(LiveIcon object) {
            return object.getBigLineAlpha();
        }

        @Override
        public void set(LiveIcon object, Float value) {
            object.setBigLineAlpha(value);
        }
    };

    public static final Property<LiveIcon, Float> SMALL_LINE_ALPHA = new Property<LiveIcon, Float>(Float.class, "smallLineAlpha") {
        @Override
        public Float get(LiveIcon object) {
            return object.getSmallLineAlpha();
        }

        @Override
        public void set(LiveIcon object, Float value) {
            object.setSmallLineAlpha(value);
        }
    };

    /**
     * ARGB base color; onDraw replaces its alpha for each shape, so only its RGB part matters.
     */
    private int color;

    private Paint paint;

    private Path smallLeftPath;
    private Path bigLeftPath;

    private Path smallRightPath;
    private Path bigRightPath;

    private PointF center;

    /**
     * Both alphas range from 0 to 1 and start fully opaque, so a view that is never animated shows
     * all its arcs.
     */
    private float bigLineAlpha = 1.f;
    private float smallLineAlpha = 1.f;

    private ValueAnimator alphaAnimator;

    public LiveIcon(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveIcon(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveIcon(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public LiveIcon(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(px(1f));

        smallLeftPath = new Path();
        bigLeftPath = new Path();

        smallRightPath = new Path();
        bigRightPath = new Path();

        center = new PointF();

        // Reads the first attribute of the LiveIcon styleable, with opaque red as the default when
        // it is not set; recycling in finally returns the array even if reading throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveIcon, 0, 0);
        try {
            color = ta.getColor(0, 0xFFFF0000);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
	    super.onDetachedFromWindow();

	    // The animator repeats forever, so it must be cancelled here or it would keep running and
	    // invalidating after the view is gone.
	    stopAnimation();
    }

    public void startAnimation() {
        // Cancelling any running animator first means repeated calls never leave two animators
        // running.
        stopAnimation();
        // Outer arcs stay fully opaque for the first tenth of each cycle and fade out by the
        // halfway point; inner arcs hold until 0.4 and fade out by 0.9, so the outer ring vanishes
        // before the inner one.
        PropertyValuesHolder bigLineAlpha = PropertyValuesHolder.ofKeyframe(BIG_LINE_ALPHA,
                Keyframe.ofFloat(0.f, 1.f),
                Keyframe.ofFloat(0.1f, 1.f),
                Keyframe.ofFloat(0.5f, 0.f),
                Keyframe.ofFloat(1.f, 0.f));

        PropertyValuesHolder smallLineAlpha = PropertyValuesHolder.ofKeyframe(SMALL_LINE_ALPHA,
                Keyframe.ofFloat(0.f, 1.f),
                Keyframe.ofFloat(0.4f, 1.f),
                Keyframe.ofFloat(0.9f, 0.f),
                Keyframe.ofFloat(1.f, 0.f));

        alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(this, bigLineAlpha, smallLineAlpha).setDuration(500);
        // REVERSE plays every other 500 ms cycle backwards, so the arcs reappear with the inner
        // ones first and the pulse never jumps.
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The interpolator bends time before the keyframes are looked up, so each cycle starts
        // slowly and speeds up.
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Needed because the alpha setters do not redraw the view.
                invalidate();
            }
        });
        alphaAnimator.start();
    }

    public void stopAnimation() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }

    private float px(float dp) {
        return DimenUtils.getDensityPixels(getContext(), dp);
    }

    private int alpha(float alpha) {
        // Maps 0 to 1 onto 0 to 255 and truncates: 0.5 gives 127.
        return (int) (255.f * alpha);
    }

    public void setColor(int color) {
        // Takes effect on the next draw.
        this.color = color;
    }

    public void setBigLineAlpha(final float bigLineAlpha) {
        this.bigLineAlpha = bigLineAlpha;
    }

    public void setSmallLineAlpha(final float smallLineAlpha) {
        this.smallLineAlpha = smallLineAlpha;
    }

    public float getBigLineAlpha() {
        return bigLineAlpha;
    }

    public float getSmallLineAlpha() {
        return smallLineAlpha;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final float width = getMeasuredWidth();
        final float height = getMeasuredHeight();
        center.set(width / 2f, height / 2f);

        smallLeftPath.reset();
        bigLeftPath.reset();
        smallRightPath.reset();
        bigRightPath.reset();

        // Left arcs start at 135 degrees, right arcs at 45 degrees, each spanning a quarter turn
        ArcUtils.createBezierArcRadians(center, (width - px(10f)) / 2f, 2.356194490192345, Math.PI / 2f , 0, false, smallLeftPath);
        // Radii depend only on width: the outer arc is inset 1 dp from the edge and the inner one
        // 5 dp, so a 48 px view at density 1 gets radii of 23 and 19 px.
        ArcUtils.createBezierArcRadians(center, (width - px(2f)) / 2f, 2.356194490192345, Math.PI / 2f , 0, false, bigLeftPath);

        // The negative sweep turns the right arcs the opposite way from the left ones, mirroring
        // them across the vertical axis.
        ArcUtils.createBezierArcRadians(center, (width - px(10f)) / 2f, 0.7853981633974483, -Math.PI / 2f , 0, false, smallRightPath);
        ArcUtils.createBezierArcRadians(center, (width - px(2f)) / 2f, 0.7853981633974483, -Math.PI / 2f , 0, false, bigRightPath);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float width = getMeasuredWidth();
        final float height = getMeasuredHeight();
        center.set(width / 2f, height / 2f);

        // The style is set back to STROKE on every draw because the dot at the end leaves the
        // shared paint on FILL; arcs use the 1 dp stroke width set in init.
        paint.setStyle(Paint.Style.STROKE);

        // The same paint is recolored before each path, pairing the inner arcs with smallLineAlpha
        // and the outer arcs with bigLineAlpha.
        paint.setColor(ColorUtils.setAlphaComponent(color, alpha(smallLineAlpha)));
        canvas.drawPath(smallLeftPath, paint);

        paint.setColor(ColorUtils.setAlphaComponent(color, alpha(bigLineAlpha)));
        canvas.drawPath(bigLeftPath, paint);

        paint.setColor(ColorUtils.setAlphaComponent(color, alpha(smallLineAlpha)));
        canvas.drawPath(smallRightPath, paint);

        paint.setColor(ColorUtils.setAlphaComponent(color, alpha(bigLineAlpha)));
        canvas.drawPath(bigRightPath, paint);

        paint.setColor(ColorUtils.setAlphaComponent(color, alpha(1f)));
        paint.setStyle(Paint.Style.FILL);
        // The dot is always opaque, and its radius is an eighth of the width, so a 48 px view gets
        // 6 px.
        canvas.drawCircle(width / 2f, height / 2f, width / 8f, paint);
    }
}
