/*
 * Turns an asynchronous OkHttp response into a stream of text callbacks. Each body line is
 * appended to a running string, which is passed to onSuccess with false. Once the body is
 * exhausted, the full string goes out with true. Transport failures, non-success status codes and
 * any exception while reading, including one thrown by onSuccess, end in onFail.
 */
package unnamed

import com.alibaba.lightapp.runtime.monitor.RuntimeTrace
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import java.io.IOException

class AiApiStreamCallback(private val onFail: Function0<Unit>, private val onSuccess: Function2<String, Boolean, Unit>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        RuntimeTrace.trace("AIBallDebugManager", "[sendToAIApi] onFailure: $e")
        onFail.invoke()
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // Non-2xx responses are closed here because the reading path below, whose finally closes
        // the source, is skipped.
        if (!response.isSuccessful) {
            RuntimeTrace.trace("AIBallDebugManager", "[sendToAIApi] onResponse, is not successful")
            onFail.invoke()
            response.close()
            return
        }
        val responseBody: ResponseBody? = response.body
        val bufferedSource: BufferedSource? = if (responseBody != null) responseBody.source() else null
        try {
            // Streams the body line by line, passing the accumulated text each time
            var content = ""
            while (true) {
                if (bufferedSource!!.exhausted()) {
                    break
                }
                val line: String? = bufferedSource.readUtf8Line()
                if (line != null) {
                    // Lines are joined without separators: lines "ab" then "cd" give ("ab",
                    // false), ("abcd", false), then ("abcd", true).
                    content = content + line

                    onSuccess.invoke(content, false)
                }
            }
            onSuccess.invoke(content, true)
        } catch (e: Exception) {
            // If reading breaks mid-stream, onFail follows onSuccess calls already made, so
            // callers may see partial text before the failure.
            RuntimeTrace.trace("AIBallDebugManager", "[sendToAIApi] onResponse error: $e")
            onFail.invoke()
        } finally {
            bufferedSource?.close()
        }
    }
}
