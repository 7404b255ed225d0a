/*
 * Stores a UserProfile in mutable fields and adds a fluent Builder that fills one instance through
 * the setters. Values come in through setters, through copyFrom or the copying constructor, or
 * through the builder. equals, hashCode and toString cover the same twelve fields in the same
 * order. The ObjectiveCName annotations give the j2objc translation explicit Objective-C selector
 * names for the setters, copyFrom and the builder methods.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

public class UserProfileImpl extends UserProfile {

    /**
     * Fields are package-private, so other classes in this package can change them directly
     * without going through the setters.
     */
    int birthDay;
    int birthMonth;
    int birthYear;
    String email;
    String firstName;
    String gender;
    boolean isVerified;
    String lastName;
    String loginProvider;
    String photoUrl;
    String uid;
    String zip;

    /**
     * Leaves every field at its Java default: null strings, false and 0.
     */
    public UserProfileImpl() {
    }

    /**
     * Copies the fields of another profile. The source is passed to copyFrom, whose notNull check
     * runs before any field is set.
     */
    public UserProfileImpl(UserProfile from) {
        copyFrom(from);
    }

    @Override
    public String uid() {
        return uid;
    }

    /**
     * Setters store values as given, with no checks, and passing null clears a string field.
     */
    @ObjectiveCName("setUid:")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean isVerified() {
        return isVerified;
    }

    @ObjectiveCName("setIsVerified:")
    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    @Override
    public String firstName() {
        return firstName;
    }

    @ObjectiveCName("setFirstName:")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String lastName() {
        return lastName;
    }

    @ObjectiveCName("setLastName:")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String email() {
        return email;
    }

    @ObjectiveCName("setEmail:")
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String gender() {
        return gender;
    }

    @ObjectiveCName("setGender:")
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String zip() {
        return zip;
    }

    @ObjectiveCName("setZip:")
    public void setZip(String zip) {
        this.zip = zip;
    }

    @Override
    public String photoUrl() {
        return photoUrl;
    }

    @ObjectiveCName("setPhotoUrl:")
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String loginProvider() {
        return loginProvider;
    }

    @ObjectiveCName("setLoginProvider:")
    public void setLoginProvider(String loginProvider) {
        this.loginProvider = loginProvider;
    }

    @Override
    public int birthDay() {
        return birthDay;
    }

    @ObjectiveCName("setBirthDay:")
    public void setBirthDay(int birthDay) {
        this.birthDay = birthDay;
    }

    @Override
    public int birthMonth() {
        return birthMonth;
    }

    @ObjectiveCName("setBirthMonth:")
    public void setBirthMonth(int birthMonth) {
        this.birthMonth = birthMonth;
    }

    @Override
    public int birthYear() {
        return birthYear;
    }

    @ObjectiveCName("setBirthYear:")
    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }


    /**
     * Only objects of exactly the same runtime class can be equal, so a UserProfileImpl never
     * equals an instance of another class with identical values. Fields are compared one by one,
     * strings null-safely and booleans and ints with ==, returning false at the first difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The cast is to the abstract type and fields are read through accessors, so a subclass
        // that overrides them is compared by what its accessors return.
        final UserProfile typed = (UserProfile) obj;
        if (!(uid() != null ? uid().equals(typed.uid()) : typed.uid() == null)) {

            return false;
        }
        if (!(isVerified() == typed.isVerified())) {

            return false;
        }
        if (!(firstName() != null ? firstName().equals(typed.firstName()) : typed.firstName() == null)) {

            return false;
        }
        if (!(lastName() != null ? lastName().equals(typed.lastName()) : typed.lastName() == null)) {

            return false;
        }
        if (!(email() != null ? email().equals(typed.email()) : typed.email() == null)) {

            return false;
        }
        if (!(gender() != null ? gender().equals(typed.gender()) : typed.gender() == null)) {

            return false;
        }
        if (!(zip() != null ? zip().equals(typed.zip()) : typed.zip() == null)) {

            return false;
        }
        if (!(photoUrl() != null ? photoUrl().equals(typed.photoUrl()) : typed.photoUrl() == null)) {

            return false;
        }
        if (!(loginProvider() != null ? loginProvider().equals(typed.loginProvider()) : typed.loginProvider() == null)) {

            return false;
        }
        if (!(birthDay() == typed.birthDay())) {

            return false;
        }
        if (!(birthMonth() == typed.birthMonth())) {

            return false;
        }
        if (!(birthYear() == typed.birthYear())) {

            return false;
        }
        return true;
    }

    /**
     * Folds the same twelve fields as equals into a hash based on 31, with null strings and false
     * counting as 0 and true as 1. For example, a profile with every field empty except birthYear
     * 1990 hashes to 1990, because each earlier step multiplies 0 by 31.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (uid() != null ? uid().hashCode() : 0);
        result = 31 * result + (isVerified() ? 1 : 0);
        result = 31 * result + (firstName() != null ? firstName().hashCode() : 0);
        result = 31 * result + (lastName() != null ? lastName().hashCode() : 0);
        result = 31 * result + (email() != null ? email().hashCode() : 0);
        result = 31 * result + (gender() != null ? gender().hashCode() : 0);
        result = 31 * result + (zip() != null ? zip().hashCode() : 0);
        result = 31 * result + (photoUrl() != null ? photoUrl().hashCode() : 0);
        result = 31 * result + (loginProvider() != null ? loginProvider().hashCode() : 0);
        result = 31 * result + birthDay();
        result = 31 * result + birthMonth();
        result = 31 * result + birthYear();
        return result;
    }

    /**
     * Reads the fields directly rather than through accessors, and prints null strings as "null".
     */
    @Override
    public String toString() {
        return "UserProfile{" +
            "uid=" + uid +
            ", isVerified=" + isVerified +
            ", firstName=" + firstName +
            ", lastName=" + lastName +
            ", email=" + email +
            ", gender=" + gender +
            ", zip=" + zip +
            ", photoUrl=" + photoUrl +
            ", loginProvider=" + loginProvider +
            ", birthDay=" + birthDay +
            ", birthMonth=" + birthMonth +
            ", birthYear=" + birthYear +
            '}';
    }

    /**
     * Overwrites all twelve fields from the source, nulls and zeros included, so nothing from the
     * previous state survives. Validate.notNull runs first, before any field changes.
     */
    @ObjectiveCName("copyFrom")
    public void copyFrom(UserProfile from) {
        Validate.notNull(from);
        this.uid = from.uid();
        this.isVerified = from.isVerified();
        this.firstName = from.firstName();
        this.lastName = from.lastName();
        this.email = from.email();
        this.gender = from.gender();
        this.zip = from.zip();
        this.photoUrl = from.photoUrl();
        this.loginProvider = from.loginProvider();
        this.birthDay = from.birthDay();
        this.birthMonth = from.birthMonth();
        this.birthYear = from.birthYear();
    }

    /**
     * Starts a builder on an empty profile.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts a builder on a new copy of the given profile, so changes made through the builder do
     * not touch the source.
     */
    public static Builder builder(UserProfile from) {
        return new Builder(from);
    }

    /**
     * Each builder method writes straight into one UserProfileImpl and returns the builder for
     * chaining.
     */
    public static class Builder {

        private final UserProfileImpl instance;

        public Builder() {
            instance = new UserProfileImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(UserProfile from) {
            instance = new UserProfileImpl(from);
        }

        @ObjectiveCName("uid:")
        public Builder uid(String uid) {
            instance.setUid(uid);
            return this;
        }

        @ObjectiveCName("isVerified:")
        public Builder isVerified(boolean isVerified) {
            instance.setIsVerified(isVerified);
            return this;
        }

        @ObjectiveCName("firstName:")
        public Builder firstName(String firstName) {
            instance.setFirstName(firstName);
            return this;
        }

        @ObjectiveCName("lastName:")
        public Builder lastName(String lastName) {
            instance.setLastName(lastName);
            return this;
        }

        @ObjectiveCName("email:")
        public Builder email(String email) {
            instance.setEmail(email);
            return this;
        }

        @ObjectiveCName("gender:")
        public Builder gender(String gender) {
            instance.setGender(gender);
            return this;
        }

        @ObjectiveCName("zip:")
        public Builder zip(String zip) {
            instance.setZip(zip);
            return this;
        }

        @ObjectiveCName("photoUrl:")
        public Builder photoUrl(String photoUrl) {
            instance.setPhotoUrl(photoUrl);
            return this;
        }

        @ObjectiveCName("loginProvider:")
        public Builder loginProvider(String loginProvider) {
            instance.setLoginProvider(loginProvider);
            return this;
        }

        /**
         * Date parts are plain ints with no range check, so any value, including 0 or a negative
         * one, is stored unchanged.
         */
        @ObjectiveCName("birthDay:")
        public Builder birthDay(int birthDay) {
            instance.setBirthDay(birthDay);
            return this;
        }

        @ObjectiveCName("birthMonth:")
        public Builder birthMonth(int birthMonth) {
            instance.setBirthMonth(birthMonth);
            return this;
        }

        @ObjectiveCName("birthYear:")
        public Builder birthYear(int birthYear) {
            instance.setBirthYear(birthYear);
            return this;
        }

        /**
         * Returns that same instance, not a copy. Later builder calls keep changing the object
         * already returned, and calling build twice yields the same object.
         */
        public UserProfileImpl build() {
            return instance;
        }
    }
}
