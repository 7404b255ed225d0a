/*
 * Local news item that adds an author name and a publication date to the shared title, image and
 * link.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import ca.zenvazo.iheartradio.controller.viewdata.impl.BaseLocalViewData;

public interface LocalNewsViewData extends BaseLocalViewData {
    String authorName();

    String publicationDate();
}
