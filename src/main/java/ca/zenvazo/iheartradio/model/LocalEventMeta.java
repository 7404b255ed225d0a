/*
 * Property descriptors for LocalEvent, each giving the property name, the LocalEventImpl accessor
 * and setter names, and a value class. date appears under its Java name rather than event_date. It
 * is typed as boxed Long, although the accessor returns a primitive long.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

public class LocalEventMeta {
	public static final SCRATCHModelProperty<String> title = new SCRATCHModelProperty<>("title", "title", "setTitle", String.class);
	public static final SCRATCHModelProperty<String> link = new SCRATCHModelProperty<>("link", "link", "setLink", String.class);
	public static final SCRATCHModelProperty<String> image = new SCRATCHModelProperty<>("image", "image", "setImage", String.class);
	public static final SCRATCHModelProperty<String> description = new SCRATCHModelProperty<>("description", "description", "setDescription", String.class);
	public static final SCRATCHModelProperty<Long> date = new SCRATCHModelProperty<>("date", "date", "setDate", Long.class);
}
