/*
 * Groups incoming ad events into per-configuration entries held in three maps, sessions, clicks
 * and banners, each keyed by the string buildKey builds from four fields of the event's JSON. The
 * public methods do no map work on the calling thread. They wrap the lookup-or-create step in a
 * BackgroundTask for TaskRunner, either directly or through dispatch, which routes to handleClick
 * or handleImpression. The clear methods also empty their map inside a task and then release each
 * removed entry. buildKey gets its field names from decode, which needs decodeKey to be set by the
 * static initializer first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class EventRouter {
    /**
     * XOR input for decode, set once by initDecodeKey when the class initializes.
     */
    private static long decodeKey;
    static int branchCounter;
    private static int decodeState;
    private static int decodeCounter = 1;
    static int branchState = 1;
    /**
     * Maps buildKey strings to SessionEntry objects; package-private because TrackTask reads and
     * fills it, and clearSessions empties it.
     */
    Map sessions = new HashMap();
    /**
     * Maps buildKey strings to ClickEntry objects; ReportTask fills it and clearClicks empties it.
     */
    Map clicks = new HashMap();
    /**
     * Maps buildKey strings to BannerEntry objects; only trackView and clearBanners touch it.
     */
    private Map banners = new HashMap();

    static {
        // Runs before any other use of the class, so decodeKey is set before buildKey first calls
        // decode.
        initDecodeKey();
        Process.getThreadPriority(0);
        int next = branchCounter + 123;
        branchState = next % 128;
        int parity = next % 2;
    }

    static void initDecodeKey() {
        decodeKey = -6039138891265553988L;
    }

    /**
     * The arguments are packed into an array for dispatch. The two constants sum to 1 (-296151734
     * + 296151735), which makes dispatch choose handleClick. The identity hash passed last has no
     * effect on that choice.
     */
    public final void trackClick(JSONObject json, ClickData data) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, json, data}, -296151734, 296151735, System.identityHashCode(this));
    }

    public final void trackSession(JSONObject json, BannerData data) {
        int next = branchState + 55;
        branchCounter = next % 128;
        boolean even = next % 2 == 0;
        // Same as trackView with no callback: a new BannerEntry for this key is created with a
        // null callback, and an existing one gets update(json, null).
        trackView(json, data, null);
        if (!even) {
            int trap = 10 / 0;
        }
    }

    public final void trackImpression(JSONObject json, SessionData session, Tracker tracker, SessionCallback callback) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // These two constants sum to 0, not 1, so dispatch runs handleImpression, which queues a
        // TrackTask carrying the session, tracker and callback.
        dispatch(new Object[]{this, json, session, tracker, callback}, -660693322, 660693322, System.identityHashCode(this));
    }

    public final void trackView(JSONObject json, BannerData data, BannerCallback callback) {
        // The map lookup happens later, when TaskRunner runs the task; json, data and callback are
        // captured as they were at call time.
        TaskRunner.execute(new BackgroundTask() {
            final EventRouter router = EventRouter.this;

            @Override
            public final void perform() {
                // Configs with equal values in the four key fields share one BannerEntry, so
                // repeated calls add their data to the same entry.
                String key = buildKey(json);
                BannerEntry entry = (BannerEntry) router.banners.get(key);
                if (entry == null) {
                    entry = new BannerEntry(json, callback);
                    router.banners.put(key, entry);
                } else {
                    // An existing entry takes the newer json and callback before the data is
                    // added, so the most recent call's configuration wins.
                    entry.update(json, callback);
                }
                entry.add(data);
            }
        });
        int next = branchState + 85;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final void clearSessions() {
        TaskRunner.execute(new BackgroundTask() {
            final EventRouter router = EventRouter.this;

            @Override
            public final void perform() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                // The values are copied first so the map is already empty while entries are
                // processed, and the loop never iterates the map it clears.
                List entries = new ArrayList(router.sessions.values());
                router.sessions.clear();
                for (SessionEntry entry : (List<SessionEntry>) entries) {
                    // Each removed entry is handed on its own to SessionEntry.dispatch, only after
                    // the map has been cleared.
                    SessionEntry.dispatch(new Object[]{entry}, -1935018397, 1935018403, System.identityHashCode(entry));
                }
            }
        });
        int next = branchState + 125;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final void clearClicks() {
        TaskRunner.execute(new BackgroundTask() {
            final EventRouter router = EventRouter.this;

            @Override
            public final void perform() {
                // Same snapshot-then-clear order as clearSessions; each ClickEntry is released
                // only once it can no longer be reached through the map.
                List entries = new ArrayList(router.clicks.values());
                router.clicks.clear();
                for (ClickEntry entry : (List<ClickEntry>) entries) {
                    entry.release();
                }
            }
        });
        int next = branchCounter + 29;
        branchState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public final void clearBanners() {
        TaskRunner.execute(new BackgroundTask() {
            final EventRouter router = EventRouter.this;

            @Override
            public final void perform() {
                // Banners are copied, cleared and released in the same order as clicks.
                List entries = new ArrayList(router.banners.values());
                router.banners.clear();
                for (BannerEntry entry : (List<BannerEntry>) entries) {
                    entry.release();
                }
            }
        });
        int next = branchCounter + 25;
        branchState = next % 128;
        int parity = next % 2;
    }

    // Decodes an encoded string; the per-character steps run through reflectively loaded methods.
    private static void decode(String encoded, int key, Object[] result) {
        try {
            // A null input leaves chars null, so chars.length throws NullPointerException, which
            // the outer catch rethrows unchanged.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // state carries the key and the current index and is passed to both reflective
            // methods, which read and update it.
            CipherState state = new CipherState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            // Nothing in this method increments state.index, so the loop moves forward only
            // because a reflectively invoked method advances it.
            while (state.index < chars.length) {
                int index = state.index;
                char current = chars[index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Map cache = ReflectionCache.methods;
                    // Each Method is looked up once and cached in ReflectionCache.methods under a
                    // fixed integer key; later characters and later calls reuse it.
                    Object method = cache.get(-285149979);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (24707 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                TextUtils.indexOf("", '0', 0) + 1, TextUtils.lastIndexOf("", '0', 0, 0) + 41))
                                .getMethod("", int.class, Object.class, Object.class);
                        cache.put(-285149979, method);
                    }
                    // The first method maps the character code plus the state to a long value.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // Reflection wraps a failure in the invoked method inside
                    // InvocationTargetException; throwing its cause gives callers the original
                    // exception instead of the wrapper.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Each value is XOR-ed with decodeKey combined with a fixed mask, so the output
                // depends on initDecodeKey having run.
                values[index] = value ^ (decodeKey ^ 0x729218563c0229ccL);
                try {
                    // The second method receives only state, and no result from it is used; it is
                    // the call that moves state.index forward for the loop.
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Map cache = ReflectionCache.methods;
                    Object method = cache.get(-813886210);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char classKey = (char) (24708 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(classKey, packedPositionGroup,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40))
                                .getMethod("", Object.class, Object.class);
                        cache.put(-813886210, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                int next = decodeState + 113;
                decodeCounter = next % 128;
                int parity = next % 2;
            }
            // The second pass writes the results into chars and again relies on the cached second
            // method to step state.index.
            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                int index = state.index;
                int next = decodeCounter + 49;
                decodeState = next % 128;
                if (next % 2 != 0) {
                    // The cast keeps only the low 16 bits of each long, so larger values wrap; for
                    // example 65601 becomes 65, the character 'A'.
                    decoded[index] = (char) (int) values[index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-813886210);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionCache.loadClass((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)
                                    + 24706), View.MeasureSpec.makeMeasureSpec(0, 0), Color.blue(0) + 40))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-813886210, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    int trap = 41 / 0;
                } else {
                    // Same copy as the other branch; the two differ only in the arguments used to
                    // locate the second method's class when it is not yet cached.
                    decoded[index] = (char) (int) values[index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Map cache = ReflectionCache.methods;
                        Object method = cache.get(-813886210);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass((char) ((complexToFloat > 0.0F ? 1
                                    : complexToFloat == 0.0F ? 0 : -1) + 24707), Color.argb(0, 0, 0, 0),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 40))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-813886210, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                int following = decodeCounter + 57;
                decodeState = following % 128;
                int parity = following % 2;
            }
            // The result goes into result[0] because the method returns void; callers pass a
            // one-element array.
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or not, leave this method without being
            // declared.
            throw rethrow(thrown);
        }
    }

    // The integer arguments decide whether the impression or the click handler runs.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // Bit by bit, the expression's coefficients give 0 when both bits are 0, 1 when one bit is
        // set and 2 when both are set, whatever third holds, so it equals first + second. The test
        // is therefore first + second != 1. trackClick's pair sums to 1 and reaches handleClick;
        // trackImpression's pair sums to 0 and reaches handleImpression.
        int inverted = ~first;
        return first * 273 + second * -271 + (~(~second | inverted | ~third) | ~(first | second | third)) * -272
                + (~(inverted | third) | ~(inverted | second)) * -272 + (~(first | third) | second) * 272 != 1
                ? handleImpression(args) : handleClick(args);
    }

    private static Object handleClick(Object[] args) {
        // Expects args as [EventRouter, JSONObject, ClickData], the order trackClick builds; any
        // other order fails with ClassCastException.
        EventRouter eventRouter = (EventRouter) args[0];
        JSONObject json = (JSONObject) args[1];
        ClickData data = (ClickData) args[2];
        // Only queues a ReportTask; the clicks map changes later, when the task runs.
        TaskRunner.execute(new ReportTask(eventRouter, json, data));
        int next = branchState + 19;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object handleImpression(Object[] args) {
        // Expects [EventRouter, JSONObject, SessionData, Tracker, SessionCallback], matching
        // trackImpression; TrackTask's constructor takes callback before session, so the order
        // changes below.
        EventRouter eventRouter = (EventRouter) args[0];
        JSONObject json = (JSONObject) args[1];
        SessionData session = (SessionData) args[2];
        Tracker tracker = (Tracker) args[3];
        SessionCallback callback = (SessionCallback) args[4];
        TaskRunner.execute(new TrackTask(eventRouter, json, callback, session, tracker));
        int next = branchState + 123;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Builds the map key from several fields of the given configuration.
    static String buildKey(JSONObject json) {
        // The key is field one, then a separator string, then fields two, three and four with
        // nothing between them. Each field is read with optString, so a missing field adds an
        // empty string rather than failing.
        StringBuilder sb = new StringBuilder();
        int firstKey = View.combineMeasuredStates(0, 0) + 17299;
        Object[] firstPart = new Object[1];
        // Each field name comes from decode with its own integer key; intern returns one shared
        // String instance for equal names.
        decode("", firstKey, firstPart);
        sb.append(json.optString(((String) firstPart[0]).intern()));
        int separatorKey = 41801 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] separator = new Object[1];
        decode("", separatorKey, separator);
        sb.append(((String) separator[0]).intern());
        // Fields two to four are joined directly, so different values can collide: "ab" + "c" and
        // "a" + "bc" both give "abc" and share one entry.
        int secondKey = ExpandableListView.getPackedPositionGroup(0L) + 15859;
        Object[] secondPart = new Object[1];
        decode("", secondKey, secondPart);
        sb.append(json.optString(((String) secondPart[0]).intern()));
        int thirdKey = 54547 - (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] thirdPart = new Object[1];
        decode("", thirdKey, thirdPart);
        sb.append(json.optString(((String) thirdPart[0]).intern()));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int fourthKey = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 34252;
        Object[] fourthPart = new Object[1];
        decode("", fourthKey, fourthPart);
        String key = sb.append(json.optString(((String) fourthPart[0]).intern())).toString();
        int next = branchCounter + 63;
        branchState = next % 128;
        if (next % 2 == 0) {
            int trap = 35 / 0;
        }
        return key;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original Throwable is thrown as it is
        // while the compiler treats it as unchecked. The declared RuntimeException is never
        // returned; the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
