/*
 * Shows and edits the signed-in user's profile. onCreateView binds the views, asks for a profile
 * refresh, initializes the GSAPI client and subscribes to the account controller's profile
 * observable, which refills the form on every emission. Submitting takes one profile snapshot,
 * overwrites it with the form values and sends it to accounts.setAccountInfo; only on success is
 * the edited profile pushed back into the account controller. Tapping the picture checks storage
 * permission and launches a media picker. doUploadResultCallback takes the picker's result,
 * encodes the image on a background task and uploads it with accounts.setProfilePhoto, then
 * triggers another refresh so the new photo arrives through the observable. The selected gender is
 * kept as a tag on one of three views, and mediaPickerData and isFirstLoad survive recreation
 * through the saved-state bundle.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.Henson;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.UserProfileController;
import ca.zenvazo.iheartradio.controller.viewdata.UserProfileViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.UserProfileViewDataImpl;
import ca.zenvazo.iheartradio.login.GSErrorCodes;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.UserProfileService;
import ca.zenvazo.iheartradio.utils.EncodePictureHelper;
import ca.zenvazo.iheartradio.utils.ProgressCompat;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.dralanor.coffeeshop.picture.CameraHelper;
import com.dralanor.coffeeshop.picture.MediaNotMountedException;
import com.dralanor.coffeeshop.util.StringUtil;
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The fields marked BindView are filled by the generated binder in onCreateView and set to null
 * when it unbinds, so they hold views only while the view exists.
 */
@ItchInjectable
public class UserProfileFragment extends BaseFragmentWithDialogCallbacks {
    private final static String TAG = "UserProfileActivity";

    /**
     * This is the bundle key for the picker data that the picture result needs after the fragment
     * is recreated.
     */
    private static final String SAVED_MEDIA_PICKER_DATA = "mediaPickerData";
    private static final String SAVED_IS_FIRST_LOAD = "isFirstLoad";

    private static final int UPDATE_QUERY_TIMEOUT_TIME = 10000;

    @BindView(R.id.profile_first_name)
    EditText firstName;
    @BindView(R.id.profile_last_name)
    EditText lastName;
    @BindView(R.id.profile_email)
    EditText email;
    @BindView(R.id.profile_birthday_label)
    TextInputLayout birthdayContainer;
    @BindView(R.id.profile_birthday)
    EditText birthday;
    @BindView(R.id.profile_postal_code)
    EditText postalCode;
    @BindView(R.id.profile_postal_code_container)
    TextInputLayout postalCodeContainer;
    @BindView(R.id.profile_gender_male)
    TextView genderMale;
    @BindView(R.id.profile_gender_female)
    TextView genderFemale;
    @BindView(R.id.profile_gender_unspecified)
    TextView genderUnspecified;
    @BindView(R.id.profile_change_password)
    View changePasswordButton;
    @BindView(R.id.profile_picture)
    ImageView profilePicture;
    @BindView(R.id.profile_picture_loading)
    ProgressBar loadingIndicator;
    @BindView(R.id.profile_edit)
    ImageView editImage;

    @ItchInject
    SCRATCHKeyValueStorage keyValueStorage;

    @ItchInject
    SCRATCHConnectivityService connectivityService;

    @ItchInject
    AnalyticsController analyticsController;

    private UserProfileController userProfileController;

    @ItchInject
    UserProfileService androidUserProfileService;

    @ItchInject
    Environment environment;

    @ItchInject
    AccountController accountController;

    /**
     * This is created when the picker is launched and read again when its result arrives, in order
     * to resolve the image URI. It is saved in the bundle because the fragment may be recreated
     * while the picker is open.
     */
    private CameraHelper.MediaPickerData mediaPickerData;

    @ItchInject
    PlayerController playerController;

    /**
     * This makes the edit-icon hint play only on the first picture load. It is saved so a rotation
     * does not replay it.
     */
    private boolean isFirstLoad = true;

