/*
 * Presents a LocalEvent for display, passing its fields through unchanged and formatting the event
 * date with the SimpleDateFormat supplied by the caller. Unlike the contest and news views, the
 * link is returned exactly as stored, with no app-view parameter added.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.controller.viewdata.LocalEventViewData;
import ca.zenvazo.iheartradio.model.LocalEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalEventViewDataImpl implements LocalEventViewData {

    private final LocalEvent localEvent;
    private final SimpleDateFormat simpleDateFormat;

    public LocalEventViewDataImpl(LocalEvent localEvent, SimpleDateFormat simpleDateFormat) {
        this.localEvent = localEvent;
        this.simpleDateFormat = simpleDateFormat;
    }

    @Override
    public String title() {
        return localEvent.title();
    }

    @Override
    public String description() {
        return localEvent.description();
    }

    @Override
    public String eventDate() {
        // The event date is taken as epoch milliseconds and rendered in the caller's format
        // pattern.
        return simpleDateFormat.format(new Date(localEvent.date()));
    }

    @Override
    public String imageUrl() {
        return localEvent.image();
    }

    @Override
    public String url() {
        return localEvent.link();
    }
}
