/*
 * Builds a storage handle by kind: 0 gives the DataStore file named name, 1 gives
 * name.preferences_pb, and any other kind gives private SharedPreferences.
 */
package app.coroutine2

import android.content.Context
import androidx.datastore.dataStoreFile
import kotlin.jvm.internal.Lambda

class PreferenceStoreFactory(
    private val kind: Int, private val context: Context, private val name: String,
) : Lambda<Any?>(0), (() -> Any?) {
    override fun invoke(): Any? =
        if (kind == 0) context.dataStoreFile(name) else if (kind == 1) context.dataStoreFile(
            "$name.preferences_pb"
        ) else context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
