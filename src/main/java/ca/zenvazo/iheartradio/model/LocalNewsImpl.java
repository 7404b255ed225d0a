/*
 * Mutable LocalNews implementation with setters, value-based equals and hashCode, and a Builder.
 * LocalNewsMapper fills it field by field through the setters. The copy constructor and copyFrom
 * take all five values from any LocalNews, and the Builder mutates one wrapped instance. The
 * ObjectiveCName annotations set the Objective-C selectors, and the serialized-name annotations
 * repeat those of the interface.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

public class LocalNewsImpl implements LocalNews {
	String title;
	String authorName;
	String link;
	String image;
	long publicationDate;
	
	public LocalNewsImpl() {}
	
	public LocalNewsImpl(LocalNews object) {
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

	@SCRATCHSerializedName("author_name")
	@Override
	public String authorName() {
		return authorName;
	}
	
	@ObjectiveCName("setAuthorName:")
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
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

	@SCRATCHSerializedName("pub_date")
	@Override
	public long publicationDate() {
		return publicationDate;
	}
	
	@ObjectiveCName("setPublicationDate:")
	public void setPublicationDate(long publicationDate) {
		this.publicationDate = publicationDate;
	}

	@Override
	@SuppressWarnings("SimplifiableIfStatement")
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass rather than instanceof, so a subclass or another LocalNews implementation
		// is never equal to this one, even with identical fields.
		if (o == null || getClass() != o.getClass()) return false;

		// Each field is compared through its accessor, and two null strings count as a match.
		LocalNews that = (LocalNews) o;

		if (title() != null ? !title().equals(that.title()) : that.title() != null) return false;
		if (authorName() != null ? !authorName().equals(that.authorName()) : that.authorName() != null) return false;
		if (link() != null ? !link().equals(that.link()) : that.link() != null) return false;
		if (image() != null ? !image().equals(that.image()) : that.image() != null) return false;
		return publicationDate() == that.publicationDate();
	}

	@Override
	public int hashCode() {
		// Null strings add 0 before each multiplication by 31. The long is reduced by XORing its
		// high and low 32 bits, so a publicationDate of -1 (both halves all ones) adds 0, as a
		// date of 0 would.
		int result = 0;
		result = 31 * result + (title() != null ? title().hashCode() : 0);
		result = 31 * result + (authorName() != null ? authorName().hashCode() : 0);
		result = 31 * result + (link() != null ? link().hashCode() : 0);
		result = 31 * result + (image() != null ? image().hashCode() : 0);
		result = 31 * result + (int) (publicationDate() ^ (publicationDate() >>> 32));
		return result;
	}

	@Override
	public String toString() {
		// Prints the raw fields, whereas equals and hashCode go through the accessors.
		return "LocalNews{" +
				"title=" + title +
				", authorName=" + authorName +
				", link=" + link +
				", image=" + image +
				", publicationDate=" + publicationDate +
				"}";
	}

	@ObjectiveCName("copyFrom")
	public void copyFrom(LocalNews object) {
		// The source is checked with Validate.notNull first, and then every field is replaced,
		// including a null title or author.
		Validate.notNull(object);

		title = object.title();
		authorName = object.authorName();
		link = object.link();
		image = object.image();
		publicationDate = object.publicationDate();
	}

	public static Builder builder() {
		return new Builder();
	}

	public static Builder builder(LocalNews object) {
		return new Builder(object);
	}

	/**
	 * A Builder holds a single LocalNewsImpl for its whole life. The copying constructor takes a
	 * field copy, so the object it was given is not modified afterwards.
	 */
	public static class Builder {
		private final LocalNewsImpl instance;

		public Builder() {
			instance = new LocalNewsImpl();
		}

		@ObjectiveCName("builderFrom:")
		public Builder(LocalNews object) {
			instance = new LocalNewsImpl(object);
		}

		@ObjectiveCName("title:")
		public Builder title(String title) {
			instance.setTitle(title);
			return this;
		}

		@ObjectiveCName("authorName:")
		public Builder authorName(String authorName) {
			instance.setAuthorName(authorName);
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

		@ObjectiveCName("publicationDate:")
		public Builder publicationDate(long publicationDate) {
			instance.setPublicationDate(publicationDate);
			return this;
		}

		/**
		 * No new object is made here. Repeated calls return the same instance, and further builder
		 * calls keep mutating it.
		 */
		public LocalNewsImpl build() {
			return instance;
		}
	}
}
