/*
 * Runs a queued impression: finds the SessionEntry for the JSON's key in the owner's sessions map,
 * creating it with the callback if absent, otherwise replacing its callback and then its config.
 * The session data is then added and the tracker set, in that order, for new and existing entries
 * alike.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class TrackTask extends BackgroundTask {
    private EventRouter owner;
    private JSONObject json;
    private SessionData session;
    private SessionCallback callback;
    private Tracker tracker;

    TrackTask(EventRouter owner, JSONObject json, SessionCallback callback, SessionData session, Tracker tracker) {
        this.owner = owner;
        this.json = json;
        this.callback = callback;
        this.session = session;
        this.tracker = tracker;
    }

    @Override
    public final void perform() {
        String key = EventRouter.buildKey(this.json);
        SessionEntry entry = (SessionEntry) this.owner.sessions.get(key);
        if (entry == null) {
            entry = new SessionEntry(this.json, this.callback);
            this.owner.sessions.put(key, entry);
        } else {
            entry.setCallback(this.callback);
            entry.updateConfig(this.json);
        }
        entry.add(this.session);
        entry.setTracker(this.tracker);
    }
}
