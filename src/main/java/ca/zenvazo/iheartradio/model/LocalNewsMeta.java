/*
 * Property descriptors for LocalNews, naming each property, its accessor and setter on
 * LocalNewsImpl, and its value class. The names are the Java ones, authorName and publicationDate,
 * not author_name and pub_date. publicationDate uses boxed Long even though the accessor returns
 * long.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

public class LocalNewsMeta {
	public static final SCRATCHModelProperty<String> title = new SCRATCHModelProperty<>("title", "title", "setTitle", String.class);
	public static final SCRATCHModelProperty<String> authorName = new SCRATCHModelProperty<>("authorName", "authorName", "setAuthorName", String.class);
	public static final SCRATCHModelProperty<String> link = new SCRATCHModelProperty<>("link", "link", "setLink", String.class);
	public static final SCRATCHModelProperty<String> image = new SCRATCHModelProperty<>("image", "image", "setImage", String.class);
	public static final SCRATCHModelProperty<Long> publicationDate = new SCRATCHModelProperty<>("publicationDate", "publicationDate", "setPublicationDate", Long.class);
}
