/*
 * Turns a media description into a JSON preload request and hands it to the video preloader; a
 * second entry point cancels a task by id. Each non-null video becomes an object with its encode
 * type, cache key, biz code, the current user's uid and, unless the url names a streaming
 * playlist, its url. The list is sent together with the byte count from the info.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.videokit.base.model.PreLoadMediaInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreLoadVideoHelper {
   private static transient IpChange $ipChange;

   /**
    * Returns null without calling the preloader when the context, the info or its video list is
    * null or empty. Otherwise it returns whatever VideoPreLoader.preLoad returns for the request
    * and the flag.
    */
   public static String buildPreLoadResult(Context context, PreLoadMediaInfo info, boolean flag) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "2054524819")) {
         return (String)change.ipc$dispatch("2054524819", new Object[]{context, info, flag});
      } else if (context == null) {
         LogUtils.log("PreLoadVideoManager", " preLoad error: context = null");
         return null;
      } else if (info == null) {
         LogUtils.log("PreLoadVideoManager", " preLoad error: preLoadMediaInfo = null");
         return null;
      } else {
         List<PreLoadMediaInfo.VideoInfo> videoInfoList = info.videoInfoList;
         if (CollectionUtils4.isEmpty(videoInfoList)) {
            LogUtils.log("PreLoadVideoManager", " preLoad error: videoInfoList isEmpty");
            return null;
         } else {
            JSONArray videoInfoArray = new JSONArray();
            int size = videoInfoList.size();

            for (int i = 0; i < size; ++i) {
               PreLoadMediaInfo.VideoInfo videoInfo = videoInfoList.get(i);
               if (videoInfo != null) {
                  JSONObject videoJson = new JSONObject();

                  // A JSONException stops filling this object, but the partly filled object is
                  // still appended below.
                  try {
                     videoJson.put("encodeType", videoInfo.encodeType);
                     // streaming formats are not preloaded, so their url is left out
                     if (isSupportedVideoUrl(videoInfo.url)) {
                        videoJson.put("url", videoInfo.url);
                     }

                     videoJson.put("cacheKey", videoInfo.cacheKey);
                     videoJson.put("uid", String.valueOf(UserContext.getInstance().getUid()));
                     videoJson.put("bizCode", videoInfo.bizCode);
                  } catch (JSONException e) {
                     LogUtils.log("PreLoadVideoManager", " preLoad error: ", e.getMessage());
                  }

                  videoInfoArray.put(videoJson);
               }
            }

            // An empty array is only logged; the request is still built and sent.
            if (videoInfoArray.length() <= 0) {
               LogUtils.log("PreLoadVideoManager", " preLoad error: videoInfoArray size = 0");
            }

            JSONObject request = new JSONObject();

            try {
               request.put("videoInfoList", videoInfoArray);
               request.put("bytes", info.bytes);
            } catch (JSONException e) {
               LogUtils.log("PreLoadVideoManager", " preLoad error: ", e.getMessage());
            }

            LogUtils.log("PreLoadVideoManager", info.toString());
            return VideoPreLoader.preLoad(context, request, flag);
         }
      }
   }

   public static void cancelPreLoad(Context context, String taskId) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-364150483")) {
         change.ipc$dispatch("-364150483", new Object[]{context, taskId});
      } else {
         VideoPreLoader.cancel(context, taskId);
      }
   }

   /**
    * A null or empty url counts as supported. A url containing ".m3u8" or ".hls" anywhere, such as
    * "clip.m3u8?t=1", is rejected and logged.
    */
   public static boolean isSupportedVideoUrl(String url) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-1959718910")) {
         return (Boolean)change.ipc$dispatch("-1959718910", new Object[]{url});
      } else if (!TextUtils.isEmpty(url) && (url.contains(".m3u8") || url.contains(".hls"))) {
         LogUtils.log("PreLoadVideoManager", " Unsupported url : ", url);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Always passes true as the flag.
    */
   public static String preLoad(Context context, PreLoadMediaInfo info) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "-160619399")) {
         return (String)change.ipc$dispatch("-160619399", new Object[]{context, info});
      } else {
         return buildPreLoadResult(context, info, true);
      }
   }
}
