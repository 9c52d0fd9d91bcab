/*
 * Caches values in one private SharedPreferences file with two keys per name: the plain key for
 * text and the prefixed key for the Base64 of a serialized object. put and remove always touch
 * both keys, so a name holds at most one form, and get tries the object form before the text form.
 * saveCache and saveValue only forward to put. Every method uses the static preferences that init
 * sets, so any call before init throws NullPointerException.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存: one SharedPreferences store for the whole app. Text values are kept as they are;
 * any other value must be Serializable and is kept in Java serialized form, so get returns a copy
 * of the object that was put. init must run first (FullOilApp does it).
 */
public class CacheUtils {

    public static final String PREFS_NAME = "fulloil_cache";

    /** Serialized objects are kept under this prefix, next to the text value of the same key. */
    public static final String OBJECT_PREFIX = "object:";

    /**
     * Null until init runs; it is taken from the application context so it outlives any one
     * screen.
     */
    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // Clearing both forms first keeps each name to one form; otherwise a stale object would
        // hide new text, because get reads the object key first. Putting null therefore only
        // deletes.
        remove(key);
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            preferences.edit().putString(key, (String) value).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable fails this cast with ClassCastException. A
            // Serializable value holding non-serializable fields throws NotSerializableException,
            // an IOException, which becomes the IllegalArgumentException below.
            out.writeObject((Serializable) value);
            out.close();
            // NO_WRAP keeps the Base64 on one line, and get decodes it with the same flag.
            preferences.edit().putString(OBJECT_PREFIX + key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot cache " + key, e);
        }
    }

    public static void saveCache(String key, Object value) {
        put(key, value);
    }

    public static void saveValue(String key, String value) {
        put(key, value);
    }

    public static String getString(String key, String defaultValue) {
        // Reads only the text form: a name stored as an object returns defaultValue here.
        return preferences.getString(key, defaultValue);
    }

    /**
     * The stored object, the stored text, or null when the key holds nothing.
     */
    public static Object get(String key) {
        String encoded = preferences.getString(OBJECT_PREFIX + key, null);
        if (encoded == null) {
            return preferences.getString(key, null);
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A value written by an older class shape cannot be read back; it is dropped.
            remove(key);
            return null;
        }
    }

    public static void remove(String key) {
        preferences.edit().remove(key).remove(OBJECT_PREFIX + key).apply();
    }
}
