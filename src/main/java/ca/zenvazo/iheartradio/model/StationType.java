/*
 * Lists the station kinds, each tied to the key text that StationMapper reads and writes in the
 * JSON type field.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.core.entity.SCRATCHKeyType;

public enum StationType implements SCRATCHKeyType {
    LIVE_RADIO("terrestrial"),
    DIGITAL_RADIO("bstream"),
    UNKNOWN("");

    private final String key;

    StationType(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }


}
