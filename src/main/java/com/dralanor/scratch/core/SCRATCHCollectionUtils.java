package com.dralanor.scratch.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SCRATCHCollectionUtils {

    /**
     * Throws on a null or empty list. Use firstOrNull when either can occur.
     */
    public static <T> T first(List<T> list) {
        return list.get(0);
    }

    public static <T> T firstOrNull(List<T> list) {
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public static boolean isNullOrEmpty(List data) {
        return (data == null) || data.isEmpty();
    }

    public static boolean isNotEmpty(List data) {
        return !isNullOrEmpty(data);
    }

    /**
     * clazz is never read; it only fixes S for the compiler. The result is a new list, so changes
     * to it do not reach childTypeList.
     */
    public static <S, T extends S> List<S> castToSuperType(List<T> childTypeList, Class<S> clazz) {
        return new ArrayList<S>(childTypeList);
    }

    /**
     * Throws on a null collection.
     */
    public static boolean containsNullItems(Collection collection) {
        for (Object obj : collection) {
            if (obj == null) {
                return true;
            }
        }
        return false;
    }

    public static int safeItemCount(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * When originalCollection is not null it is mutated and returned. Otherwise a new list sized
     * for collectionToAdd is created. Callers must use the return value.
     */
    public static <T> List<T> safeAddAll(List<T> originalCollection, List<T> collectionToAdd) {
        if (originalCollection == null) {
            originalCollection = new ArrayList<>(safeItemCount(collectionToAdd));
        }

        if (collectionToAdd != null) {
            originalCollection.addAll(collectionToAdd);
        }

        return originalCollection;
    }

    /**
     * Create a map with an initial capacity so it won't be resize.
     */
    public static <K, V> Map<K, V> newMapForCapacity(int itemCount) {
        return new HashMap<K, V>(calculateMapInitialCapacity(itemCount));
    }

    /**
     * Create an 'optimized' HashSet.
     *
     * @see #newMapForCapacity(int)
     */
    public static <T> Set<T> newSetForCapacity(int itemCount) {
        return new HashSet<T>(calculateMapInitialCapacity(itemCount));
    }

    /**
     * Calculate the real initial capacity of a map according to it's
     * intrinsic load factor of 0.75f.
     */
    public static int calculateMapInitialCapacity(int itemCount) {
        // For 6 items: 6 / 0.75 = 8, + 1 = 9, so 6 entries stay under the 0.75 load threshold. An
        // itemCount of -2 or less gives a negative capacity, which HashMap rejects.
        double maxOverflowCount = 0.25;
        return (int) (itemCount / (1 - maxOverflowCount)) + 1;
    }

    public static <T> Iterable<T> safeIterable(List<T> list) {
        // The fallback empty list is immutable; it is meant for iteration only.
        return (list != null ? list : Collections.<T>emptyList());
    }

    /**
     * Throws on an empty list.
     */
    public static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /**
     * Force to create non null list using a given list.
     *
     * @param collection that will be returned if is not null
     * @return the givent list object if it was not null or an empty list if it was
     */
    public static <T> List<T> nullSafeList(List<T> collection) {
        // The fallback is immutable, so adding to it throws UnsupportedOperationException. The
        // same holds for nullSafeMap and nullSafeSet.
        return (collection != null ? collection : Collections.<T>emptyList());
    }

    /**
     * Force to create non null map using a given map.
     *
     * @param map that will be returned if is not null
     * @return the givent map object if it was not null or an empty map if it was
     */
    public static <K, V> Map<K, V> nullSafeMap(Map<K, V> map) {
        return (map != null ? map : Collections.<K, V>emptyMap());
    }

    /**
     * Force to create non null set using a given set.
     *
     * @param set that will be returned if is not null
     * @return the givent set object if it was not null or an empty set if it was
     */
    public static <T> Set<T> nullSafeSet(Set<T> set) {
        return (set != null ? set : Collections.<T>emptySet());
    }

    public static <T> T lastOrNull(List<T> list) {
        return (list == null || list.isEmpty() ? null : last(list));
    }

    /**
     * Return item of list that contains a single item.
     *
     * @param list list must contain a single item
     * @return item of list
     * @throws IllegalStateException if the list do not contains excatly one (1) item
     */
    public static <T> T singleItemInList(List<T> list) {
        // A null list throws NullPointerException here, not IllegalStateException.
        if (list.size() != 1) {
            throw new IllegalStateException("The list do not contains excatly one (1) item. Current item count: " + list.size());
        }
        return list.get(0);
    }
}
