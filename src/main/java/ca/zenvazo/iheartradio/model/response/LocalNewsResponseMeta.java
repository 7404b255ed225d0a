/*
 * Describes the news property of LocalNewsResponse; the class argument is raw List because generic
 * class literals don't exist in Java.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalNews;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class LocalNewsResponseMeta {
    public static final SCRATCHModelProperty<List<LocalNews>> news = new SCRATCHModelProperty<>("news", "news", "setNews", List.class);
}
