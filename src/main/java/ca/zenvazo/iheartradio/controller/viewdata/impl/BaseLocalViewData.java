/*
 * The title, image and link fields shared by the local contest, event and news items.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import java.io.Serializable;

public interface BaseLocalViewData extends Serializable {
    String title();

    String imageUrl();

    String url();
}
