/*
 * Mood entry with an id, a name, a logo link and the stations grouped under it.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import java.io.Serializable;
import java.util.List;

public interface MoodViewData extends Serializable {
    String id();

    String name();

    String logoUrl();

    List<StationViewData> stations();
}
