/*
 * Keeps string key/value pairs in a DiskStore built by the constructor, and adds timestamping,
 * background writes and map reads on top of it. The synchronous methods pass straight through to
 * that store. putAndTrack also records the current time under a second key that buildKey derives
 * from the original one. The asynchronous methods wrap their work in a task object and post it to
 * a single worker thread that every instance shares, created the first time getWorkerHandler runs.
 * getMap reaches its read through dispatch, whose integer arguments choose between loadMap and
 * invokeListener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BackgroundStore {
    private static Handler workerHandler;
    /**
     * Mixed into every decoded character block, by division or by XOR depending on the branch
     * taken, so any change to it changes every string decodeString produces.
     */
    private static long xorKey = -1459156734156778321L;
    private static int opCounter = 0;
    private static int seedCounter = 1;
    private static int stepSeed = 1;
    private static int stepCounter = 0;

    /**
     * Decodes an obfuscated string into {@code result[0]}, using reflectively loaded helpers.
     */
    private static void decodeString(String input, int seed, Object[] result) {
        try {
            Object source;
            // A null input leaves source null, so reading chars.length below throws a
            // NullPointerException, which the outer catch rethrows unchanged.
            if ((input != null ? 1 : 0) != 1) {
                source = input;
            } else {
                int counter = stepCounter + 15;
                stepSeed = counter % 128;
                if (counter % 2 == 0) {
                    source = input.toCharArray();
                    int unreachable = 16 / 0;
                } else {
                    source = input.toCharArray();
                }
            }
            char[] chars = (char[]) source;
            // One state object carries the seed and the running index, and every reflective helper
            // call receives it. The loops read masks.index back after each call, so those calls
            // are what move the index forward.
            LongDecodeState masks = new LongDecodeState();
            masks.seed = seed;
            int length = chars.length;
            // Holds one long per input character, produced in the first pass and narrowed to chars
            // in the second pass.
            long[] blocks = new long[length];
            masks.index = 0;
            Throwable error;
            while (true) {
                int index = masks.index;
                if (index >= chars.length) {
                    char[] out = new char[length];
                    masks.index = 0;
                    while (true) {
                        int outIndex = masks.index;
                        // The second pass ends once masks.index reaches the input length, and the
                        // string built from out becomes the single result slot.
                        if ((outIndex < chars.length ? 10 : 88) == 88) {
                            result[0] = new String(out);
                            return;
                        }
                        // Narrowing the long first to int and then to char keeps only its low 16
                        // bits.
                        out[outIndex] = (char) (int) blocks[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = masks;
                            args[0] = masks;
                            // Resolved Method objects are cached under fixed int keys, so each
                            // helper is looked up by reflection only on its first use and reused
                            // after that.
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-813886210);
                            if (method == null) {
                                char classKey = (char) (24706 - TextUtils.lastIndexOf("", '0', 0, 0));
                                int classOffset = android.os.Process.getGidForName("") + 1;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 39))
                                        .getMethod("", Object.class, Object.class);
                                map.put(-813886210, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // A helper failure leaves the second pass here. The break at 86 then
                            // leaves the outer loop, and the error is rethrown below.
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                int counter = stepCounter + 23;
                stepSeed = counter % 128;
                if (counter % 2 == 0) {
                    char encoded = chars[index];
                    Map map;
                    long big;
                    try {
                        Object[] args = new Object[3];
                        args[2] = masks;
                        args[1] = masks;
                        args[0] = (int) encoded;
                        map = ReflectionCache.methodCache;
                        Object method = map.get(-285149979);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (24707 - (android.os.Process.myPid() >> 22)),
                                    ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                    40 - (ViewConfiguration.getTapTimeout() >> 16)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            map.put(-285149979, method);
                        }
                        // The helper turns the character code and the current state into a long,
                        // which is then combined with xorKey.
                        big = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    blocks[index] = big / (xorKey * 8255687825576569292L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = masks;
                        args[0] = masks;
                        Object method = map.get(-813886210);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass((char) (24706
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    View.MeasureSpec.getMode(0), 40 - Color.blue(0)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-813886210, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Jumps back to the top of the outer loop, where the index this call just
                        // advanced is read again.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                } else {
                    char encoded = chars[index];
                    Map map;
                    long big;
                    try {
                        Object[] args = new Object[3];
                        args[2] = masks;
                        args[1] = masks;
                        args[0] = (int) encoded;
                        map = ReflectionCache.methodCache;
                        Object method = map.get(-285149979);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (24707 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                                    ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 40))
                                    .getMethod("", int.class, Object.class, Object.class);
                            map.put(-285149979, method);
                        }
                        big = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    blocks[index] = big ^ (xorKey ^ 0x729218563c0229ccL);
                    try {
                        Object[] args = new Object[2];
                        args[1] = masks;
                        args[0] = masks;
                        Object method = map.get(-813886210);
                        if (method == null) {
                            char classKey = (char) (KeyEvent.normalizeMetaState(0) + 24707);
                            int classOffset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class, Object.class);
                            map.put(-813886210, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                break;
            }
            // Method.invoke wraps an exception from the helper in an InvocationTargetException, so
            // its cause is thrown when there is one, and otherwise the error itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Any throwable, checked ones included, leaves through rethrow without being wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * The caller puts the instance at args[0] and a Listener, which may be null, at args[1].
     * Always returns null.
     */
    private static Object invokeListener(Object[] args) {
        BackgroundStore instance = (BackgroundStore) args[0];
        Listener listener = (Listener) args[1];
        int counter = seedCounter + 69;
        opCounter = counter % 128;
        int parity = counter % 2;
        instance.notifyListener(listener);
        int counter1 = opCounter + 17;
        seedCounter = counter1 % 128;
        if ((counter1 % 2 == 0 ? 38 : 76) != 76) {
            throw null;
        }
        return null;
    }

    /**
     * The caller puts the instance at args[0], the key at args[1] and a Number at args[2]. The
     * number's int value is passed on to DiskStore.getEntries, and the HashMap that call returns
     * is the result.
     */
    private static Object loadMap(Object[] args) {
        int zero = 0;
        BackgroundStore instance = (BackgroundStore) args[0];
        String key = (String) args[1];
        int maxAge = ((Number) args[2]).intValue();
        int counter = seedCounter + 33;
        opCounter = counter % 128;
        if ((counter % 2 != 0 ? 49 : 60) == 49) {
            instance.store.getEntries(key, maxAge);
            throw null;
        }
        HashMap<String, String> map = instance.store.getEntries(key, maxAge);
        int counter1 = opCounter + 19;
        seedCounter = counter1 % 128;
        if ((counter1 % 2 == 0 ? 1 : zero) != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Appends a decoded, interned suffix to the caller's key, so putAndTrack can store its
     * timestamp in a slot separate from the value's.
     */
    private static String buildKey(String key) {
        StringBuilder builder = new StringBuilder().append(key);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int seed = 4637 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] decoded = new Object[1];
        decodeString("", seed, decoded);
        String fullKey = builder.append(((String) decoded[0]).intern()).toString();
        int counter = seedCounter + 9;
        opCounter = counter % 128;
        int parity = counter % 2;
        return fullKey;
    }

    /**
     * Runs one of the private handlers; the arithmetic on the three ints selects which.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // Taken bit by bit, the whole expression works out to first + second, and third cancels
        // out. getMap passes -699678071 and 699678072, which sum to 1, so loadMap runs. Any other
        // sum runs invokeListener.
        int mixed = ~(~first | second);
        return first * 71 + second * -69 + (~(second | third) | mixed) * -140 + ~(first | second | third) * 70
                + (~(first | third) | (~(~second | first) | mixed)) * 70
                != 1 ? invokeListener(args) : loadMap(args);
    }

    /**
     * Writes on the calling thread.
     */
    public final void put(String key, String value) {
        int counter = opCounter + 17;
        seedCounter = counter % 128;
        if ((counter % 2 == 0 ? 1 : 0) != 0) {
            this.store.put(key, value);
            throw null;
        }
        this.store.put(key, value);
    }

    /**
     * Stores the value and, under a derived key, the current time.
     */
    public final void putAndTrack(String key, String value) {
        // The value is written before its timestamp, and the timestamp is stored as the decimal
        // text of Clock.now() under buildKey(key).
        int counter = seedCounter + 47;
        opCounter = counter % 128;
        if ((counter % 2 != 0 ? 86 : 97) != 97) {
            put(key, value);
            put(buildKey(key), Long.toString(Clock.now()));
            int unreachable = 57 / 0;
        } else {
            put(key, value);
            put(buildKey(key), Long.toString(Clock.now()));
        }
    }

    public final void putAsync(String key, String value) {
        // Returns as soon as the task is queued. Tasks run one at a time on the worker thread in
        // the order they were posted.
        getWorkerHandler().post(
                new StoreTask(this, key, value, null)
        );
        int counter = opCounter + 105;
        seedCounter = counter % 128;
        if ((counter % 2 == 0 ? 76 : 80) != 80) {
            throw null;
        }
    }

    /**
     * Reads on the calling thread and returns whatever DiskStore.get returns for the key.
     */
    public final String get(String key) {
        int counter = seedCounter + 71;
        opCounter = counter % 128;
        int parity = counter % 2;
        String value = store.get(key);
        int counter1 = seedCounter + 65;
        opCounter = counter1 % 128;
        int parity1 = counter1 % 2;
        return value;
    }

    /**
     * Reads on the calling thread and returns DiskStore.count for the key.
     */
    public final int count(String key) {
        int counter = seedCounter + 101;
        opCounter = counter % 128;
        int count;
        if ((counter % 2 != 0 ? 86 : 66) != 66) {
            count = store.count(key);
            int unreachable = 95 / 0;
        } else {
            count = store.count(key);
        }
        return count;
    }

    public final HashMap<String, String> getMap(String key, int maxAge) {
        // The instance, key and maxAge are packed in the order loadMap unpacks them. The two
        // constants sum to 1, so dispatch selects loadMap.
        return (HashMap) dispatch(new Object[]{this, key, maxAge}, -699678071, 699678072, maxAge);
    }

    /**
     * Deletes on the calling thread through DiskStore.delete.
     */
    public final void delete(String key) {
        int counter = seedCounter + 39;
        opCounter = counter % 128;
        int parity = counter % 2;
        store.delete(key);
        int counter1 = opCounter + 123;
        seedCounter = counter1 % 128;
        if ((counter1 % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    public final void storeAsync(String key, String value) {
        // Queued on the same shared worker thread as putAsync, so writes from both methods keep
        // the order in which they were posted.
        getWorkerHandler().post(
                new PutTask(this, key, value, null)
        );
        int counter = opCounter + 77;
        seedCounter = counter % 128;
        int parity = counter % 2;
    }

    public final void requestResult(String key, ResultCallback callback) {
        // The result is not returned here: the posted task receives the callback along with the
        // key.
        getWorkerHandler().post(
                new FetchTask(this, key, callback)
        );
        int counter = opCounter + 103;
        seedCounter = counter % 128;
        if ((counter % 2 == 0 ? 70 : 93) == 70) {
            throw null;
        }
    }

    /**
     * Set once by the constructor and used by every synchronous method. The task objects receive
     * this instance, not the store itself.
     */
    private DiskStore store;

    /**
     * T is inferred as RuntimeException at each call site, so a checked throwable passes through
     * without a throws clause. The return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The context and both strings go straight to the DiskStore constructor.
     */
    public BackgroundStore(Context context, String domain, String cacheName) {
        this.store = new DiskStore(context, domain, cacheName);
    }

    private void notifyListener(Listener listener) {
        int counter = seedCounter + 29;
        opCounter = counter % 128;
        if ((counter % 2 != 0 ? 15 : 81) == 15) {
            throw null;
        }
        // A task is handed to TaskRunner only when a listener is supplied; a null listener does
        // nothing here.
        if (listener != null) {
            TaskRunner.execute(new BackgroundTask() {
                @Override
                public final void runTask() {}
            });
            int counter1 = opCounter + 77;
            seedCounter = counter1 % 128;
            int parity = counter1 % 2;
        }
    }

    /**
     * Lazily starts the shared worker thread and returns a handler bound to it.
     */
    public static Handler getWorkerHandler() {
        Handler handler;
        // Locking on the class makes racing first callers create only one thread and handler
        // between them.
        synchronized (BackgroundStore.class) {
            if (BackgroundStore.workerHandler == null) {
                int seed = 10368 - TextUtils.lastIndexOf("", '0', 0);
                Object[] out = new Object[1];
                decodeString("", seed, out);
                String threadName = ((String) out[0]).intern();
                HandlerThread handlerThread = new HandlerThread(threadName);
                // The thread must be started before getLooper is called, because
                // HandlerThread.getLooper returns null for a thread that is not alive.
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                BackgroundStore.workerHandler = new Handler(looper);
            }
            handler = BackgroundStore.workerHandler;
        }
        return handler;
    }

    /**
     * Receives the value that requestResult asked for.
     */
    public interface ResultCallback {
        void onResult(String value);
    }

    /**
     * Declares no methods; notifyListener only checks an instance of it against null.
     */
    public interface Listener {}
}
