/*
 * Keeps settings in one shared ConcurrentHashMap behind a single eager instance, so every thread
 * reads and writes the same map.
 */
package com.zennomex.baselibrary.config;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory settings behind {@link Hippius#putConfig}/{@link Hippius#getConfig}.
 */
public final class Configurator {

    private static final Configurator INSTANCE = new Configurator();
    private final ConcurrentHashMap<String, Object> mConfigs = new ConcurrentHashMap<>();

    public static Configurator getInstance() {
        return INSTANCE;
    }

    public void putConfig(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null value removes the key instead.
        if (value == null) {
            mConfigs.remove(key);
        } else {
            mConfigs.put(key, value);
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException at the
     * caller's assignment rather than here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getConfig(String key) {
        return (T) mConfigs.get(key);
    }
}
