/*
 * Fills MusicProvider's two queue fields from an ItchScope, by declared type with empty qualifier
 * values. It writes the package-private fields directly, so it must stay in the same package.
 */
package ca.zenvazo.iheartradio.auto;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;

public final class MusicProvider_ItchInjector extends ItchInjector<MusicProvider> {
  public MusicProvider_ItchInjector(final ItchScope itchScope) {
    super(itchScope);

  }

  @Override
  public void inject(final MusicProvider object) {

    object.backgroundDispatchQueue = itchScope.get(SCRATCHDispatchQueue.class, ItchQualifierValues.empty());

    object.operationQueue = itchScope.get(SCRATCHOperationQueue.class, ItchQualifierValues.empty());

  }
}
