/*
 * Fetches a user's account info through the Gigya SDK and turns its profile into a UserProfileImpl
 * that is handed to AuthenticationService. triggerUserProfileRefresh sends the request, and the
 * anonymous listener checks the response, reads the profile fields with defaults, builds the
 * profile and passes it on. A response without a profile object updates nothing.
 */
package ca.zenvazo.iheartradio.service;

import android.content.Context;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.model.UserProfileImpl;

import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

import java.io.InvalidClassException;

@ItchInjectable
public class AndroidUserProfileService implements UserProfileService {

    private Context context;

    @ItchInject AuthenticationService authenticationService;

    public AndroidUserProfileService(Context context) {
        this.context = context;
    }

    @Override
    public void triggerUserProfileRefresh(String userId) {
        GSObject params = new GSObject();
        params.put("UID", userId);
        // The listener's context parameter shadows the field; the field itself is passed as the
        // request's last argument.
        GSAPI.getInstance().sendRequest("accounts.getAccountInfo", params, new GSResponseListener() {
            @Override
            public void onGSResponse(String method, GSResponse response, Object context) {
                try {
                    if (response != null) {
                        if (response.hasData()) {
                            // Continues only when the data carries a profile object; otherwise the
                            // listener returns without touching AuthenticationService.
                            if (response.getData().get("profile", null) != null) {
                                try {
                                    final UserProfileImpl.Builder userProfileBuilder = new UserProfileImpl.Builder();
                                    userProfileBuilder.uid(userId);
                                    GSObject userProfile = response.getData().getObject("profile");
                                    try {
                                        // Missing keys take defaults: empty strings for names,
                                        // email and zip, "u" for gender, and null for the photo
                                        // URL.
                                        userProfileBuilder.firstName(userProfile.getString("firstName", ""));
                                        userProfileBuilder.lastName(userProfile.getString("lastName", ""));
                                        userProfileBuilder.email(userProfile.getString("email", ""));
                                        userProfileBuilder.gender(userProfile.getString("gender", "u"));
                                        userProfileBuilder.zip(userProfile.getString("zip", ""));
                                        userProfileBuilder.photoUrl(userProfile.getString("photoURL", null));
                                        // The three birth fields are read only when birthDay
                                        // exists. If birthMonth or birthYear is then missing,
                                        // getInt throws and the catch below skips the remaining
                                        // lines, including isVerified, but the partly filled
                                        // builder is still built and sent.
                                        if (userProfile.containsKey("birthDay")) {
                                            userProfileBuilder.birthDay(userProfile.getInt("birthDay"));
                                            userProfileBuilder.birthMonth(userProfile.getInt("birthMonth"));
                                            userProfileBuilder.birthYear(userProfile.getInt("birthYear"));
                                        }
                                        // isVerified is read from the top-level response data, not
                                        // from the profile object.
                                        userProfileBuilder.isVerified(response.getData().getBool("isVerified"));
                                    } catch (GSKeyNotFoundException e) {
                                    }
                                    // The service is looked up from CoreScope here rather than
                                    // through the injected field.
                                    AuthenticationService authenticationService = CoreScope.get().get(AuthenticationService.class);
                                    authenticationService.updateUserProfile(userProfileBuilder.build());
                                } catch (NullPointerException | InvalidClassException e) {
                                }
                            }
                        }
                    }
                } catch (GSKeyNotFoundException e) {

                }
            }
        }, context);
    }
}
