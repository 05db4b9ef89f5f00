// Stand-in for the SolarEngine SDK's ad impression event (see SolarEngineManager).
package com.reyun.solar.engine.infos;

/**
 * Setters store values unchecked; toString, as SolarEngineManager logs it, shows every field,
 * unset ones as 0, null or false.
 */
public class SEAdImpEventModel {

    private int AdType;
    private String AdNetworkAppID;
    private String AdNetworkADID;
    private String AdNetworkPlatform;
    private double Ecpm;
    private String CurrencyType;
    private boolean RenderSuccess;
    private String MediationPlatform;

    public void setAdType(int adType) {
        AdType = adType;
    }

    public void setAdNetworkAppID(String adNetworkAppID) {
        AdNetworkAppID = adNetworkAppID;
    }

    public void setAdNetworkADID(String adNetworkADID) {
        AdNetworkADID = adNetworkADID;
    }

    public void setAdNetworkPlatform(String adNetworkPlatform) {
        AdNetworkPlatform = adNetworkPlatform;
    }

    public void setEcpm(double ecpm) {
        Ecpm = ecpm;
    }

    public void setCurrencyType(String currencyType) {
        CurrencyType = currencyType;
    }

    public void setRenderSuccess(boolean renderSuccess) {
        RenderSuccess = renderSuccess;
    }

    public void setMediationPlatform(String mediationPlatform) {
        MediationPlatform = mediationPlatform;
    }

    @Override
    public String toString() {
        return "SEAdImpEventModel{adType=" + AdType + ", adNetworkAppID=" + AdNetworkAppID + ", adNetworkADID=" + AdNetworkADID
                + ", adNetworkPlatform=" + AdNetworkPlatform + ", ecpm=" + Ecpm + ", currencyType=" + CurrencyType
                + ", renderSuccess=" + RenderSuccess + ", mediationPlatform=" + MediationPlatform + "}";
    }
}
