/*
 * Fills AndroidAutoService's seven injected fields from an ItchScope. Each field is fetched by its
 * declared type with empty qualifier values, so the scope needs one binding per type.
 */
package ca.zenvazo.iheartradio.auto;

import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.MoodController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

public final class AndroidAutoService_ItchInjector extends ItchInjector<AndroidAutoService> {
  public AndroidAutoService_ItchInjector(final ItchScope itchScope) {
    super(itchScope);

  }

  /**
   * Writes the fields directly from another class, which works only because they are
   * package-private in AndroidAutoService.
   */
  @Override
  public void inject(final AndroidAutoService object) {

    object.stationController = itchScope.get(StationController.class, ItchQualifierValues.empty());

    // The subscribe overloads deliver on whatever the scope binds to plain SCRATCHDispatchQueue.
    object.backgroundDispatchQueue = itchScope.get(SCRATCHDispatchQueue.class, ItchQualifierValues.empty());

    object.uiThreadDispatchQueue = itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());

    object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());

    object.adsController = itchScope.get(AdsController.class, ItchQualifierValues.empty());

    object.categoryController = itchScope.get(CategoryController.class, ItchQualifierValues.empty());

    object.moodController = itchScope.get(MoodController.class, ItchQualifierValues.empty());

  }
}
