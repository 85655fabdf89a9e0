/*
 * A UC WebView client that logs every webview event and, for OdysseyFeedWebView only, turns load
 * timing and stage events into BlankScreenMonitor reports. Event 4 stores the navigation start
 * time, and events 5–8 report their own time against it. Event 9 carries a stage number that
 * drives the started and loaded flags, and stage 9 clears them. The flags and navStartTime live on
 * the instance, so they carry across events until that reset.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.alibaba.odyssey.webview.OdysseyFeedWebView;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCClient;

import java.util.HashMap;

public class PerformanceReportClient extends UCClient {
	/**
	 * started is set by stage 3 and loaded by stage 6. reported is set at stage 9 but cleared in
	 * the same branch.
	 */
	public boolean started = false;
	public boolean loaded = false;
	public boolean reported = false;
	/**
	 * This stays 0 until event 4 arrives, and a 0 makes reportLoadingStatus log a duration of 0.
	 */
	public double navStartTime = 0;

	public static class ClientFactory {
		public PerformanceReportClient create() {
			return new PerformanceReportClient();
		}
	}

	/**
	 * 白屏统计上报
	 *
	 * @param url       页面 URL
	 * @param blankTime 白屏时间（秒）
	 */
	public final void reportBlankScreen(String url, int blankTime, boolean isWifi) {
		// Any exception is caught and logged, so a failed report never propagates into the webview
		// event callback.
		try {
			// 使用 BlankScreenStatisticsParams 上报
			BlankScreenStatisticsParams params = BlankScreenMonitor.Companion.getInstance().createBlankScreenParams(url, blankTime, isWifi);
			BlankScreenMonitor.Companion.getInstance().report(params);

			log("Blank screen reported: url=" + url
					+ ", blankTime=" + blankTime + "s"
					+ ", offline=" + isWifi);
		} catch (Exception e) {
			log("Failed to report blank screen: " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 上报加载阶段状态
	 *
	 * @param url       页面 URL
	 * @param status    加载状态码
	 * @param timestamp 事件时间戳
	 * @param duration  导航开始时间，大于 0 时日志中输出与其的差值
	 */
	public final void reportLoadingStatus(String url, int status, double timestamp, double duration) {
		try {
			// 使用 BlankScreenStatisticsParams 上报加载阶段状态
			BlankScreenStatisticsParams params = BlankScreenMonitor.Companion.getInstance().createLoadingStatusParams(url, status, timestamp, duration);
			BlankScreenMonitor.Companion.getInstance().report(params);

			// The logged duration is timestamp minus the nav start. For example, a time of 1500.0
			// with a nav start of 1200.0 logs 300.0, while the params receive the raw nav start.
			log("Loading status reported: url=" + url
					+ ", phase=" + status
					+ ", time=" + timestamp
					+ ", duration=" + (duration > 0 ? (timestamp - duration) : 0));
		} catch (Exception e) {
			log("Failed to report loading status: " + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onWebViewEvent(WebView webView, int event, Object data) {
		// The superclass handling runs before any reporting.
		super.onWebViewEvent(webView, event, data);
		String url = webView.getUrl();
		log("type: ", String.valueOf(event), ", data:", data != null ? data.toString() : "");
		try {
			switch (event) {
				// Event 19 only tells the monitor that a load was requested.
				case 19:
					if (webView instanceof OdysseyFeedWebView) {
						BlankScreenMonitor.Companion.getInstance().onLoadRequest(url);
					}
					break;
				case 4:
					// data is expected to be a HashMap whose "time" value is a numeric string. A
					// cast or parse failure jumps to the outer catch, and the event is dropped.
					navStartTime = Double.valueOf((String) ((HashMap) data).get("time"));
					if (webView instanceof OdysseyFeedWebView) {
						reportLoadingStatus(url, event, navStartTime, 0);
					}
					break;
				case 5:
					double parseEnd = Double.valueOf((String) ((HashMap) data).get("time"));
					if (webView instanceof OdysseyFeedWebView) {
						reportLoadingStatus(url, event, parseEnd, navStartTime);
					}
					break;
				case 6:
					double renderBegin = Double.valueOf((String) ((HashMap) data).get("time"));
					if (webView instanceof OdysseyFeedWebView) {
						reportLoadingStatus(url, event, renderBegin, navStartTime);
					}
					break;
				case 7:
					double renderEnd = Double.valueOf((String) ((HashMap) data).get("time"));
					if (webView instanceof OdysseyFeedWebView) {
						reportLoadingStatus(url, event, renderEnd, navStartTime);
					}
					break;
				case 8:
					double downloadEnd = Double.valueOf((String) ((HashMap) data).get("time"));
					if (webView instanceof OdysseyFeedWebView) {
						reportLoadingStatus(url, event, downloadEnd, navStartTime);
					}
					break;
				case 9:
					// 阶段 3 之后出现 6、9 时上报白屏
				{
					// A non-numeric data value throws NumberFormatException, which the outer catch
					// swallows.
					int stage = Integer.parseInt(data.toString());
					if (stage == 3) {
						started = true;
					}
					// The stage number is passed as blankTime. For example, the sequence 3, 6, 9
					// reports twice, at 6 and at 9. The sequence 3, 9 reports nothing and just
					// resets.
					if (stage == 6) {
						loaded = true;
						if (started) {
							if (webView instanceof OdysseyFeedWebView) {
								reportBlankScreen(url, stage, SystemStateUtils.isWifiConnected());
							}
						}
					}
					if (stage == 9) {
						reported = true;
						if (started && loaded) {
							if (webView instanceof OdysseyFeedWebView) {
								reportBlankScreen(url, stage, SystemStateUtils.isWifiConnected());
							}
						}
						// 清理状态
						started = false;
						loaded = false;
						reported = false;
					}
				}
				break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void log(String... messages) {
		// Every message from this client is logged under the one tag shown here.
		Logger8.log("DingExtensionClient", messages);
	}

	/**
	 * These three overrides only delegate to the superclass.
	 */
	@Override
	public void onFirstLayoutFinished(boolean b, String s) {
		super.onFirstLayoutFinished(b, s);
	}

	@Override
	public void onFirstVisuallyNonEmptyDraw() {
		super.onFirstVisuallyNonEmptyDraw();
	}

	@Override
	public void onSaveFormDataPrompt(int i, ValueCallback<Boolean> valueCallback) {
		super.onSaveFormDataPrompt(i, valueCallback);
	}
}
