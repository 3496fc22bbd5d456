/*
 * Writes client settings as raw JSON into the app's shared preferences, then reads them back
 * through ClientSettingsHelper. The ticker URL and the first in-app subscription's id and type
 * must come back as written.
 */
package app.issues2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.model2.ClientSettings;
import app.model2.NewsIapSubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stored client settings are read back whole, the in-app subscriptions with their id and type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientSettingsHelperTest {

    @Test
    public void storedSettingsKeepTheSubscriptionsThatBillingReads() {
        Application app = RuntimeEnvironment.getApplication();
        // The file name is the package name plus ".shared_prefs", under the key "client_settings".
        // The extra "unknownKey" shows that parsing tolerates fields the model does not declare.
        app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                .putString("client_settings", "{\"newsTickerUrl\":\"https://example.test/ticker\","
                        + "\"newsIapSubscriptions\":[{\"id\":\"news_monthly\",\"type\":\"subs\"}],\"unknownKey\":1}")
                .commit();

        ClientSettings settings = new ClientSettingsHelper(app).getClientSettings();

        assertEquals("https://example.test/ticker", settings.getNewsTickerUrl());
        // The stored array holds exactly one subscription, so index 0 is the only element.
        NewsIapSubscription subscription = settings.getNewsIapSubscriptions().get(0);
        assertEquals("news_monthly", subscription.getId());
        assertEquals("subs", subscription.getType());
    }
}
