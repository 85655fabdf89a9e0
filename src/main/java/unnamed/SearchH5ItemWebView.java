/*
 * Hosts one search result card rendered as an H5 page in a light-app runtime, and talks to that
 * page over the dt_search event channel. setModel loads the card URL and pushes the keyword, and
 * attachView and detachView move the runtime view in and out of a container. handleEvent answers
 * the page's param requests, forwards its clicks and animates the heights it reports. Each
 * instance's instanceId goes on the URL and every payload, so cards sharing the channel ignore
 * each other's events. A 5 second timer reports render failure unless a height arrives first.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.search.model.idl.AISearchParam;
import com.alibaba.android.search.model.idl.objects.SearchTpH5Object;
import com.alibaba.android.search.template.model.SearchTpH5Model;
import com.alibaba.android.search.utils.SearchUtils;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.usability.ZeroUsability;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.IRuntimeEntry;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SearchH5ItemWebView implements IUniSubscriber {


    /**
     * Events the page can send. initRuntime subscribes to each one, and destroy unsubscribes the
     * same list.
     */
    public static final String[] SUBSCRIBED_EVENTS = {
            "onHeightChanged",//更改高度
            "onSearchClick",//分发点击事件
            "getSearchParam",//请求搜索参数
    };

    /**
     * Generated once per instance. It is appended to the loaded URL and put in every outgoing
     * payload, and incoming events carrying a different value are dropped.
     */
    public final int instanceId;
    @NonNull
    public final Activity activity;
    @NonNull
    public final Handler handler;

    //防抖，相同url只加载一次
    public String loadedUrl;

    //防抖，相同kw只设置一次
    public String keyword;

    public SearchTpH5Model model;

    public IRuntimeEntry runtimeEntry;
    public WebViewWrapper webView;
    public IUniqueChannel channel;

    /**
     * renderPending guards the one-time success or failure report, and renderTiming guards the
     * one-time duration report, so each is sent at most once per startRenderTiming.
     */
    public boolean renderPending = false;
    public boolean renderTiming = false;
    public long renderStartTime = 0;
    /**
     * Kept as a single Runnable instance so that removeCallbacks can find and remove the pending
     * timeout.
     */
    public Runnable renderTimeoutTask = () -> onRenderTimeout();

    public ValueAnimator heightAnimator;

    public SearchH5ItemWebView(@NonNull Activity activity) {
        this.activity = activity;
        this.instanceId = InstanceIdGenerator.generate();
        initRuntime();
        handler = MainHandler3.getMainHandler();
    }

    /**
     * Each null step returns early. Without a runtime entry or web view nothing else is set, and
     * without a channel no events are subscribed, in which case publish drops every event.
     */
    public final void initRuntime() {
        runtimeEntry = LightAppRuntimeReverseInterface.getInterfaceImpl().createRuntimeEntry(activity);
        if (runtimeEntry == null) {
            return;
        }

        if (runtimeEntry.getWebViewWrapper() == null) {
            return;
        }

        this.webView = runtimeEntry.getWebViewWrapper();
        this.channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("dt_search");

        if (channel == null) {
            return;
        }

        for (String eventName : SUBSCRIBED_EVENTS) {
            channel.subscribe(eventName, false, this);
        }
    }

    /**
     * Null models and content-equal models are ignored. Otherwise the model is stored, its URL
     * loaded unless unchanged and its keyword pushed unless unchanged. A height of 0 means the
     * page has not reported a size yet, so the render timer starts.
     */
    public void setModel(SearchTpH5Model model) {
        if (model == null) {
            return;
        }

        if (this.model != null && this.model.isEqual(model)) {
            return;
        }

        if (this.model != model) {
            this.model = model;
        }

        loadUrl(this.model.getUrl());
        setKeyword(this.model.getKeyword());

        if (this.model.getHeight() == 0) {
            startRenderTiming();
        }
    }

    public int getInstanceId() {
        return instanceId;
    }

    public View getView() {
        return runtimeEntry.getView();
    }

    //每次修改前要比较内容，防抖
    public void setKeyword(String keyword) {
        if (TextUtils.equals(this.keyword, keyword)) {
            return;
        }
        this.keyword = keyword;

        SearchLog.info("SearchH5ItemWebView.setSearchParam:keyword=%s,params=%s", this.keyword, this.model == null ? null : this.model.getParams());
        // This push is not a reply to a page request, so it carries an empty requestId.
        publish("setSearchParam", buildParams(this.keyword, null));
    }

    /**
     * Removes any pending timeout before posting a new one, so a restart keeps a single 5000 ms
     * deadline measured from the new start time.
     */
    public final void startRenderTiming() {
        this.renderPending = true;
        this.renderTiming = true;
        handler.removeCallbacks(renderTimeoutTask);
        this.renderStartTime = System.currentTimeMillis();
        handler.postDelayed(renderTimeoutTask, 5 * 1000);
    }

    /**
     * Runs on the main handler when no height change has arrived within 5 s of startRenderTiming.
     */
    private void onRenderTimeout() {
        reportRenderFailure();
    }

    /**
     * Needs a model from setModel first. The height is the model height converted to pixels, and
     * the border margins go to setMargins in its order of left, top, right, bottom.
     */
    public void attachView(@NonNull FrameLayout container) {
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calcCardHeight());
        SearchCardBorder cellBorder = model.getSearchCardBorder();
        if (cellBorder != null) {
            int[] margins = cellBorder.getMargins();
            layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }

        // A view can have only one parent, so detachView must remove it before it is attached to
        // another container.
        container.addView(getView(), layoutParams);

        //防抖，当前url不重新加，但是要设置关键字
        setKeyword(model.getKeyword());
    }

    /**
     * Treats the model height as dp and converts it to pixels for the card layout.
     */
    public final int calcCardHeight() {
        return ToastUtils.dp2px(activity, model.getHeight());
    }

    /**
     * Cancels the height animation first, so its frame updates stop resizing a view that is
     * leaving the container.
     */
    public void detachView(@NonNull FrameLayout container) {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        container.removeView(getView());
    }

    @Override
    public void handleEvent(String namespace, String eventName, boolean isSticky, String uniSubId, JSONObject args) {
        if (Doraemon.getRunningMode() == 1) {
            SearchLog.info("SearchH5ItemWebView.handleEvent:namespace=%s,eventName=%s,args=%s", namespace, eventName, args);
        }

        if (!TextUtils.equals(namespace, "dt_search")) {
            return;
        }

        //非本页面消息不接收
        final int instanceId = args.getIntValue("instanceId");
        if (instanceId != this.instanceId) {
            return;
        }

        final String requestId = args.getString("requestId");

        // Events that arrive after the activity is gone are ignored.
        if (!ToastUtils.isActivityAlive(activity)) {
            return;
        }

        switch (eventName) {
            // Answers a page request and echoes its requestId, so the page can match the reply.
            case "getSearchParam":
                publishSearchParam(model.getKeyword(), requestId);
                break;
            case "onSearchClick"://分发来的点击事件
                if (model != null) {
                    // The page's args sit on the log model only while the click is dispatched and
                    // are cleared afterwards, so later clicks don't carry stale data.
                    ItemLogModel itemLogModel = model.getItemLogModel();
                    itemLogModel.setArgs(args.getString("args"));
                    SearchClickDispatcher.getInstance().searchResultClick(activity, 20001, model.getItemLogModel());
                    //清除临时传入的h5数据
                    itemLogModel.setArgs(null);
                }
                break;
            case "onHeightChanged"://分发高度变化
                String height = args.getString("height");
                Runnable codBlock = new Runnable() {
                    @Override
                    public void run() {
                        // An unparseable height is logged and leaves calcedHeight at 0. Negative
                        // values are dropped.
                        int calcedHeight = 0;
                        try {
                            calcedHeight = Integer.parseInt(height);
                        } catch (NumberFormatException e) {
                            SearchLog.error("search", e, "SearchH5ItemWebView.onHeightChanged error :height=%s", height);
                        }
                        if (calcedHeight < 0) {
                            return;
                        }

                        //防抖，高度没变不要重新设置属性
                        if (model.getHeight() == calcedHeight) {
                            return;
                        }
                        // A new height from the page ends render timing. Success and duration are
                        // each reported at most once, then the model height is updated and
                        // animated to the new pixel height.
                        reportRenderSuccess();
                        reportRenderCost();

                        model.setHeight(calcedHeight);
                        animateHeight(calcCardHeight());
                    }
                };
                runOnUiThread(codBlock);

                break;
        }
    }

    /**
     * Called on each animation frame. The animated value is an Integer because the animator is
     * built with ofInt.
     */
    private void updateHeight(ValueAnimator progress) {
        ViewGroup.LayoutParams params = getView().getLayoutParams();
        if (params != null) {
            params.height = (int) progress.getAnimatedValue();
            getView().setLayoutParams(params);
        }
    }

    /**
     * Resets the card for reuse. Clearing the keyword makes the next setKeyword push even an
     * identical keyword. The height goes back to the template default, and the page is told to
     * cancel. Render timing stops without any report.
     */
    public void cancel() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }

        keyword = null;
        model.setHeight(((SearchTpH5Object) model.getTmplObject()).defaultHeight);

        SearchLog.info("SearchH5ItemWebView.cancel:instanceId=%s", instanceId);
        JSONObject params = new JSONObject();
        params.put("instanceId", instanceId);
        publish("cancel", params);

        renderPending = false;
        renderTiming = false;
        handler.removeCallbacks(renderTimeoutTask);
    }

    public final void runOnUiThread(Runnable codBlock) {
        activity.runOnUiThread(codBlock);
    }

    /**
     * Destroys the runtime, unsubscribes every event in SUBSCRIBED_EVENTS and drops the timeout,
     * so no failure report fires afterwards.
     */
    public void destroy() {
        SearchLog.info("SearchH5ItemWebView.destroy:instanceId=%s", instanceId);
        if (runtimeEntry != null) {
            runtimeEntry.handleDestroy();
        }
        if (channel != null) {
            for (String eventName : SUBSCRIBED_EVENTS) {
                channel.unsubscribe(eventName, this);
            }
        }

        renderPending = false;
        renderTiming = false;
        this.handler.removeCallbacks(renderTimeoutTask);
    }

    /**
     * Loads only a non-empty URL that differs from the last one. loadedUrl keeps the URL from
     * before instanceId is appended, so the next check compares against the raw model URL.
     */
    public final void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(this.loadedUrl, url)) {
            SearchLog.info("SearchH5ItemWebView.loadUrl:" + url);
            this.loadedUrl = url;
            url = SearchUtils.appendUrlParam(this.loadedUrl, "instanceId", String.valueOf(this.instanceId));
            runtimeEntry.loadUrl(url);
        }
    }

    /**
     * Returns null when the model has no AI search parameters. Otherwise it copies both range
     * lists into JSON arrays and adds the deepThinking flag.
     */
    public final JSONObject buildAiSearchParam() {
        AISearchParam aiSearchParam = model.getAiSearchParam();
        if (aiSearchParam == null) {
            return null;
        }


        JSONArray knowledgeRangeArray = new JSONArray();
        JSONArray searchRangeArray = new JSONArray();
        for (String knowledge : aiSearchParam.knowledgeRange) {
            knowledgeRangeArray.add(knowledge);
        }
        for (String source : aiSearchParam.searchRange) {
            searchRangeArray.add(source);
        }

        JSONObject disguiseParams = new JSONObject();
        disguiseParams.put("knowledgeRange", knowledgeRangeArray);
        disguiseParams.put("searchRange", searchRangeArray);
        disguiseParams.put("deepThinking", aiSearchParam.deepThinking);
        return disguiseParams;
    }

    public final void publishSearchParam(String keyword, String requestId) {
        SearchLog.info("SearchH5ItemWebView.onGetSearchParam:keyword=%s,requestId=%s,params=%s", keyword, requestId, this.model == null ? null : this.model.getParams());
        publish("onGetSearchParam", buildParams(keyword, requestId));
    }

    @NonNull
    public final JSONObject buildParams(String keyword, String requestId) {
        Map<String, String> params = model == null ? null : model.getParams();

        JSONObject disguiseParams = buildAiSearchParam();

        JSONObject result = new JSONObject();
        result.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        result.put("requestId", TextUtils.isEmpty(requestId) ? "" : requestId);
        result.put("instanceId", instanceId);
        if (disguiseParams != null) {
            result.put("aiParam", disguiseParams);
        }
        if (params != null) {
            for (String key : params.keySet()) {
                result.put(key, params.get(key));
            }
        }

        return result;
    }

    /**
     * Publishes non-sticky events. When there is no channel, the event is dropped.
     */
    public final void publish(String eventName, JSONObject args) {
        if (channel != null) {
            channel.publish(eventName, false, args);
        }
    }

    /**
     * Clears renderPending first, so neither another failure report nor a later success report
     * goes out for this timing run.
     */
    public final void reportRenderFailure() {
        if (!renderPending) {//已经统计了成功或失败
            return;
        }
        renderPending = false;

        String keyword = model == null ? null : model.getKeyword();
        String selectedOrgId = String.valueOf(ContactInterface.getInterfaceImpl().getSelectedOrgId());
        String url = model == null ? null : model.getUrl();
        SearchLog.info("SearchH5ItemWebView.checkRenderFail:kw=%s,selectedOrgId=%s", keyword, selectedOrgId);

        Map usabilityDic = new HashMap<>();
        usabilityDic.put("keyword", keyword);
        usabilityDic.put("selectedOrgId", selectedOrgId);
        usabilityDic.put("logMap", model.getItemLogModel() == null ? null : model.getItemLogModel().getLogMap());

        ZeroUsability.reportFail("Search", "h5_card_render", "-1", "checkRenderFail:url=" + url, usabilityDic);
    }

    public final void reportRenderSuccess() {
        if (!renderPending) {//已经统计了成功或失败
            return;
        }
        renderPending = false;
        // Also removes the pending timeout, so a failure report cannot follow a success.
        handler.removeCallbacks(renderTimeoutTask);

        long cost = System.currentTimeMillis() - renderStartTime;
        SearchLog.info("SearchH5ItemWebView.checkRenderSuccess:cost=%s", cost);
        ZeroUsability.reportSuccess("Search", "h5_card_render");
    }

    /**
     * Reports the time elapsed since startRenderTiming. For example, timing started at 1000 ms and
     * called at 2200 ms reports 1200. It is skipped if timing never started or was already
     * reported.
     */
    public final void reportRenderCost() {
        long cost = System.currentTimeMillis() - renderStartTime;
        if (!renderTiming) {//未开始统计或已经统计
            return;
        }
        renderTiming = false;

        SearchLog.info("SearchH5ItemWebView.checkRenderCost:cost=%s", cost);
        Map<String, String> dimension = new HashMap<>();
        dimension.put("url", model == null ? null : model.getUrl());
        ZeroUsability.reportCustomMeasure("Search", "h5_card_render_duration", cost, dimension, Collections.emptyMap());
    }

    /**
     * Cancels any running animation, then does nothing if the view is not attached. It starts from
     * the current layout height clamped at 0, since MATCH_PARENT and WRAP_CONTENT are negative
     * constants, and animates to the target over 200 ms.
     */
    public final void animateHeight(int calcedHeight) {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }

        if (getView() == null || getView().getParent() == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        int originalHeight = layoutParams != null ? Math.max(0, layoutParams.height) : 0;
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, calcedHeight);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                updateHeight(valueAnimator);
            }
        });

        animator.start();
        heightAnimator = animator;
    }
}
