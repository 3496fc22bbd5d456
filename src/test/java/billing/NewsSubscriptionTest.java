/*
 * One test loads client settings that list two products into the helper from the app's component.
 * It then asks the app's billing manager about three product ids. The answer depends only on each
 * id's entry in that list.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.di.AppComponent2;
import app.issues2.ClientSettingsHelper;
import app.model2.ClientSettings;
import at.apa.pdfwlclient.APAWlApp;

import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Purchases: the app's billing manager counts a product as a news subscription only as the client settings list it. */
@RunWith(RobolectricTestRunner.class)
public class NewsSubscriptionTest {

    @Test
    public void onlyProductsListedWithTypeNewsAreNewsSubscriptions() {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        ClientSettingsHelper settings = ((AppComponent2) app.getComponent()).clientSettingsHelperProvider.get();
        // The list holds news_monthly with type "news" and abo_monthly with type "subs".
        settings.setClientSettings(Json.Default.decodeFromString(ClientSettings.Companion.serializer(),
                "{\"newsIapSubscriptions\":[{\"id\":\"news_monthly\",\"type\":\"news\"},{\"id\":\"abo_monthly\",\"type\":\"subs\"}]}"));

        assertTrue(app.billingManager.isNewsSubscription("news_monthly"));
        assertFalse(app.billingManager.isNewsSubscription("abo_monthly"));
        // Not listed at all, so it is false even though its id starts with "news".
        assertFalse(app.billingManager.isNewsSubscription("news_yearly"));
    }
}
