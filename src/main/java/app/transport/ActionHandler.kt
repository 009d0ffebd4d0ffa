/*
 * Gathers several unrelated callbacks in one class whose single target is cast to a different type
 * by each method, so each method needs the handler to be built with the matching target; any other
 * type throws ClassCastException. The largest path is e. It writes a request as a gzip-compressed
 * JSON POST and reads back either a redirect location or a parsed response value. Connection
 * failures become status 500 and encoding failures become 400. Only onPreferenceClick reads kind,
 * to choose between two preference actions.
 */
package app.transport

import H.f_2
import H1.r_2
import Q.H_2
import Q.V_2
import Q.x_2
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.preference.Preference
import b7.G_2
import com.quameno.tarotreading.R
import com.telriro.premiumhelper.e_2
import com.telriro.premiumhelper.util.F_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * target is shared by every method. For preference clicks, a kind of 5 picks the Context branch
 * and any other value picks the settings branch.
 */
class ActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : J1.b_2.a_2,
    A5.d_2.f_2,
    x_2, B5.e_2, com.applovin.exoplayer2.l.p_2.a_2, Preference.OnPreferenceClickListener {

    override fun a(): List<*> = target as ArrayList<*>

    override fun execute(): Any? {
        val initializer = target as r_2
        // Each element of b.J() is passed, in order, to c.b with the constant 1; the result is
        // always null.
        initializer.b.J().forEach { initializer.c.b(it, 1) }
        return null
    }

    override fun b(view: View, insets: V_2): V_2 {
        val insetsCompat = insets.a
        // The margin is changed only when f(-1) or g(-9) differs from f_2.e, or e() is non-null;
        // otherwise the view is left alone.
        if (insetsCompat.f(-1) != f_2.e || insetsCompat.g(-9) != f_2.e || insetsCompat.e() != null) {
            val rootView = (target as View).apply {
                H_2.i_2.u(this, null)
            }
            rootView.findViewById<View>(R.id.nsv_destiny).apply {
                // keep the content above the system bars
                val params = layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = insetsCompat.f(7).d
                // Assigning layoutParams back, rather than only mutating the object, makes the
                // view request a new layout so the new margin takes effect.
                layoutParams = params
            }
        }
        return insets
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.M(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    @Throws(IOException::class)
    fun e(input: Any?): z1.b_2.b_3 {
        val req = input as z1.b_2.a_2
        val backend = target as z1.b_2
        val finalUrl = req.a
        val loggerTag = F1.a_2.c("CctTransportBackend")
        if (Log.isLoggable(loggerTag, Log.INFO)) {
            val logMessage = "Making request to: %s"
            Log.i(loggerTag, String.format(logMessage, finalUrl))
        }
        // openConnection does not connect yet; the connection opens when the output stream is
        // first requested inside the try below.
        val connection = req.a.openConnection() as HttpURLConnection

        // Both timeouts are in milliseconds: 30 seconds to connect, and backend.g for reads.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and its Location is handed back instead.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = req.c
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection's output stream,
            // so the gzip trailer is written first; encoder.b is flushed while the gzip stream is
            // still open.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzipOutput ->
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutput))
                    val encoderConfig = backend.a.c as R2.d_2
                    val encoder = R2.e_2(
                        writer,
                        encoderConfig.a,
                        encoderConfig.b,
                        encoderConfig.c,
                        encoderConfig.d
                    )
                    encoder.f(req.b)
                    encoder.h()
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so these
            // catches must stay ahead of the IOException catch; otherwise an unreachable host
            // would be reported as 400 instead of 500.
            F1.a_2.b(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return z1.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
            F1.a_2.b(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return z1.b_2.b_3(500, null, 0L)
        } catch (e: P2.b_2) {
            F1.a_2.b(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return z1.b_2.b_3(400, null, 0L)
        } catch (e: IOException) {
            // This try covers only sending the body. Failures after that, such as reading
            // responseCode, propagate to the caller through the declared IOException.
            F1.a_2.b(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return z1.b_2.b_3(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusLoggerTag = F1.a_2.c("CctTransportBackend")
        if (Log.isLoggable(statusLoggerTag, Log.INFO)) {
            val logMessage2 = "Status Code: %d"
            Log.i(statusLoggerTag, String.format(logMessage2, responseCode))
        }
        val contentType = connection.getHeaderField("Content-Type")
        F1.a_2.a("CctTransportBackend", "Content-Type: %s", contentType)
        val contentEncoding = connection.getHeaderField("Content-Encoding")
        F1.a_2.a("CctTransportBackend", "Content-Encoding: %s", contentEncoding)
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any other non-redirect status, for example 404 or 503, is returned with no URL
                // and 0 as the value, and the body is never read.
                return z1.b_2.b_3(responseCode, null, 0L)
            }
            connection.inputStream.use { input ->
                val textStream =
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(input)
                    } else {
                        input
                    }
                textStream.use { inputStream ->
                    val jsonReader = BufferedReader(InputStreamReader(inputStream))

                    // The value is field a of what A1.s_2.a parses from the reader; returning
                    // inside the use blocks still closes both streams.
                    val response = A1.s_2.a(jsonReader).a
                    return z1.b_2.b_3(responseCode, null, response)
                }
            }
        }
        // redirect: hand the new location back to the caller
        val location = connection.getHeaderField("Location")
        val nextUrl = URL(location)
        return z1.b_2.b_3(responseCode, nextUrl, 0L)
    }

    override fun d(exception: Exception) {
        val owner = target as c5.b_2
        // The exception is recorded in owner.b before it is forwarded to owner.a.d, so the list
        // already holds it during that call.
        owner.b.add(exception)
        owner.a.d(exception)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            5 -> {
                val context = target as Context
                com.telriro.premiumhelper.d_2.a()
                // A Context that is not an Activity skips F_2.n, so only d_2.a() runs.
                val activity = context as? Activity
                if (activity != null) {
                    F_2.n(activity, e_2.a_2.a().i.i(g6.b_2.z))
                }
            }

            else -> {
                val settings = target as com.telriro.premiumhelper.ui.settings.b_2
                G_2.c(
                    com.telriro.premiumhelper.util.q_2.x(settings),
                    null,
                    null,
                    u6.d_2(settings, null),
                    3
                )
            }
        }
        // Both branches report the click as handled.
        return true
    }
}
