/*
 * Completion callback for a batch sent from EventBatchHandler. Both outcomes run
 * EventManager.access$10400 on the handler's manager, and only success then also runs access$4700.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class BatchResultCallback implements ResultCallback {
    private EventBatchHandler owner;

    BatchResultCallback(final EventBatchHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void onSuccess(final EventRequest request) {
        EventManager.access$10400(owner.owner);
        EventManager.access$4700(owner.owner);
    }

    @Override
    public final void onFailure(final EventRequest request, final String message) {
        EventManager.access$10400(owner.owner);
    }
}
