/*
 * Mutable LocalEvent implementation with plain fields, setters, value equality and a fluent
 * Builder. LocalEventMapper fills instances through the setters. copyFrom and the copy constructor
 * take every field from any LocalEvent, and the Builder wraps one instance that it changes in
 * place. The ObjectiveCName annotations give setters and builder steps their Objective-C
 * selectors, and the serialized-name annotation on date() mirrors the one on the interface.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

public class LocalEventImpl implements LocalEvent {
	String title;
	String link;
	String image;
	String description;
	long date;
	
	public LocalEventImpl() {}
	
	public LocalEventImpl(LocalEvent object) {
		copyFrom(object);
	}

	@Override
	public String title() {
		return title;
	}
	
	@ObjectiveCName("setTitle:")
	public void setTitle(String title) {
		this.title = title;
	}	

	@Override
	public String link() {
		return link;
	}
	
	@ObjectiveCName("setLink:")
	public void setLink(String link) {
		this.link = link;
	}

	@Override
	public String image() {
		return image;
	}
	
	@ObjectiveCName("setImage:")
	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public String description() {
		return description;
	}
	
	@ObjectiveCName("setDescription:")
	public void setDescription(String description) {
		this.description = description;
	}
	
	@SCRATCHSerializedName("event_date")
	@Override
	public long date() {
		return date;
	}
	
	@ObjectiveCName("setDate:")
	public void setDate(long date) {
		this.date = date;
	}

	@Override
	@SuppressWarnings("SimplifiableIfStatement")
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because the check compares getClass, only an object of exactly this class can be equal.
		// Subclasses and other LocalEvent implementations never are.
		if (o == null || getClass() != o.getClass()) return false;

		// Fields are compared through the accessors, with two nulls counting as equal strings.
		LocalEvent that = (LocalEvent) o;

		if (title() != null ? !title().equals(that.title()) : that.title() != null) return false;
		if (link() != null ? !link().equals(that.link()) : that.link() != null) return false;
		if (image() != null ? !image().equals(that.image()) : that.image() != null) return false;
		if (description() != null ? !description().equals(that.description()) : that.description() != null) return false;
		return date() == that.date();
	}

	@Override
	public int hashCode() {
		// The four strings are combined with the usual multiplier 31, a null counting as 0. The
		// long is folded by XORing its high half into its low half, so a date of 4294967297 (high
		// 1, low 1) adds 0 and a date of 5 adds 5.
		int result = 0;
		result = 31 * result + (title() != null ? title().hashCode() : 0);
		result = 31 * result + (link() != null ? link().hashCode() : 0);
		result = 31 * result + (image() != null ? image().hashCode() : 0);
		result = 31 * result + (description() != null ? description().hashCode() : 0);
		result = 31 * result + (int) (date() ^ (date() >>> 32));
		return result;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than through the accessors, unlike equals and hashCode.
		return "LocalEvent{" +
				"title=" + title +
				", link=" + link +
				", image=" + image +
				", description=" + description +
				", date=" + date +
				"}";
	}

	@ObjectiveCName("copyFrom")
	public void copyFrom(LocalEvent object) {
		Validate.notNull(object);

		title = object.title();
		link = object.link();
		image = object.image();
		description = object.description();
		date = object.date();
	}

	public static Builder builder() {
		return new Builder();
	}

	public static Builder builder(LocalEvent object) {
		return new Builder(object);
	}

	/**
	 * Each Builder owns one instance from the moment it is constructed. The copying constructor
	 * starts from a field-by-field copy, so later builder calls leave the source object unchanged.
	 */
	public static class Builder {
		private final LocalEventImpl instance;

		public Builder() {
			instance = new LocalEventImpl();
		}

		@ObjectiveCName("builderFrom:")
		public Builder(LocalEvent object) {
			instance = new LocalEventImpl(object);
		}

		@ObjectiveCName("title:")
		public Builder title(String title) {
			instance.setTitle(title);
			return this;
		}

		@ObjectiveCName("link:")
		public Builder link(String link) {
			instance.setLink(link);
			return this;
		}

		@ObjectiveCName("image:")
		public Builder image(String image) {
			instance.setImage(image);
			return this;
		}

		@ObjectiveCName("description:")
		public Builder description(String description) {
			instance.setDescription(description);
			return this;
		}

		@ObjectiveCName("date:")
		public Builder date(long date) {
			instance.setDate(date);
			return this;
		}

		/**
		 * Returns the same instance every time, so builder calls made after build() still change
		 * objects already handed out.
		 */
		public LocalEventImpl build() {
			return instance;
		}
	}
}
