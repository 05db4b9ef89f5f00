/*
 * Stores an event name and argument list so that PostEventHost.sendEvent runs with them later,
 * whenever this Task2's run is called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class PostEventTask extends Task2 {
    private PostEventHost outer;
    private String eventName;
    private List<Object> eventArgs;

    PostEventTask(PostEventHost eventHost, String name, List<Object> args) {
        this.outer = eventHost;
        this.eventName = name;
        this.eventArgs = args;
    }

    @Override
    public final void run() {
        // The list reference is kept rather than copied here, so changes made to it after
        // construction show up when run executes.
        PostEventHost.sendEvent(this.outer, this.eventName, this.eventArgs);
    }
}
