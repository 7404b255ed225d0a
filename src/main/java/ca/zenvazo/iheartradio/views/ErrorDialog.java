/*
 * A full-screen translucent dialog that shows a title, a message and an OK button, with an
 * optional cancel button and icon, and reports button taps to a DialogActionListener. The
 * constructor inflates the layout, binds the views, sizes the content to a fraction of the screen
 * width and fades the root in. Tapping the root or either button goes through the overridden
 * dismiss, which fades the root out before the dialog closes.
 */
package ca.zenvazo.iheartradio.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.R;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

public class ErrorDialog extends Dialog {
    @OnClick(R.id.root)
    public void onRootClicked() {
        dismiss();
    }

    public interface DialogActionListener {
        void onCancelClicked();

        void onOkClicked();
    }

    @BindView(R.id.root) ViewGroup root;
    @BindView(R.id.dialog_content) View content;

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.message) TextView message;

    @BindView(R.id.ok_action) Button okButton;
    @BindView(R.id.cancel_action) Button cancelButton;

    /**
     * Read by the cancel button's handler; when it is null, a tap only dismisses.
     */
    private DialogActionListener dialogActionListener;

    @Override
    public void dismiss() {
        // Fades out over 300 ms and closes the dialog only when the fade ends, so the view stays
        // attached during the fade.
        root.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                try {
                    // super is required here, because calling dismiss would start another fade and
                    // never close the dialog.
                    ErrorDialog.super.dismiss();
                }catch(IllegalArgumentException e){
                    // Ignored: the view may already be detached from the window
                }
            }
        }).start();
    }

    public void setIconDisplayed() {
        icon.setVisibility(View.VISIBLE);
    }

    public void displayDialog() {

    }

    public void setCancelButtonText(final String cancel) {
        // Makes the cancel button visible and wires it; until this is called, this class gives it
        // no click handler.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (dialogActionListener != null) {
                    dialogActionListener.onCancelClicked();
                }
                dismiss();
            }
        });
    }

    public ErrorDialog(BaseActivity activity, DialogActionListener listener, String title, String message, String okButtonText) {
        super(activity, android.R.style.Theme_Translucent);
        // Must run before setContentView, and views can be bound only after the layout is set, so
        // these three steps keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.modal_dialog);
        ButterKnife.bind(this);

        this.title.setText(title);
        this.message.setText(message);
        okButton.setText(okButtonText);

        dialogActionListener = listener;
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener != null) {
                    listener.onOkClicked();
                }
                dismiss();
            }
        });

        // Make the width of the dialog a percentage of the screen width
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Multiplies before dividing so integer math keeps precision: a 1080 px wide screen with a
        // ratio of 80 gives 1080 * 80 / 100 = 864 px.
        layoutParams.width = DimenUtils.getScreenWidth(activity) * activity.getResources().getInteger(R.integer.modal_width_ratio) / 100;
        content.setLayoutParams(layoutParams);

        // Starts fully transparent so the 300 ms fade-in mirrors the fade-out in dismiss.
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(300).start();
    }
}
