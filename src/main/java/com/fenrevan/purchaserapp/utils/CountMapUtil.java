/*
 * Holds unread counts in one static HashMap shared across the app. getMap returns that live map,
 * so callers write counts through it, and these helpers read or clear single keys.
 */
package com.fenrevan.purchaserapp.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread message counters: "takeOrder", "interact" and one entry per chat session id.
 */
public class CountMapUtil {
    private static final Map<String, Object> map = new HashMap<>();

    public static Map<String, Object> getMap() {
        return map;
    }

    public static int getOrderNumber() {
        Object count = map.get("takeOrder");
        // An absent key counts as 0; a present value must be an Integer.
        return count == null ? 0 : (int) count;
    }

    public static void removeOrderCount() {
        map.remove("takeOrder");
    }

    public static void removeInteractCount() {
        map.remove("interact");
    }
}
