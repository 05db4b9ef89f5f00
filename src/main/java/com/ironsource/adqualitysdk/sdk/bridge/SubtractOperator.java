/*
 * Performs numeric subtraction for two operands: subtract picks the result type from the operand
 * types, and decode returns a string that decrypt builds from keyChars. The constructor passes its
 * two Environments and the Config on to DecoderBase. decrypt maps each char of a run of keyChars
 * through reflected helpers into a long, one per position, then narrows each long to a char and
 * builds the string. The static counters, shared by every instance, are stepped modulo 128, and
 * their parity chooses branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

public final class SubtractOperator
extends DecoderBase {
    /**
     * Passed unchanged to the four-argument helper for every decoded position.
     */
    private static long seed = 1985900025274834530L;
    /**
     * Counters shared by every instance, updated as sums modulo 128; their parity selects branches
     * in decrypt, decode and subtract.
     */
    private static int counterA;
    private static int counterB = 1;
    private static int counterC;
    private static int counterD = 1;
    /**
     * One-entry table that decrypt reads starting at offset.
     */
    private static char[] keyChars = {'\u5f0b'};

    public SubtractOperator(Environment first, Environment second, Config config) {
        super(first, second, config);
    }

    // Decodes length chars of keyChars starting at offset into out[0], using reflectively cached helpers.
    private static void decrypt(int length, int offset, char mask, Object[] out) {
        try {
            // Counter holds the current position. Neither loop increments it itself; both rely on
            // the reflected two-argument helper that receives counter twice.
            Counter counter = new Counter();
            // One long per output char: filled in the first loop and narrowed to chars in the
            // second.
            long[] values = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                int index = counter.index;
                if ((index < length ? 0 : 1) != 1) {
                    int round = counterC + 51;
                    counterD = round % 128;
                    // The two branches differ in how keyChars is indexed and in the arguments used
                    // to load helper classes on a cache miss.
                    if (round % 2 == 0) {
                        char keyChar = SubtractOperator.keyChars[offset << index];
                        Map cache;
                        long transformed;
                        try {
                            Object[] args = {(int) keyChar};
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(-234030199);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (24707 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                        48 - AndroidCharacter.getMirror('0'), Color.alpha(0) + 40))
                                        .getMethod("", int.class);
                                cache.put(-234030199, method);
                            }
                            // The char-to-long helper is cached under -234030199, so later
                            // positions and calls skip loadClass and getMethod.
                            transformed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // A failure breaks the outer loop and falls to the tail, which throws
                            // the cause when there is one.
                            failure = e;
                            break;
                        }
                        long step = counter.index;
                        long seedValue = SubtractOperator.seed;
                        long result;
                        try {
                            // Arguments are the transformed char, the position, seed and the mask
                            // widened to int; the long result is stored at values[index].
                            Object[] args = new Object[4];
                            args[3] = (int) mask;
                            args[2] = seedValue;
                            args[1] = step;
                            args[0] = transformed;
                            Object method = cache.get(-67278466);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                Class target = (Class) ReflectionCache.loadClass((char) (24708
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                        TextUtils.getOffsetAfter("", 0), 40 - Drawable.resolveOpacity(0, 0));
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                method = target.getMethod("", types);
                                cache.put(-67278466, method);
                            }
                            result = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        values[index] = result;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = cache.get(1545420799);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionChild(0L) + 24708),
                                        View.MeasureSpec.makeMeasureSpec(0, 0),
                                        ExpandableListView.getPackedPositionGroup(0L) + 40))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1545420799, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    } else {
                        // Reads keyChars[offset + index], so offset + length must not exceed the
                        // table length. With the one-entry table, only offset 0 with length 1
                        // stays in range.
                        char keyChar = SubtractOperator.keyChars[offset + index];
                        Map cache;
                        long transformed;
                        try {
                            Object[] args = {(int) keyChar};
                            cache = ReflectionCache.methodCache;
                            Object method = cache.get(-234030199);
                            if (method == null) {
                                char classKey = (char) (KeyEvent.getDeadChar(0, 0) + 24707);
                                int classOffset = ViewConfiguration.getTouchSlop() >> 8;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39))
                                        .getMethod("", int.class);
                                cache.put(-234030199, method);
                            }
                            transformed = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        long step = counter.index;
                        long seedValue = SubtractOperator.seed;
                        long result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) mask;
                            args[2] = seedValue;
                            args[1] = step;
                            args[0] = transformed;
                            Object method = cache.get(-67278466);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass((char) (24707 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                        TextUtils.indexOf("", "", 0), ExpandableListView.getPackedPositionType(0L) + 40);
                                Class[] types = new Class[4];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                types[3] = int.class;
                                method = target.getMethod("", types);
                                cache.put(-67278466, method);
                            }
                            result = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        values[index] = result;
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = cache.get(1545420799);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (24707 - TextUtils.getCapsMode("", 0, 0)),
                                        TextUtils.lastIndexOf("", '0', 0) + 1, View.resolveSize(0, 0) + 40))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1545420799, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    int nextRound = counterD + 3;
                    counterC = nextRound % 128;
                    int parity = nextRound % 2;
                    continue;
                }
                char[] chars = new char[length];
                counter.index = 0;
                while (true) {
                    int position = counter.index;
                    // Once every position is filled, the chars become the result in out[0].
                    if ((position < length ? 0 : 1) != 0) {
                        String decoded = new String(chars);
                        int finalRound = counterD + 1;
                        counterC = finalRound % 128;
                        if (finalRound % 2 != 0) {
                            throw null;
                        }
                        out[0] = decoded;
                        return;
                    }
                    int round = counterD + 53;
                    counterC = round % 128;
                    int parity = round % 2;
                    // The cast keeps only the low 16 bits of each long; for example, 0x10041L
                    // becomes 'A'.
                    chars[position] = (char) (int) values[position];
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(1545420799);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.keyCodeFromString("") + 24707);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) ReflectionCache.loadClass(classKey, complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                    39 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", Object.class, Object.class);
                            cache.put(1545420799, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                }
                // Reached only when the second loop breaks on a failure, so failure is set before
                // the tail runs.
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String decode() {
        int round = counterA + 61;
        counterB = round % 128;
        Object decoded;
        if ((round % 2 == 0 ? 63 : 25) != 63) {
            // Length is 1 because Color.red(0) is 0, and offset is 0 because the empty string
            // trims to length 0. Mask is 1 minus the signum of the zoom-controls timeout, which is
            // 0 for a positive timeout. The call therefore decodes the single keyChars entry.
            int length = 1 - Color.red(0);
            int offset = TextUtils.getTrimmedLength("");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char mask = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            Object[] out = new Object[1];
            decrypt(length, offset, mask, out);
            decoded = out[0];
        } else {
            int length = 0 / Color.red(0);
            int offset = TextUtils.getTrimmedLength("");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char mask = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) * 0);
            Object[] out = new Object[1];
            decrypt(length, offset, mask, out);
            decoded = out[0];
        }
        // The decoded string is interned before it is returned.
        return ((String) decoded).intern();
    }

    /**
     * Result type follows the operands: any Double gives Double, otherwise any Long gives Long,
     * otherwise Integer. A null operand fails with NullPointerException once its value is read.
     */
    @Override
    public final Number subtract(Number left, Number right) {
        int round = counterB + 99;
        counterA = round % 128;
        if (round % 2 != 0) {
            boolean isDouble = left instanceof Double;
            throw null;
        }
        // Either operand being a Double selects double arithmetic, checked before Long. Integer 5
        // minus Double 2.5 gives 2.5, and Long 7 minus Double 0.5 gives 6.5.
        if ((!(left instanceof Double) ? 1 : 0) != 1 || (right instanceof Double ? 17 : 92) == 17) {
            return left.doubleValue() - right.doubleValue();
        }
        if (!(left instanceof Long) && !(right instanceof Long)) {
            // With no Double and no Long, both operands are read through intValue and the
            // difference is boxed as Integer. Float 2.7 minus Integer 1 gives 1 because 2.7
            // becomes 2, and Integer.MAX_VALUE minus -1 wraps to Integer.MIN_VALUE.
            return left.intValue() - right.intValue();
        }
        // At least one Long and no Double means long subtraction; for example, Integer 7 minus
        // Long 3 gives Long 4.
        Long difference = left.longValue() - right.longValue();
        int nextRound = counterB + 95;
        counterA = nextRound % 128;
        int parity = nextRound % 2;
        return difference;
    }

    /**
     * The unchecked cast lets checked throwables from decrypt leave without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
