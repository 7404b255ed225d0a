/*
 * Local event item that adds a description and an event date to the shared title, image and link.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import ca.zenvazo.iheartradio.controller.viewdata.impl.BaseLocalViewData;

import com.google.j2objc.annotations.ObjectiveCName;

public interface LocalEventViewData extends BaseLocalViewData {
    /**
     * Exposed to Objective-C under the selector name eventDescription.
     */
    @ObjectiveCName("eventDescription")
    String description();

    String eventDate();
}
