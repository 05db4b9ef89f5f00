/*
 * Handles a session command by resolving its argument list into an Environment. execute hands the
 * list to resolve, which calls Session.dispatch with this handler's session and the list. An
 * ErrorResult or SuccessResult is returned unchanged. Any other result is reported to the session
 * through Session.send, as a decoded message followed by the result, and null is returned in its
 * place. decodeString produces that message with a pair substitution over a square table derived
 * from encodedChars, then XORs every output char; the static counters are shared and stepped
 * modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

final class ResolveCommandHandler
        implements Session.CommandHandler {
    /**
     * Substitution table. Each char is mapped through a reflected helper into a new array, and
     * that copy is indexed as rows of blockSize chars, so entry row * blockSize + col is row row,
     * column col.
     */
    private static char[] encodedChars = {};
    /**
     * Mapped through the same one-int helper as the table chars to give blockSize, the row width
     * used in every table index.
     */
    private static char seedChar = '\ud82e';
    /**
     * Counters shared by every instance, each updated as a sum modulo 128; their parity picks
     * branches in decodeString and resolve.
     */
    private static int opCounter = 0;
    private static int seedCounter = 1;
    private static int stepSeed = 1;
    private static int stepCounter = 0;

    /**
     * Decodes an obfuscated string into {@code result[0]}, using reflectively loaded helpers.
     */
    private static void decodeString(byte key, String input, int length, Object[] result) {
        // All work sits in one try, so reflective failures rethrown from the tail leave as
        // unchecked throwables through rethrow.
        try {
            int counter = stepCounter + 31;
            stepSeed = counter % 128;
            int parity = counter % 2;
            // The input is used as its char array; a null input yields a null chars array.
            char[] chars = (char[]) ((input != null ? 34 : 83) != 83 ? input.toCharArray() : input);
            DecoderState state = new DecoderState();
            char[] table = ResolveCommandHandler.encodedChars;
            Throwable error;
            decode: {
                if (table != null) {
                    int counter1 = stepCounter + 31;
                    stepSeed = counter1 % 128;
                    int tableLength;
                    char[] decodedTable;
                    if (counter1 % 2 == 0) {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                    } else {
                        tableLength = table.length;
                        decodedTable = new char[tableLength];
                    }
                    int index = 0;
                    // Each table char goes through the helper cached under -233523752. The
                    // seedChar lookup below uses the same cache key, so whichever lookup runs
                    // first stores the method for both.
                    while (index < tableLength) {
                        char encoded = table[index];
                        char decoded;
                        try {
                            Object[] args = {(int) encoded};
                            Map map = ReflectionCache.methodCache;
                            Object method = map.get(-233523752);
                            if (method == null) {
                                char classKey = (char) (TextUtils.getTrimmedLength("") + 24707);
                                int classOffset = TextUtils.indexOf("", "");
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39))
                                        .getMethod("", int.class);
                                map.put(-233523752, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        decodedTable[index] = decoded;
                        index++;
                        int counter2 = stepSeed + 45;
                        stepCounter = counter2 % 128;
                        int parity2 = counter2 % 2;
                    }
                    table = decodedTable;
                }
                char seed = ResolveCommandHandler.seedChar;
                char blockSize;
                try {
                    Object[] args = {(int) seed};
                    Map map = ReflectionCache.methodCache;
                    Object method = map.get(-233523752);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (24706 - ImageFormat.getBitsPerPixel(0)),
                                View.getDefaultSize(0, 0), Drawable.resolveOpacity(0, 0) + 40))
                                .getMethod("", int.class);
                        map.put(-233523752, method);
                    }
                    blockSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                // out has exactly length chars: the length argument, not the input's own length,
                // sets how many chars are decoded.
                char[] out = new char[length];
                int pairLength;
                // An odd length leaves one trailing char outside the pairs. When counter3 is even,
                // that char is decoded alone as chars[length - 1] - key. For example, length 5
                // pairs indices 0..3 and decodes index 4 by itself.
                if ((length % 2 != 0 ? 0 : 1) != 1) {
                    int counter3 = stepSeed + 77;
                    stepCounter = counter3 % 128;
                    if (counter3 % 2 != 0) {
                        pairLength = length + 16;
                        out[pairLength] = (char) (chars[pairLength] * key);
                    } else {
                        pairLength = length - 1;
                        out[pairLength] = (char) (chars[pairLength] - key);
                    }
                } else {
                    pairLength = length;
                }
                // With pairLength 0 or 1 no pair is processed, and only the XOR pass below touches
                // out.
                if ((pairLength > 1 ? 1 : 0) != 0) {
                    state.pos = 0;
                    while (true) {
                        int pos = state.pos;
                        if ((pos < pairLength ? 56 : 10) == 10) {
                            break;
                        }
                        int counter4 = stepSeed + 35;
                        stepCounter = counter4 % 128;
                        int parity4 = counter4 % 2;
                        // state carries the current pair into the helpers. Afterwards the code
                        // reads state.row1, row2, col1 and col2 without setting them itself, so
                        // those come from the helper call.
                        char first = chars[pos];
                        state.first = first;
                        char second = chars[pos + 1];
                        state.second = second;
                        // Two equal chars are not looked up in the table; each is only reduced by
                        // key.
                        if ((first == second ? 1 : 0) != 1) {
                            Map map;
                            int column;
                            try {
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) blockSize;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) blockSize;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) blockSize;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) blockSize;
                                args[1] = state;
                                args[0] = state;
                                map = ReflectionCache.methodCache;
                                Object method = map.get(551136299);
                                if (method == null) {
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    Class decoderClass = (Class) ReflectionCache.loadClass((char) ((maxVolume > 0.0F ? 1
                                            : maxVolume == 0.0F ? 0 : -1) + 24706),
                                            ViewConfiguration.getEdgeSlop() >> 16, Drawable.resolveOpacity(0, 0) + 40);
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
                                    method = decoderClass.getMethod("", types);
                                    map.put(551136299, method);
                                }
                                // The helper's int result is compared with state.col2. A match
                                // means both chars share a column, and the second helper then
                                // supplies the first output index.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            int col2 = state.col2;
                            // Columns differ: the branch splits on whether the two rows are the
                            // same.
                            if ((column == col2 ? 18 : 7) != 18) {
                                int row1 = state.row1;
                                int row2 = state.row2;
                                if ((row1 == row2 ? 49 : 85) != 85) {
                                    // Same row: shift both columns
                                    int counter5 = stepCounter + 31;
                                    stepSeed = counter5 % 128;
                                    int parity5 = counter5 % 2;
                                    // Left shift with wrap-around, stored back into state. With
                                    // blockSize 5 and col1 0 this gives (0 + 5 - 1) % 5 = 4;
                                    // adding blockSize before the modulo keeps the result
                                    // non-negative.
                                    int shiftedCol1 = state.col1 = (state.col1 + blockSize - 1) % blockSize;
                                    int shiftedCol2 = state.col2 = (col2 + blockSize - 1) % blockSize;
                                    int outPos = state.pos;
                                    out[outPos] = table[row1 * blockSize + shiftedCol1];
                                    out[outPos + 1] = table[row2 * blockSize + shiftedCol2];
                                } else {
                                    // Different rows and columns: swap the columns
                                    int secondIndex = row2 * blockSize + state.col1;
                                    int outPos = state.pos;
                                    // Each char takes the other one's column in its own row. With
                                    // blockSize 5, row1 1, col1 0, row2 2 and col2 3, the output
                                    // is table[8] followed by table[10].
                                    out[outPos] = table[row1 * blockSize + col2];
                                    out[outPos + 1] = table[secondIndex];
                                }
                            } else {
                                int tableIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) blockSize;
                                    args[8] = state;
                                    args[7] = (int) blockSize;
                                    args[6] = (int) blockSize;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) blockSize;
                                    args[2] = (int) blockSize;
                                    args[1] = state;
                                    args[0] = state;
                                    // Reuses the cache map fetched in the column lookup above;
                                    // this helper is stored under its own key.
                                    Object method = map.get(1316879339);
                                    if (method == null) {
                                        Class decoderClass = (Class) ReflectionCache.loadClass((char) (24707
                                                - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                                ViewConfiguration.getJumpTapTimeout() >> 16,
                                                TextUtils.getTrimmedLength("") + 40);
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
                                        method = decoderClass.getMethod("", types);
                                        map.put(1316879339, method);
                                    }
                                    // Same-column case: the first index comes from this helper and
                                    // the second from state.row2 and state.col2 as the helper
                                    // leaves them.
                                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                                int secondIndex = state.row2 * blockSize + state.col2;
                                int outPos = state.pos;
                                out[outPos] = table[tableIndex];
                                out[outPos + 1] = table[secondIndex];
                            }
                        } else {
                            // Only the local pos is incremented; state.pos is advanced by 2 after
                            // the branch, just as for looked-up pairs.
                            out[pos] = (char) (first - key);
                            pos++;
                            out[pos] = (char) (second - key);
                        }
                        state.pos += 2;
                    }
                }
                // Every char of out, including a lone trailing one, is XORed with 0x359a, so the
                // substitution result is not yet the final text.
                for (int x = 0; (x < length ? 66 : 34) == 66; x++) {
                    out[x] ^= 0x359a;
                }
                result[0] = new String(out);
                return;
            }
            // Reached only through a break from the labelled block; the cause of a reflective
            // failure is thrown when present.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Session.dispatch gets the session and list, two opposite constants, and the low 32 bits of
     * the current time in milliseconds. Its result is cast to Environment before any type check.
     */
    private Environment resolve(List list) {
        int counter = seedCounter + 23;
        opCounter = counter % 128;
        int parity = counter % 2;
        Environment environment = (Environment) Session.dispatch(
                new Object[]{this.session, list},
                -1874129936, 1874129936,
                (int) System.currentTimeMillis()
        );
        // A result that is neither an ErrorResult nor a SuccessResult, including null, is reported
        // with Session.send and replaced by null. Both named result types fall through and are
        // returned.
        if ((!(environment instanceof ErrorResult) ? 87 : 60) != 60) {
            int counter1 = seedCounter + 91;
            opCounter = counter1 % 128;
            if (counter1 % 2 != 0) {
                boolean isSuccess = environment instanceof SuccessResult;
                throw null;
            }
            if ((environment instanceof SuccessResult ? 83 : 20) == 20) {
                Session session = this.session;
                StringBuilder message = new StringBuilder();
                // Decode parameters: key is 86 while the thread id is below 2^22, and length is 32
                // because complexToFloat(0) is 0.0, so the signum term adds 0.
                byte key = (byte) (86 - (android.os.Process.myTid() >> 22));
                float complexToFloat = TypedValue.complexToFloat(0);
                int length = 32 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] decoded = new Object[1];
                decodeString(key, "", length, decoded);
                Session.send(session, message.append(((String) decoded[0]).intern()).append(environment).toString());
                return null;
            }
        }
        int counter2 = seedCounter + 79;
        opCounter = counter2 % 128;
        if ((counter2 % 2 != 0 ? 66 : 62) != 62) {
            throw null;
        }
        return environment;
    }

    /**
     * Delegates entirely to resolve. The caller receives the dispatched Environment, or null after
     * an unrecognised result has been reported.
     */
    @Override
    public final Object execute(List registry) {
        int counter = seedCounter + 77;
        opCounter = counter % 128;
        int parity = counter % 2;
        Environment environment = resolve(registry);
        int counter1 = seedCounter + 3;
        opCounter = counter1 % 128;
        if ((counter1 % 2 != 0 ? 89 : 61) != 61) {
            throw null;
        }
        return environment;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables from decodeString leave without a throws
        // clause.
        throw (T) thrown;
    }

    /**
     * Used both as the first dispatch argument and as the target of reports; set only by the
     * constructor.
     */
    private Session session;

    ResolveCommandHandler(Session session) {
        this.session = session;
    }

}
