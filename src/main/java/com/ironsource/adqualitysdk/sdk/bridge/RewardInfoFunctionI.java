/*
 * Wraps the static CampaignBridge.rewardInfoMethodI as a ResultFunction and returns its result
 * unchanged as an Object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.out.RewardInfo;

import java.util.List;

final class RewardInfoFunctionI implements ResultFunction {
    private CampaignBridge owner;

    RewardInfoFunctionI(CampaignBridge outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public final Object invoke(List<Object> args, EventListener listener) {
        // Only the first argument is read. An empty list or a non-RewardInfo element makes the
        // call throw.
        RewardInfo info = (RewardInfo) args.get(0);
        return CampaignBridge.rewardInfoMethodI(info);
    }
}
