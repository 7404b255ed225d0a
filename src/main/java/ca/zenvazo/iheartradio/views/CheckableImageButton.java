package ca.zenvazo.iheartradio.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image button with a checked state, shown through the state_checked of its drawable.
 */
public class CheckableImageButton extends android.support.design.widget.CheckableImageButton {
    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
