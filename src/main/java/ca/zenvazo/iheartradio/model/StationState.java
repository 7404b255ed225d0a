/*
 * Holds a station together with whether it is playing, and never changes once built. It has value
 * equality, so two snapshots of the same station with the same play flag compare equal.
 */
package ca.zenvazo.iheartradio.model;

public class StationState {
    private final Station station;
    private final boolean isPlaying;
    public StationState(Station station, boolean isPlaying) {
        this.station = station;
        this.isPlaying = isPlaying;
    }

    public Station station() {
        return this.station;
    }

    public boolean isPlaying() {
        return this.isPlaying;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            StationState that = (StationState)o;
            if (this.isPlaying != that.isPlaying) {
                return false;
            } else {
                return this.station != null ? this.station.equals(that.station) : that.station == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the station hash with the play flag. A null station that is playing hashes to
        // 31 * 0 + 1 = 1.
        int result = this.station != null ? this.station.hashCode() : 0;
        result = 31 * result + (this.isPlaying ? 1 : 0);
        return result;
    }
}
