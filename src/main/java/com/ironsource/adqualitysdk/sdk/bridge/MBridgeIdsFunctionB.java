/*
 * Wraps the static CampaignBridge.mbridgeIdsMethodB as a ResultFunction and returns its result
 * unchanged as an Object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.out.MBridgeIds;

import java.util.List;

final class MBridgeIdsFunctionB implements ResultFunction {
    private CampaignBridge owner;

    MBridgeIdsFunctionB(CampaignBridge outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public final Object invoke(List<Object> args, EventListener listener) {
        // Only the first argument is read. An empty list or a non-MBridgeIds element makes the
        // call throw.
        MBridgeIds ids = (MBridgeIds) args.get(0);
        return CampaignBridge.mbridgeIdsMethodB(ids);
    }
}
