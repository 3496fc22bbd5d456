package app.flows

import android.content.Context
import app.login.AuthStateStore
import java.lang.ref.WeakReference

object CoroutineFlows {

    /**
     * The app's one [AuthStateStore]: the instance kept in [AuthStateStore.weakInstance] while it
     * is still alive, else a new one on the application context, which is then kept there.
     */
    @JvmStatic
    fun getAuthStateStore(context: Context): AuthStateStore {
        synchronized(AuthStateStore.weakInstance) {
            val kept = AuthStateStore.weakInstance.get().get()
            if (kept != null) return kept
            val store = AuthStateStore(context.applicationContext)
            AuthStateStore.weakInstance.set(WeakReference(store))
            return store
        }
    }
}
