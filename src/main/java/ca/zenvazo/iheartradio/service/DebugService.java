/*
 * Debug switches to simulate the Ihr server being down and to disable video pre-roll, each with a
 * setter and a getter, plus clearData.
 */
package ca.zenvazo.iheartradio.service;

import com.google.j2objc.annotations.ObjectiveCName;

public interface DebugService {

    @ObjectiveCName("setSimulateIhrServerDown:")
    void setSimulateIhrServerDown(boolean b);

    boolean isSimulateIhrServerDownEnabled();

    @ObjectiveCName("setVideoPrerollDisabled:")
    void setVideoPrerollDisabled(boolean video);

    boolean isVideoPrerollDisabled();

    void clearData();
}
