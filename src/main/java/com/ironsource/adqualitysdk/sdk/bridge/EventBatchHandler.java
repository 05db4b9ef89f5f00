/*
 * Takes the events handed to onEventsLoaded and orders them with TimedEvent's comparison in a
 * priority queue. Each event is checked through the manager: kept ones get a name if they lack
 * one, and rejected ones are removed from the manager's store. Kept events go to access$9300 with
 * a BatchResultCallback. Null or empty input, and any exception, fall back to access$10400.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

final class EventBatchHandler implements EventQueue.BatchListener {

    final EventManager owner;

    EventBatchHandler(final EventManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onEventsLoaded(final List<Event> events) {
        try {
            if (events != null && !events.isEmpty()) {
                // PriorityQueue polls the smallest element first, so events leave in ascending
                // timestamp order, with priority breaking ties.
                final Queue<TimedEvent> queue = new PriorityQueue<>();

                for (final Event event : events) {
                    queue.add(new TimedEvent(event));
                }

                final List accepted = new ArrayList();

                for (TimedEvent timedEvent = queue.poll(); timedEvent != null; timedEvent = queue.poll()) {
                    if (EventManager.access$10600(this.owner, timedEvent)) {
                        if (TextUtils.isEmpty(timedEvent.getEventName())) {
                            timedEvent.setName(EventManager.access$10000(this.owner).getCurrent().getName());
                        }

                        accepted.add(timedEvent);
                    } else {
                        EventManager.access$10100(this.owner).remove(timedEvent.getEvent());
                    }
                }

                // If every event was rejected, neither the send nor access$10400 runs on this
                // path.
                if (!accepted.isEmpty()) {
                    EventManager.access$9300(this.owner, accepted, new BatchResultCallback(this));
                }
            } else {
                EventManager.access$10400(this.owner);
            }
        } catch (Exception ex) {
            EventManager.access$10400(this.owner);
        }

    }
}
