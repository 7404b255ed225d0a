/*
 * Builds a new CuePointHandlerServiceImpl on each get() call, resolving the player, album cover
 * HTTP and listening history services from the scope with empty qualifiers. Building it subscribes
 * the new instance to the player's cue point and state events.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.ListeningHistoryService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.http.AlbumCoverHttpService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class CuePointHandlerServiceImpl_ItchProvider extends ItchNewInstanceProvider<CuePointHandlerServiceImpl> {

    @Override
    public CuePointHandlerServiceImpl get() {

        return new CuePointHandlerServiceImpl(
            scope.get(PlayerService.class, ItchQualifierValues.empty()),
            scope.get(AlbumCoverHttpService.class, ItchQualifierValues.empty()),
            scope.get(ListeningHistoryService.class, ItchQualifierValues.empty())
        );
    }

}
