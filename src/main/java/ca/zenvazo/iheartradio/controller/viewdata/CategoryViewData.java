/*
 * Read-only view of a category's display name and image, plus a selection flag that callers can
 * change.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import com.google.j2objc.annotations.ObjectiveCName;

import java.io.Serializable;

public interface CategoryViewData extends Serializable {
    String name();

    String imageUrl();

    boolean selected();

    @ObjectiveCName("setSelected:")
    void setSelected(boolean selected);
}
