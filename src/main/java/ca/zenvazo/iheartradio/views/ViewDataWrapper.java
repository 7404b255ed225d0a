/*
 * Holds one item for a list or grid: either a station data object, a local data object, a title,
 * or nothing, plus a flag for whether it spans the full width. Each constructor fills one of these
 * payloads and leaves the others null.
 */
package ca.zenvazo.iheartradio.views;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.BaseLocalViewData;

import java.io.Serializable;

public class ViewDataWrapper implements Serializable {
    public boolean isFullWidth;
    public StationViewData viewData;
    public BaseLocalViewData localViewData;
    public String title;

    public ViewDataWrapper(StationViewData viewData, boolean isFullWidth) {
        this.viewData = viewData;
        this.isFullWidth = isFullWidth;
    }

    public ViewDataWrapper(BaseLocalViewData localViewData, boolean isFullWidth) {
        this.localViewData = localViewData;
        this.isFullWidth = isFullWidth;
    }

    public ViewDataWrapper(boolean isFullWidth) {
        viewData = null;
        localViewData = null;
        this.isFullWidth = isFullWidth;
    }

    /**
     * Title items are always full width.
     */
    public ViewDataWrapper(String title){
        isFullWidth = true;
        this.title = title;
    }

    /**
     * Picks the payload by runtime type; any other object, including null, leaves both payloads
     * null. Items built this way are never full width.
     */
    public ViewDataWrapper(Object obj) {
        if (obj instanceof StationViewData) {
            viewData = (StationViewData) obj;
        } else if (obj instanceof BaseLocalViewData) {
            localViewData = (BaseLocalViewData) obj;
        }
        this.isFullWidth = false;
    }
}
