/*
 * Binds a SettingsFragment to its inflated views. bind looks up each required view by id, stores
 * the ones the fragment keeps as fields, and attaches debouncing click listeners that call the
 * fragment's handler methods. Every view that gets a listener is also recorded in an
 * InnerUnbinder, which bind returns. Calling unbind on it later clears the fragment's view fields
 * and removes those listeners, and a second call throws.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each view that carries a listener can be recorded on it as it is bound;
    // subclasses may override createUnbinder to supply their own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; the description string only names
    // the field or method in that error message.
    view = finder.findRequiredView(source, R.id.tv_version_number, "field 'tvVersionNumber'");
    target.tvVersionNumber = (TextView) finder.castView(view, R.id.tv_version_number, "field 'tvVersionNumber'");
    view = finder.findRequiredView(source, R.id.switch_wifi_only, "field 'switchWifiOnly' and method 'onWifiOnlyToggled'");
    target.switchWifiOnly = (Switch) finder.castView(view, R.id.switch_wifi_only, "field 'switchWifiOnly'");
    // Recorded on the unbinder so unbind can remove this listener later.
    unbinder.switchWifiOnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // castParam casts the clicked view to Switch for the first parameter of onWifiOnlyToggled;
        // the name strings only feed its error message if the cast fails.
        target.onWifiOnlyToggled((Switch) finder.castParam(view, "doClick", 0, "onWifiOnlyToggled", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.settings_scan_mode, "field 'scanMode'");
    target.scanMode = (TextView) finder.castView(view, R.id.settings_scan_mode, "field 'scanMode'");
    view = finder.findRequiredView(source, R.id.btn_my_profile, "field 'profileButton' and method 'profileButtonClicked'");
    target.profileButton = (TextView) finder.castView(view, R.id.btn_my_profile, "field 'profileButton'");
    unbinder.profileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.profileButtonClicked();
      }
    });
    // This view and the next three are bound only for their click handlers and are never stored on
    // the fragment, so the unbinder field is the only reference left for removing the listener.
    view = finder.findRequiredView(source, R.id.btn_terms, "method 'onTermsClicked'");
    unbinder.termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTermsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_privacy, "method 'onPrivacyClicked'");
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPrivacyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_about_us, "method 'onAboutUsClicked'");
    unbinder.aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAboutUsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_scan_mode_container, "method 'scanModeClicked'");
    unbinder.scanModeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.scanModeClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
    private T target;

    /**
     * One field per view that got a listener; unbind(T) calls setOnClickListener(null) on each of
     * them, so bind must have set all six before unbind runs.
     */
    View switchWifiOnlyView;
    View profileButtonView;
    View termsView;
    View privacyView;
    View aboutUsView;
    View scanModeContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeated call
      // throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fragment's view fields and detaches every listener; it is protected so a subclass
     * unbinder can extend it.
     */
    protected void unbind(T target) {
      target.tvVersionNumber = null;

      switchWifiOnlyView.setOnClickListener(null);
      target.switchWifiOnly = null;

      target.scanMode = null;

      profileButtonView.setOnClickListener(null);
      target.profileButton = null;

      termsView.setOnClickListener(null);
      privacyView.setOnClickListener(null);
      aboutUsView.setOnClickListener(null);
      scanModeContainerView.setOnClickListener(null);
    }
  }
}
