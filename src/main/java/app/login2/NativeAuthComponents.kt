package app.login2

import app.base2.BaseFragment
import app.base2.FragmentComponent
import app.data.DataManager
import app.di.AppComponent
import app.di.AppComponent2
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import app.util3.AppUiHelper
import app.util3.UrlHelper
import billing.BillingManager

// The component getters NativeAuthFragment.onCreate injects itself with, each the instance the
// matching provider of the app (AppComponent2) or activity (AppComponent) component hands out.

/** The fragment component BaseFragment built in onCreate. */
fun BaseFragment.fragmentComponent(): FragmentComponent = fragmentComponent

/** The activity component the fragment component keeps (the presenters). */
val FragmentComponent.activityComponent: AppComponent
    get() = bodyStyle

/** The native-auth screen's presenter (the activity component's provider 18). */
fun AppComponent.paymentProductsHandler(): PaymentProductsHandler = billingProvider.get() as PaymentProductsHandler

fun AppComponent2.nativeAuthViewUtil(): AppUiHelper = viewUtilProvider.get()

fun AppComponent2.authStore(): UrlHelper = urlHelperProvider.get()

fun AppComponent2.billingManager(): BillingManager = billingManagerProvider.get()

fun AppComponent2.accountHelper(): AssetsHelper = assetsHelperProvider.get()

fun AppComponent2.clientSettingsHelper(): ClientSettingsHelper = clientSettingsHelperProvider.get()

fun AppComponent2.loginHelper(): LoginManager = loginHelperProvider.get()

fun AppComponent2.configStoreStandardImpl(): DataManager = dataManagerProvider.get()
