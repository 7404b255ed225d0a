/*
 * Stand-in for the sign-in service SDK (not served here): an array of values.
 */
package com.gigya.socialize;

import java.util.ArrayList;
import java.util.List;

public class GSArray {
    private final List<Object> values = new ArrayList<>();

    public void add(Object value) {
        values.add(value);
    }

    public int length() {
        return values.size();
    }

    public GSObject getObject(int index) {
        return (GSObject) values.get(index);
    }
}
