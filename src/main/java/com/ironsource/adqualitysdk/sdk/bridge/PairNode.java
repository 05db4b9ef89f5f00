/*
 * PairNode holds two child Environment nodes and a separator that each subclass supplies. Its text
 * form joins the left child, a piece built by decode, the separator, a second decoded piece and
 * the right child. equals and hashCode compare and hash the two children, with null allowed on
 * either side. All instances share the static counters, which every method steps and reduces
 * modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Subclasses must implement getSeparator; the Config goes unchanged to the Environment
 * constructor.
 */
public abstract class PairNode extends Environment {
    /**
     * The four int counters start fixed and each method adds a constant and takes the value modulo
     * 128, so they stay within 0 to 127.
     */
    private static int equalsSlot = 1;
    /**
     * decode indexes this table at caseNum, shifted by the loop position; with one entry, only
     * index 0 is valid, so a call needs offset 0 and length 1.
     */
    private static char[] keyChars = {49203};
    private static int decodeSlotA = 0;
    private static int decodeSlotB = 1;
    private static int hashSlot = 0;
    /**
     * Passed unchanged as the third argument to the helper method f for every character decode
     * produces.
     */
    private static long seed = -6290848147518287431L;
    /**
     * Either child may be null; equals, hashCode and toString all accept that.
     */
    private Environment left;
    private Environment right;

    public abstract String getSeparator();

    /**
     * The constructor keeps the given references as they are, and a null child is accepted.
     */
    public PairNode(Environment environment, Environment environment2, Config config) {
        super(config);
        this.left = environment;
        this.right = environment2;
    }

