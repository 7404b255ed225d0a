/*
 * Shows an in-card prompt that asks whether the user likes the app, then branches on the answer.
 * The layout is inflated and bound in onFinishInflate, and the card stays hidden until activate
 * shows it, plays the heart animation and stores the listener. Taps on the two answer views drive
 * a three-state machine held in currentState: from the first question "yes" leads to a
 * store-rating prompt and "no" to a feedback prompt. In either later state the negative answer
 * just finishes, while the positive answer opens the store or an email draft. Every finish
 * notifies the listener and resetState hides the card and restores the first question's texts.
 */
package ca.zenvazo.iheartradio.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

public class RatingAppView extends CardView {

    /**
     * States for currentState: 0 is the opening question, 1 follows a negative first answer (offer
     * feedback), 2 follows a positive first answer (offer a store rating).
     */
    private static int FIRST_QUESTION_STATE = 0;
    private static int NOT_REALLY_STATE = 1;
    private static int I_LOVE_IT_STATE = 2;

    private int currentState;
    private RatingFinishedListener ratingFinishedListener;
    /**
     * Recipient for the feedback email; stays null unless setFeedbackEmail is called before the
     * user reaches that step.
     */
    private String feedbackEmail;
    /**
     * Text of the opening question as it appears in the inflated layout, captured so resetState
     * can put it back after the message has been replaced.
     */
    private String firstQuestionMessage;

    @BindView(R.id.tv_message) TextView tvMessage;
    @BindView(R.id.tv_positive) TextView tvPositive;
    @BindView(R.id.tv_negative) TextView tvNegative;
    @BindView(R.id.iv_heart_image) ImageView ivHeart;

    public RatingAppView(Context context) {
        super(context);
    }

    public RatingAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts hidden; activate is what makes the card visible.
        setVisibility(GONE);
        inflate(getContext(), R.layout.content_rating, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        currentState = FIRST_QUESTION_STATE;
        // Binding must follow the inflate call, because the bound ids live in the inflated
        // content, and the message text can only be read after binding.
        ButterKnife.bind(this);
        firstQuestionMessage = tvMessage.getText().toString();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces whatever layout params the parent supplied with full-width, wrap-height params
        // on each attach. Margins are 16dp on the left, top and right and 4dp at the bottom,
        // converted to pixels for the screen density.
        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(DimenUtils.getDensityPixels(getContext(), 16), DimenUtils.getDensityPixels(getContext(), 16), DimenUtils.getDensityPixels(getContext(), 16), DimenUtils.getDensityPixels(getContext(), 4));
        setLayoutParams(marginLayoutParams);
        requestLayout();
    }

