/*
 * Exposes CampaignBridge.noArgMethodV as a ResultFunction. The argument list and listener are
 * never read, so any list works, even an empty one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class NoArgFunctionV implements ResultFunction {
    private CampaignBridge owner;

    NoArgFunctionV(CampaignBridge outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public final Object invoke(List<Object> args, EventListener listener) {
        return CampaignBridge.noArgMethodV();
    }
}
