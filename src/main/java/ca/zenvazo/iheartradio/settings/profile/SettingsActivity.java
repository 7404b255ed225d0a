/*
 * Hosts the settings screens as a modal whose single container shows one fragment at a time.
 * onCreate sets up the layout, toolbar and status bar, and on a fresh start shows
 * SettingsFragment. gotoUserProfile and gotoChangePassword swap in other fragments through
 * replaceFragment, which fades the container and pushes each swap onto the back stack. Up and Back
 * pop that stack or close the activity. Dialog button clicks and activity results are forwarded to
 * whichever fragment is in the container.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.ErrorDialog;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class SettingsActivity extends BaseActivity implements ErrorDialog.DialogActionListener {

  @ItchInject AnalyticsController analyticsController;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.modal_fragment_container) FrameLayout fragmentContainer;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    setEnterTransition(Gravity.BOTTOM, R.anim.slide_in_up);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Binding must follow setContentView, because the views are looked up in the inflated layout.
    ButterKnife.bind(this);

    analyticsController.trackPage(AnalyticsController.Page.SETTINGS, null);

    getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.black_overlay_70));

    setupToolbar();
    setupStatusBar();

    // After recreation the fragment manager restores the shown fragment and back stack itself, so
    // adding SettingsFragment again would stack a second copy.
    if (savedInstanceState == null) {
      gotoSettings();
    }
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
  }

  private void setupStatusBar() {
    if (PlatformUtils.isLollipopOrHigher()) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    }
  }

  /**
   * ChangePasswordFragment calls this to show a back arrow.
   */
  public void setToolbarIconAsBack() {
    toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_back_white, null));
  }

  public void setToolbarIconAsX() {
    toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_close, null));
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      doPopBackStack();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  private void doPopBackStack() {
    // Every fragment is added to the back stack, the first one included, so one entry means
    // SettingsFragment is showing. Example: settings then profile gives 2 entries, and Back pops
    // to settings. At settings the count is 1, so the activity finishes instead of leaving an
    // empty container.
    if (getSupportFragmentManager().getBackStackEntryCount() >= 2) {
      fragmentContainer.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
        @Override
        public void run() {
          getSupportFragmentManager().popBackStack();
          fragmentContainer.animate().alpha(1).setDuration(300);
        }
      });
    } else {
      supportFinishAfterTransition();
    }
  }

  @Override
  public void finish() {
    super.finish();

    // Below Lollipop the exit slides down; on later versions no override is applied here.
    if (!PlatformUtils.isLollipopOrHigher())
      overridePendingTransition(0, R.anim.slide_out_down);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    try {
      // Only UserProfileFragment takes upload results. For any other fragment the cast throws, and
      // the result is dropped.
      Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.modal_fragment_container);
      ((UserProfileFragment) fragment).doUploadResultCallback(requestCode, resultCode, data);
    } catch (ClassCastException e) { } //fragment is not the user profile fragment
  }

  @Override
  public void onBackPressed() {
    doPopBackStack();
  }

  private void gotoSettings() {
    replaceFragment(new SettingsFragment());
  }

  public void gotoUserProfile() {
    replaceFragment(new UserProfileFragment());
  }

  public void gotoChangePassword() {
    replaceFragment(new ChangePasswordFragment());
  }

  private void replaceFragment(final Fragment fragment) {
    // The swap runs in the fade-out's end action, so the new fragment is committed only once the
    // container is transparent, and then it fades back in over 300 ms.
    fragmentContainer.animate().alpha(0).setDuration(300).withEndAction(new Runnable() {
      @Override
      public void run() {
        FragmentTransaction transaction =  getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.modal_fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        fragmentContainer.animate().alpha(1).setDuration(300);
      }
    });
  }

  /**
   * The fragment in the container must extend BaseFragmentWithDialogCallbacks. Dialogs opened by
   * ChangePasswordFragment land here and reach its onOkClicked.
   */
  @Override
  public void onOkClicked() {
    ((BaseFragmentWithDialogCallbacks) getSupportFragmentManager().findFragmentById(R.id.modal_fragment_container)).onOkClicked();
  }

  @Override
  public void onCancelClicked() {
    ((BaseFragmentWithDialogCallbacks) getSupportFragmentManager().findFragmentById(R.id.modal_fragment_container)).onCancelClicked();
  }
}
