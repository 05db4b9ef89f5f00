/*
 * Routes bridge calls from other code to SDK services: many small static methods read values from
 * BridgeRequest, ConfigManager, InfoProvider or ActivityProvider, or create holder objects, while
 * dispatch chooses one of five private operations from its integer keys. The selector works out to
 * the sum of the first two keys, so each public wrapper fixes that sum and the third key has no
 * effect on the choice. One branch builds a string with decodeString, which reads the static
 * tables filled by initTables in the static initializer and caches reflected methods in the shared
 * ReflectionCache.methods map. Failures leave through rethrow as unchecked throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class BridgeDispatcher extends BaseBridge {
    private static int offsetKey;
    private static int lengthKey;
    private static int charKey;
    private static byte[] encodedBytes;
    private static short[] encodedShorts;
    private static int tableSeed;

    @SuppressWarnings("unchecked")
    public static Object dispatch(Object[] varargs, int i, int i2, int i3) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The three key arguments select which operation runs.
        int inverted = ~i3;
        // For every bit pattern, the expression below reduces to i + i2 (with int wrap-around), so
        // i3 cancels out. For example invokeDispatch gives -1166168587 + 1166168588 = 1, and
        // invokeWithCo gives 421471376 - 421471376 = 0.
        int mixed = ~i | inverted;
        int selector = i * 370 + i2 * 370 + (i | i2 | inverted) * -369 + (~mixed | i2) * -369
                + (~(i | i3) | ~(~i2 | i) | ~(i2 | mixed)) * 369;
        Object obj;
        // Sums seen in this class: 1 from invokeDispatch, 2 from obtainDataHolder, 3 from
        // dispatchList, 4 from getStringArg, and 0, which reaches default, from invokeWithCo; any
        // other sum also falls to default.
        switch (selector) {
            case 1:
                obj = registerListener(varargs);
                break;
            case 2:
                obj = createDataHolder(varargs);
                break;
            // Builds the first log argument with decodeString from values returned by platform
            // calls, then logs it with element 0 of the list as a String; this branch always
            // returns null.
            case 3: {
                List<Object> list = (List<Object>) varargs[0];
                short shift = (short) (47 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int seed = 1369408086 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                long uptimeMillis = SystemClock.uptimeMillis();
                int start = 707878133 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                int lengthSeed = Color.green(0) - 86;
                byte mask = (byte) ExpandableListView.getPackedPositionType(0L);
                Object[] decoded = new Object[1];
                decodeString(shift, seed, start, lengthSeed, mask, decoded);
                // decodeString always writes a String to decoded[0] or throws, so this cast does
                // not see a null from the decoder itself.
                Logger.log(((String) decoded[0]).intern(), BaseBridge.getArg(list, 0, String.class));
                obj = null;
                break;
            }
            case 4:
                obj = getAdTypeName(varargs);
                break;
            default:
                obj = getBridgeState(varargs);
                break;
        }
        return obj;
    }

    @SuppressWarnings("unchecked")
    private static Object getAdTypeName(Object[] varargs) {
        // Reached with selector 4, so varargs[0] must be the List passed by getStringArg.
        List<Object> list = (List<Object>) varargs[0];
        // Locale.ROOT keeps the lower-cased enum name the same on every device locale.
        return ISAdQualityAdType.fromInt(getArg(list, 0, Integer.class)).name().toLowerCase(Locale.ROOT);
    }

    private static Object getBridgeState(Object[] varargs) {
        // Reached for selector 0 and for any sum not listed in dispatch; varargs[0] must be a
        // BridgeRequest.
        return ((BridgeRequest) varargs[0]).getTarget();
    }

    @SuppressWarnings("unchecked")
    private static Object registerListener(Object[] varargs) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        BridgeDispatcher bridgeDispatcher = (BridgeDispatcher) varargs[0];
        BridgeRequest bridgeRequest = (BridgeRequest) varargs[1];
        List<Object> list = (List<Object>) varargs[2];
        Settings2 settings2 = (Settings2) varargs[3];
        ListenerArg listenerArg = BaseBridge.getArg(list, 0, ListenerArg.class);
        // A missing or non-ListenerArg first argument leaves the request's listener unchanged, and
        // the method still returns null.
        if (listenerArg != null) {
            bridgeRequest.setListener(new ListenerCallback(bridgeDispatcher, listenerArg, settings2, bridgeRequest));
        }
        return null;
    }

    private static Object createDataHolder(Object[] varargs) {
        return new DataHolder();
    }

    /**
     * Fills the keys and byte table that decodeString reads; it runs from the static initializer,
     * so they are set before any dispatch call can decode a string.
     */
    static void initTables() {
        offsetKey = -1478398340;
        lengthKey = 1915735314;
        charKey = -598757221;
        encodedBytes = new byte[]{-88, -78, -37, -90, -84, -66, -84, -51, -123, -50, -124, -102, -99, -106, -91, -127, -119, -80,
                -102, -99, -93, 101, -72, -93, -110, -112, 103, -55, -105, 120, -50, 117, -69, -110, -105, -84, -109,
                96, -61, -125, -110, -84, -90, -105, -82, -96, 118, -50, -93, -106, -97, -69, -81, -66, -112, 118, -52,
                -85, -112, -91, -84, 121, -35, -105, 109, 65, 72, 113, 66, 108, 94, 102, 86, 95, 50, -115, 91, 94, 104,
                85, 82, 39, -124, 68, 83, -42, -35, -20, -37, -34, -18, -58, -25, -59, -72, -10, -20, -18, -68, -25,
                -70, 4, -58, -43, -97, -122, -106, -127, -115, -113, -92, -125, -101, 113, -98, -105, -128, -97, 108,
                -49, -113, -98, 36, 33, 14, 91, 43, 46, 52, -10, 86, 45, 60, 25, 32, 38, 6, 68, 54, 24, 33, 56, 20, 50,
                55, 76, 51, 0, 82, 69, 57, 54, 60, 39, 82, 58, 61, 50, 26, 97, 35, 50, 105, 80, 96, 107, 87, 89, 117,
                81, 91, 124, 127, 105, 104, 106, 70, -119, 89, 104, 49, 56, 72, 51, 63, 33, 93, 57, 35, 81, 33, 48, 33,
                7, -15, 74, 19, 26, 41, 7, 44, 25, 19, 12, 60, 37, 7, 16, 39, 3, 122, -119, 86, -88, 126, -125, 123,
                -122, 115, 126, -128, 99, 84, -83, -126, 100, -115, -124, 96, 36, 51, 0, 95, 74, 40, 48, 46, 55, 78, 10,
                89, 76, 46, 55, 78, 42, 20, 0, -15, 60, 11, 26, 22, 13, 43, 0, 25, -26, 73, 9, 24, -39, -47, -57, -44,
                -19, -42, -43, -94, 5, -59, -44, -17, -29, -8, -17, -13, -6, -75, 19, -24, -21, -15, -77, 3, -30, -27,
                112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112, 112};
        tableSeed = -540420965;
    }

    static {
        initTables();
    }

    public static Activity getCurrentActivity() {
        return ActivityProvider.getInstance().getActivity();
    }

    // Decodes a string from the encoded table into result[0].
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void decodeString(short keyIndex, int byteOffset, int count, int shortCount, byte xorKey, Object[] result) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int length;
            try {
                Object[] args = new Object[]{shortCount, lengthKey};
                Map map = ReflectionCache.methods;
                // Reflected methods are cached in ReflectionCache.methods under integer keys, so a
                // class is loaded and looked up only on the first call. The two lookups of s share
                // the same key.
                Object method = map.get(-1723014006);
                if (method == null) {
                    Class decoderClass = (Class) ReflectionCache.loadClass((char) (24707 - KeyEvent.getDeadChar(0, 0)),
                            ViewConfiguration.getTouchSlop() >> 8, 40 - Color.alpha(0));
                    method = decoderClass.getMethod("s", int.class, int.class);
                    map.put(-1723014006, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Failures inside the reflective call come back wrapped, so unwrap hands on the
                // underlying cause where there is one.
                throw unwrap(e);
            }
            boolean fromTable = length == -1;
            // Only the sentinel -1 sends the length to the table; any other result from s is used
            // as the length directly.
            if (fromTable) {
                byte[] table = encodedBytes;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decodedTable = new byte[tableLength];
                    // Each table byte is passed through the reflected method p into a new array,
                    // so encodedBytes itself is never changed.
                    for (int index = 0; index < tableLength; index++) {
                        byte value;
                        try {
                            Object[] args = {(int) table[index]};
                            Map map = ReflectionCache.methods;
                            Object method = map.get(-233702498);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (24707 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                        TextUtils.indexOf("", "", 0, 0),
                                        40 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                        .getMethod("p", int.class);
                                map.put(-233702498, method);
                            }
                            value = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw unwrap(e);
                        }
                        decodedTable[index] = value;
                    }
                    table = decodedTable;
                }
                if (table != null) {
                    byte[] source = encodedBytes;
                    int index;
                    try {
                        Object[] args = new Object[]{count, offsetKey};
                        Map map = ReflectionCache.methods;
                        Object method = map.get(-1723014006);
                        if (method == null) {
                            Class decoderClass = (Class) ReflectionCache.loadClass((char) (KeyEvent.normalizeMetaState(0) + 24707),
                                    TextUtils.getOffsetAfter("", 0), KeyEvent.keyCodeFromString("") + 40);
                            method = decoderClass.getMethod("s", int.class, int.class);
                            map.put(-1723014006, method);
                        }
                        // s is called again, this time on count and offsetKey, to get the table
                        // position that holds the length byte.
                        index = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw unwrap(e);
                    }
                    length = (byte) ((byte) (int) (source[index] ^ 0xa3783509722fcd70L)
                            + (int) (lengthKey ^ 0xa3783509722fcd70L));
                } else {
                    length = (short) ((short) (int) (encodedShorts[count + (int) (offsetKey ^ 0xa3783509722fcd70L)]
                            ^ 0xa3783509722fcd70L) + (int) (lengthKey ^ 0xa3783509722fcd70L));
                }
            }
            if (length > 0) {
                // Start position for the backward walk; the extra 1 for table-derived lengths
                // steps past the entry that held the length.
                state.index = count + length - 2 + (int) (offsetKey ^ 0xa3783509722fcd70L) + (fromTable ? 1 : 0);
                Object appended;
                try {
                    Object[] args = new Object[]{state, byteOffset, charKey, builder};
                    Map map = ReflectionCache.methods;
                    Object method = map.get(-1587026704);
                    if (method == null) {
                        char classKey = (char) (24707 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        int classOffset = -1 - TextUtils.indexOf("", '0');
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class decoderClass = (Class) ReflectionCache.loadClass(classKey, classOffset,
                                41 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        method = decoderClass.getMethod("y", Object.class, int.class, int.class, Object.class);
                        map.put(-1587026704, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw unwrap(e);
                }
                ((StringBuilder) appended).append(state.current);
                state.previous = state.current;
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int bytesLength = bytes.length;
                    byte[] copy = new byte[bytesLength];
                    for (int index = 0; index < bytesLength; index++) {
                        // This XOR copy is only tested for null to choose between the byte table
                        // and the short table; the loop below XORs encodedBytes entries again on
                        // its own.
                        copy[index] = (byte) (int) (bytes[index] ^ 0xa3783509722fcd70L);
                    }
                    bytes = copy;
                }
                boolean useBytes = bytes != null;
                state.count = 1;
                // state.count starts at 1 because the first character is already appended, so the
                // loop adds length - 1 more characters.
                while (state.count < length) {
                    if (useBytes) {
                        // state.index goes down after each read, so the characters come from the
                        // table in reverse order.
                        byte value = (byte) (int) (encodedBytes[state.index--] ^ 0xa3783509722fcd70L);
                        state.current = (char) (state.previous + ((byte) (value + keyIndex) ^ xorKey));
                    } else {
                        short value = (short) (int) (encodedShorts[state.index--] ^ 0xa3783509722fcd70L);
                        state.current = (char) (state.previous + ((short) (value + keyIndex) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }
            // The builder filled here is the one also passed to y, so the first character and the
            // loop's characters all end up in this one string.
            result[0] = builder.toString();
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the method unwrapped and undeclared through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Reflective failures are reported with their underlying cause.
    private static Throwable unwrap(Throwable e) {
        // For an InvocationTargetException the cause is the exception the invoked method threw; a
        // throwable with no cause is returned as is.
        Throwable cause = e.getCause();
        return cause != null ? cause : e;
    }

    public static String getSecondaryName(BridgeRequest bridgeRequest) {
        // The request must have a secondary target; a null one makes this call fail.
        return bridgeRequest.getSecondaryTarget().getName();
    }

    public static String getPrimaryName(BridgeRequest bridgeRequest) {
        return bridgeRequest.getTarget().getName();
    }

    public final Object dispatchMessage(List<Object> list) {
        // Element 0 is the broadcast name and element 1 the list of its arguments.
        String arg = BaseBridge.getArg(list, 0, String.class);
        List args = BaseBridge.getList(list, 1);
        AdQualityController aqController = AdQualityManager.getInstance().getController();
        // With no controller available the message is dropped without error and null is still
        // returned.
        if (aqController != null) {
            aqController.broadcastWithArgs(arg, args);
        }
        return null;
    }

    public final Object invokeDispatch(BridgeRequest bridgeRequest, List<Object> list, Settings2 settings2) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The sum of the first two keys is 1, which selects registerListener. This instance, the
        // request, the argument list and the settings are passed in the order registerListener
        // reads them.
        return dispatch(new Object[]{this, bridgeRequest, list, settings2}, -1166168587, 1166168588, System.identityHashCode(this));
    }

    public static JSONObject getStoredJson() {
        return ConfigManager.getInstance().getJson();
    }

    public static String getSdkVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    public static boolean isStoredFlag() {
        return ConfigManager.getInstance().getBoolean();
    }

    public static boolean isEnabled() {
        return ConfigManager.getInstance().isEnabled();
    }

    public static double getStoredDouble() {
        return ConfigManager.getInstance().getDouble();
    }

    public static long getStoredLong() {
        // Returns the time from Clock, not a value stored in ConfigManager.
        return Clock.getTime();
    }

    public static long getSessionTime() {
        return getInfoHolder().getSessionTime();
    }

    public static ConfigHolder createConfigHolder() {
        return new ConfigHolder();
    }

    public static String getIdentifierCallbackName(BridgeRequest bridgeRequest) {
        return bridgeRequest.getTarget().getValue();
    }

    public static String getCallbackName(BridgeRequest bridgeRequest) {
        try {
            BridgeTarget target = bridgeRequest.getTarget();
            // Passes the target as the only varargs element; the result is cast to String, so the
            // selected operation must return a String or null.
            return (String) BridgeTarget.dispatch(new Object[]{target}, 1514146841, -1514146841, System.identityHashCode(target));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JSONObject getDeviceJson() {
        InfoHolder info = getInfoHolder();
        // All four values come from the same InfoHolder instance fetched once for this call.
        return DeviceInfoReader.read(info.getPlatform(), info.getLocale(), info.getSessionTime(), info.getVersion());
    }

    public static DataHolder obtainDataHolder() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The keys sum to 2, so dispatch runs createDataHolder; the time value only fills the
        // third key, which does not affect the choice.
        return (DataHolder) dispatch(new Object[0], -866859812, 866859814, (int) System.currentTimeMillis());
    }

    private static InfoHolder getInfoHolder() {
        return InfoProvider.getInstance().getInfo();
    }

    public static Object getContext(BridgeRequest bridgeRequest) {
        return bridgeRequest.getContext();
    }

    public static JSONObject getPayload(BridgeRequest bridgeRequest) {
        return bridgeRequest.getPayload();
    }

    public static EventHolder createEventHolder() {
        return new EventHolder();
    }

    public static MetaHolder createMetaHolder() {
        return new MetaHolder();
    }

    public static Object dispatchList(List<Object> list) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The keys sum to 3, which selects the logging branch, so this call always returns null.
        return dispatch(new Object[]{list}, -982872680, 982872683, (int) System.currentTimeMillis());
    }

    public static Object invokeWithCo(BridgeRequest bridgeRequest) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The keys sum to 0, so dispatch falls to its default and returns the request's target.
        return dispatch(new Object[]{bridgeRequest}, 421471376, -421471376, (int) System.currentTimeMillis());
    }

    public static Object saveJsonValue(BridgeRequest bridgeRequest, List<Object> list) {
        // Element 0 must be a String and element 1 a JSONObject; both are handed to saveJson as
        // getArg returns them.
        bridgeRequest.saveJson(BaseBridge.getArg(list, 0, String.class), BaseBridge.getArg(list, 1, JSONObject.class));
        return null;
    }

    public static String getIdentifier(BridgeRequest bridgeRequest) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        BridgeTarget target = bridgeRequest.getTarget();
        // Same pattern as getCallbackName but with a different key pair, so BridgeTarget.dispatch
        // may choose a different operation on the same target.
        return (String) BridgeTarget.dispatch(new Object[]{target}, 1448382610, -1448382609, System.identityHashCode(target));
    }

    public static String getStringArg(List<Object> list) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The keys sum to 4, so dispatch runs getAdTypeName and the list's first element must be
        // an Integer ad type.
        return (String) dispatch(new Object[]{list}, -1177454797, 1177454801, (int) System.currentTimeMillis());
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked exceptions pass through
        // without being declared. The RuntimeException return type lets callers write throw
        // rethrow(...), which tells the compiler that path ends.
        throw (T) thrown;
    }
}
