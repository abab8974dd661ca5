package com.chuangyelian.library_base.base_util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * App-wide key-value store over SharedPreferences. Values are kept as text: encode writes String.valueOf(value),
 * so strings, numbers, booleans and JSON objects all read back with the matching decode call. Parcelables are
 * kept as the Base64 of their Parcel. init(Context) must run first (application start).
 */
public class SpUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static void encode(String key, Object value) {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * "" when the key is absent.
     */
    public static String decodeString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * 0 when the key is absent or not a number.
     */
    public static int decodeInt(String key) {
        try {
            return Integer.parseInt(decodeString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * false when the key is absent.
     */
    public static boolean decodeBoolean(String key) {
        return Boolean.parseBoolean(decodeString(key));
    }

    public static void encodeParcelable(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Rebuilds the value with the class's CREATOR; null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String text = decodeString(key);
        if (text.isEmpty()) {
            return null;
        }
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no public CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public static void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
