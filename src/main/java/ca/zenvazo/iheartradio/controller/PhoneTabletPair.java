/*
 * Holds a phone value and a tablet value with no setters, and compares pairs by value.
 */
package ca.zenvazo.iheartradio.controller;

import java.io.Serializable;

public class PhoneTabletPair implements Serializable {
    private String phoneValue;
    private String tabletValue;

    public PhoneTabletPair(String phoneValue, String tabletValue) {
        this.phoneValue = phoneValue;
        this.tabletValue = tabletValue;
    }

    public String getPhoneValue() {
        return phoneValue;
    }

    public String getTabletValue() {
        return tabletValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhoneTabletPair phoneTabletPair = (PhoneTabletPair) o;

        // Both strings are dereferenced, so a pair holding a null value throws
        // NullPointerException here; pairs are equal only when both strings match.
        return phoneValue.equals(phoneTabletPair.phoneValue) && tabletValue.equals(phoneTabletPair.tabletValue);
    }

    @Override
    public int hashCode() {
        // Combines the hashes as 31 times the phone hash plus the tablet hash, consistent with
        // equals; null values throw here as well.
        int result = phoneValue.hashCode();
        result = 31 * result + tabletValue.hashCode();
        return result;
    }
}
