/*
 * Turns a Glide Key into the hex SHA-256 of the bytes the key writes through updateDiskCacheKey,
 * and keeps up to 1000 recent results in an LRU cache.
 */
package com.zennomex.baselibrary.utils.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    private final LruCache<Key, String> loadIdToSafeHash = new LruCache<>(1000L);

    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (this.loadIdToSafeHash) {
            safeKey = this.loadIdToSafeHash.get(key);
        }
        // The lock covers only cache access, so two threads may hash the same key at once, and
        // both get the same value. If SHA-256 is unavailable, null is cached and returned.
        if (safeKey == null) {
            try {
                MessageDigest e = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(e);
                safeKey = Util.sha256BytesToHex(e.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (this.loadIdToSafeHash) {
                this.loadIdToSafeHash.put(key, safeKey);
            }
        }
        return safeKey;
    }
}
