/*
 * Stores every station value in a mutable field and supplies the accessors Station declares, so a
 * station can be filled by setters, by the Builder or by copying another Station. The Builder owns
 * one instance and forwards each chained call to the setter of the same name, and build hands back
 * that instance. copyFrom serves the copying constructor and the copying Builder. It reads all 24
 * accessors of the source and rebuilds the two list fields. Equality and hashing come from Station
 * and depend on id alone, so the other 23 fields never affect them.
 */
package ca.zenvazo.iheartradio.model;

import ca.zenvazo.iheartradio.model.deserializer.DoubleStringDeserializer;
import ca.zenvazo.iheartradio.model.deserializer.ListStringDeserializer;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation class for iHeart radio station
 */
public class StationImpl extends Station {

    /**
     * Package-private fields are read by toString and written by copyFrom and the setters; other
     * classes in this package can reach them directly too.
     */
    String id;
    String externalId;
    String name;
    String descriptionFr;
    String descriptionEn;
    String callsign;
    String logoMonochrone;
    String logo;
    String logoColor;
    String language;
    String link;
    List<String> categories;
    String cityEn;
    String cityFr;
    String provinceEn;
    String provinceFr;
    /**
     * Coordinates are plain doubles that default to 0.0, so an unset position cannot be told apart
     * from the point 0,0.
     */
    double longitude;
    double latitude;
    StationType type;
    String sms;
    String email;
    String phone;
    String adZone;
    List<String> ss;

    /**
     * Leaves every reference field null and both coordinates at 0.0 until setters or the Builder
     * fill them.
     */
    public StationImpl() {
    }

    /**
     * Takes all values from another Station through copyFrom; only the categories and ss lists are
     * rebuilt, and every other reference is shared with the source.
     */
    public StationImpl(Station from) {
        copyFrom(from);
    }

    @Override
    public String id() {
        return id;
    }

    @ObjectiveCName("setId:")
    public void setId(String id) {
        // Changing id changes equals and hashCode, which Station bases on id alone, so re-keying a
        // station held in a HashSet or used as a HashMap key leaves it filed under its old hash.
        this.id = id;
    }

    @Override
    public String externalId() {
        return externalId;
    }

    @ObjectiveCName("setExternalId:")
    public void setExternalId(String externalId) {
        // Unlike id, externalId plays no part in equals or hashCode.
        this.externalId = externalId;
    }

    @Override
    public String name() {
        return name;
    }

    @ObjectiveCName("setName:")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Like the other annotated overrides below, this repeats the annotations of the Station
     * declaration, so the concrete class carries the same key names and deserializers.
     */
    @Override
    @SCRATCHSerializedName("desc_fr")
    public String descriptionFr() {
        return descriptionFr;
    }

    @ObjectiveCName("setDescriptionFr:")
    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    @Override
    @SCRATCHSerializedName("desc_en")
    public String descriptionEn() {
        return descriptionEn;
    }

    @ObjectiveCName("setDescriptionEn:")
    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    @Override
    public String callsign() {
        return callsign;
    }

    @ObjectiveCName("setCallsign:")
    public void setCallsign(String callsign) {
        this.callsign = callsign;
    }

    @Override
    @SCRATCHSerializedName("logo_mc")
    public String logoMonochrone() {
        return logoMonochrone;
    }

    @ObjectiveCName("setLogoMonochrone:")
    public void setLogoMonochrone(String logoMonochrone) {
        this.logoMonochrone = logoMonochrone;
    }

    @Override
    public String logo() {
        return logo;
    }

    @ObjectiveCName("setLogo:")
    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    @SCRATCHSerializedName("color")
    public String logoColor() {
        return logoColor;
    }

    @ObjectiveCName("setLogoColor:")
    public void setLogoColor(String logoColor) {
        this.logoColor = logoColor;
    }

    @Override
    @SCRATCHSerializedName("lang")
    public String language() {
        return language;
    }

