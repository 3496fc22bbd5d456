/*
 * Builds one HTTP client from the endpoint settings at construction and keeps it together with the
 * API base URL. Each saveAll call builds a new request from the stored URL, sets its JSON content
 * type and typed body, and sends it through that shared client.
 */
package app.error2

import app.config.ConfigurationBuilder

import bo.h_2

import app.coroutines2.e1_2
import app.coroutines2.u_2
import app.coroutines2.x_2

import eo.i_2
import eo.w_2

import app.database.query.z0_2

import app.bitset.g1_2

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import mo.b0_2

import xp.q_2

class EventUploader(builder: ConfigurationBuilder) {
    val serverHost: String
    val client: xn.c_2

    companion object {

    }

    init {
        val endpointConfig = builder.endpointConfig
        serverHost = endpointConfig.apiBaseUrl
        // The key is read only here, so a later change to the configuration takes effect only in a
        // newly constructed EventUploader.
        val apiKey = endpointConfig.apiKey

        // Client configuration: installs the plugins, then builds the engine
        val config = xn.e_2()
        config.a(w_2.d, u_2(17))
        config.a(i_2.b, b2.c_2(3, z0_2(apiKey, 2)))
        config.a(fo.g_2.c, u_2(18))
        config.a(go.j_2.e, u_2(19))

        val engineConfig = h_2()
        engineConfig.a = bo.g_2.w
        engineConfig.b = bo.g_2.v
        config.d.invoke(engineConfig)
        val engine = bo.d_2(engineConfig)

        val httpClient = xn.c_2(engine, config)
        // Close the engine once the client's job completes
        (httpClient.w.I(x_2.u) as e1_2).q(u2.x_2(6, engine))
        client = httpClient
    }

    /**
     * Posts the events as JSON to /api/events/saveAll
     * @return The result of the response handler
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun saveAll(events: ArrayList<kotlinx.serialization.json.b_2>): Any? {
        val request = io.d_2()
        val url = request.a_3
        b0_2.b(url, serverHost)
        q_2.j0(url, q_2.V(url) + "/api/events/saveAll")

        val contentType = mo.c_2.a.toString()
        val headers = request.c
        headers.D(contentType)
        // Clearing the values before adding one leaves exactly one Content-Type value, even if an
        // earlier step already set one.
        val values = headers.u("Content-Type")
        values.clear()
        values.add(contentType)

        request.d = events
        // The full generic type is recorded with the body so the list's element type survives
        // erasure at runtime.
        val bodyType = typeOf<List<kotlinx.serialization.json.b_2>>()
        request.b(wo.a_2(List::class, bodyType.javaType, bodyType))
        request.b = mo.u_2.c

        return jo.i_2(request, client).b(g1_2(2, null, 1))
    }
}
