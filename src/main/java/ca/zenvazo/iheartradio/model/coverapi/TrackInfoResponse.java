/*
 * Read-only contract for a response that holds one track, implemented by TrackInfoResponseImpl.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.dralanor.scratch.model.SCRATCHModel;

@SCRATCHModel @SuppressWarnings("unused")
public interface TrackInfoResponse {
    TrackInfo track();
}
