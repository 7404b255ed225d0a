/*
 * Abstract album model whose SCRATCH annotations bind the images list to the JSON key "image" and
 * each image URL to "#text". getBestImageUrl ranks images by the weight of their Size. Size maps
 * each wire key to a weight, and fromValue turns an unknown or null key into UNKNOWN, which has
 * the lowest weight, 0.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import ca.zenvazo.iheartradio.model.deserializer.AlbumInfoImageSizeDeserializer;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.util.List;

@SCRATCHModel
public abstract class AlbumInfo {

    public abstract String name();

    public abstract String title();

    public abstract String artist();

    public abstract String mbid();

    @SCRATCHSerializedName("image")
    public abstract List<Image> images();

    /**
     * Starts from the first image and replaces it only when a later image has a strictly greater
     * weight, so ties keep the earliest image. For example, sizes medium, large, large give
     * weights 2, 3, 3, and the URL of the first large image is returned. A null or empty list
     * returns null.
     */
    public String getBestImageUrl() {
        String url = null;
        if (images() != null && !images().isEmpty()) {
            Image bestImage = images().get(0);
            for (int i = 1; i < images().size(); i++) {
                if (images().get(i).size().getWeight() > bestImage.size().getWeight()) {
                    bestImage = images().get(i);
                }
            }
            url = bestImage.url();
        }
        return url;
    }

    public interface Image {

        @SCRATCHSerializedName("#text")
        String url();

        @SCRATCHDeserializer(AlbumInfoImageSizeDeserializer.class)
        Size size();

        /**
         * value is the key compared in fromValue, and weigth ranks sizes for getBestImageUrl, from
         * SMALL at 1 up to MEGA at 5.
         */
        enum Size {
            SMALL("small",1),
            MEDIUM("medium",2),
            LARGE("large",3),
            EXTRA_LARGE("extralarge",4),
            MEGA("mega",5),
            UNKNOWN("",0);

            private final String value;
            private final int weigth;

            private Size(String value, int weigth) {
                this.value = value;
                this.weigth = weigth;
            }

            public String getKey() {
                return value;
            }
            public int getWeight() {
                return weigth;
            }
            /**
             * Matching is exact and case-sensitive, so "Large" or null both give UNKNOWN instead
             * of throwing.
             */
            public static Size fromValue(final String value) {
                if (value != null) {
                    for (Size size : Size.values()) {
                        if (size.getKey().equals(value)) {
                            return size;
                        }
                    }
                }
                return Size.UNKNOWN;
            }
        }

    }
}
