/*
 * Handles each event JSON produced by an EventGenerator. It first records the event through an
 * EventRecorder obtained from EventManager.dispatch. It then sends the event through access$9700,
 * using the EventPolicy resolved against access$9900, with a GeneratedEventCallback built around
 * this listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GeneratedEventListener implements EventGenerator.EventListener {

    final EventManager owner;
    final JSONArray array;
    final List list;
    final ResultCallback callback;

    GeneratedEventListener(EventManager manager, final JSONArray array, final List list, final ResultCallback callback) {
        this.owner = manager;
        this.array = array;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void onEventGenerated(final JSONObject event) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ((EventRecorder) EventManager.dispatch(new Object[]{owner}, 1508679108, -1508679102, (int) System.currentTimeMillis()))
                .record(event);
        // The send is reached only after record returns. A reflective exception from either
        // dispatch call propagates to the generator and skips the send.
        EventManager.access$9700(owner)
                .send(((EventPolicy) EventManager.dispatch(new Object[]{owner}, 1858333560, -1858333558, (int) System.currentTimeMillis()))
                                .resolve(EventManager.access$9900(owner)),
                        event,
                        new GeneratedEventCallback(this));
    }
}
