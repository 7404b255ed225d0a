/*
 * Declares one static property descriptor per Station field, 24 in all, the same set of fields
 * StationMapper reads and writes. Each descriptor gives the property name twice, then a setter
 * name and a value class. The strings line up with the accessors and setters StationMapper calls,
 * for example descriptionFr() and setDescriptionFr.
 */
package ca.zenvazo.iheartradio.model;

import com.dralanor.scratch.model.SCRATCHModelProperty;

import java.util.List;

public class StationMeta  {

    /**
     * Names here are the Java-side property names. The JSON keys in StationMapper differ for
     * several of them, such as logoMonochrone against logo_mc and categories against
     * categorization.
     */
    public static final SCRATCHModelProperty<String> id = new SCRATCHModelProperty<>("id", "id", "setId", String.class);
    public static final SCRATCHModelProperty<String> externalId = new SCRATCHModelProperty<>("externalId", "externalId", "setExternalId", String.class);
    public static final SCRATCHModelProperty<String> name = new SCRATCHModelProperty<>("name", "name", "setName", String.class);
    public static final SCRATCHModelProperty<String> descriptionFr = new SCRATCHModelProperty<>("descriptionFr", "descriptionFr", "setDescriptionFr", String.class);
    public static final SCRATCHModelProperty<String> descriptionEn = new SCRATCHModelProperty<>("descriptionEn", "descriptionEn", "setDescriptionEn", String.class);
    public static final SCRATCHModelProperty<String> callsign = new SCRATCHModelProperty<>("callsign", "callsign", "setCallsign", String.class);
    public static final SCRATCHModelProperty<String> logoMonochrone = new SCRATCHModelProperty<>("logoMonochrone", "logoMonochrone", "setLogoMonochrone", String.class);
    public static final SCRATCHModelProperty<String> logo = new SCRATCHModelProperty<>("logo", "logo", "setLogo", String.class);
    public static final SCRATCHModelProperty<String> logoColor = new SCRATCHModelProperty<>("logoColor", "logoColor", "setLogoColor", String.class);
    public static final SCRATCHModelProperty<String> language = new SCRATCHModelProperty<>("language", "language", "setLanguage", String.class);
    public static final SCRATCHModelProperty<String> link = new SCRATCHModelProperty<>("link", "link", "setLink", String.class);
    /**
     * The raw List.class is passed because a literal such as List<String>.class is not legal Java,
     * so the element type is carried only by the field's declared type.
     */
    public static final SCRATCHModelProperty<List<String>> categories = new SCRATCHModelProperty<>("categories", "categories", "setCategories", List.class);
    public static final SCRATCHModelProperty<String> cityEn = new SCRATCHModelProperty<>("cityEn", "cityEn", "setCityEn", String.class);
    public static final SCRATCHModelProperty<String> cityFr = new SCRATCHModelProperty<>("cityFr", "cityFr", "setCityFr", String.class);
    public static final SCRATCHModelProperty<String> provinceEn = new SCRATCHModelProperty<>("provinceEn", "provinceEn", "setProvinceEn", String.class);
    public static final SCRATCHModelProperty<String> provinceFr = new SCRATCHModelProperty<>("provinceFr", "provinceFr", "setProvinceFr", String.class);
    /**
     * Coordinates are typed as the boxed Double class, not double.class. StationMapper fills them
     * through its double deserializer.
     */
    public static final SCRATCHModelProperty<Double> longitude = new SCRATCHModelProperty<>("longitude", "longitude", "setLongitude", Double.class);
    public static final SCRATCHModelProperty<Double> latitude = new SCRATCHModelProperty<>("latitude", "latitude", "setLatitude", Double.class);
    /**
     * This enum class matches StationMapper, which reads and writes type through the StationType
     * keys rather than the enum constant names.
     */
    public static final SCRATCHModelProperty<StationType> type = new SCRATCHModelProperty<>("type", "type", "setType", StationType.class);
    public static final SCRATCHModelProperty<String> sms = new SCRATCHModelProperty<>("sms", "sms", "setSms", String.class);
    public static final SCRATCHModelProperty<String> email = new SCRATCHModelProperty<>("email", "email", "setEmail", String.class);
    public static final SCRATCHModelProperty<String> phone = new SCRATCHModelProperty<>("phone", "phone", "setPhone", String.class);
    public static final SCRATCHModelProperty<String> adZone = new SCRATCHModelProperty<>("adZone", "adZone", "setAdZone", String.class);
    /**
     * Uses the same raw List.class form as categories. StationMapper fills this field from the ss
     * JSON array.
     */
    public static final SCRATCHModelProperty<List<String>> ss = new SCRATCHModelProperty<>("ss", "ss", "setSs", List.class);

}
