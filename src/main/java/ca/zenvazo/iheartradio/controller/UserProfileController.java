/*
 * Converts user profile view data into a GSObject keyed with the Gigya field names.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.UserProfileViewData;

import com.gigya.socialize.GSObject;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInjectable;

import java.util.Calendar;

/**
 * Registered with Itch as component and injectable; its provider builds it with the no-argument
 * constructor.
 */
@ItchComponent
@ItchInjectable
public class UserProfileController {
    /**
     * Name, email, gender key and zip are always copied, and a null gender throws
     * NullPointerException. Birthday fields are added only when a birthday is set, split with a
     * Calendar in the default time zone, e.g. a birthday on the 14th gives birthDay 14.
     */
    public GSObject convertToGigyaFormat(UserProfileViewData userProfile) {
        GSObject profile = new GSObject();
        profile.put("firstName", userProfile.firstName());
        profile.put("lastName", userProfile.lastName());
        profile.put("email", userProfile.email());
        profile.put("gender", userProfile.gender().getKey());
        profile.put("zip", userProfile.zip());
        if (userProfile.birthday() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(userProfile.birthday());
            profile.put("birthDay", calendar.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH is zero-based and birthMonth 1-based, so a March birthday sends 3.
            profile.put("birthMonth", calendar.get(Calendar.MONTH) + 1);
            profile.put("birthYear", calendar.get(Calendar.YEAR));
        }
        return profile;
    }
}
