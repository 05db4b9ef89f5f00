/*
 * Forwards each received event to its BridgeRequest three times: first one direct dispatchEvent
 * call, then two SendEventTask jobs handed to invokeEvent, created with optFlag false and then
 * true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class EventDispatcher implements EventListener {
    final BridgeRequest bridge;

    EventDispatcher(BridgeRequest req) {
        this.bridge = req;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        // The direct call passes the flags true and false. Each deferred task later calls
        // dispatchEvent with false and its own optFlag, all with the same name and argument list.
        BridgeRequest.dispatchEvent(this.bridge, name, true, false, args);
        BridgeRequest.invokeEvent(
            new Object[]{this.bridge, new SendEventTask(this, name, false, args), Boolean.FALSE},
            -1362962180, 1362962185, (int) System.currentTimeMillis()
        );
        BridgeRequest.invokeEvent(
            new Object[]{this.bridge, new SendEventTask(this, name, true, args), Boolean.TRUE},
            -1362962180, 1362962185, (int) System.currentTimeMillis()
        );
    }
}
