/*
 * Mutable concrete form of AlbumInfo, with ImageImpl as its mutable image type. Both classes keep
 * plain fields behind setters and define equals, hashCode and toString over all fields in one
 * fixed order. copyFrom copies the strings by reference but rebuilds the images list from new
 * ImageImpl copies, so the copy's list can be edited without touching the source's list. Each
 * Builder wraps a single instance, and build hands back that same instance, so later builder calls
 * still change the object already built.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import ca.zenvazo.iheartradio.model.deserializer.AlbumInfoImageSizeDeserializer;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlbumInfoImpl extends AlbumInfo {
    
    /**
     * These fields are package-visible and are assigned only by the setters and copyFrom; any of
     * them, including images, may be null.
     */
    String name;
    String title;
    String artist;
    String mbid;
    List<Image> images;

    public AlbumInfoImpl() {
    }
    
    /**
     * from must be non-null, because copyFrom validates it before copying anything.
     */
    public AlbumInfoImpl(AlbumInfo from) {
        copyFrom(from);
    }

    @Override
    public String name() {
        return this.name;
    }
    
    @ObjectiveCName("setName:")
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String title() {
        return this.title;
    }
    
    @ObjectiveCName("setTitle:")
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String artist() {
        return this.artist;
    }
    
    @ObjectiveCName("setArtist:")
    public void setArtist(String artist) {
        this.artist = artist;
    }

    @Override
    public String mbid() {
        return this.mbid;
    }
    
    @ObjectiveCName("setMbid:")
    public void setMbid(String mbid) {
        this.mbid = mbid;
    }

    @SCRATCHSerializedName("image")
    @Override
    public List<Image> images() {
        return this.images;
    }
    
    @ObjectiveCName("setImages:")
    public void setImages(List<Image> images) {
        this.images = images;
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality needs the exact same runtime class, so this object never equals another
        // AlbumInfo subclass with identical values. Null fields match only null fields, and images
        // are compared with List.equals, which depends on element order.
        boolean equal = true;

        if (this == obj) {
            equal = true;
        } else {
            if ((obj == null) || (getClass() != obj.getClass())) {
                equal = false;
            } else {
                final AlbumInfo typed = (AlbumInfo) obj;

                if (this.name() != null ? !this.name().equals(typed.name()) : typed.name() != null) {
                    equal = false;
                } else if (this.title() != null ? !this.title().equals(typed.title()) : typed.title() != null) {
                    equal = false;
                } else if (this.artist() != null ? !this.artist().equals(typed.artist()) : typed.artist() != null) {
                    equal = false;
                } else if (this.mbid() != null ? !this.mbid().equals(typed.mbid()) : typed.mbid() != null) {
                    equal = false;
                } else if (this.images() != null ? !this.images().equals(typed.images()) : typed.images() != null) {
                    equal = false;
                }
            }
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields in the same order as equals, with null counting as 0, so
        // equal objects always get equal hashes. For example, an instance with every field null
        // hashes to 0.
        int result = 0;

        result =  31 * result + (this.name() != null ? this.name().hashCode() : 0);
        result =  31 * result + (this.title() != null ? this.title().hashCode() : 0);
        result =  31 * result + (this.artist() != null ? this.artist().hashCode() : 0);
        result =  31 * result + (this.mbid() != null ? this.mbid().hashCode() : 0);
        result =  31 * result + (this.images() != null ? this.images().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a subclass that overrides the accessors does not change
        // this text.
        return "AlbumInfo{" +
            "name=" + name + ", " +
            "title=" + title + ", " +
            "artist=" + artist + ", " +
            "mbid=" + mbid + ", " +
            "images=" + images +
        "}";
    }
    
    /**
     * Returns a new modifiable ArrayList even when the source list is unmodifiable, such as one
     * from the mapper's toList. Each element becomes an ImageImpl copy, null elements stay null,
     * and a null list stays null.
     */
    private List<Image> deepCopyImages(List<Image> from) {
        List<Image> to = null;
        if (from != null) {
            to = new ArrayList<Image>();
            for (Image fromElement : from) {
                to.add(fromElement == null ? null : new ImageImpl(fromElement));
            }
        }
        return to;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(AlbumInfo from) {
        // Validation runs before any assignment, so a failed call leaves this object unchanged.
        Validate.notNull(from);

        this.name = from.name();
        this.title = from.title();
        this.artist = from.artist();
        this.mbid = from.mbid();
        // Only the list and its elements are copied; the strings and each image's Size value are
        // shared with the source.
        this.images = deepCopyImages(from.images());
    }

    /**
     * Setters act on the wrapped instance right away, not when build is called.
     */
    public static class Builder {
        private final AlbumInfoImpl instance;

        public Builder() {
            this.instance = new AlbumInfoImpl();
        }

        /**
         * Starts from a copy of from, so the builder's setters never change the source object.
         */
        @ObjectiveCName("builderFrom:")
        public Builder(AlbumInfo from) {
            this.instance = new AlbumInfoImpl(from);
        }

        @ObjectiveCName("name:")
        public Builder name(String name) {
            this.instance.setName(name);

            return this;
        }

        @ObjectiveCName("title:")
        public Builder title(String title) {
            this.instance.setTitle(title);

            return this;
        }

        @ObjectiveCName("artist:")
        public Builder artist(String artist) {
            this.instance.setArtist(artist);

            return this;
        }

        @ObjectiveCName("mbid:")
        public Builder mbid(String mbid) {
            this.instance.setMbid(mbid);

            return this;
        }

        @ObjectiveCName("images:")
        public Builder images(List<Image> images) {
            this.instance.setImages(images);

            return this;
        }

        /**
         * Returns the same instance on every call without copying, so two build calls give one
         * shared object.
         */
        public AlbumInfoImpl build() {
            return this.instance;
        }
    }

    public static AlbumInfoImpl.Builder builder() {
        return new AlbumInfoImpl.Builder();
    }

    public static AlbumInfoImpl.Builder builder(AlbumInfo from) {
        return new AlbumInfoImpl.Builder(from);
    }

    /**
     * Mutable Image implementation used by the mapper and by deepCopyImages.
     */
    public static class ImageImpl implements Image {
        
        String url;
        Size size;

        public ImageImpl() {
        }
        
        public ImageImpl(Image from) {
            copyFrom(from);
        }

        @SCRATCHSerializedName("#text")
        @Override
        public String url() {
            return this.url;
        }
        
        @ObjectiveCName("setUrl:")
        public void setUrl(String url) {
            this.url = url;
        }

        @SCRATCHDeserializer(AlbumInfoImageSizeDeserializer.class)
        @Override
        public Size size() {
            return this.size;
        }
        
        @ObjectiveCName("setSize:")
        public void setSize(Size size) {
            this.size = size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Needs the exact same runtime class and compares url and size, with null equal only
            // to null.
            boolean equal = true;

            if (this == obj) {
                equal = true;
            } else {
                if ((obj == null) || (getClass() != obj.getClass())) {
                    equal = false;
                } else {
                    final Image typed = (Image) obj;

                    if (this.url() != null ? !this.url().equals(typed.url()) : typed.url() != null) {
                        equal = false;
                    } else if (this.size() != null ? !this.size().equals(typed.size()) : typed.size() != null) {
                        equal = false;
                    }
                }
            }

            return equal;
        }

        @Override
        public int hashCode() {
            int result = 0;

            // Size is an enum, whose hashCode is the identity hash, so these values can differ
            // between runs even for equal images; within one run, equal images still hash equally.
            result =  31 * result + (this.url() != null ? this.url().hashCode() : 0);
            result =  31 * result + (this.size() != null ? this.size().hashCode() : 0);

            return result;
        }

        @Override
        public String toString() {
            return "Image{" +
                "url=" + url + ", " +
                "size=" + size +
            "}";
        }

        @ObjectiveCName("copyFrom")
        public void copyFrom(Image from) {
            // Both values are shared by reference with the source image.
            Validate.notNull(from);

            this.url = from.url();
            this.size = from.size();
        }

        /**
         * Works like the album Builder: one wrapped instance, changed by each setter, and returned
         * as-is by build.
         */
        public static class Builder {
            private final ImageImpl instance;

            public Builder() {
                this.instance = new ImageImpl();
            }

            @ObjectiveCName("builderFrom:")
            public Builder(Image from) {
                this.instance = new ImageImpl(from);
            }

            @ObjectiveCName("url:")
            public Builder url(String url) {
                this.instance.setUrl(url);

                return this;
            }

            @ObjectiveCName("size:")
            public Builder size(Size size) {
                this.instance.setSize(size);

                return this;
            }

            public ImageImpl build() {
                return this.instance;
            }
        }

        public static ImageImpl.Builder builder() {
            return new ImageImpl.Builder();
        }

        public static ImageImpl.Builder builder(Image from) {
            return new ImageImpl.Builder(from);
        }
    }
}
