/*
 * Declares a serializable station model as abstract accessors. SCRATCH annotations map several of
 * them to differently named JSON keys and pick custom deserializers for the category list and the
 * coordinates. Subclasses such as StationImpl supply the storage. Equality and hashing depend only
 * on id and the runtime class, so two stations with the same id are equal even when every other
 * value differs.
 */
package ca.zenvazo.iheartradio.model;

import ca.zenvazo.iheartradio.model.deserializer.DoubleStringDeserializer;
import ca.zenvazo.iheartradio.model.deserializer.ListStringDeserializer;

import com.dralanor.scratch.model.SCRATCHModel;
import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Abstract model of an iHeartRadio station
 */
@SCRATCHModel
public abstract class Station implements Serializable {

    public abstract String id();

    public abstract String externalId();

    public abstract String name();

    @SCRATCHSerializedName("desc_fr")
    public abstract String descriptionFr();

    @SCRATCHSerializedName("desc_en")
    public abstract String descriptionEn();

    public abstract String callsign();

    @SCRATCHSerializedName("logo_mc")
    public abstract String logoMonochrone();

    public abstract String logo();

    @SCRATCHSerializedName("color")
    public abstract String logoColor();

    @SCRATCHSerializedName("lang")
    public abstract String language();

    public abstract String link();

    @SCRATCHSerializedName("categorization")
    @SCRATCHDeserializer(ListStringDeserializer.class)
    public abstract List<String> categories();

    @SCRATCHSerializedName("city_en")
    public abstract String cityEn();

    @SCRATCHSerializedName("city_fr")
    public abstract String cityFr();

    @SCRATCHSerializedName("prov_en")
    public abstract String provinceEn();

    @SCRATCHSerializedName("prov_fr")
    public abstract String provinceFr();

    @SCRATCHDeserializer(DoubleStringDeserializer.class)
    public abstract double longitude();

    @SCRATCHDeserializer(DoubleStringDeserializer.class)
    public abstract double latitude();

    public abstract StationType type();

    public abstract String sms();

    public abstract String email();

    public abstract String phone();

    public abstract String adZone();

    public abstract List<String> ss();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }
        Station station = (Station) o;
        // Two null ids count as equal.
        return id() != null ? id().equals(station.id()) : station.id() == null;
    }

    @Override
    public int hashCode() {
        // Hashing id alone keeps the result consistent with equals; a null id hashes to 0, and
        // multiplying by 31 keeps 0 at 0.
        int hashCode = id() != null ? id().hashCode() : 0;
        hashCode = 31 * hashCode;
        return hashCode;
    }
}
