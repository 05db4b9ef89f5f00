/*
 * Wraps an Event so its JSON can be read, compared and updated. Timestamp, priority, category and
 * name are read from the event's JSON under key names that decryptString produces. Ordering is by
 * timestamp, then priority, while equality and hashing go by the event id. Most methods first add
 * a constant to one of the static counters, store the result modulo 128 in the other and branch on
 * its parity, so that state is shared by all instances and changes on each call. setName and
 * updateStatus write straight into the wrapped event's JSON.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimedEvent implements Comparable {
    private static char[] keyChars;
    private static int offsetA;
    private static int offsetB;
    /**
     * Shared step counters, read and written by most methods without any lock, so concurrent calls
     * on any instances interleave their updates.
     */
    private static int counterA;
    private static int counterB;
    /**
     * Passed through the same cached reflective method as the key table; the result is the grid
     * width that decryptString uses for all position arithmetic.
     */
    private static char seedChar;
    /**
     * The wrapped event; every JSON read and write in this class goes through its getJson().
     */
    private Event event;

    public TimedEvent(final Event event) {
        this.event = event;
    }

    // Decodes an obfuscated string through the reflectively resolved key table; the result goes to output[0].
    private static void decryptString(byte key, String ciphertext, int length, Object[] output) {
        try {
            char[] cipherChars = (char[]) ((ciphertext != null ? 0 : 1) != 0 ? ciphertext : ciphertext.toCharArray());
            // CipherState carries the pair index and the two current chars between steps. The
            // reflective lookups receive it, and the row and column fields are read back from it
            // afterwards.
            CipherState state = new CipherState();
            char[] encryptedChars = keyChars;
            Throwable failure;
            decode: {
                // Each key char is mapped through the method cached under -233523752 in
                // ReflectionCache.cache, which is loaded on first use and reused. Any failure
                // leaves the decode block and is rethrown below.
                if ((encryptedChars != null ? 1 : 0) != 0) {
                    int keyStep = offsetB + 107;
                    offsetA = keyStep % 128;
                    int keyParity = keyStep % 2;
                    int length2 = encryptedChars.length;
                    char[] decryptedKey = new char[length2];
                    for (int i = 0; i < length2; i++) {
                        char keyChar = encryptedChars[i];
                        char charValue;
                        try {
                            Object[] args = {(int) keyChar};
                            Map map = ReflectionCache.cache;
                            Object method = map.get(-233523752);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", "", 0, 0) + 24707), Color.green(0),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40))
                                        .getMethod("", int.class);
                                map.put(-233523752, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decryptedKey[i] = charValue;
                    }
                    encryptedChars = decryptedKey;
                }
                // The seed char goes through the same cached method, and its result becomes the
                // row width of the key grid, so a cell sits at row * gridWidth + column.
                char seed = seedChar;
                char gridWidth;
                try {
                    Object[] args = {(int) seed};
                    Map map = ReflectionCache.cache;
                    Object method = map.get(-233523752);
                    if (method == null) {
                        char loaderChar = (char) (24707 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        int offsetBefore = TextUtils.getOffsetBefore("", 0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(loaderChar, offsetBefore,
                                41 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                                .getMethod("", int.class);
                        map.put(-233523752, method);
                    }
                    gridWidth = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                char[] xorKey = new char[length];
                int pairLength;
                // An odd length leaves the last char without a partner, so it is only shifted down
                // by key. For example, length 5 forms pairs at 0-1 and 2-3 and handles index 4
                // alone.
                if ((length % 2 != 0 ? 1 : 0) != 1) {
                    pairLength = length;
                } else {
                    pairLength = length - 1;
                    xorKey[pairLength] = (char) (cipherChars[pairLength] - key);
                }
                // Chars are decoded two at a time, with state.index advancing by two after each
                // pair until it reaches pairLength.
                if ((pairLength > 1 ? 91 : 58) != 58) {
                    int pairStep = offsetB + 5;
                    offsetA = pairStep % 128;
                    int pairParity = pairStep % 2;
                    state.index = 0;
                    while (true) {
                        int index = state.index;
                        if (index >= pairLength) {
                            break;
                        }
                        char first = cipherChars[index];
                        state.first = first;
                        char second = cipherChars[index + 1];
                        state.second = second;
                        // A pair of equal chars skips the grid, and each char is just shifted down
                        // by key.
                        if (first == second) {
                            xorKey[index] = (char) (first - key);
                            index++;
                            xorKey[index] = (char) (second - key);
                        } else {
                            Map map;
                            int position;
                            try {
                                // The grid position comes from the method cached under 551136299,
                                // called with the state object and the grid width in alternating
                                // argument slots. The row and column values used next are then
                                // read from state.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) gridWidth;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) gridWidth;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) gridWidth;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) gridWidth;
                                args[1] = state;
                                args[0] = state;
                                map = ReflectionCache.cache;
                                Object method = map.get(551136299);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class loader = (Class) ReflectionCache.loadClass((char) (24708
                                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                            -1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                            TextUtils.indexOf("", "", 0) + 40);
                                    Class[] types = new Class[13];
                                    types[0] = Object.class;
                                    types[1] = Object.class;
                                    Class<Integer> intType = int.class;
                                    types[2] = intType;
                                    types[3] = Object.class;
                                    types[4] = Object.class;
                                    types[5] = intType;
                                    types[6] = Object.class;
                                    types[7] = Object.class;
                                    types[8] = intType;
                                    types[9] = Object.class;
                                    types[10] = Object.class;
                                    types[11] = intType;
                                    types[12] = Object.class;
                                    method = loader.getMethod("", types);
                                    map.put(551136299, method);
                                }
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decode;
                            }
                            int firstColumn = state.firstColumn;
                            // When the returned position equals firstColumn, a second lookup
                            // cached under 1316879339 supplies one output index. The other index
                            // is secondRow * gridWidth + firstColumn; with width 5, secondRow 2
                            // and firstColumn 3 that is 13.
                            if ((position == firstColumn ? 94 : 51) != 51) {
                                int secondPosition;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) gridWidth;
                                    args[8] = state;
                                    args[7] = (int) gridWidth;
                                    args[6] = (int) gridWidth;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) gridWidth;
                                    args[2] = (int) gridWidth;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = map.get(1316879339);
                                    if (method == null) {
                                        char loaderChar = (char) (TextUtils.indexOf("", '0') + 24708);
                                        int indexOf = TextUtils.indexOf("", "", 0, 0);
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class loader = (Class) ReflectionCache.loadClass(loaderChar, indexOf,
                                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                                                        + 40);
                                        Class[] types = new Class[11];
                                        types[0] = Object.class;
                                        types[1] = Object.class;
                                        Class<Integer> intType = int.class;
                                        types[2] = intType;
                                        types[3] = intType;
                                        types[4] = Object.class;
                                        types[5] = Object.class;
                                        types[6] = intType;
                                        types[7] = intType;
                                        types[8] = Object.class;
                                        types[9] = intType;
                                        types[10] = Object.class;
                                        method = loader.getMethod("", types);
                                        map.put(1316879339, method);
                                    }
                                    secondPosition = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break decode;
                                }
                                int otherPosition = state.secondRow * gridWidth + state.firstColumn;
                                int target = state.index;
                                xorKey[target] = encryptedChars[secondPosition];
                                xorKey[target + 1] = encryptedChars[otherPosition];
                            } else {
                                int firstRow = state.firstRow;
                                int secondRow = state.secondRow;
                                // For a pair in the same row, both columns step back one with
                                // wraparound, and the new columns are stored back into state. With
                                // width 5, column 0 becomes 4 and column 3 becomes 2.
                                if (firstRow == secondRow) {
                                    int secondColumn = state.secondColumn = (state.secondColumn + gridWidth - 1) % gridWidth;
                                    int shiftedColumn = state.firstColumn = (firstColumn + gridWidth - 1) % gridWidth;
                                    int target = state.index;
                                    xorKey[target] = encryptedChars[firstRow * gridWidth + secondColumn];
                                    xorKey[target + 1] = encryptedChars[secondRow * gridWidth + shiftedColumn];
                                    int rowStep = offsetB + 67;
                                    offsetA = rowStep % 128;
                                    int rowParity = rowStep % 2;
                                } else {
                                    // For a pair in different rows, each char takes the cell at
                                    // its own row and column, indexed row * gridWidth + column.
                                    int otherPosition = secondRow * gridWidth + state.secondColumn;
                                    int target = state.index;
                                    xorKey[target] = encryptedChars[firstRow * gridWidth + firstColumn];
                                    xorKey[target + 1] = encryptedChars[otherPosition];
                                }
                            }
                        }
                        state.index += 2;
                    }
                }
                // Every output char, the odd tail included, is XORed with one fixed mask before
                // the String is built and placed in output[0].
                for (int i = 0; i < length; i++) {
                    xorKey[i] ^= 0x359a;
                }
                output[0] = new String(xorKey);
                return;
            }
            // Reflective calls report failures wrapped, so the cause is rethrown when present and
            // callers see the underlying error instead.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reads the priority as an int from the event JSON under a key from decryptString, then widens
     * it to long. optInt yields 0 when the key is missing or not numeric. The two parity branches
     * differ only in the key and length arguments they compute.
     */
    private long getPriority() {
        int next = counterA + 27;
        counterB = next % 128;
        JSONObject object;
        Object keyName;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            object = getJson();
            byte key = (byte) (88 / (ViewConfiguration.getScrollBarFadeDuration() << 68));
            int length = 2 >>> (ViewConfiguration.getKeyRepeatTimeout() << 2);
            Object[] output = new Object[1];
            decryptString(key, "", length, output);
            keyName = output[0];
        } else {
            object = getJson();
            byte key = (byte) (20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2;
            Object[] output = new Object[1];
            decryptString(key, "", length, output);
            keyName = output[0];
        }
        return object.optInt(((String) keyName).intern());
    }

    /**
     * Returns the wrapped event's id. equals and hashCode both rest on this value, so two wrappers
     * of events with equal ids compare as equal.
     */
    private String getEventId() {
        int next = counterA + 25;
        counterB = next % 128;
        String eventId;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            eventId = event.getId();
        } else {
            eventId = event.getId();
            int trap = 60 / 0;
        }
        int step = counterA + 23;
        counterB = step % 128;
        if ((step % 2 == 0 ? 87 : 46) != 46) {
            int trap = 25 / 0;
        }
        return eventId;
    }

    /**
     * Reads the timestamp with optLong under a key from decryptString. A missing or non-numeric
     * value reads as 0 and therefore sorts before any positive timestamp.
     */
    private long getTimestamp() {
        int next = counterB + 19;
        counterA = next % 128;
        JSONObject object;
        Object timestampKey;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            object = getJson();
            byte key = (byte) (95 / TextUtils.getOffsetBefore("", 1));
            int length = 3 << ViewConfiguration.getKeyRepeatTimeout() * 123;
            Object[] output = new Object[1];
            decryptString(key, "", length, output);
            timestampKey = output[0];
        } else {
            object = getJson();
            byte key = (byte) (TextUtils.getOffsetBefore("", 0) + 95);
            int length = 2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Object[] output = new Object[1];
            decryptString(key, "", length, output);
            timestampKey = output[0];
        }
        return object.optLong(((String) timestampKey).intern());
    }

    /**
     * Orders by timestamp ascending, then by priority. For example, timestamps 100 and 200 give
     * -1, 200 and 100 give 1, and equal values defer to comparePriority. On an even counter step
     * it reads both timestamps and then executes throw null.
     */
    private int compareTimestamps(TimedEvent timedEvent) {
        int next = counterA + 43;
        counterB = next % 128;
        int parity = next % 2;
        int zero = 0;
        if ((parity == 0 ? 0 : 1) != 1) {
            getTimestamp();
            timedEvent.getTimestamp();
            throw null;
        }
        long timestamp = getTimestamp();
        long otherTimestamp = timedEvent.getTimestamp();
        // Only when this timestamp is not smaller does the code reach the equality check; a
        // smaller one falls through to return -1.
        if ((timestamp < otherTimestamp ? 0 : 1) != 0) {
            if ((timestamp == otherTimestamp ? 1 : zero) != 1) {
                return 1;
            }
            int step = counterB + 1;
            counterA = step % 128;
            int stepParity = step % 2;
            return comparePriority(timedEvent);
        }
        return -1;
    }

    /**
     * Reached through dispatch with the TimedEvent in args[0]. It reads a string from that event's
     * JSON under a key from decryptString, returning null when the key is absent.
     */
    private static Object readStringField(Object[] args) {
        TimedEvent timedEvent = (TimedEvent) args[0];
        int next = counterA + 11;
        counterB = next % 128;
        int branch = next % 2 == 0 ? 13 : 85;
        JSONObject object = timedEvent.getJson();
        Object keyName;
        if (branch != 85) {
            byte key = (byte) (Drawable.resolveOpacity(0, 1) * 122);
            int length = 2 >> MotionEvent.axisFromString("");
            Object[] output = new Object[1];
            decryptString(key, "", length, output);
            keyName = output[0];
        } else {
            byte key = (byte) (Drawable.resolveOpacity(0, 0) + 14);
            int length = MotionEvent.axisFromString("") + 4;
            Object[] output = new Object[1];
            decryptString(key, "", length, output);
            keyName = output[0];
        }
        String eventName = object.optString(((String) keyName).intern(), null);
        int step = counterB + 27;
        counterA = step % 128;
        if ((step % 2 != 0 ? 46 : 25) == 46) {
            throw null;
        }
        return eventName;
    }

    /**
     * Tie-breaker for equal timestamps, where lower priority sorts first. For example, 1 against 3
     * gives -1, 3 against 1 gives 1, and equal priorities give 0, so the queue may return such
     * events in either order.
     */
    private int comparePriority(TimedEvent other) {
        final long longPriority = getPriority();
        final long otherLongPriority = other.getPriority();
        if ((longPriority < otherLongPriority ? 1 : 0) != 0) {
            int next = counterA + 59;
            counterB = next % 128;
            int parity = next % 2;
            return -1;
        }
        if ((longPriority == otherLongPriority ? 0 : 1) != 0) {
            int next = counterB + 17;
            counterA = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                int trap = 75 / 0;
            }
            return 1;
        }
        return 0;
    }

    // Routes to readStringField or toJsonString depending on the selector arguments.
    public static Object dispatch(Object[] args, int selector, int check, int seed) {
        // Evaluates a fixed integer expression over selector, check and seed. A result of exactly
        // 1 goes to toJsonString and any other result goes to readStringField. Both targets take
        // the TimedEvent from args[0], so callers must put it there.
        int notSeed = ~seed;
        int maskA = ~(notSeed | selector);
        int maskB = ~(~selector | check);
        return selector * 765 + check * -1527 + (check | maskA) * 764 + (~(notSeed | check) | maskB) * -1528
                + (~(selector | ~check) | maskB | maskA) * 764 != 1
                ? readStringField(args) : toJsonString(args);
    }

    /**
     * Casts the argument to TimedEvent, so comparing against another type throws
     * ClassCastException. The result comes from compareTimestamps, which gives the priority-queue
     * order that EventBatchHandler relies on.
     */
    @Override
    public final int compareTo(Object other) {
        int next = counterA + 123;
        counterB = next % 128;
        int branch = next % 2 == 0 ? 14 : 9;
        TimedEvent timedEvent = (TimedEvent) other;
        if (branch != 9) {
            compareTimestamps(timedEvent);
            throw null;
        }
        return compareTimestamps(timedEvent);
    }

    /**
     * Serialises the wrapped event's JSON with JSONObject.toString. On one parity it serialises
     * and then executes throw null.
     */
    private static Object toJsonString(Object[] args) {
        TimedEvent timedEvent = (TimedEvent) args[0];
        int next = counterA + 37;
        counterB = next % 128;
        int branch = next % 2 == 0 ? 26 : 66;
        JSONObject object = timedEvent.getJson();
        if (branch == 26) {
            object.toString();
            throw null;
        }
        String jsonString = object.toString();
        int step = counterB + 123;
        counterA = step % 128;
        int parity = step % 2;
        return jsonString;
    }

    /**
     * Two wrappers are equal when they are the same object, or when both are exactly TimedEvent
     * and their event ids are equal.
     */
    @Override
    public final boolean equals(Object other) {
        int counter = counterB;
        int next = counter + 57;
        counterA = next % 128;
        int parity = next % 2;
        int one = 1;
        if ((this == other ? 1 : 0) != 0) {
            counter += 107;
            counterA = counter % 128;
            int counterParity = counter % 2;
            return true;
        }
        if (other != null) {
            Class type = other.getClass();
            if ((TimedEvent.class != type ? 0 : one) != 0) {
                TimedEvent timedEvent = (TimedEvent) other;
                return getEventId().equals(timedEvent.getEventId());
            }
        }
        return false;
    }

    /**
     * Returns 0 when the event has no JSON and otherwise the hash of the id, which fits equals
     * comparing by id.
     */
    @Override
    public final int hashCode() {
        int next = counterA + 73;
        counterB = next % 128;
        int parity = next % 2;
        if ((getJson() != null ? 20 : 65) != 20) {
            return 0;
        }
        int step = counterA + 81;
        counterB = step % 128;
        int stepParity = step % 2;
        return getEventId().hashCode();
    }

    /**
     * Goes through dispatch with its own selector pair and the identity hash as seed. rethrow lets
     * any throwable escape unchanged.
     */
    @Override
    public final String toString() {
        try {
            return (String) dispatch(new Object[]{this}, -2005417335, 2005417336,
                    System.identityHashCode(this));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Synchronized on this instance, as updateStatus is, so JSON fetches and status updates on one
     * wrapper run one at a time.
     */
    public final synchronized JSONObject getJson() {
        int next = counterB + 125;
        counterA = next % 128;
        int parity = next % 2;
        int one = 1;
        JSONObject object;
        if ((parity != 0 ? 1 : 0) != 1) {
            object = event.getJson();
        } else {
            object = event.getJson();
            try {
                int trap = 58 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step = counterB + 53;
        counterA = step % 128;
        if ((step % 2 != 0 ? 0 : one) != 0) {
            return object;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * EventBatchHandler checks this for an empty value before calling setName. It goes through
     * dispatch with the identity hash as seed.
     */
    public final String getEventName() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) dispatch(new Object[]{this}, 853942975, -853942975,
                System.identityHashCode(this));
    }

    /**
     * Reads the category string from the event JSON with optString, under a key from
     * decryptString.
     */
    public final String getCategory() {
        int next = counterB + 81;
        counterA = next % 128;
        int parity = next % 2;
        JSONObject object = getJson();
        byte key = (byte) (98 - (ViewConfiguration.getPressedStateDuration() >> 16));
        int length = 3 - TextUtils.indexOf("", '0', 0);
        Object[] output = new Object[1];
        decryptString(key, "", length, output);
        String jsonValue = object.optString(((String) output[0]).intern());

        int step = counterA + 115;
        counterB = step % 128;
        if ((step % 2 != 0 ? 1 : 0) == 0) {
            throw null;
        }
        return jsonValue;
    }

    /**
     * Returns the wrapped Event itself. EventBatchHandler passes it to the manager's store to
     * remove rejected events.
     */
    public final Event getEvent() {
        int counter = counterB;
        int next = counter + 23;
        counterA = next % 128;
        Event current;
        if ((next % 2 != 0 ? 6 : 16) != 6) {
            current = this.event;
        } else {
            current = this.event;
            int trap = 55 / 0;
        }
        counter += 49;
        counterA = counter % 128;
        if ((counter % 2 != 0 ? 77 : 94) != 94) {
            int trap = 60 / 0;
        }
        return current;
    }

    /**
     * Acts only when the event has JSON, passing that object, the status and the key list from
     * getEventKeys to DeviceInfoReader.dispatch. On an odd counter step the same call is made
     * first and then throw null runs.
     */
    public final synchronized void updateStatus(int status) {
        int next = counterA + 21;
        counterB = next % 128;
        int parity = next % 2;
        if ((event.getJson() != null ? 1 : 0) == 1) {
            int step = counterB + 59;
            counterA = step % 128;
            if ((step % 2 != 0 ? 1 : 0) == 1) {
                JSONObject object = event.getJson();
                List eventKeys = getEventKeys();
                DeviceInfoReader.dispatch(new Object[]{object, Integer.valueOf(status), eventKeys}, -1229448631, 1229448632, status);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            JSONObject object = event.getJson();
            List eventKeys = getEventKeys();
            DeviceInfoReader.dispatch(new Object[]{object, Integer.valueOf(status), eventKeys}, -1229448631, 1229448632, status);
        }
    }

    static {
        // Starting values for the key table, offsets, seed and counters. counterB starts at 1 and
        // counterA at 0, so the parities chosen by the first calls depend only on call order.
        keyChars = new char[0];
        offsetA = 1;
        offsetB = 0;
        seedChar = 55343;
        counterB = 1;
        counterA = 0;
    }

    /**
     * Writes the name into the event JSON under a key from decryptString. A JSONException from put
     * is caught and ends the method early, skipping the trailing counter update.
     */
    public final void setName(String name) {
        int next = counterB + 35;
        counterA = next % 128;
        int parity = next % 2;
        try {
            JSONObject object = getJson();
            float distance = PointF.length(0.0F, 0.0F);
            byte key = (byte) (14 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
            int length = TextUtils.getCapsMode("", 0, 0) + 3;
            Object[] output = new Object[1];
            decryptString(key, "", length, output);
            object.put(((String) output[0]).intern(), name);
        } catch (JSONException unused) {
            return;
        }
        int step = counterA + 117;
        counterB = step % 128;
        int stepParity = step % 2;
    }

    /**
     * One-element list holding JsonKeys.STATUS_KEY, passed with each status update. Arrays.asList
     * makes the list fixed-size, so callers cannot add to it.
     */
    private static List getEventKeys() {
        int next = counterB + 57;
        counterA = next % 128;
        int parity = next % 2;
        List asList = Arrays.asList(new String[]{JsonKeys.STATUS_KEY});
        int step = counterB + 115;
        counterA = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            throw null;
        }
        return asList;
    }

    /**
     * Throws the given throwable under an erased type parameter, so checked exceptions escape
     * without a throws clause. The return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
