/*
 * Defers one BridgeRequest.dispatchEvent call for the creating EventDispatcher's bridge, keeping
 * the event name, flag and arguments until run is called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class SendEventTask extends BaseTask {
    private EventDispatcher outer;
    private String eventName;
    private boolean optFlag;
    private List<Object> eventArgs;

    SendEventTask(EventDispatcher eventDispatcher, String name, boolean optFlag, List<Object> args) {
        this.outer = eventDispatcher;
        this.eventName = name;
        this.optFlag = optFlag;
        this.eventArgs = args;
    }

    @Override
    public final void run() {
        // The first flag is fixed to false, unlike the direct call in EventDispatcher, which
        // passes true. The bridge is read from the dispatcher when run executes, not at
        // construction.
        BridgeRequest.dispatchEvent(this.outer.bridge, this.eventName, false, this.optFlag, this.eventArgs);
    }
}
