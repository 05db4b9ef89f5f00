/*
 * Runs a queued click report: builds the key from the JSON, finds or creates the ClickEntry in the
 * owner's clicks map, refreshes an existing entry's config, then adds the click data. The map is
 * touched only when TaskRunner runs the task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

final class ReportTask extends BackgroundTask {
    private EventRouter owner;
    private JSONObject json;
    private ClickData data;

    ReportTask(EventRouter eventRouter, JSONObject json, ClickData data) {
        this.owner = eventRouter;
        this.json = json;
        this.data = data;
    }

    @Override
    public final void perform() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String key = EventRouter.buildKey(this.json);
        ClickEntry entry = (ClickEntry) this.owner.clicks.get(key);
        if (entry == null) {
            entry = new ClickEntry(this.json);
            this.owner.clicks.put(key, entry);
        } else {
            entry.updateConfig(this.json);
        }
        entry.add(this.data);
    }
}
