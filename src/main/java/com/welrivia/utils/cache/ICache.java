/*
 * Contract for a string-keyed store of values, implemented by SP.
 */
package com.welrivia.utils.cache;

public interface ICache {

    void put(String key, Object value);

    Object get(String key);

    void remove(String key);

    boolean contains(String key);

    void clear();
}