    @ObjectiveCName("setLanguage:")
    public void setLanguage(String language) {
        this.language = language;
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
    @SCRATCHSerializedName("categorization")
    @SCRATCHDeserializer(ListStringDeserializer.class)
    public List<String> categories() {
        return categories;
    }

    @ObjectiveCName("setCategories:")
    public void setCategories(List<String> categories) {
        // Keeps the caller's list itself; unlike copyFrom, no copy is made, so later changes to
        // that list show up in this station.
        this.categories = categories;
    }

    @Override
    @SCRATCHSerializedName("city_en")
    public String cityEn() {
        return cityEn;
    }

    @ObjectiveCName("setCityEn:")
    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    @Override
    @SCRATCHSerializedName("city_fr")
    public String cityFr() {
        return cityFr;
    }

    @ObjectiveCName("setCityFr:")
    public void setCityFr(String cityFr) {
        this.cityFr = cityFr;
    }

    @Override
    @SCRATCHSerializedName("prov_en")
    public String provinceEn() {
        return provinceEn;
    }

    @ObjectiveCName("setProvinceEn:")
    public void setProvinceEn(String provinceEn) {
        this.provinceEn = provinceEn;
    }

    @Override
    @SCRATCHSerializedName("prov_fr")
    public String provinceFr() {
        return provinceFr;
    }

    @ObjectiveCName("setProvinceFr:")
    public void setProvinceFr(String provinceFr) {
        this.provinceFr = provinceFr;
    }

    @SCRATCHDeserializer(DoubleStringDeserializer.class)
    @Override
    public double longitude() {
        return longitude;
    }

    @ObjectiveCName("setLongitude:")
    public void setLongitude(double longitude) {
        // Any double is accepted with no range check, including NaN and infinities; setLatitude
        // behaves the same.
        this.longitude = longitude;
    }

    @SCRATCHDeserializer(DoubleStringDeserializer.class)
    @Override
    public double latitude() {
        return latitude;
    }

    @ObjectiveCName("setLatitude:")
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public StationType type() {
        return type;
    }

    @ObjectiveCName("setType:")
    public void setType(StationType type) {
        this.type = type;
    }

    @Override
    public String sms() {
        return sms;
    }

    @ObjectiveCName("setSms:")
    public void setSms(String sms) {
        this.sms = sms;
    }

    @Override
    public String email() {
        return email;
    }

    @ObjectiveCName("setEmail:")
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String phone() {
        return phone;
    }

    @ObjectiveCName("setPhone:")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String adZone() {
        return adZone;
    }

    @ObjectiveCName("setAdZone:")
    public void setAdZone(String adZone) {
        this.adZone = adZone;
    }

    @Override
    public List<String> ss() {
        return ss;
    }

    @ObjectiveCName("setSs:")
    public void setSs(List<String> ss) {
        // Stored by reference, like setCategories.
        this.ss = ss;
    }

    @Override
    public String toString() {
        // Prints all 24 fields straight from storage rather than through the accessors; null
        // values print as null and lists use their own toString.
        return "Station{"
                + "id=" + id
                + ", externalId=" + externalId
                + ", name=" + name
                + ", descriptionFr=" + descriptionFr
                + ", descriptionEn=" + descriptionEn
                + ", callsign=" + callsign
                + ", logoMonochrone=" + logoMonochrone
                + ", logo=" + logo
                + ", logoColor=" + logoColor
                + ", language=" + language
                + ", link=" + link
                + ", categories=" + categories
                + ", cityEn=" + cityEn
                + ", cityFr=" + cityFr
                + ", provinceEn=" + provinceEn
                + ", provinceFr=" + provinceFr
                + ", longitude=" + longitude
                + ", latitude=" + latitude
                + ", type=" + type
                + ", sms=" + sms
                + ", email=" + email
                + ", phone=" + phone
                + ", adZone=" + adZone
                + ", ss=" + ss
                + '}';
    }

    /**
     * Returns null for null, otherwise a new ArrayList with the same element references in order;
     * for example, a source of two categories gives a separate two-element list, so adding a third
     * to either leaves the other at two.
     */
    private List<String> deepCopyStringList(List<String> source) {
        List<String> target;
        if (source == null) {
            target = null;
        } else {
            target = new ArrayList<String>();
            for (String item : source) {
                target.add(item);
            }
        }
        return target;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(Station from) {
        // Checked first, since every line below calls an accessor on from.
        Validate.notNull(from);
        this.id = from.id();
        this.externalId = from.externalId();
        this.name = from.name();
        this.descriptionFr = from.descriptionFr();
        this.descriptionEn = from.descriptionEn();
        this.callsign = from.callsign();
        this.logoMonochrone = from.logoMonochrone();
        this.logo = from.logo();
        this.logoColor = from.logoColor();
        this.language = from.language();
        this.link = from.link();
        // Only the two list fields get new lists; the other values are assigned as they are, which
        // shares references such as type with the source.
        this.categories = deepCopyStringList(from.categories());
        this.cityEn = from.cityEn();
        this.cityFr = from.cityFr();
        this.provinceEn = from.provinceEn();
        this.provinceFr = from.provinceFr();
        this.longitude = from.longitude();
        this.latitude = from.latitude();
        this.type = from.type();
        this.sms = from.sms();
        this.email = from.email();
        this.phone = from.phone();
        this.adZone = from.adZone();
        this.ss = deepCopyStringList(from.ss());
    }

    /**
     * Starts a Builder on an empty station.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts a Builder on a copy of from, so values changed through the builder never touch from.
     */
    public static Builder builder(Station from) {
        return new Builder(from);
    }

    public static class Builder {
        /**
         * The one object every builder call changes; it is created in the constructor and never
         * replaced.
         */
        private final StationImpl instance;

        public Builder() {
            instance = new StationImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(Station from) {
            instance = new StationImpl(from);
        }

        /**
         * Each setter-style method returns this so calls can be chained, as in
         * builder().id(a).name(b).build().
         */
        @ObjectiveCName("id:")
        public Builder id(String id) {
            instance.setId(id);
            return this;
        }

        @ObjectiveCName("externalId:")
        public Builder externalId(String externalId) {
            instance.setExternalId(externalId);
            return this;
        }

        @ObjectiveCName("name:")
        public Builder name(String name) {
            instance.setName(name);
            return this;
        }

        @ObjectiveCName("descriptionFr:")
        public Builder descriptionFr(String descriptionFr) {
            instance.setDescriptionFr(descriptionFr);
            return this;
        }

        @ObjectiveCName("descriptionEn:")
        public Builder descriptionEn(String descriptionEn) {
            instance.setDescriptionEn(descriptionEn);
            return this;
        }

        @ObjectiveCName("callsign:")
        public Builder callsign(String callsign) {
            instance.setCallsign(callsign);
            return this;
        }

        @ObjectiveCName("logoMonochrone:")
        public Builder logoMonochrone(String logoMonochrone) {
            instance.setLogoMonochrone(logoMonochrone);
            return this;
        }

        @ObjectiveCName("logo:")
        public Builder logo(String logo) {
            instance.setLogo(logo);
            return this;
        }

        @ObjectiveCName("logoColor:")
        public Builder logoColor(String logoColor) {
            instance.setLogoColor(logoColor);
            return this;
        }

        @ObjectiveCName("language:")
        public Builder language(String language) {
            instance.setLanguage(language);
            return this;
        }

        @ObjectiveCName("link:")
        public Builder link(String link) {
            instance.setLink(link);
            return this;
        }

        @ObjectiveCName("categories:")
        public Builder categories(List<String> categories) {
            // The list is passed through to setCategories and kept by reference.
            instance.setCategories(categories);
            return this;
        }

        @ObjectiveCName("cityEn:")
        public Builder cityEn(String cityEn) {
            instance.setCityEn(cityEn);
            return this;
        }

        @ObjectiveCName("cityFr:")
        public Builder cityFr(String cityFr) {
            instance.setCityFr(cityFr);
            return this;
        }

        @ObjectiveCName("provinceEn:")
        public Builder provinceEn(String provinceEn) {
            instance.setProvinceEn(provinceEn);
            return this;
        }

        @ObjectiveCName("provinceFr:")
        public Builder provinceFr(String provinceFr) {
            instance.setProvinceFr(provinceFr);
            return this;
        }

        @ObjectiveCName("longitude:")
        public Builder longitude(double longitude) {
            instance.setLongitude(longitude);
            return this;
        }

        @ObjectiveCName("latitude:")
        public Builder latitude(double latitude) {
            instance.setLatitude(latitude);
            return this;
        }

        @ObjectiveCName("type:")
        public Builder type(StationType type) {
            instance.setType(type);
            return this;
        }

        @ObjectiveCName("sms:")
        public Builder sms(String sms) {
            instance.setSms(sms);
            return this;
        }

        @ObjectiveCName("email:")
        public Builder email(String email) {
            instance.setEmail(email);
            return this;
        }

        @ObjectiveCName("phone:")
        public Builder phone(String phone) {
            instance.setPhone(phone);
            return this;
        }

        @ObjectiveCName("adZone:")
        public Builder adZone(String adZone) {
            instance.setAdZone(adZone);
            return this;
        }

        @ObjectiveCName("ss:")
        public Builder ss(List<String> ss) {
            instance.setSs(ss);
            return this;
        }

        /**
         * Returns the same instance on every call without copying, so values set on the builder
         * afterwards also change the station already returned.
         */
        public StationImpl build() {
            return instance;
        }
    }
}
