/*
 * A local contest item: the shared title, image and link, plus an end date.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import ca.zenvazo.iheartradio.controller.viewdata.impl.BaseLocalViewData;

public interface LocalContestViewData extends BaseLocalViewData {
    String endDate();
}
