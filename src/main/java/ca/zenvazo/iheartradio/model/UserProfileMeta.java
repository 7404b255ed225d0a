/*
 * Declares one SCRATCHModelProperty constant for each UserProfile field, twelve in all. Each
 * constant is built from the field name twice, the matching setter name and the boxed value class.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

public class UserProfileMeta {

    /**
     * These names are the same strings UserProfileMapper uses as JSON keys, but the mapper writes
     * its own literals, so renaming a field means editing both places.
     */
    public static final SCRATCHModelProperty<String> uid = new SCRATCHModelProperty<String>("uid", "uid", "setUid", String.class);
    public static final SCRATCHModelProperty<Boolean> isVerified = new SCRATCHModelProperty<Boolean>("isVerified", "isVerified", "setIsVerified", Boolean.class);
    public static final SCRATCHModelProperty<String> firstName = new SCRATCHModelProperty<String>("firstName", "firstName", "setFirstName", String.class);
    public static final SCRATCHModelProperty<String> lastName = new SCRATCHModelProperty<String>("lastName", "lastName", "setLastName", String.class);
    public static final SCRATCHModelProperty<String> email = new SCRATCHModelProperty<String>("email", "email", "setEmail", String.class);
    public static final SCRATCHModelProperty<String> gender = new SCRATCHModelProperty<String>("gender", "gender", "setGender", String.class);
    public static final SCRATCHModelProperty<String> zip = new SCRATCHModelProperty<String>("zip", "zip", "setZip", String.class);
    public static final SCRATCHModelProperty<String> photoUrl = new SCRATCHModelProperty<String>("photoUrl", "photoUrl", "setPhotoUrl", String.class);
    public static final SCRATCHModelProperty<String> loginProvider = new SCRATCHModelProperty<String>("loginProvider", "loginProvider", "setLoginProvider", String.class);
    /**
     * The birth fields are typed Integer and isVerified is typed Boolean, matching the setInt and
     * setBoolean calls in the mapper.
     */
    public static final SCRATCHModelProperty<Integer> birthDay = new SCRATCHModelProperty<Integer>("birthDay", "birthDay", "setBirthDay", Integer.class);
    public static final SCRATCHModelProperty<Integer> birthMonth = new SCRATCHModelProperty<Integer>("birthMonth", "birthMonth", "setBirthMonth", Integer.class);
    public static final SCRATCHModelProperty<Integer> birthYear = new SCRATCHModelProperty<Integer>("birthYear", "birthYear", "setBirthYear", Integer.class);

}
