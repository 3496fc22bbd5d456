package extensions

import org.json.JSONObject

/** The string stored under [name], or null when the key is absent or holds JSON null. */
fun JSONObject.optStringOrNull(name: String): String? =
    if (has(name) && !isNull(name)) optString(name) else null
