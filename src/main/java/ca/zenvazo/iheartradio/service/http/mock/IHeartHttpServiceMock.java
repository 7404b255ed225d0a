/*
 * Type-level marker annotation that attaches IHeartHttpServicePredicate, through Itch's qualifier,
 * to the classes it annotates.
 */
package ca.zenvazo.iheartradio.service.http.mock;

import com.dralanor.itch.core.qualifier.ItchQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@ItchQualifier(IHeartHttpServicePredicate.class)
public @interface IHeartHttpServiceMock {
}
