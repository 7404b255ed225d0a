/*
 * Wraps a user profile for display and editing. The constructor stores the result of cloning the
 * given profile, the setters write to that stored object, and getUserProfile returns it. Every
 * getter returns null when no profile was given. Gender is mapped from its stored key, and the
 * birthday is assembled from separate day, month and year fields, which setBirthday fills by
 * splitting a date.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.controller.viewdata.UserProfileViewData;
import ca.zenvazo.iheartradio.model.UserProfile;
import ca.zenvazo.iheartradio.model.UserProfileImpl;

import com.dralanor.scratch.core.entity.SCRATCHKeyTypeMapper;

import java.util.Calendar;
import java.util.Date;

public class UserProfileViewDataImpl implements UserProfileViewData {
	private UserProfileImpl userProfile;

    public UserProfileViewDataImpl(UserProfile userProfile) {
    	if (userProfile != null) {
    		this.userProfile = (UserProfileImpl) userProfile.clone();
    	}
    }

	@Override
	public String firstName() {
        return userProfile == null ? null : userProfile.firstName();
	}

	@Override
	public String lastName() {
        return userProfile == null ? null : userProfile.lastName();
	}

	@Override
	public String email() {
        return userProfile == null ? null : userProfile.email();
	}

	@Override
	public Gender gender() {
        return userProfile != null ? SCRATCHKeyTypeMapper.fromKey(userProfile.gender(), Gender.values(), null) : null;
	}

	@Override
	public String zip() {
        return userProfile == null ? null : userProfile.zip();
	}

	@Override
	public String photoUrl() {
        return userProfile == null ? null : userProfile.photoUrl();
	}

	@Override
	public Date birthday() {
		Date time = null;
		// A birth year of 0 means no birthday is set and gives null. The stored month is 1-based
		// while Calendar months are 0-based, so a stored month of 3 becomes 2, which Calendar
		// reads as March; hour and minute are set to 00:00.
		if (userProfile != null && userProfile.birthYear() != 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(userProfile.birthYear(), userProfile.birthMonth() - 1, userProfile.birthDay(), 0, 0);
			time = calendar.getTime();
		}
		return time;
	}

    @Override
    public void setFirstName(String firstName) {
        userProfile.setFirstName(firstName);
    }

    @Override
    public void setLastName(String lastName) {
        userProfile.setLastName(lastName);
    }

    @Override
    public void setEmail(String email) {
        userProfile.setEmail(email);
    }

    @Override
    public void setGender(Gender gender) {
        userProfile.setGender(gender.getKey());
    }

    @Override
    public void setZip(String zip) {
        userProfile.setZip(zip);
    }
    
    @Override
    public void setBirthday(Date birthday) {
    	Calendar cal = Calendar.getInstance();
        cal.setTime(birthday);
        // Stores the reverse mapping: Calendar.MONTH 11, which is December, is saved as 12,
        // alongside the day of month and the year.
        userProfile.setBirthDay(cal.get(Calendar.DAY_OF_MONTH));
        userProfile.setBirthMonth(cal.get(Calendar.MONTH) + 1);
        userProfile.setBirthYear(cal.get(Calendar.YEAR));
    }

    public UserProfileImpl getUserProfile() {
    	return userProfile;
    }
}