    @SuppressLint("NewApi")
    public void activate(final RatingFinishedListener ratingFinishedListener) {
        this.ratingFinishedListener = ratingFinishedListener;
        this.setVisibility(VISIBLE);
        if (PlatformUtils.isLollipop()) {
            AnimatedVectorDrawable animatedVectorHeart = (AnimatedVectorDrawable) getResources().getDrawable(R.drawable.avd_heart_appear);
            ivHeart.setImageDrawable(animatedVectorHeart.mutate());
            animatedVectorHeart.start();
            ivHeart.invalidate();
        } else if (PlatformUtils.isLollipopOrHigher()) {
            AnimatedVectorDrawableCompat animatedVectorHeart = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_heart_appear);
            if (PlatformUtils.isMOrHigher()) {
                ivHeart.setImageDrawable(animatedVectorHeart);
            }
            animatedVectorHeart.start();
        } else {
            ivHeart.setImageResource(R.drawable.like_heart_notif);
        }
    }
    @OnClick(R.id.tv_negative)
    void negativeClick() {
        if (currentState == FIRST_QUESTION_STATE) {
            if (PlatformUtils.isLollipopOrHigher()) {
                AnimatedVectorDrawableCompat animatedVectorHeartFill = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_heart_fill);
                if (PlatformUtils.isMOrHigher()) {
                    ivHeart.setImageDrawable(animatedVectorHeartFill);
                }
                animatedVectorHeartFill.start();
                // The fill animation is started and then the empty animation replaces it on the
                // image.
                AnimatedVectorDrawableCompat animatedVectorHeartBreak = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_heart_empty);
                if (PlatformUtils.isMOrHigher()) {
                    ivHeart.setImageDrawable(animatedVectorHeartBreak);
                }
                animatedVectorHeartBreak.start();
            }
            changeText(tvMessage, getResources().getString(R.string.app_rating_question_feedback));
            changeText(tvNegative, getResources().getString(R.string.app_rating_question_answer_no));
            changeText(tvPositive, getResources().getString(R.string.app_rating_question_answer_sure));
            currentState = NOT_REALLY_STATE;
        } else if (currentState == NOT_REALLY_STATE || currentState == I_LOVE_IT_STATE) {
            ratingFinishedListener.onRatingFinished();
            resetState();
        }
    }

    @OnClick(R.id.tv_positive)
    void positiveClick() {
        if (currentState == FIRST_QUESTION_STATE) {
            //TODO check lollipop
            if (PlatformUtils.isLollipopOrHigher()) {
                AnimatedVectorDrawableCompat animatedVectorHeartFill = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.avd_heart_fill);
                if (PlatformUtils.isMOrHigher()) {
                    ivHeart.setImageDrawable(animatedVectorHeartFill);
                }
                animatedVectorHeartFill.start();
            }
            changeText(tvMessage, getResources().getString(R.string.app_rating_question_rating_app_android));
            changeText(tvNegative, getResources().getString(R.string.app_rating_question_answer_no));
            changeText(tvPositive, getResources().getString(R.string.app_rating_question_answer_sure));
            currentState = I_LOVE_IT_STATE;
        } else if (currentState == I_LOVE_IT_STATE) {
            final String appPackageName = getContext().getPackageName();
            // The market: scheme needs an installed store app to handle it. If no activity can,
            // ActivityNotFoundException is caught and the same package id is opened as a Play
            // Store web page instead.
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            ratingFinishedListener.onRatingFinished();
            resetState();
        } else if (currentState == NOT_REALLY_STATE) {
            // The cast requires the view's context to be an Activity, otherwise this throws
            // ClassCastException.
            Intent sendEmailIntent = ShareCompat.IntentBuilder.from((Activity) getContext())
                    .setType("message/rfc822")
                    .addEmailTo(feedbackEmail)
                    .setSubject(getResources().getString(R.string.app_rating_feedback_email_subject))
                    .getIntent();
            // The builder's intent is switched to ACTION_SENDTO with a bare mailto: URI, which
            // keeps the recipient and subject extras and limits the chooser to email apps.
            sendEmailIntent.setAction(Intent.ACTION_SENDTO);
            sendEmailIntent.setData(Uri.parse("mailto:"));

            getContext().startActivity(sendEmailIntent);
            ratingFinishedListener.onRatingFinished();
            resetState();
        }
    }

    /**
     * Leaves the card ready for another activate call: hidden, back in state 0, with the
     * first-question texts restored.
     */
    private void resetState() {
        setVisibility(GONE);

        currentState = FIRST_QUESTION_STATE;

        changeText(tvMessage, firstQuestionMessage);
        changeText(tvNegative, getResources().getString(R.string.app_rating_question_answer_not_really));
        changeText(tvPositive, getResources().getString(R.string.app_rating_question_answer_yes));
    }

    /**
     * Fades the view out, and only when that fade ends sets the new text and fades back in. The
     * text is therefore replaced after a delay, not at the time of the call.
     */
    private void changeText(final TextView textView, final String text) {
        textView.animate().alpha(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                textView.setText(text);
                textView.animate().alpha(1);
            }
        });
    }

    public void setFeedbackEmail(final String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public interface RatingFinishedListener {
        void onRatingFinished();
    }
}
