/*
 * Builds a new ListeningHistoryServiceImpl on each get call, resolving its player service,
 * key-value storage and operation queue from the scope with empty qualifiers.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.PlayerService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class ListeningHistoryServiceImpl_ItchProvider extends ItchNewInstanceProvider<ListeningHistoryServiceImpl> {
  @Override
  public ListeningHistoryServiceImpl get() {
    // Arguments follow the constructor's order: player service, storage, then operation queue.
    return new ListeningHistoryServiceImpl(scope.get(PlayerService.class, ItchQualifierValues.empty()), scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty()), scope.get(SCRATCHOperationQueue.class, ItchQualifierValues.empty()));
  }
}
