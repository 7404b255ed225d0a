/*
 * Declares the calls that fetch album or track details for an artist, each returned as a
 * SCRATCHHttpOperation the caller runs.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.model.coverapi.AlbumInfoResponse;
import ca.zenvazo.iheartradio.model.coverapi.TrackInfoResponse;

import com.dralanor.scratch.core.operation.SCRATCHHttpOperation;

public interface AlbumCoverHttpService {

    SCRATCHHttpOperation<AlbumInfoResponse> getAlbumInfo(String artistName, String albumName);
    SCRATCHHttpOperation<TrackInfoResponse> getTrackInfo(String artistName, String trackName);
}
