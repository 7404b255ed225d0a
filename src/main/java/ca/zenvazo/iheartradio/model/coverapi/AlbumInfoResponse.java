/*
 * Read-only contract for a response that holds one album, implemented by AlbumInfoResponseImpl.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.dralanor.scratch.model.SCRATCHModel;

@SCRATCHModel @SuppressWarnings("unused")
public interface AlbumInfoResponse {
    AlbumInfo album();
}
