/*
 * Mutable implementation of the account model holding email, first name and last name. Instances
 * are filled through setters, the copy constructor or the nested Builder, whose build returns the
 * very object it has been filling. equals and hashCode compare the three values through their
 * accessors, treating two nulls as equal.
 */
package ca.zenvazo.iheartradio.model.gigya;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

public class CompleteAccountImpl implements CompleteAccount {
    String email;
    String firstName;
    String lastName;

    public CompleteAccountImpl() {
    }

    /**
     * Delegates to copyFrom, so a null source is rejected by the same not-null check.
     */
    public CompleteAccountImpl(CompleteAccount source) {
        copyFrom(source);
    }

    @Override
    public String email() {
        return email;
    }

    /**
     * The annotation fixes the selector name this setter gets when the class is translated to
     * Objective-C.
     */
    @ObjectiveCName("setEmail:")
    public void setEmail(final String email) {
        this.email = email;
    }

    @Override
    public String firstName() {
        return firstName;
    }

    @ObjectiveCName("setFirstName:")
    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String lastName() {
        return lastName;
    }

    @ObjectiveCName("setLastName:")
    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            result = true;
        } else if ((other != null) && (getClass() == other.getClass())) {
            CompleteAccount typedOther = (CompleteAccount) other;
            result = (((email() != null) ? email().equals(typedOther.email()) : (typedOther.email() == null))
                    && ((firstName() != null) ? firstName().equals(typedOther.firstName()) : (typedOther.firstName() == null))
                    && ((lastName() != null) ? lastName().equals(typedOther.lastName()) : (typedOther.lastName() == null))
            );
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds each field in as result = 31 * result + fieldHash, with null counting as 0; email
        // "a" and no names gives 97 * 31 * 31 = 93217.
        result = 31 * result + ((email() != null) ? email().hashCode() : 0);
        result = 31 * result + ((firstName() != null) ? firstName().hashCode() : 0);
        result = 31 * result + ((lastName() != null) ? lastName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CompleteAccount{" +
                "email=" + email +
                ", firstName=" + firstName +
                ", lastName=" + lastName +
                '}';
    }

    /**
     * Overwrites all three fields with the source's values; a null source fails Validate.notNull
     * before any field changes.
     */
    @ObjectiveCName("copyFrom")
    public void copyFrom(CompleteAccount source) {
        Validate.notNull(source);
        email = source.email();
        firstName = source.firstName();
        lastName = source.lastName();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(CompleteAccount source) {
        return new Builder(source);
    }

    /**
     * Each setter call writes straight into the held instance and returns the builder for
     * chaining.
     */
    public static class Builder {
        private final CompleteAccountImpl instance;

        public Builder() {
            instance = new CompleteAccountImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(CompleteAccount source) {
            instance = new CompleteAccountImpl(source);
        }

        @ObjectiveCName("email:")
        public Builder email(String email) {
            instance.setEmail(email);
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
        /**
         * Returns the held instance itself, so later calls on this builder keep changing the
         * object already returned.
         */
        public CompleteAccountImpl build() {
            return instance;
        }
    }
}
