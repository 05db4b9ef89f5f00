// Stand-in for the SolarEngine SDK's purchase event (see SolarEngineManager).
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Keeps the ten constructor arguments unchecked and unchanged; toString, which SolarEngineManager
 * logs, shows them all, customProperties through JSONObject's own toString.
 */
public class SEPurchaseEventModel {

    private final String OrderId;
    private final double PayAmount;
    private final String CurrencyType;
    private final String PayType;
    private final String ProductId;
    private final String ProductName;
    private final int ProductNum;
    private final int PayStatus;
    private final String FailReason;
    private final JSONObject CustomProperties;

    public SEPurchaseEventModel(String orderId, double payAmount, String currencyType, String payType, String productId,
                                String productName, int productNum, int payStatus, String failReason, JSONObject customProperties) {
        OrderId = orderId;
        PayAmount = payAmount;
        CurrencyType = currencyType;
        PayType = payType;
        ProductId = productId;
        ProductName = productName;
        ProductNum = productNum;
        PayStatus = payStatus;
        FailReason = failReason;
        CustomProperties = customProperties;
    }

    @Override
    public String toString() {
        return "SEPurchaseEventModel{orderId=" + OrderId + ", payAmount=" + PayAmount + ", currencyType=" + CurrencyType
                + ", payType=" + PayType + ", productId=" + ProductId + ", productName=" + ProductName + ", productNum=" + ProductNum
                + ", payStatus=" + PayStatus + ", failReason=" + FailReason + ", customProperties=" + CustomProperties + "}";
    }
}
