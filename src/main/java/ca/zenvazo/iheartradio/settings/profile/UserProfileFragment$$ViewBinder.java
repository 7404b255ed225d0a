/*
 * Binds the profile fragment's layout views into the fragment's fields and attaches four debounced
 * click handlers that call the fragment's methods. It returns an unbinder that can later undo
 * this. bind looks up each view by id through the finder. The quoted description passed with each
 * lookup names the field or method it serves, for use in messages. The unbinder keeps the target
 * and the four clickable views, so unbind can null every field and detach every listener; unbind
 * can run only once.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

/**
 * Binds views for any subclass of the fragment as well, because the type parameter is bounded by
 * UserProfileFragment.
 */
public class UserProfileFragment$$ViewBinder<T extends UserProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.profile_first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.profile_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.profile_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.profile_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.profile_email, "field 'email'");
    target.email = finder.castView(view, R.id.profile_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.profile_birthday_label, "field 'birthdayContainer'");
    target.birthdayContainer = finder.castView(view, R.id.profile_birthday_label, "field 'birthdayContainer'");
    view = finder.findRequiredView(source, R.id.profile_birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.profile_birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.profile_postal_code, "field 'postalCode'");
    target.postalCode = finder.castView(view, R.id.profile_postal_code, "field 'postalCode'");
    view = finder.findRequiredView(source, R.id.profile_postal_code_container, "field 'postalCodeContainer'");
    target.postalCodeContainer = finder.castView(view, R.id.profile_postal_code_container, "field 'postalCodeContainer'");
    view = finder.findRequiredView(source, R.id.profile_gender_male, "field 'genderMale'");
    target.genderMale = finder.castView(view, R.id.profile_gender_male, "field 'genderMale'");
    view = finder.findRequiredView(source, R.id.profile_gender_female, "field 'genderFemale'");
    target.genderFemale = finder.castView(view, R.id.profile_gender_female, "field 'genderFemale'");
    view = finder.findRequiredView(source, R.id.profile_gender_unspecified, "field 'genderUnspecified'");
    target.genderUnspecified = finder.castView(view, R.id.profile_gender_unspecified, "field 'genderUnspecified'");
    view = finder.findRequiredView(source, R.id.profile_picture, "field 'profilePicture'");
    target.profilePicture = finder.castView(view, R.id.profile_picture, "field 'profilePicture'");
    view = finder.findRequiredView(source, R.id.profile_picture_loading, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.profile_picture_loading, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.profile_edit, "field 'editImage'");
    target.editImage = finder.castView(view, R.id.profile_edit, "field 'editImage'");
    // This view serves both as a field and as a click target, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.profile_change_password, "field 'changePasswordButton' and method 'gotoChangePassword'");
    // The field is typed as a plain View, so it is assigned directly without the castView step the
    // other fields need.
    target.changePasswordButton = view;
    unbinder.changePasswordView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // gotoChangePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoChangePassword();
      }
    });
    // The submit button has a click handler but no field, so the view is kept only on the
    // unbinder, where its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.profile_submit, "method 'submitProfileData'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitProfileData();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_logout, "method 'logout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_picture_frame, "method 'profilePictureClicked'");
    unbinder.profilePictureFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profilePictureClicked();
      }
    });
    return unbinder;
  }

  /**
   * This is a hook that lets a subclass of the binder supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserProfileFragment> implements Unbinder {
    /**
     * This holds the bound fragment until unbinding. It is set to null afterwards and doubles as
     * the once-only flag.
     */
    private T target;

    View changePasswordView;

    View submitView;

    View logoutView;

    View profilePictureFrameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind finds target null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls every field that bind assigned and detaches the four click listeners. It relies
     * on all four click views having been set, which bind does before it returns the unbinder.
     */
    protected void unbind(T target) {
      target.firstName = null;
      target.lastName = null;
      target.email = null;
      target.birthdayContainer = null;
      target.birthday = null;
      target.postalCode = null;
      target.postalCodeContainer = null;
      target.genderMale = null;
      target.genderFemale = null;
      target.genderUnspecified = null;
      target.profilePicture = null;
      target.loadingIndicator = null;
      target.editImage = null;
      changePasswordView.setOnClickListener(null);
      target.changePasswordButton = null;
      submitView.setOnClickListener(null);
      logoutView.setOnClickListener(null);
      profilePictureFrameView.setOnClickListener(null);
    }
  }
}
