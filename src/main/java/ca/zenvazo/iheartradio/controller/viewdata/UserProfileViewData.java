/*
 * Editable user profile fields, with a read-only photo link and a gender enum keyed by short
 * codes.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import com.dralanor.scratch.core.entity.SCRATCHKeyType;

import java.util.Date;

public interface UserProfileViewData {

    String zip();

    void setZip(String zip);

    Gender gender();

    void setGender(Gender gender);

    Date birthday();

    void setBirthday(Date date);

    String firstName();

    void setFirstName(String firstName);

    String lastName();

    void setLastName(String lastName);

    String email();

    void setEmail(String email);

    String photoUrl();

    /**
     * Each constant carries a one-letter key returned by getKey, so FEMALE yields "f" and
     * UNSPECIFIED yields "u".
     */
    enum Gender implements SCRATCHKeyType {

        MALE("m"), FEMALE("f"), UNSPECIFIED("u");

        private final String key;

        Gender(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

}
