/*
 * Property descriptors for LocalContest. Each one holds the Java-side name, the accessor and
 * setter names that LocalContestMapper uses, and a value class. endDate uses boxed Long, and its
 * JSON key is still end_date.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

public class LocalContestMeta {
	public static final SCRATCHModelProperty<String> title = new SCRATCHModelProperty<>("title", "title", "setTitle", String.class);
	public static final SCRATCHModelProperty<String> link = new SCRATCHModelProperty<>("link", "link", "setLink", String.class);
	public static final SCRATCHModelProperty<String> image = new SCRATCHModelProperty<>("image", "image", "setImage", String.class);
	public static final SCRATCHModelProperty<Long> endDate = new SCRATCHModelProperty<>("endDate", "endDate", "setEndDate", Long.class);
}
