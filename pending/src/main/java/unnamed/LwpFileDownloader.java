/*
 * Sends a file download request over an LWP connection and turns the replies into listener
 * callbacks. startDownload builds the request from a FileItem and picks a large or small download
 * connection. Unless the task is already cancelled, it registers that connection with the task
 * handle and sends the request with a reply callback. Each reply goes to handleResponse, which
 * dispatches on its status: partial replies become progress events and an OK reply becomes a
 * finish event. Every other status, and any exception thrown while handling, goes through
 * notifyException to onException; listeners, segmentHandler and taskHandle come from
 * BaseDownloader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.laiwang.idl.service.ResultError;
import com.laiwang.pack.common.Cast;
import com.laiwang.protocol.android.Reply;
import com.laiwang.protocol.android.log.TraceLogger;
import com.laiwang.protocol.attribute.Attributes;
import com.laiwang.protocol.connection.LWPConnection;
import com.laiwang.protocol.connection.LWPConnection.ConnectionType;
import com.laiwang.protocol.core.Constants.Status;
import com.laiwang.protocol.core.Request;
import com.laiwang.protocol.file.download.DownloadController;
import com.laiwang.protocol.file.download.Downloader;
import com.laiwang.protocol.file.download.Downloader.DownloadListener;
import com.laiwang.protocol.file.download.FileItem;
import com.laiwang.protocol.file.download.FileSegment;

import java.util.HashMap;
import java.util.Map;

import static com.laiwang.protocol.core.Constants.Status.OK;
import static com.laiwang.protocol.core.Constants.Status.PARTIAL;
import static com.laiwang.protocol.file.download.Constants$ErrorCode.FILE_HANDLE_ERROR;
import static com.laiwang.protocol.file.download.Constants$ErrorCode.UNKNOWN_ERROR;

public class LwpFileDownloader extends BaseDownloader {

    /**
     * Request timeout in milliseconds, 120000 (two minutes) by default; startDownload hands it to
     * the request builder.
     */
    public long timeout = 2 * 60 * 1000;

    public LwpFileDownloader(final Context context, final DownloadConfig config) {
        super(context, config);
    }

    /**
     * Reads an optional "timeOut" entry, given in seconds, from config2: "30" sets timeout to
     * 30000 ms. A null map, an empty value, non-numeric text or a value of zero or less keeps the
     * default.
     */
    public LwpFileDownloader(
            final Context context,
            final DownloadConfig config,
            final Downloader.a_2 taskHandle,
            final Map<String, String> config2) {
        super(context, config, taskHandle);
        if (config2 != null) {
            final String tmp = config2.get("timeOut");
            if (!TextUtils.isEmpty(tmp)) {
                try {
                    final int sec = Integer.parseInt(tmp);
                    if (sec > 0) {
                        // Multiplying by 1000L does the arithmetic in long, so a large second
                        // count cannot overflow int.
                        timeout = sec * 1000L;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /**
     * Handles a reply to a file download request.
     *
     * @param response receive response
     */
    public final void handleResponse(
            final com.laiwang.protocol.core.c response,
            final DownloadController downloadController,
            final long rt,
            final int hostCode) {
        final Status status = response.I();
        try {
            // The reply's "dt" header selects the Cast that decodes the body in every branch
            // below; startDownload sends "dt" as "p".
            final Cast cast = CastFactory.getCast(response.o("dt"));
            if (status == PARTIAL) {
                // 分片下载
                final FileSegment segment = toFileSegment(
                        cast.cast(response.q(), com.laiwang.protocol.file.f.class));
                TraceLogger.A("[down] down segment [%d %d] %s len %d", segment.getStart(), segment
                                .getEnd(), hostCode,
                        segment.getData() != null ? segment.getData().length : 0);
                segment.setController(downloadController);
                // Only segments that segmentHandler accepts raise progress; a rejected segment is
                // reported to listeners as FILE_HANDLE_ERROR instead.
                if (segmentHandler.isValid(segment)) {
                    // Progress is the segment's end offset as a percentage of the total length,
                    // computed in long and capped at 100: end 512 of 1024 gives 50. A total length
                    // of zero throws ArithmeticException, which the outer catch reports as
                    // UNKNOWN_ERROR.
                    final int percent = (int) (segment.getEnd() * 100L / segment.getTotalLength());
                    for (final DownloadListener l : listeners) {
                        if (l != null) {
                            l.onProgress(segment, percent > 100 ? 100 : percent);
                        }
                    }
                } else {
                    notifyException(response, String.valueOf(FILE_HANDLE_ERROR.code()),
                            FILE_HANDLE_ERROR.reason());
                }
            } else if (status == OK) {
                // 分块下载完成
                final long elapse = SystemClock.elapsedRealtime() - rt;
                final com.laiwang.protocol.file.f result = cast.cast(response.q(), com.laiwang.protocol.file.f.class);
                // A body that decodes to null is replaced by an empty result object, so
                // toFileSegment always receives an instance.
                final FileSegment fileSegment = toFileSegment(result != null ? result : new com.laiwang.protocol.file.f());
                TraceLogger.A("[down] down finish %s len %d, elapse %d", hostCode, fileSegment.getTotalLength(), elapse);
                FileSegment.DownloadStatisticObject downloadStatisticsObject = fileSegment.getDownloadStatisticsObject();
                if (null != downloadStatisticsObject) {
                    TraceLogger.A("[down] down finish recvRpcRequestTime = %d, startRequestOssTime = %d, recvOssFirstPacketRt = %d, recvOssCompleteRt = %d, missLocalAndBackToOrigin = %s",
                            downloadStatisticsObject.recvRpcRequestTime(),
                            downloadStatisticsObject.startRequestOssTime(),
                            downloadStatisticsObject.recvOssFirstPacketRt(),
                            downloadStatisticsObject.recvOssCompleteRt(),
                            String.valueOf(downloadStatisticsObject.missLocalAndBackToOrigin()));
                }

                // Listeners hear of completion only if segmentHandler confirms the segment as
                // complete; otherwise FILE_HANDLE_ERROR is reported.
                if (segmentHandler.isComplete(fileSegment)) {
                    for (final DownloadListener l : listeners) {
                        if (l != null) {
                            // Listeners of type Downloader.b first get onExtraInfo(true, ...) with
                            // the reply's "domain" header, or null when that header is empty,
                            // before onFinish.
                            if (l instanceof Downloader.b) {
                                String domain = response.o("domain");
                                Map<String, String> extraInfo = null;
                                if (!TextUtils.isEmpty(domain)) {
                                    extraInfo = new HashMap<String, String>(1);
                                    extraInfo.put("domain", domain);
                                }
                                ((Downloader.b) l).onExtraInfo(true, extraInfo);
                            }
                            l.onFinish(fileSegment);
                        }
                    }
                } else {
                    notifyException(response, String.valueOf(FILE_HANDLE_ERROR.code()),
                            FILE_HANDLE_ERROR.reason());
                }
            } else if (status == Status.BAD_REQUEST || status == Status.INTERNAL_SERVER_ERROR) {
                // 下载错误
                final long elapse = SystemClock.elapsedRealtime() - rt;
                // For these two statuses the body is decoded as a ResultError, and UNKNOWN_ERROR's
                // code and reason stand in when it decodes to null. The error is recorded in
                // segmentHandler before listeners are told.
                final ResultError result = cast.cast(response.q(), ResultError.class);
                String errCode = result == null ? (UNKNOWN_ERROR.code() + "") :
                        result.code;
                String errReason = result == null ? (UNKNOWN_ERROR.reason()) : result.reason;
                TraceLogger.g("[down] down err " + hostCode + " " + errCode + " " + errReason + ", elapse " + elapse);
                segmentHandler.recordError(errCode,
                        errReason);
                notifyException(response, errCode, errReason);
            } else {
                // 下载错误
                final long elapse = SystemClock.elapsedRealtime() - rt;
                final String errCode = String.valueOf(status.code);
                // Any other status reports its numeric code as the error code and the raw body,
                // read as UTF-8, as the reason, or an empty reason when there is no body.
                final String errReason = response.q() == null ? "" : new String(response.q(), "utf-8");
                TraceLogger.g("[down] down err " + hostCode + " " + errCode + " " + errReason + ", elapse " + elapse);
                segmentHandler.recordError(errCode,
                        errReason);
                notifyException(response, errCode, errReason);
            }
        } catch (final Exception e) {
            // Any exception while decoding or dispatching, including one thrown by a listener,
            // becomes an UNKNOWN_ERROR notification that still carries the response.
            notifyException(response, String.valueOf(UNKNOWN_ERROR.code()), UNKNOWN_ERROR.reason());
        }
    }

    /**
     * Notify exception.
     */
    public final void notifyException(final com.laiwang.protocol.core.c response, final String errCode, final String errReason) {
        // Every non-null listener gets onException with the given code and reason. When a response
        // is present, Downloader.b listeners first get onExtraInfo(false, ...) with its "domain"
        // header. startDownload passes a null response from its own failure path, so that step is
        // skipped there.
        for (final DownloadListener l : listeners) {
            if (l != null) {
                if (response != null && l instanceof Downloader.b) {
                    final String domain = response.o("domain");
                    Map<String, String> extraInfo = null;
                    if (!TextUtils.isEmpty(domain)) {
                        extraInfo = new HashMap<String, String>(1);
                        extraInfo.put("domain", domain);
                    }
                    ((Downloader.b) l).onExtraInfo(false, extraInfo);
                }
                l.onException(errCode, errReason);
            }
        }
    }

    @Override
    public void startDownload(final FileItem item) {
        // rt is taken before a connection is obtained, so every elapse value logged later,
        // including those in handleResponse, covers connection setup as well as the transfer.
        final long rt = SystemClock.elapsedRealtime();
        final String uri = item.getUri();
        // The URI's hash code serves as the log tag, the string given to taskHandle.e and the
        // session's uri hash.
        final int hostCode = uri.hashCode();
        TraceLogger.A("[down] down start %s bizType %s [%d %d]", hostCode, item.getBizType(), item.getStart(), item.getEnd());
        if (taskHandle != null) {
            taskHandle.e(String.valueOf(hostCode));
        }
        // 文件信息
        final com.laiwang.protocol.file.h request = toRequest(item);
        // request.a is passed through toFileName, so an lwp-scheme value is replaced by its last
        // path segment before the request is encoded.
        request.a = toFileName(request.a);
        try {
            // 开始下载
            final Request.b builder = Request.K("/r/FileDown/get");
            // The "dt" header names the same "p" format used to encode the body below.
            builder.c("dt", "p");
            builder.c("stream", "new");
            builder.a(Attributes.b, true);
            builder.h(timeout);
            builder.e(CastFactory.getCast("p").cast(request, false));
            if (!TextUtils.isEmpty(item.getBizName())) {
                builder.a(Attributes.x, item.getBizName());
            }

            // Large items use the DOWN_LARGE connection type; all others use DOWN_SMALL.
            final ConnectionType connectionType = item.isLarge() ? ConnectionType.DOWN_LARGE : ConnectionType.DOWN_SMALL;
            final LWPConnection connection = com.laiwang.protocol.connection.a_2.c().a(connectionType);
            connection.z(true);
            connection.o();
            TraceLogger.A("[down] down connect %s, elapse %d", hostCode, SystemClock.elapsedRealtime() - rt);
            // 手动取消下载
            if (taskHandle != null) {
                // The cancellation check and the handing of the connection to the handle run under
                // the handle's lock, so a cancel that takes the same lock cannot fall between
                // them. When the check reports a cancel, as the log records, the method returns
                // without sending the request.
                synchronized (taskHandle) {
                    if (taskHandle.c()) {
                        TraceLogger.X("[down] down is canceled before connection %s %s", hostCode, connection);
                        connection.k();
                        connection.s();
                        return;
                    }
                    taskHandle.d(connection);
                }
            }
            // The session wraps the connection and handle and is passed to handleResponse, which
            // sets it as the controller of each partial segment.
            final DownloadSession session = new DownloadSession(connection, taskHandle);
            session.setUri(uri);
            session.setUriHash(String.valueOf(hostCode));
            connection.v(builder.b(), new Reply<com.laiwang.protocol.core.c>() {
                @Override
                public void on(final com.laiwang.protocol.core.c response) {
                    // Replies that arrive after the session is cancelled are dropped without any
                    // listener callback.
                    if (session.isCanceled()) {
                        TraceLogger.A("[down] down is already canceled %s %s", hostCode, connection);
                        return;
                    }
                    handleResponse(response, session, rt, hostCode);
                }
            });
        } catch (final Exception e) {
            // Failures while building or sending the request are reported with a null response, so
            // no onExtraInfo is sent.
            notifyException(null, String.valueOf(UNKNOWN_ERROR.code()), UNKNOWN_ERROR.reason());
        }
    }

    public String toFileName(final String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.length() > 4 && "lwp".equals(com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase(url.substring(0, 3)))) {
            final Uri uri = Uri.parse("http" + url.substring(3));
            return uri.getLastPathSegment();
        }

        return url;
    }

}
