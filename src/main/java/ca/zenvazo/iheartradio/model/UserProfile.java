/*
 * Gives a read-only abstract view of a user's profile, with one accessor per field.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModel;

import java.io.Serializable;

@SCRATCHModel
public abstract class UserProfile implements Serializable {

    public abstract String uid();

    public abstract boolean isVerified();

    public abstract String firstName();

    public abstract String lastName();

    public abstract String email();

    public abstract String gender();

    public abstract String zip();

    public abstract String photoUrl();

    public abstract String loginProvider();

    public abstract int birthDay();

    public abstract int birthMonth();

    public abstract int birthYear();

    /**
     * Copies each of the twelve accessor values into a new UserProfileImpl without calling
     * Object.clone. Cloneable is therefore not needed, and the copy is a UserProfileImpl whatever
     * the receiver's class. References such as strings are shared, not duplicated.
     */
    @Override
    public UserProfile clone() {
        UserProfileImpl clone = new UserProfileImpl();
        clone.setUid(uid());
        clone.setIsVerified(isVerified());
        clone.setFirstName(firstName());
        clone.setLastName(lastName());
        clone.setEmail(email());
        clone.setGender(gender());
        clone.setZip(zip());
        clone.setPhotoUrl(photoUrl());
        clone.setLoginProvider(loginProvider());
        clone.setBirthDay(birthDay());
        clone.setBirthMonth(birthMonth());
        clone.setBirthYear(birthYear());
        return clone;
    }
}
