/*
 * Plumbing shared by the stand-in servers in this folder (the salon backend and the geocoding
 * service): a plain JDK com.sun.net.httpserver server with a small route table. Not part of the
 * app; it only serves the local replacements.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors

/** One request as the routes see it. */
class StubRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val rawBody: String,
    val params: List<String>,
) {
    /** The body as a JSON object (empty when absent or not an object). */
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(rawBody) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** An application/x-www-form-urlencoded body. */
    val form: Map<String, String> by lazy { parseQuery(rawBody) }

    fun header(name: String): String? = headers[name.lowercase()]
}

/** A reply: status plus a JSON body (or text). */
class StubResponse(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8")

/** Thrown by a route to answer with an error status and {"success":false,"error":message}. */
class StubError(val status: Int, override val message: String) : RuntimeException(message)

private class Route(val method: String, val pattern: Regex, val handler: (StubRequest) -> StubResponse)

/** A loopback HTTP server answering from a route table; every request runs under one lock. */
open class StubHttpServer {
    val gson = Gson()
    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    /** Base URL with a trailing slash, set once started. */
    var baseUrl: String = ""
        private set

    /** Path patterns use {} for one segment, e.g. "shops/{}/bookings". */
    protected fun route(method: String, path: String, handler: (StubRequest) -> StubResponse) {
        routes += Route(method, Regex("^/" + path.replace("{}", "([^/]+)") + "/?$"), handler)
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    fun ok(data: Any?, vararg extra: Pair<String, Any?>): StubResponse = json(200, data, *extra)

    /** {"success":true,"data":data,...extra} */
    fun json(status: Int, data: Any?, vararg extra: Pair<String, Any?>): StubResponse {
        val obj = JsonObject()
        obj.addProperty("success", true)
        if (data != null) obj.add("data", toTree(data))
        extra.forEach { (k, v) -> if (v != null) obj.add(k, toTree(v)) }
        return StubResponse(status, gson.toJson(obj))
    }

    fun toTree(value: Any): JsonElement = if (value is JsonElement) value else gson.toJsonTree(value)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val body = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
        val response = try {
            val methodRoutes = routes.filter { it.method == exchange.requestMethod }
            val match = methodRoutes.firstNotNullOfOrNull { r -> r.pattern.find(path)?.let { r to it } }
                ?: throw StubError(404, "No route for ${exchange.requestMethod} $path")
            val request = StubRequest(
                exchange.requestMethod, path, parseQuery(exchange.requestURI.rawQuery), headers, body,
                match.second.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") },
            )
            synchronized(this) { match.first.handler(request) }
        } catch (e: StubError) {
            StubResponse(e.status, gson.toJson(JsonObject().apply {
                addProperty("success", false)
                addProperty("error", e.message)
            }))
        }
        val bytes = response.body.toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }
}

internal fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate { part ->
        val key = part.substringBefore("=")
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(part.substringAfter("=", ""), "UTF-8")
    }
