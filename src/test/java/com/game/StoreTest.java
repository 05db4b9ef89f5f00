/*
 * Exercises the in-app purchase handlers against the BillingClient under stubs. It covers the
 * product data sent to the game on PluginIAPInit, purchase flows, purchase updates from the store
 * and the revenue logged by PluginIAPLog. Product ids are the bundle id plus a suffix, so the
 * bundle id decides which catalogue entries match, and it is restored after each test.
 */
package com.game;

import static com.game.AppLauncher.launch;
import static com.game.AppLauncher.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ndk.AndroidNDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    static final String BUNDLE = "com.samplestudio.boomarena";

    AppActivity App;

    @Before
    public void start() {
        App = launch();
        ShadowLog.clear();
    }

    @After
    public void restoreBundleId() {
        AppConfig.bundleId = BUNDLE;
    }

    @Test
    public void storeInitSendsTheCatalogueProducts() {
        AndroidNDK.ReceiveNDKMessage("PluginIAPInit", "{}");

        // The products must arrive in exactly this order, each with its id, title and price.
        assertEquals(List.of(
                "PluginIAPOnProductData(" + BUNDLE + ".no_ad, Remove Ads, $2.99)",
                "PluginIAPOnProductData(" + BUNDLE + ".gem_1, Handful of Gems, $0.99)",
                "PluginIAPOnProductData(" + BUNDLE + ".gem_2, Pouch of Gems, $1.99)",
                "PluginIAPOnProductData(" + BUNDLE + ".gem_3, Bag of Gems, $4.99)",
                "PluginIAPOnProductData(" + BUNDLE + ".gem_4, Sack of Gems, $9.99)",
                "PluginIAPOnProductData(" + BUNDLE + ".gem_5, Chest of Gems, $19.99)",
                "PluginIAPOnProductData(" + BUNDLE + ".gem_6, Vault of Gems, $49.99)"), log("Game"));
    }

    @Test
    public void productsTheCatalogueLacksAreNotSent() {
        // With this bundle id none of the requested ids is in the catalogue, so no product data
        // reaches the game and ProductDetailList stays empty.
        AppConfig.bundleId = "com.demostudio.other";
        AndroidNDK.ReceiveNDKMessage("PluginIAPInit", "{}");

        assertTrue(log("Game").isEmpty());
        assertTrue(App.ProductDetailList.isEmpty());
    }

    @Test
    public void purchaseOfAKnownProductAnswersUnpaid() {
        AndroidNDK.ReceiveNDKMessage("PluginIAPInit", "{}");
        ShadowLog.clear();
        // gem_2 is among the details loaded by PluginIAPInit, so a purchase flow is launched. The
        // client answers USER_CANCELED, which the game receives as a cancel.
        AndroidNDK.ReceiveNDKMessage("PluginIAPPurchase", "{\"ProductId\":\"" + BUNDLE + ".gem_2\"}");

        assertEquals(List.of("purchase flow for " + BUNDLE + ".gem_2: not paid"), log("Billing"));
        assertEquals(List.of("PluginIAPOnPurchaseCancel()"), log("Game"));
    }

    @Test
    public void purchaseBeforeInitOrOfAnUnknownIdDoesNothing() {
        // The first purchase comes before any product details are loaded, and the second names
        // gem_9, which isn't in the catalogue. Neither launches a flow or tells the game anything.
        AndroidNDK.ReceiveNDKMessage("PluginIAPPurchase", "{\"ProductId\":\"" + BUNDLE + ".gem_2\"}");
        AndroidNDK.ReceiveNDKMessage("PluginIAPInit", "{}");
        ShadowLog.clear();
        AndroidNDK.ReceiveNDKMessage("PluginIAPPurchase", "{\"ProductId\":\"" + BUNDLE + ".gem_9\"}");

        assertTrue(log("Game").isEmpty());
        assertTrue(log("Billing").isEmpty());
    }

    // Only here is a purchase paid: the store's answer is handed to the app's listener directly
    @Test
    public void paidPurchasesReachTheGameAndFailuresAreReported() throws Exception {
        AndroidNDK.ReceiveNDKMessage("PluginIAPInit", "{}");
        // The client's private field holds the listener the app passed to the builder. It is read
        // by reflection so updates can be delivered as the store would send them.
        Field Listener = BillingClient.class.getDeclaredField("Listener");
        Listener.setAccessible(true);
        PurchasesUpdatedListener Store = (PurchasesUpdatedListener) Listener.get(App.BillClient);
        ShadowLog.clear();

        // Only the first purchase, with state 1, reaches the game, as a success with its token.
        // The second, with state 2, sends nothing.
        Store.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), List.of(
                new Purchase("{\"productIds\":[\"" + BUNDLE + ".gem_1\"],\"purchaseToken\":\"token-1\",\"purchaseState\":1}", ""),
                new Purchase("{\"productIds\":[\"" + BUNDLE + ".gem_2\"],\"purchaseToken\":\"token-2\",\"purchaseState\":2}", "")));
        // A response code other than OK or USER_CANCELED, with a null purchase list, reaches the
        // game as PluginIAPOnPurchaseFail.
        Store.onPurchasesUpdated(new BillingResult(6), null);

        assertEquals(List.of("PluginIAPOnPurchaseSuccess(" + BUNDLE + ".gem_1, token-1)", "PluginIAPOnPurchaseFail()"), log("Game"));
    }

    @Test
    public void purchaseLogTracksRevenueAfterTheStoreCut() {
        // A price of 4 gives a payAmount of 3.4: 4 × 0.85 = 3.4, the revenue left after a 15%
        // store cut.
        AndroidNDK.ReceiveNDKMessage("PluginIAPLog", "{\"Price\":\"4\",\"ProductId\":\"" + BUNDLE + ".gem_1\"}");

        String Line = log("SolarEngine").get(0);
        assertTrue(Line, Line.startsWith("trackPurchase SEPurchaseEventModel{"));
        assertTrue(Line, Line.contains("payAmount=3.4, currencyType=USD, payType=, productId=" + BUNDLE + ".gem_1,"));
    }
}
