/*
 * Screen that fills the base activity's injected helpers from the app component and then shows its
 * content with Jetpack Compose, using the composable that a LicenseContent built for this activity
 * provides.
 */
package at.apa.pdfwlclient.ui.settings;


import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.base2.BaseActivity;
import app.data.AuthViewController;
import app.di.AppComponent2;
import app.issues2.LoginManager;
import app.util3.AppUiHelper;
import app.util3.DateUtil;

public final class LicenseActivity extends BaseActivity {
    public static final int defaultFlag = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getActivityComponent().appComponent;
        dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
        loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
        authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
        viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
        LicenseContent licenseContent = new LicenseContent(this);
        // null is passed as the parent composition, so the content is not attached to an outer
        // composition.
        ComponentActivityKt.setContent(this, null, licenseContent.getContent());
    }
}
