/*
 * Holds the login result in memory and mirrors it as one JSON string in private SharedPreferences.
 * init creates the single instance from the application context. login replaces both copies,
 * findCache reloads the memory copy from storage on first use after a restart, and exit clears
 * both. The find methods read single entries through findCache.
 */
package com.dorvivex.business.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in account (the login result), kept in SharedPreferences so that a relaunch finds it.
 */
public class MapCacheUtils {
    private static final String KEY_LOGIN = "login";
    /**
     * Stays null until init runs, so instance() returns null before that.
     */
    private static MapCacheUtils instance;

    private final SharedPreferences preferences;
    private final ObjectMapper mapper = new ObjectMapper();
    private Map<String, Object> cache;

    private MapCacheUtils(Context context) {
        preferences = context.getSharedPreferences("map_cache", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new MapCacheUtils(context.getApplicationContext());
    }

    public static MapCacheUtils instance() {
        return instance;
    }

    public void login(Map<String, Object> result) {
        // The copy keeps later changes to the caller's map out of the cache.
        cache = new HashMap<>(result);
        try {
            preferences.edit().putString(KEY_LOGIN, mapper.writeValueAsString(cache)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Object findCache(String key) {
        if (cache == null) {
            String json = preferences.getString(KEY_LOGIN, null);
            if (json == null) {
                return null;
            }
            try {
                // Runs only while the memory copy is empty. Unparsable JSON gives null for this
                // lookup and leaves cache null, so the next lookup tries again.
                cache = mapper.readValue(json, HashMap.class);
            } catch (Exception e) {
                return null;
            }
        }
        return cache.get(key);
    }

    public Long findId() {
        return findLong("id");
    }

    public Long findShopId() {
        return findLong("shopId");
    }

    public String findShopName() {
        Object name = findCache("shopName");
        return name == null ? null : name.toString();
    }

    public void exit() {
        cache = null;
        preferences.edit().remove(KEY_LOGIN).apply();
    }

    private Long findLong(String key) {
        Object value = findCache(key);
        // Going through toString accepts whatever number type JSON parsing produced, so Integer 12
        // and Long 12 both give 12L. A non-numeric value throws NumberFormatException.
        return value == null ? null : Long.valueOf(value.toString());
    }
}
