package ca.zenvazo.iheartradio.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The message shown in place of a list of stations that is empty.
 */
public class EmptyStationsView extends AppCompatTextView {
    public EmptyStationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyText(CharSequence text) {
        setText(text);
    }
}
