/*
 * Records out-of-memory reasons and passes them on to registered listeners. notifyOomOccur maps
 * each reason string to an OomReason and stores the current time per reason in preferences. It
 * then copies the shared listener list under that list's lock and posts delivery to the main
 * thread. getLastOccurTime reads the stored times back.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.alibaba.doraemon.utils.PrefUtils

object OomOccurMonitor {
  @JvmField
  val listeners: MutableList<OomListener> = ArrayList<OomListener>()

  @JvmField
  val mainHandler: Handler = Handler(Looper.getMainLooper())
  
  /**
   * Each listener's Throwable is caught and logged, so one failing listener does not stop the
   * rest.
   */
  private fun notifyListeners(copyNotifyList: List<OomListener>, oomReasonList: List<OomReason>) {
    for (oomListener in copyNotifyList) {
      try {
        oomListener.onOutOfMemory(oomReasonList);
      } catch (throwable: Throwable) {
        val str: StringBuilder = StringBuilder();
        str.append("notifyOOMOccur error, ");
        str.append(throwable.localizedMessage);
        TraceLogger2.trace("OOMOccurMonitor", str.toString());
      } 
    } 
  }
  
  fun notifyOomOccur(oomReasons: List<String>) {
    val str: StringBuilder = StringBuilder();
    str.append("notifyOOMOccur: ");
    str.append(oomReasons);
    TraceLogger2.trace("OOMOccurMonitor", str.toString());
    // Unknown strings become Other, e.g. ["fd_oom", "x"] maps to [FdOom, Other].
    val oomReasonList: List<OomReason> = oomReasons.map {
      when (it) {
        "fd_oom" -> OomReason.FdOom
        "thread_oom" -> OomReason.ThreadOom
        "heap_huge_increase" -> OomReason.HeapHugeIncrease
        "heap_high_watermark" -> OomReason.HeapHighWatermark
        else -> OomReason.Other
      }
    }
    // Timestamps are stored even when no listener is registered, because the empty check comes
    // later.
    for (oomReason in oomReasonList)
      PrefUtils.setLong("oom_monitor_occur_time", oomReason.key, System.currentTimeMillis()); 
    val copyNotifyList: List<OomListener>
    synchronized (listeners) {
      if (listeners.isEmpty())
        // With no listeners, nothing is posted to the main thread.
        return; 
      // Snapshot the listeners so they are notified outside the lock
      copyNotifyList = listeners.toList();
    } 
    mainHandler.post {
      notifyListeners(copyNotifyList, oomReasonList);
    }
  }
  
  /**
   * Returns 0 for a reason that has never been recorded.
   */
  fun getLastOccurTime(reason: OomReason): Long {
    return PrefUtils.getLong("oom_monitor_occur_time", reason.key, 0L);
  }
}
