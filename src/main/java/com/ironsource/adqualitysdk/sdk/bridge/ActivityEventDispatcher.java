/*
 * Turns activity start and stop callbacks into events on a BridgeRequest. Each callback gets an
 * event name from decodeString, and notifyActivity asks BridgeRequest.checkActivity whether the
 * activity belongs to the stored list. On a match it puts another decoded string in front of the
 * name and calls BridgeRequest.dispatchEvent twice: once directly and once from a Task2 handed to
 * TaskRunner.execute. decodeString builds its text from the static keyChars table and keySeed,
 * using static helpers found by reflection and cached in ReflectionCache.methodCache. The static
 * counters are shared across all instances and stepped modulo 128, and their parity chooses
 * between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ActivityEventDispatcher implements ActivityListener {
    /**
     * Source table for decodeString. Each char is passed through a reflected helper into a fresh
     * array before use, so this static array itself is never written by the decoder.
     */
    private static char[] keyChars;
    /**
     * Passed through a reflected int helper to produce the key that decodeString subtracts from
     * every table char it looks up.
     */
    private static int keySeed;
    /**
     * When true, decodeString goes straight to the byte path built from its mapping argument. When
     * false, the initialized flag picks between the indices and header inputs.
     */
    private static boolean useDecoder;
    /**
     * Counters shared by every instance. Each update is a sum reduced modulo 128, so values stay
     * in 0..127, and several updates feed a parity test that selects a branch.
     */
    private static int counterG;
    private static int counterH;
    private static int counterI;
    private static int counterJ;
    private static boolean initialized;

    /**
     * Event target for both dispatches in notifyActivity; the deferred Task2 reaches it through
     * the captured outer instance.
     */
    final BridgeRequest request;
    /**
     * Activity list handed to BridgeRequest.checkActivity on every callback; the constructor keeps
     * the reference it is given.
     */
    private List listeners;

    static {
        initialized = true;
        counterH = 1;
        counterJ = 1;
        keyChars = new char[]{};
        keySeed = -84327417;
        useDecoder = true;
    }

    ActivityEventDispatcher(BridgeRequest bridge, List activities) {
        this.request = bridge;
        this.listeners = activities;
    }

    // Decodes an obfuscated string and stores the result in mappingData[0].
    private static void decodeString(int size, String header, int[] indices, String mapping, Object[] mappingData) {
        // Everything runs inside one try, so checked exceptions from reflection or from the
        // failure tail leave through rethrow as unchecked throwables.
        try {
            byte[] data = null;
            if (mapping != null) {
                data = mapping.getBytes("");
                counterJ = (counterI + 41) % 128;
            }
            char[] headerChars = header != null ? header.toCharArray() : null;
            DecodeState state = new DecodeState();
            // keys starts as the static table and is replaced by the mapped copy, so every later
            // lookup indexes the mapped values.
            char[] keys = keyChars;
            Throwable failure;
            decode: {
                if (keys != null) {
                    int len = keys.length;
                    char[] decodedChars = new char[len];
                    counterI = (counterJ + 99) % 128;
                    // For each table char, a one-int helper is fetched from
                    // ReflectionCache.methodCache under its numeric key. It is loaded and stored
                    // only on a cache miss, and its Character result fills the copy.
                    for (int i1 = 0; i1 < len; i1++) {
                        counterI = (counterJ + 115) % 128;
                        char keyChar = keys[i1];
                        char deobfuscated;
                        try {
                            Object[] args = {(int) keyChar};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-233553543);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (TextUtils.getOffsetBefore("", 0) + 24707),
                                        ViewConfiguration.getJumpTapTimeout() >> 16, Color.red(0) + 40))
                                        .getMethod("", int.class);
                                map.put(-233553543, method);
                            }
                            deobfuscated = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            // Any reflective failure leaves the labelled block and reaches the
                            // tail below, which throws the cause instead when the throwable
                            // carries one.
                            break decode;
                        }
                        decodedChars[i1] = deobfuscated;
                    }
                    keys = decodedChars;
                }

                int key;
                try {
                    Object[] args = {keySeed};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-233464170);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", "", 0, 0) + 24707),
                                ViewConfiguration.getLongPressTimeout() >> 16,
                                TextUtils.lastIndexOf("", '0', 0, 0) + 41)).getMethod("", int.class);
                        map.put(-233464170, method);
                    }
                    key = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }

                // Input choice: useDecoder true skips this block for the byte path; otherwise
                // initialized false selects indices and initialized true selects headerChars.
                if ((useDecoder ? 1 : 0) != 1) {
                    if ((initialized ? 31 : 44) != 31) {
                        char[] out = new char[state.length = indices.length];
                        state.index = 0;
                        while (true) {
                            int i = state.index;
                            int last = state.length;
                            if ((i < last ? 70 : 38) == 38) {
                                break;
                            }
                            counterI = (counterJ + 23) % 128;
                            last--;
                            // Output is written front to back while input is read back to front.
                            // With three indices, out[0] comes from indices[2], out[1] from
                            // indices[1] and out[2] from indices[0]; each value minus size picks a
                            // table char, and then key is subtracted.
                            out[i] = (char) (keys[indices[last - i] - size] - key);
                            i++;
                            state.index = i;
                        }
                        mappingData[0] = new String(out);
                        return;
                    }
                    char[] out = new char[state.length = headerChars.length];
                    state.index = 0;
                    while (true) {
                        int i = state.index;
                        int last = state.length;
                        if (i >= last) {
                            mappingData[0] = new String(out);
                            return;
                        }
                        last--;
                        out[i] = (char) (keys[headerChars[last - i] - size] - key);
                        // Unlike the indices path, state.index is not advanced here; the loop
                        // moves on only through the reflected two-argument helper that receives
                        // state twice.
                        try {
                            Object[] args = {state, state};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-1719679730);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (24707 - Gravity.getAbsoluteGravity(0, 0)),
                                        View.MeasureSpec.getSize(0), 40 - Drawable.resolveOpacity(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-1719679730, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                }

                char[] out = new char[state.length = data.length];
                state.index = 0;
                while (true) {
                    int i = state.index;
                    int last = state.length;
                    if ((i < last ? 0 : 1) == 1) {
                        mappingData[0] = new String(out);
                        return;
                    }
                    last--;
                    // The byte path adds size to each byte instead of subtracting it. Java bytes
                    // are signed, so a byte of -3 with size 127 reads keys[124].
                    out[i] = (char) (keys[data[last - i] + size] - key);
                    try {
                        Object[] args = {state, state};
                        Map map = ReflectionCache.methodCache;
                        Object method = map.get(-1719679730);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (24707 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                    ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                    88 - AndroidCharacter.getMirror('0'))).getMethod("", Object.class, Object.class);
                            map.put(-1719679730, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decode;
                    }
                }
            }
            // Reached only through a break from the labelled block, which is the only place
            // failure gets assigned.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void notifyActivity(String event, Activity activity, List activities) {
        int i = counterG + 49;
        counterH = i % 128;
        int branch = i % 2 == 0 ? 55 : 76;
        // A non-matching activity skips both dispatches; only the counter update after the
        // labelled block still runs.
        boolean matches = BridgeRequest.checkActivity(activity, activities);
        notify: {
            if (branch != 55) {
                if (!matches) {
                    break notify;
                }
            } else {
                int trap = 91 / 0;
                if (!matches) {
                    break notify;
                }
            }

            Object[] out = new Object[1];
            // The event name is the decoded prefix followed by the event string that the start or
            // stop callback passed in.
            decodeString(175 - AndroidCharacter.getMirror('0'), null, null, "", out);
            final String eventName = new StringBuilder()
                    .append(((String) out[0]).intern())
                    .append(event)
                    .toString();
            // The direct dispatch passes true as its first flag and the deferred one passes false;
            // both carry the activity as a one-element list.
            BridgeRequest.dispatchEvent(this.request, eventName, true, false,
                    Collections.singletonList((Object) activity));
            // Captured so the anonymous Task2 can still read request after notifyActivity has
            // returned.
            final ActivityEventDispatcher outer = this;
            TaskRunner.execute(new Task2() {
                @Override
                public final void run() {
                    BridgeRequest.dispatchEvent(outer.request, eventName, false, false,
                            Collections.singletonList((Object) activity));
                }
            });
        }
        final int i1 = counterH + 117;
        counterG = i1 % 128;
        if ((i1 % 2 != 0 ? 54 : 29) == 54) {
            throw null;
        }
    }

    /**
     * Start callbacks decode their event name with size 127, since the pressed-state duration
     * shifted right by 16 adds 0 while it is below 65536 ms. The name is then forwarded together
     * with the stored list.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        counterG = (counterH + 115) % 128;
        Object[] out = new Object[1];
        decodeString(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null, "", out);
        this.notifyActivity(((String) out[0]).intern(), activity, this.listeners);
        counterG = (counterH + 71) % 128;
    }

    /**
     * Stop callbacks use size 127 when counterG + 1 is odd and 104 when it is even (Color.blue(0)
     * is 0), then forward the decoded name the same way onActivityStarted does.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        int i1 = counterG + 1;
        counterH = i1 % 128;
        Object[] out = new Object[1];
        boolean firstCheck = (i1 % 2 == 0 ? 3 : 35) != 3;
        if (firstCheck) {
            decodeString(127 - Color.blue(0), null, null, "", out);
        } else {
            decodeString(Color.blue(0) + 104, null, null, "", out);
        }

        this.notifyActivity(((String) out[0]).intern(), activity, this.listeners);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
