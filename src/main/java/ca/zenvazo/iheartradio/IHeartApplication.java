/*
 * Application class marked for Itch injection; all its behaviour comes from BaseIHeartApplication.
 */
package ca.zenvazo.iheartradio;

import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class IHeartApplication extends BaseIHeartApplication {
}
