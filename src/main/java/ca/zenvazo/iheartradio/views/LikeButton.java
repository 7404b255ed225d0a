/*
 * A checkable heart button whose image follows its checked state in white or red. On Lollipop and
 * later, setChecked only defers to the parent class; on earlier versions it swaps among four
 * vector drawables, picking the white or red pair according to the last tint method called. Each
 * tint method sets a multiply color filter, records the choice and reapplies the current checked
 * state, so the image updates at once.
 */
package ca.zenvazo.iheartradio.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

public class LikeButton extends CheckableImageButton {
    private boolean heartTintedWhite;
    /**
     * Static, so all instances share one set of drawables, created from the resources of the first
     * instance that initializes them; later constructors find them non-null and skip creation.
     */
    private static Drawable heartWhiteEmpty;
    private static Drawable heartWhiteFull;

    private static Drawable heartRedEmpty;
    private static Drawable heartRedFull;

    public LikeButton(final Context context) {
        super(context);
        initDrawables();
    }

    public LikeButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public LikeButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables();
    }

    private void initDrawables() {
        if (heartWhiteEmpty == null) {
            heartWhiteEmpty = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_heart_empty_24dp, null);
        }
        if (heartWhiteFull == null) {
            heartWhiteFull = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_heart_full_24dp, null);
        }
        if (heartRedEmpty == null) {
            heartRedEmpty = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_heart_cover_empty_24dp_red, null);
        }
        if (heartRedFull == null) {
            heartRedFull = VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_heart_full_24dp_red, null);
        }
    }

    @Override
    public void setChecked(final boolean checked) {
        if (PlatformUtils.isLollipopOrHigher()) {
            super.setChecked(checked);
        } else {
            // heartTintedWhite starts false, so a button that was never tinted shows the red pair.
            if (heartTintedWhite) {
                if (checked) {
                    setImageDrawable(heartWhiteFull);
                } else {
                    setImageDrawable(heartWhiteEmpty);
                }
            } else {
                if (checked) {
                    setImageDrawable(heartRedFull);
                } else {
                    setImageDrawable(heartRedEmpty);
                }
            }
		    super.setChecked(checked);

		    refreshDrawableState();
	    }
    }

    public void tintHeartWhite() {
        heartTintedWhite = true;
        // Opaque white in MULTIPLY mode leaves the drawable's colors unchanged.
        setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
        setChecked(isChecked());
    }

	public void tintHeartRed() {
		 setColorFilter(getContext().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
		 // The flag is set after the filter here, unlike in tintHeartWhite; the order does not
		 // matter because setChecked runs last in both.
		 heartTintedWhite = false;
		 setChecked(isChecked());
	}
}
