/*
 * Resolves each preference by asking its layers in the order they were added and returning the
 * first non-null answer. If every layer answers null, or there are no layers, it falls back to the
 * key's own default through a default-value store. A layer returns null to mean "no value", so it
 * can hold only some keys and leave the rest to later layers.
 */
package com.dralanor.scratch.preferences;

import java.util.ArrayList;
import java.util.List;

public class SCRATCHCompositeApplicationPreferenceStore implements SCRATCHApplicationPreferenceStore {

    /**
     * A null result from any getter means this layer has no usable value for the key.
     */
    public static abstract class Layer {
        protected abstract Integer getIntegerValue(SCRATCHIntegerApplicationPreferenceKey pref);

        protected abstract Boolean getBooleanValue(SCRATCHBooleanApplicationPreferenceKey pref);

        protected abstract String getStringValue(SCRATCHStringApplicationPreferenceKey pref);
    }

    private List<Layer> storeLayers;
    private SCRATCHDefaultValueApplicationPreferenceStore defaultValueStore;


    public SCRATCHCompositeApplicationPreferenceStore() {
        storeLayers = new ArrayList<>();
        defaultValueStore = new SCRATCHDefaultValueApplicationPreferenceStore();
    }

    @Override
    public int getIntValue(SCRATCHIntegerApplicationPreferenceKey pref) {
        // Example: if the first layer returns null and the second returns 5, the result is 5 and
        // no later layer is asked.
        for (Layer storeLayer : storeLayers) {
            Integer result = storeLayer.getIntegerValue(pref);

            if (result != null) {
                return result;
            }
        }

        return defaultValueStore.getIntValue(pref);
    }

    @Override
    public boolean getBoolValue(SCRATCHBooleanApplicationPreferenceKey pref) {
        for (Layer storeLayer : storeLayers) {
            Boolean result = storeLayer.getBooleanValue(pref);

            if (result != null) {
                return result;
            }
        }

        return defaultValueStore.getBoolValue(pref);
    }

    @Override
    public String getStringValue(SCRATCHStringApplicationPreferenceKey pref) {
        for (Layer storeLayer : storeLayers) {
            String result = storeLayer.getStringValue(pref);

            if (result != null) {
                return result;
            }
        }

        return defaultValueStore.getStringValue(pref);
    }

    /**
     * A layer added earlier shadows every layer added after it.
     */
    public void addLayer(Layer layer) {
        storeLayers.add(layer);
    }
}
