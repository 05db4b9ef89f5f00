/*
 * Wraps the static CampaignBridge.campaignMethodZ as a ResultFunction and returns its result
 * unchanged as an Object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

final class CampaignFunctionZ implements ResultFunction {
    private CampaignBridge owner;

    CampaignFunctionZ(CampaignBridge outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public final Object invoke(List<Object> args, EventListener listener) {
        // Only the first argument is read. An empty list or a non-CampaignEx element makes the
        // call throw, and a null element is passed on as null.
        CampaignEx campaign = (CampaignEx) args.get(0);
        return CampaignBridge.campaignMethodZ(campaign);
    }
}