    private static final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE = 2;
    /**
     * Both permissions are requested together, but verifyStoragePermissions checks only the write
     * permission.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1;

    /**
     * Input type 0 gives the birthday field no keyboard input, so its text can come only from the
     * date picker or from the profile.
     */
    private static final int INPUT_TYPE_NONE = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_user_profile_content, container, false);
        // Binding has to happen before any of the calls below touch a view field.
        ButterKnife.bind(this, rootView);

        userProfileController = new UserProfileController();
        fetchData();
        // The GSAPI client is initialized here, before submitting or uploading can send any
        // request through it.
        GSAPI.getInstance().initialize(getActivity(), environment.gigyaApiKey());
        bindToUserProfileObservable();
        setupGenderButtons();

        // This restores the picker data and the first-load flag that onSaveInstanceState stored.
        if (savedInstanceState != null) {
            mediaPickerData = (CameraHelper.MediaPickerData) savedInstanceState.getSerializable(SAVED_MEDIA_PICKER_DATA);
            isFirstLoad = savedInstanceState.getBoolean(SAVED_IS_FIRST_LOAD);
        }

        // With no input type and no focus, a tap opens the date picker instead of editing. This
        // keeps the text in the d/M/yyyy shape that submitProfileData and popupDatePicker split
        // on.
        birthday.setInputType(INPUT_TYPE_NONE);
        birthday.setFocusable(false);
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDatePicker();
            }
        });

        // The edit icon starts hidden, and only animateEditIcon makes it appear.
        editImage.setAlpha(0f);
        editImage.setTranslationY(0);
        ProgressCompat.apply(loadingIndicator, getResources().getColor(R.color.colorPrimary));

        configureToolbar();
        analyticsController.trackPage(AnalyticsController.Page.PROFILE, null);

        // If the flag was never stored, the default of true counts the user as a social login, and
        // the change-password button is hidden.
        if (keyValueStorage.getBoolean("IS_SOCIAL_LOGIN", true)) {
            changePasswordButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    private void bindToUserProfileObservable() {
        // This callback runs on every emission and overwrites anything the user has typed with the
        // emitted profile.
        subscribe(accountController.userProfileObservable(), new SCRATCHObservable.Callback<UserProfileViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, UserProfileViewData eventData) {
                firstName.setText(eventData.firstName());
                lastName.setText(eventData.lastName());
                email.setText(eventData.email());

                UserProfileViewData.Gender gender = eventData.gender();
                postalCode.setText(eventData.zip());

                // A null gender and any value other than MALE or FEMALE both select the
                // unspecified option.
                if (gender != null) {
                    switch (gender) {
                        case MALE:
                            setSelectedGenderTextView(genderMale);
                            break;
                        case FEMALE:
                            setSelectedGenderTextView(genderFemale);
                            break;
                        default:
                            setSelectedGenderTextView(genderUnspecified);
                            break;
                    }
                } else {
                    setSelectedGenderTextView(genderUnspecified);
                }
                String profilePictureUrl = eventData.photoUrl();
                // When the URL is null, no load starts and the picture currently shown is kept.
                if (profilePictureUrl != null) {
                    loadProfilePicture(profilePictureUrl);
                }

                if (eventData.birthday() != null) {
                    // The date has no zero padding. For example, 5 March 1990 becomes "5/3/1990",
                    // the same form that getDateFromDatePicker writes.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyyy");
                    birthday.setText(dateFormat.format(eventData.birthday()));
                }
            }
        });
    }

    @OnClick(R.id.profile_submit)
    void submitProfileData() {
        analyticsController.trackAction(AnalyticsController.Action.SAVE_PROFILE);
        // This takes the current profile only once, so later emissions do not send the request
        // again.
        subscribeOnce(accountController.userProfileObservable(), new SCRATCHObservable.Callback<UserProfileViewData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, UserProfileViewData eventData) {
                boolean error = false;
                // The emitted object is changed in place, and this same object is later passed to
                // updateUserProfile on success.
                final UserProfileViewData userProfileViewData = eventData;
                userProfileViewData.setFirstName(firstName.getText().toString());
                userProfileViewData.setLastName(lastName.getText().toString());

                GSObject params = new GSObject();
                ((BaseActivity) getActivity()).showLoading(getString(R.string.profile_loading));

                // All spaces are removed before saving, so "A1B 2C3" is stored as "A1B2C3".
                final String zip = postalCode.getText().toString().replace(" ", "");

                userProfileViewData.setZip(zip);

                String birthdayDate = birthday.getText().toString();
                // When the birthday field is empty, the birthday already in the emitted profile is
                // left unchanged.
                if (!StringUtil.isNullOrEmpty(birthdayDate)) {
                    // For example, "5/3/1990" splits into {"5","3","1990"}, which gives year 1990,
                    // month index 2 and day 5.
                    final String temp[] = birthday.getText().toString().split("/");
                    final int year = Integer.valueOf(temp[2]);
                    // The displayed month is 1-based, Calendar months are 0-based
                    final int month = Integer.valueOf(temp[1]) - 1;
                    final int day = Integer.valueOf(temp[0]);

                    // Only the year, month and day are set, so the time of day in the resulting
                    // Date is the time at submission.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);

                    userProfileViewData.setBirthday(calendar.getTime());
                }

                // After setSelectedGenderTextView runs, exactly one of the three views has a tag.
                // The checks run in the order male, female, then unspecified.
                if (genderMale.getTag() != null) {
                    userProfileViewData.setGender(UserProfileViewData.Gender.MALE);
                } else if (genderFemale.getTag() != null) {
                    userProfileViewData.setGender(UserProfileViewData.Gender.FEMALE);
                } else {
                    userProfileViewData.setGender(UserProfileViewData.Gender.UNSPECIFIED);
                }

                params.put("UID", accountController.getUserId());
                // The edited profile is converted to the request's profile format by the
                // controller, under the user's UID.
                params.put("profile", userProfileController.convertToGigyaFormat(userProfileViewData));

                if (!error) {
                    GSAPI.getInstance().sendRequest("accounts.setAccountInfo", params, new GSResponseListener() {
                        @Override
                        public void onGSResponse(final String method, final GSResponse gsResponse, final Object extra) {
                            ((BaseActivity) getActivity()).stopLoading();
                            // An error code of 0 means success. Only then is the profile stored in
                            // the account controller, which assumes the emitted object is a
                            // UserProfileViewDataImpl.
                            if (gsResponse.getErrorCode() == 0) {
                                displayErrorDialog(getString(R.string.profile_update_confirmation_title), getString(R.string.profile_update_confirmation));
                                accountController.updateUserProfile(((UserProfileViewDataImpl) userProfileViewData).getUserProfile());
                            } else if (gsResponse.getErrorCode() == GSErrorCodes.NO_INTERNET) {
                                displayErrorDialog(getResources().getString(R.string.error_title), getString(R.string.error_update_profile_no_internet));
                            } else {
                                displayErrorDialog(getResources().getString(R.string.error_title), getString(R.string.profile_update_error));
                            }
                        }
                    }, this);
                }
            }
        });
    }

    @OnClick(R.id.profile_change_password)
    void gotoChangePassword() {
        ((SettingsActivity) getActivity()).gotoChangePassword();
    }


    /**
     * The client logout runs first, then playback stops and resets. Subscriptions are dropped
     * before the account is cleared, so the form callbacks no longer receive profile events.
     */
    @OnClick(R.id.profile_logout)
    void logout() {
        GSAPI.getInstance().initialize(getActivity(), environment.gigyaApiKey());
        GSAPI.getInstance().logout();
        playerController.stop(AnalyticsController.ActionOrigin.INTERNAL);
        playerController.reset();
        unsubscribeFromEverything();
        accountController.logout();

        Intent landingIntent = Henson.with(getActivity()).gotoLandingActivity().fromSplash(false).build();
        // The landing screen starts in a new, cleared task, so Back cannot return to the profile
        // or settings.
        landingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(landingIntent);
        getActivity().supportFinishAfterTransition();
    }

    /**
     * The refreshed profile is not returned here; it arrives later through the profile observable.
     */
    private void fetchData() {
        androidUserProfileService.triggerUserProfileRefresh(accountController.getUserId());
    }

    private void setupGenderButtons() {
        // A single listener serves all three gender views and selects whichever one was clicked.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                setSelectedGenderTextView((TextView) view);
            }
        };

        genderMale.setOnClickListener(onClickListener);
        genderFemale.setOnClickListener(onClickListener);
        genderUnspecified.setOnClickListener(onClickListener);
    }

    /**
     * This resets all three views to white with black text and no tag, then marks only the given
     * one, leaving exactly one tagged view.
     */
    private void setSelectedGenderTextView(final TextView genderTextView) {
        genderMale.setBackgroundColor(Color.WHITE);
        genderMale.setTag(null);
        genderFemale.setBackgroundColor(Color.WHITE);
        genderFemale.setTag(null);
        genderUnspecified.setBackgroundColor(Color.WHITE);
        genderUnspecified.setTag(null);

        genderMale.setTextColor(Color.BLACK);
        genderFemale.setTextColor(Color.BLACK);
        genderUnspecified.setTextColor(Color.BLACK);

        genderTextView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        genderTextView.setTextColor(Color.WHITE);
        genderTextView.setTag("selectedGender");
    }

    /**
     * The picker opens on the field's date if there is one, otherwise on today. The month is
     * converted to the 0-based index the dialog expects.
     */
    private void popupDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year;
        int month;
        int day;

        if (StringUtil.isNullOrEmpty(birthday.getText().toString())) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            final String temp[] = birthday.getText().toString().split("/");
            year = Integer.valueOf(temp[2]);
            month = Integer.valueOf(temp[1]) - 1;
            day = Integer.valueOf(temp[0]);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The date is read from the picker's getters rather than from the callback's
                // arguments. Both carry the same values.
                birthday.setText(getDateFromDatePicker(datePicker));
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    private String getDateFromDatePicker(final DatePicker datePicker) {
        // For example, day 5, month index 2 and year 1990 produce "5/3/1990".
        return datePicker.getDayOfMonth() + "/" + (datePicker.getMonth() + 1) + "/" + datePicker.getYear();
    }

    private void configureToolbar() {
        getActivity().setTitle(R.string.user_profile);
        ((SettingsActivity) getActivity()).setToolbarIconAsBack();
    }

    private void displayErrorDialog(final String title, final String message) {
        // The host activity must be a BaseActivity that also implements DialogActionListener, or
        // these casts throw ClassCastException.
        ErrorDialog errorDialog = new ErrorDialog((BaseActivity) getActivity(), (ErrorDialog.DialogActionListener) getActivity(), title, message, getString(R.string.ok));
        errorDialog.show();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores the picker data and the first-load flag for restoration in onCreateView.
        outState.putSerializable(SAVED_MEDIA_PICKER_DATA, mediaPickerData);
        outState.putBoolean(SAVED_IS_FIRST_LOAD, isFirstLoad);
        super.onSaveInstanceState(outState);
    }

    private void loadProfilePicture(final String profilePictureUrl) {
        // The Picasso load and the view changes are posted to the UI thread, whatever thread calls
        // this method.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The image is resized to a 100dp square and center-cropped. The current drawable
                // serves as the placeholder, so the old picture stays visible while the new one
                // loads.
                Picasso.with(getActivity().getApplicationContext())
                        .load(profilePictureUrl)
                        .resize(DimenUtils.getDensityPixels(getContext(), 100), DimenUtils.getDensityPixels(getContext(), 100))
                        .placeholder(profilePicture.getDrawable())
                        .centerCrop()
                        .into(profilePicture);
                if (isFirstLoad) {
                    animateEditIcon();
                    isFirstLoad = false;
                }
            }
        });
    }

    @OnClick(R.id.profile_picture_frame)
    void profilePictureClicked() {
        // Without the write permission this requests both permissions and returns.
        // onRequestPermissionsResult then calls this method again if the permission is granted.
        if (verifyStoragePermissions(REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE)) {
            try {
                mediaPickerData = CameraHelper.createMediaPickerData(getActivity(), getString(R.string.change_profile_picture));
                startActivityForResult(mediaPickerData.getIntent(), REQUEST_CODE_CHOOSE_IMAGE);
            } catch (final MediaNotMountedException e) {
                // If media is not mounted, the failure is only logged and nothing is shown to the
                // user.
                Log.e("iHeart Radio", "Could not choose image", e);
            }
        }
    }

    /**
     * Only the result code is examined, and requestCode is not used. On RESULT_OK the chosen image
     * is shown at once and then uploaded. Any exception while resolving or showing the image shows
     * the upload error dialog, and no upload starts.
     */
    public void doUploadResultCallback(final int requestCode, final int resultCode, final Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                try {
                    Uri uri = CameraHelper.getImageUriFromData(data, mediaPickerData);
                    profilePicture.setImageURI(uri);
                    sendImage(uri);
                } catch (final Exception e) {
                    Log.e(TAG, "Could not load chosen image", e);
                    displayErrorDialog(getString(R.string.error), getString(R.string.upload_profile_picture_error));
                }
                break;
            case Activity.RESULT_CANCELED:
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE:
                // Only the first grant result is checked. Any other request code is ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    profilePictureClicked();
                }
                break;
        }
    }

    private void setLoading(final boolean isLoading) {
        loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The spinner is shown in onPreExecute on the UI thread. The task has no onPostExecute; the
     * spinner is hidden by the upload response listener instead.
     */
    private class UploadProfilePictureTask extends AsyncTask<Uri, Void, Void> {
        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected Void doInBackground(final Uri... params) {
            // Only the first URI passed to execute is used.
            Uri uri = params[0];
            String base64File = EncodePictureHelper.encodeToImageBase64(getActivity(), uri, 1024, 90);
            uploadPicture(base64File);

            return null;
        }
    }

    private void sendImage(final Uri uri) {
        if (uri != null) {
            // A null URI starts no task. The thread-pool executor lets the upload run alongside
            // other AsyncTasks instead of queuing behind them.
            new UploadProfilePictureTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
        }
    }

    /**
     * This returns true only if the write permission is already granted. Otherwise it starts the
     * permission request and returns false.
     */
    protected boolean verifyStoragePermissions(final int requestCode) {
        boolean permitted = true;

        int permission = ActivityCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            requestPermissions(PERMISSIONS_STORAGE, requestCode);
            permitted = false;
        }

        return permitted;
    }

    /**
     * This is called from doInBackground, so the request is sent from the background thread.
     */
    private void uploadPicture(final String base64PictureData) {
        // Assemble the request
        GSObject params = new GSObject();
        params.put("UID", accountController.getUserId());
        params.put("photoBytes", base64PictureData);
        params.put("publish", true);

        GSAPI.getInstance().sendRequest("accounts.setProfilePhoto", params, new GSResponseListener() {
            @Override
            public void onGSResponse(final String method, final GSResponse gsResponse, final Object extra) {
                // A nonzero code shows the error dialog. Success triggers a refresh, and the new
                // photo URL then reaches loadProfilePicture through the observable. The spinner is
                // hidden in both cases.
                if (gsResponse.getErrorCode() != 0) {
                    displayError(gsResponse.getErrorCode(), getString(R.string.upload_profile_picture_error));
                } else {
                    handleUploadPictureSuccess();
                }
                setLoading(false);
            }
        }, null);
    }

    private void animateEditIcon() {
        // The icon is made fully visible, then after a 3000 ms delay it fades out while sliding
        // down 20dp over 400 ms.
        editImage.setAlpha(1f);
        editImage.setTranslationY(0);
        editImage.animate()
                .alpha(0)
                .translationY(DimenUtils.getDensityPixels(getActivity(), 20))
                .setDuration(400)
                .setStartDelay(3000)
                .setInterpolator(new AccelerateInterpolator()).start();
    }

    private void handleUploadPictureSuccess() {
        fetchData();
    }

    private void displayError(final int errorCode, final String error) {
        // The error code is written only to the log; the dialog shows just the message.
        Log.e(TAG, error + ", errorCode = " + errorCode);
        final ErrorDialog errorDialog = new ErrorDialog((BaseActivity) getActivity(), (ErrorDialog.DialogActionListener) getActivity(), getString(R.string.error), error, getString(R.string.ok));
        errorDialog.show();
    }

    @Override
    protected void onOkClicked() {

    }

    @Override
    protected void onCancelClicked() {

    }
}
