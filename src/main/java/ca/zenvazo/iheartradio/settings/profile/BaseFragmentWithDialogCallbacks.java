package ca.zenvazo.iheartradio.settings.profile;

import ca.zenvazo.iheartradio.BaseFragment;

/**
 * Extends {@link BaseFragment} to allow fragment classes that use {@link ca.zenvazo.iheartradio.views.ErrorDialog}
 * to be callbacks to dialog pressed events.
 */

public abstract class BaseFragmentWithDialogCallbacks extends BaseFragment {

  /**
   * SettingsActivity forwards the ErrorDialog OK and Cancel presses to the current fragment
   * through these.
   */
  abstract protected void onOkClicked();
  abstract protected void onCancelClicked();
}
