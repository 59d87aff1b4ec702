/*
 * Checks AuthHeaderInterceptor against a local JDK HTTP server. The server records the
 * Authorization values of each request. The client sends one request without the header and one
 * with "old", and both must arrive with the single value "Bearer abc".
 */
package ads.ui

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

class AuthHeaderInterceptorTest {

    @Test
    fun replacesTheAuthorizationHeaderOfEachRequest() {
        val seen = mutableListOf<List<String>?>()
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen.add(exchange.requestHeaders["Authorization"])
            // Status 204 with length -1 sends no body, so execute() returns at once and close()
            // frees the connection.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor("Bearer abc")).build()
            val url = "http://127.0.0.1:${server.address.port}/posts"
            client.newCall(Request.Builder().url(url).build()).execute().close()
            client.newCall(Request.Builder().url(url).header("Authorization", "old").build()).execute().close()
        } finally {
            server.stop(0)
        }
        assertEquals(listOf(listOf("Bearer abc"), listOf("Bearer abc")), seen)
    }
}
