/*
 * Static helpers with no shared state: int sums built on SDK lookups, string building with
 * StringBuilder, JSON lookups that supply empty defaults, and one-line logging through several
 * loggers. Helpers that take a StringBuilder append to the caller's builder and do not create a
 * new one.
 */
package androidx.activity.result;

import com.applovin.impl.c5_2;
import com.applovin.impl.m5_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdListener;
import com.applovin.shadow.okio.Path;
import com.google.android.gms.internal.ads.zzeae;
import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.ads.zzier;
import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import timing.TimeSource;

public abstract class d {
    /**
     * Records the current wall-clock time in milliseconds under key on the recorder.
     */
    public static void A(TimeSource holder, zzeae recorder, String key) {
        recorder.zzf(key, System.currentTimeMillis());
    }

    public static int B(int code, int offsetA, int offsetB) {
        return zzpv.zzC(code) + offsetA + offsetB;
    }

    /**
     * C(10, 5, 3, 2) gives 10 + 5 - 3 + 2 = 14.
     */
    public static int C(int base, int inc, int dec, int extra) {
        return base + inc - dec + extra;
    }

    public static int D(int code, int offsetA, int offsetB, int offsetC) {
        return zzier.zzF(code) + offsetA + offsetB + offsetC;
    }

    /**
     * Values 1 to 4 are returned unchanged; any other value reaches throw null, which throws
     * NullPointerException.
     */
    public static int a(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    public static int b(int code, int left, int right) {
        return zzier.zzF(code) + left + right;
    }

    /**
     * Integer arithmetic that multiplies before it divides and truncates the quotient: c(7, 3, 2,
     * 1) gives 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws ArithmeticException, and a large
     * value * factor wraps around in int.
     */
    public static int c(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    /**
     * Converts the timeout to milliseconds before boxing it; for example, 2 with SECONDS gives
     * 2000L.
     */
    public static c5_2 d(String name, long timeout, TimeUnit unit) {
        return c5_2.a(name, Long.valueOf(unit.toMillis(timeout)));
    }

    public static Object e(zzbl method, int count, List list, int index) {
        zzh.zzh(method.name(), count, list);
        // List.get throws IndexOutOfBoundsException when index is outside the list.
        return list.get(index);
    }

    /**
     * The order is base, then suffix, then separator: f(',', "a", "b") gives "ab,".
     */
    public static String f(char separator, String base, String suffix) {
        return new StringBuilder(base).append(suffix).append(separator).toString();
    }

    /**
     * g(1, 2, "x", "-") gives "x1-2".
     */
    public static String g(int first, int second, String base, String suffix) {
        return new StringBuilder(base).append(first).append(suffix).append(second).toString();
    }

    public static String h(long value, String base) {
        return new StringBuilder(base).append(value).toString();
    }

    public static String i(Path path, String base) {
        return new StringBuilder(base).append(path).toString();
    }

    public static String j(String base, String first, String second) {
        return new StringBuilder(base).append(first).append(second).toString();
    }

    /**
     * Appends to the caller's builder and returns all of its contents, including text that was
     * there before.
     */
    public static String k(StringBuilder builder, String text, char ch) {
        builder.append(text);
        builder.append(ch);
        return builder.toString();
    }

    public static String l(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String m(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Joins with commas and adds none at either end: {"a","b","c"} gives "a,b,c", and an empty
     * array gives "".
     */
    public static String n(CharSequence[] sequences) {
        StringBuilder builder = new StringBuilder();
        if (sequences.length > 0) {
            builder.append(sequences[0]);
            for (int index = 1; index < sequences.length; index++) {
                builder.append((CharSequence) ",");
                builder.append(sequences[index]);
            }
        }
        return builder.toString();
    }

    /**
     * Returns the builder itself, so the caller can keep appending to it.
     */
    public static StringBuilder o(String base, String first, String second) {
        return new StringBuilder(base).append(first).append(second);
    }

    /**
     * Passes a new empty JSONArray as the fallback to JsonUtils.getJSONArray.
     */
    public static JSONArray p(JSONObject object, String name) {
        return JsonUtils.getJSONArray(object, name, new JSONArray());
    }

    public static JSONObject q(m5_2 source, String name) {
        return source.a(name, new JSONObject());
    }

    /**
     * capacity only sets the builder's starting size; the logged message is text followed by
     * offset.
     */
    public static void r(int capacity, int offset, String text, String tag) {
        zzeh.zzc(tag, new StringBuilder(capacity).append(text).append(offset).toString());
    }

    public static void s(int first, HashMap map, String keyA, int second, String keyB) {
        map.put(keyA, first);
        map.put(keyB, second);
    }

    /**
     * Throws ClassCastException for any non-null value and returns normally for null.
     */
    public static void t(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void u(String base, String suffix, p_2 logger, String tag) {
        logger.a(tag, new StringBuilder(base).append(suffix).toString());
    }

    /**
     * String.valueOf turns a null value into "null" before it is joined to the prefix.
     */
    public static void v(String value, String prefix, String tag) {
        zzeh.zzc(tag, prefix.concat(String.valueOf(value)));
    }

    public static void w(StringBuilder builder, MaxAdListener listener, p_2 logger, String tag) {
        builder.append(listener);
        logger.a(tag, builder.toString());
    }

    public static void x(StringBuilder builder, String text, int value, String tag) {
        builder.append(text);
        builder.append(value);
        zzeh.zzc(tag, builder.toString());
    }

    /**
     * Only appends text, value and suffix to the builder; unlike its neighbours it neither logs
     * nor returns anything.
     */
    public static void y(StringBuilder builder, String text, long value, String suffix) {
        builder.append(text);
        builder.append(value);
        builder.append(suffix);
    }

    public static void z(StringBuilder builder, String text, p_2 logger, String tag) {
        builder.append(text);
        logger.a(tag, builder.toString());
    }
}