    // Decodes an obfuscated string through reflectively resolved helpers and stores it in destArray[0].
    private static void decode(int length, int caseNum, char keyChar, Object[] destArray) {
        // decode makes two passes. The first computes one long per position by calling the helper
        // e on a table char, then f on that value, the position, seed and keyChar. The second
        // narrows each long to a char, and the result is written to destArray[0].
        long[] v = new long[length];
        // Inside both loops, i.value changes only through the reflective h call, which gets the
        // same Counter twice, so each loop ends only if h advances it.
        Counter i = new Counter();
        i.value = 0;
        while (i.value < length) {
            // The parity of the stepped counter picks the branch. At position 0 both index forms
            // give caseNum, so toString's calls with offset 0 read keyChars[0] either way.
            int i3 = decodeSlotB + 3;
            decodeSlotA = i3 % 128;
            if (i3 % 2 != 0) {
                char c = keyChars[caseNum >>> i.value];
                try {
                    Map map = ReflectionCache.cache;
                    // Each Method is resolved only when the shared cache has no entry under its
                    // integer key; later calls reuse the stored one.
                    Object method = map.get(-234030199);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (24706 - TextUtils.indexOf("", '0', 0, 0)),
                                TextUtils.indexOf("", ""), 40 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                .getMethod("e", int.class);
                        map.put(-234030199, method);
                    }
                    // e is static, so it is invoked with a null receiver, and its boxed Long
                    // result is unboxed.
                    long x = (Long) ((Method) method).invoke(null, (int) c);
                    long k = seed;
                    method = map.get(-67278466);
                    if (method == null) {
                        Class helperClass = (Class) ReflectionCache.resolveClass((char) (24707 - (android.os.Process.myPid() >> 22)),
                                android.os.Process.myTid() >> 22, 40 - View.MeasureSpec.makeMeasureSpec(0, 0));
                        method = helperClass.getMethod("f", long.class, long.class, long.class, int.class);
                        map.put(-67278466, method);
                    }
                    // Each position's value depends on the table char, its index, seed and
                    // keyChar, so the same arguments always give the same value.
                    long f = (Long) ((Method) method).invoke(null, x, (long) i.value, k, (int) keyChar);
                    v[i.value] = f;
                    method = map.get(1545420799);
                    if (method == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass((char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 24707),
                                View.getDefaultSize(0, 0), TextUtils.indexOf("", "", 0) + 40))
                                .getMethod("h", Object.class, Object.class);
                        map.put(1545420799, method);
                    }
                    ((Method) method).invoke(null, i, i);
                } catch (Throwable t) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException;
                    // rethrowing its cause passes the helper's own exception to the caller, and
                    // the throwable itself is used when there is no cause.
                    Throwable cause = t.getCause();
                    throw sneakyThrow(cause != null ? cause : t);
                }
            } else {
                char c = keyChars[caseNum + i.value];
                try {
                    Map map = ReflectionCache.cache;
                    Object method = map.get(-234030199);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (24707 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                ViewConfiguration.getKeyRepeatDelay() >> 16, TextUtils.getCapsMode("", 0, 0) + 40))
                                .getMethod("e", int.class);
                        map.put(-234030199, method);
                    }
                    long x = (Long) ((Method) method).invoke(null, (int) c);
                    long k = seed;
                    method = map.get(-67278466);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class helperClass = (Class) ReflectionCache.resolveClass((char) (-16752509 - Color.rgb(0, 0, 0)), Color.blue(0),
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 39);
                        method = helperClass.getMethod("f", long.class, long.class, long.class, int.class);
                        map.put(-67278466, method);
                    }
                    long f = (Long) ((Method) method).invoke(null, x, (long) i.value, k, (int) keyChar);
                    v[i.value] = f;
                    method = map.get(1545420799);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.resolveClass((char) ((packedPosition < 0L ? -1
                                : packedPosition == 0L ? 0 : 1) + 24708),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 1, 40 - Color.green(0)))
                                .getMethod("h", Object.class, Object.class);
                        map.put(1545420799, method);
                    }
                    ((Method) method).invoke(null, i, i);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    throw sneakyThrow(cause != null ? cause : t);
                }
            }
        }
        // The cast to char keeps only the low 16 bits of each long computed in the first pass.
        char[] v2 = new char[length];
        i.value = 0;
        while (i.value < length) {
            int i8 = decodeSlotA + 21;
            decodeSlotB = i8 % 128;
            if (i8 % 2 == 0) {
                v2[i.value] = (char) v[i.value];
                try {
                    Map map = ReflectionCache.cache;
                    Object method = map.get(1545420799);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) (24707 - View.combineMeasuredStates(0, 0)),
                                android.os.Process.myPid() >> 22, 40 - View.resolveSize(0, 0)))
                                .getMethod("h", Object.class, Object.class);
                        map.put(1545420799, method);
                    }
                    ((Method) method).invoke(null, i, i);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    throw sneakyThrow(cause != null ? cause : t);
                }
                int i5 = 75 / 0;
                continue;
            }
            v2[i.value] = (char) v[i.value];
            try {
                Map map = ReflectionCache.cache;
                Object method = map.get(1545420799);
                if (method == null) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    method = ((Class) ReflectionCache.resolveClass((char) ((threadTime < -1L ? -1
                            : threadTime == -1L ? 0 : 1) + 24706),
                            ViewConfiguration.getTapTimeout() >> 16,
                            (ViewConfiguration.getEdgeSlop() >> 16) + 40))
                            .getMethod("h", Object.class, Object.class);
                    map.put(1545420799, method);
                }
                ((Method) method).invoke(null, i, i);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw sneakyThrow(cause != null ? cause : t);
            }
        }
        // The method returns void, so the String reaches the caller through the one-element array.
        String str = new String(v2);
        int i9 = decodeSlotA + 89;
        decodeSlotB = i9 % 128;
        if (i9 % 2 == 0) {
            int i10 = 2 / 0;
        }
        destArray[0] = str;
    }

    /**
     * The counter arithmetic does not touch the returned field; the left child comes back exactly
     * as stored.
     */
    public final Environment getLeft() {
        int slot = hashSlot;
        int i = slot + 117;
        equalsSlot = i % 128;
        int i1 = i % 2;
        Environment environment = this.left;
        int i2 = slot + 91;
        equalsSlot = i2 % 128;
        int i3 = i2 % 2;
        return environment;
    }

    /**
     * As in getLeft, only the static counters change; the result is the stored right child.
     */
    public final Environment getRight() {
        int i = hashSlot + 109;
        int i1 = equalsSlot = i % 128;
        int i2 = i % 2;
        Environment environment = this.right;
        int i3 = i1 + 57;
        hashSlot = i3 % 128;
        int i4 = i3 % 2;
        return environment;
    }

    /**
     * Identity returns early. A different runtime class is never equal, so subclasses with
     * different separators never match, even with equal children. Otherwise left and right are
     * compared in turn, and two nulls count as a match.
     */
    @Override
    public boolean equals(Object other) {
        boolean r;
        int i = hashSlot + 125;
        int i1 = i % 128;
        equalsSlot = i1;
        int i2 = i % 2;
        if (this == other) {
            r = true;
        } else {
            r = false;
        }
        if (r == true) {
            i1 += 83;
            hashSlot = i1 % 128;
            return i1 % 2 == 0;
        }
        if (!(other != null)) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        PairNode that = (PairNode) other;
        Environment environment = this.left;
        if (environment != null) {
            int i4 = equalsSlot + 85;
            hashSlot = i4 % 128;
            if (i4 % 2 != 0) {
                environment.equals(that.left);
                throw null;
            } else if (!environment.equals(that.left)) {
                return false;
            }
        } else if (!(that.left == null)) {
            return false;
        }
        Environment environment2 = this.right;
        if (environment2 != null) {
            return environment2.equals(that.right);
        }
        // A null right child matches only a null right child.
        return that.right == null;
    }

    /**
     * The hash is 31 times the left hash plus the right hash, with null counting as 0, which
     * matches the child-by-child test in equals. Example: left hash 2 and right hash 5 give 67.
     */
    @Override
    public int hashCode() {
        int i = equalsSlot + 111;
        int i1 = i % 128;
        hashSlot = i1;
        int leftHash;
        Environment environment = this.left;
        if (i % 2 != 0) {
            int i2 = 97 / 0;
        }
        if (environment != null) {
            leftHash = environment.hashCode();
        } else {
            leftHash = 0;
            i1 += 71;
            equalsSlot = i1 % 128;
            int i3 = i1 % 2;
        }
        int result = leftHash * 31;
        Environment right = this.right;
        if (right != null) {
            int i4 = hashSlot + 61;
            equalsSlot = i4 % 128;
            if (!(i4 % 2 == 0)) {
                result += right.hashCode();
            } else {
                int rightHash = right.hashCode();
                int i5 = 81 / 0;
                result += rightHash;
            }
        }
        return result;
    }

    /**
     * The result is left, first piece, separator, second piece and right, in that order. Each
     * piece comes from its own decode call with its own length, offset and key, and
     * StringBuilder.append(Object) prints a null child as "null".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(this.left);
        int length = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
        int offset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
        char key = (char) (Color.blue(0) + 40757);
        Object[] out = new Object[1];
        decode(length, offset, key, out);
        // intern returns the canonical shared instance of the piece decode produced.
        String piece = ((String) out[0]).intern();
        builder.append(piece).append(getSeparator());
        int secondLength = KeyEvent.getDeadChar(0, 0) + 1;
        int secondOffset = TextUtils.indexOf("", '0') + 1;
        char secondKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 40757);
        Object[] secondOut = new Object[1];
        decode(secondLength, secondOffset, secondKey, secondOut);
        String text = builder.append(((String) secondOut[0]).intern()).append(this.right).toString();
        int i = hashSlot + 27;
        equalsSlot = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return text;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
