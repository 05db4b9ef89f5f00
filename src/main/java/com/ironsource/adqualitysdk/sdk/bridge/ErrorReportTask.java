/*
 * Starts a session-scoped job, then does its main work on a background task. The job reads the
 * current session and name, tells the owner's report sender to begin for the lower-cased name, and
 * queues an inner task through TaskRunner. The inner task logs a decoded tag and text plus the
 * lower-cased name, then calls access$9400 with the context, both name forms, the session and the
 * listener. If that call throws, the task submits an ERROR report, stores the formatted throwable
 * under the original name, and passes the failure to ErrorFormatter.report. Static counters in the
 * inner task carry over between calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

final class ErrorReportTask
extends Task2 {
    /**
     * The owner supplies the report sender, the error map and the main call; the context and
     * listener are only passed through to access$9400.
     */
    final AdQualityController owner;
    final Context context;
    final Task2 listener;

    ErrorReportTask(AdQualityController owner, Context context, Task2 listener) {
        super();
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The session and name are read once, here, so the queued task works with the values
        // current when run was called rather than when it executes.
        Session session = SessionInfo.getSession();
        String name = SessionInfo.getName();
        // String.toLowerCase() with no argument uses the default locale; this form is the one
        // given to begin, the log text and the ERROR report.
        String lowerName = name.toLowerCase();
        // begin runs synchronously before the task is queued, so it always comes before any report
        // the failure path submits.
        AdQualityController.access$4700(this.owner).begin(lowerName);
        ErrorReportTask outer = this;
        TaskRunner.execute(new Task2() {
            // The key is XORed with a fixed mask before it reaches XorDecoder.xorChars, and passed
            // unmasked to the first reflective helper.
            private static long key = -6917285047553532497L;
            // The counters are kept in 0 to 127 by modulo 128; counterH and counterG feed each
            // other inside decryptString, counterF and counterE inside run.
            private static int counterE;
            private static int counterF = 1;
            private static int counterG;
            private static int counterH = 1;

            // Decodes an encoded string into out[0], using reflectively cached helpers.
            private static void decryptString(String encoded, int offset, Object[] out) {
                // For example, counterH starting at 1 gives round 36, so counterG becomes 36 and
                // the even round lets decoding continue.
                int round = counterH + 35;
                counterG = round % 128;
                if (round % 2 != 0) {
                    throw null;
                }
                char[] chars = (char[]) ((encoded != null ? 86 : 97) != 86 ? (Object) encoded : encoded.toCharArray());
                XorDecoder decoder = new XorDecoder();
                // The first four decoded chars act as a repeating mix source; the payload starts
                // at index 4.
                char[] decoded = XorDecoder.xorChars(key ^ 0x69e1d51ccdf1838aL, chars, offset);
                decoder.position = 4;
                while (true) {
                    int position = decoder.position;
                    if ((position < decoded.length ? 30 : 28) == 28) {
                        break;
                    }
                    // decoder.offset holds the payload-relative index, so position 4 gives offset
                    // 0.
                    int step = decoder.offset = position - 4;
                    // Each payload char is mixed with one of the first four chars, picked by
                    // position % 4; position 6 uses index 2.
                    long mixed = decoded[position] ^ decoded[position % 4];
                    long stepValue = step;
                    long keyValue = key;
                    Throwable failure;
                    failed: {
                        Map cache;
                        char charValue;
                        try {
                            Object[] args = new Object[3];
                            args[2] = keyValue;
                            args[1] = stepValue;
                            args[0] = mixed;
                            cache = ReflectionCache.methodCache;
                            // Each helper method is looked up by an integer key in
                            // ReflectionCache.methodCache and loaded only on a miss, so later
                            // calls skip class loading.
                            Object method = cache.get(-1940136765);
                            if (method == null) {
                                Class target = (Class) ReflectionCache.loadClass((char) (View.MeasureSpec.getMode(0) + 24707),
                                        -16777216 - Color.rgb(0, 0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 40);
                                Class[] types = new Class[3];
                                Class<Long> longType = long.class;
                                types[0] = longType;
                                types[1] = longType;
                                types[2] = longType;
                                method = target.getMethod("", types);
                                cache.put(-1940136765, method);
                            }
                            // The helper's char result overwrites the payload char in place.
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        decoded[position] = charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = decoder;
                            args[0] = decoder;
                            // The loop rereads decoder.position after this call, and no other line
                            // here changes it, so this call decides whether the loop advances.
                            Object method = cache.get(-1478606331);
                            if (method == null) {
                                char classKey = (char) (24707 - (ViewConfiguration.getTouchSlop() >> 8));
                                int classOffset = TextUtils.indexOf("", '0') + 1;
                                // complexToFraction of 0 is 0.0, so the sign term is 0 and the
                                // last argument is 40.
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 40))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1478606331, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        // counterG plus 17 becomes the next counterH, e.g. 36 gives 53.
                        int nextRound = counterG + 17;
                        counterH = nextRound % 128;
                        int parity = nextRound % 2;
                        continue;
                    }
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so the cause is rethrown when present and the wrapper otherwise.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(failure);
                }
                // The result leaves out the four-char prefix.
                out[0] = new String(decoded, 4, decoded.length - 4);
            }

            @Override
            public final void run() {
                // keyCodeFromString of an empty string yields 0, so the offset is 1; every offset
                // in run evaluates to 1 the same way.
                int offset = KeyEvent.keyCodeFromString("") + 1;
                Object[] out = new Object[1];
                decryptString("",
                        offset, out);
                String tag = ((String) out[0]).intern();
                StringBuilder builder = new StringBuilder();
                int messageOffset = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] messageOut = new Object[1];
                decryptString("",
                        messageOffset, messageOut);
                Logger.log(tag, builder.append(((String) messageOut[0]).intern()).append(lowerName).toString());
                try {
                    // Every Throwable from this call is caught below, so the queued task does not
                    // let it escape.
                    AdQualityController.access$9400(outer.owner, outer.context, name, lowerName, session, outer.listener);
                } catch (Throwable e) {
                    ReportSender reportSender = AdQualityController.access$4700(outer.owner);
                    // The ERROR report is submitted first, then the map returned by dispatch
                    // records the formatted throwable under the original, not lower-cased, name.
                    TaskRunner.submit(new ReportSender.ReportTask(reportSender, lowerName, Report.ReportType.ERROR));
                    ((Map) AdQualityController.dispatch(new Object[]{outer.owner}, -753198639, 753198639, (int) System.currentTimeMillis()))
                            .put(name, ErrorFormatter.format(e).toString());
                    int errorTagOffset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1;
                    Object[] errorTagOut = new Object[1];
                    decryptString("",
                            errorTagOffset, errorTagOut);
                    String errorTag = ((String) errorTagOut[0]).intern();
                    StringBuilder errorBuilder = new StringBuilder();
                    int errorMessageOffset = 1 - Color.green(0);
                    Object[] errorMessageOut = new Object[1];
                    decryptString("",
                            errorMessageOffset, errorMessageOut);
                    String errorMessage = errorBuilder.append(((String) errorMessageOut[0]).intern()).append(lowerName).toString();
                    Object[] reportArgs = new Object[6];
                    reportArgs[0] = errorTag;
                    reportArgs[1] = errorMessage;
                    reportArgs[2] = e;
                    Boolean flag = Boolean.TRUE;
                    reportArgs[3] = flag;
                    reportArgs[4] = flag;
                    reportArgs[5] = flag;
                    // The report receives the tag, message, throwable and three TRUE flags in that
                    // order.
                    ErrorFormatter.report(reportArgs, -2068779577, 2068779578, (int) System.currentTimeMillis());
                    return;
                }
                // On success counterE becomes counterF plus 7; with counterF at 1 that is 8, an
                // even round that returns here.
                int round = counterF + 7;
                counterE = round % 128;
                if ((round % 2 != 0 ? 95 : 43) != 95) {
                    return;
                }
                int crash = 51 / 0;
            }
        });
    }

    /**
     * Generic erasure lets any Throwable, checked or not, be thrown without being declared, and
     * the RuntimeException return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
