/*
 * Creates view models for a class requested at runtime, with the type number choosing one of three
 * strategies and extra carrying what that strategy needs. Type 0 accepts a class only if an
 * InitializerEntry lists it; type 1 finds the class in a six-entry provider map or through an
 * assisted factory, using an app component; any other type builds a component view model from the
 * application's root component. Failures in the first two strategies are reported and yield null,
 * except one conflict that throws.
 */
package lifecycle

import android.content.Context
import androidx.lifecycle.q0_2
import androidx.lifecycle.w0_2
import androidx.lifecycle.y0_2
import collect.MapBuilderHolder
import com.google.android.gms.internal.measurement.y3_2
import common.AssistedFactories
import common.SizeChecks
import contexts.AppContexts
import continuations.EnsureDeviceLimitContinuation
import app.di.AppComponent2
import app.di.ApplicationComponent
import di.ComponentBuilder
import app.di.ScreenHolder
import app.di.SwitchingProvider
import errors.ConnectionError
import app.gi.CallbackHub
import factorysupport.ClearHandle
import factorysupport.FactoriesEntryPoint
import injection.ComponentEntryPoint
import injection.ComponentViewModel
import java.io.Closeable
import provision.ValueProvider
import reporting.ErrorReporter
import stats.StatsManager
import sync.MonitorLock
import viewmodel.CloseableStore

class ViewModelFactory(val type : Int, val extra : Any) : y0_2 {

    @Suppress("UNCHECKED_CAST")
    override fun c(
        modelClass: Class<*>,
        extras: MutableCreationExtras
    ): w0_2? {
        return when(type){
            0 -> {
                // Only classes with a registered initializer can be created
                val kclass = modelClass.kotlin
                // Here extra must be an array of InitializerEntry; anything else makes the cast
                // throw ClassCastException.
                val initializers = extra as Array<InitializerEntry>
                val viewModel : w0_2? = initializers.find {
                    it.clazz == kclass
                }?.let { StatsManager.Initializer() }
                if (viewModel != null) return viewModel
                ErrorReporter.raise(kclass.qualifiedName, "No initializer set for given class ")
                null
            }
            1 -> {
                // The handle is created first so that its clear can be tied to whichever view
                // model this branch returns.
                val clearHandle = ClearHandle()
                val component = (extra as AppComponent2)
                q0_2.c(extras)
                val appComponent = component.applicationComponent as ApplicationComponent
                val viewModelContext = ScreenHolder().apply {
                    firstStep = SwitchingProvider(appComponent, 0, 1)
                    secondStep = SwitchingProvider(appComponent, 1, 1)
                    thirdStep = SwitchingProvider(appComponent, 2, 1)
                    fourthStep = SwitchingProvider(appComponent, 3, 1)
                    fifthStep = SwitchingProvider(appComponent, 4, 1)
                    sixthStep = SwitchingProvider(appComponent, 5, 1)
                }
                val builtProviders =
                    y3_2.n(viewModelContext, FactoriesEntryPoint::class.java) as FactoriesEntryPoint as ScreenHolder
                SizeChecks.checkNonNegative(6, "expectedSize")
                // Keys are the runtime names of the view model classes
                val provider = MapBuilderHolder<String, Any?>(6).apply {
                    // Only these six names find a provider; any other class gets null and falls
                    // into the reporting branches below.
                    put("tc.j", builtProviders.firstStep)
                    put("bd.z1", builtProviders.secondStep)
                    put("je.r", builtProviders.thirdStep)
                    put("nd.b0", builtProviders.fourthStep)
                    put("kc.r", builtProviders.fifthStep)
                    put("pe.f", builtProviders.sixthStep)
                }.build()[modelClass.name] as ValueProvider?
                val callbackKey = CallbackHub.creationCallbackKey
                // The creation callback is read from the extras map under the hub key; an absent
                // key gives null.
                val creationCallback = extras.extras[callbackKey] as ((Any?) -> Any?)?
                y3_2.n(viewModelContext, FactoriesEntryPoint::class.java) as FactoriesEntryPoint
                val assistedFactory = AssistedFactories.byClass.get(modelClass)
                val viewModel: w0_2
                // Exactly one path must apply: a plain provider with no callback, or an assisted
                // factory with a callback. A class in both maps throws; every other mismatch is
                // reported and returns null.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        ConnectionError.report("Found creation callback but class ", modelClass.name, " does not have an assisted factory specified in @HiltViewModel.")
                        return null
                    }
                    if (provider == null) {
                        ConnectionError.report("Expected the @HiltViewModel-annotated class ", modelClass.name, " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                        return null
                    }
                    viewModel = provider.get() as w0_2
                } else {
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (creationCallback == null) {
                        ConnectionError.report("Found @HiltViewModel-annotated class ", modelClass.name, " using @AssistedInject but no creation callback was provided in CreationExtras.")
                        return null
                    }
                    // The callback receives the assisted factory, and its result is taken as the
                    // view model.
                    viewModel = creationCallback(assistedFactory) as w0_2
                }
                // Release the handle together with the view model
                val closeable = Closeable(clearHandle::clear)
                val store = viewModel.a
                // A store that is already cleared takes no more handles, so the handle is closed
                // at once; otherwise it joins the store's closeables while the store lock is held.
                if (store != null) {
                    if (store.isCleared) {
                        CloseableStore.closeImmediately(closeable)
                    } else {
                        synchronized(store.lock as MonitorLock) {
                            (store.closeables as LinkedHashSet<Any?>).add(closeable)
                        }
                    }
                }
                viewModel
            }
            else -> {
                // Here extra must be a Context; its application context resolves the application
                // whose entry point supplies the root component.
                val factory2 = EnsureDeviceLimitContinuation(extras)
                val context = extra as Context
                val rootComponent = (y3_2.n(
                    AppContexts.resolveApplication(context.applicationContext),
                    ComponentEntryPoint::class.java
                ) as ComponentEntryPoint as ApplicationComponent).rootComponent
                val builder = ComponentBuilder(rootComponent)
                ComponentViewModel(builder, factory2)
            }
        }
    }

}
