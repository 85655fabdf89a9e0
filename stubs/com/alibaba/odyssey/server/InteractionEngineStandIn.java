/*
 * Stand-in for the AI engine that answers the feed's text and voice input: the interaction stream
 * at the transport URI /r/Adaptor/LUIInteractionI/interact. No model runs here. The stream's one
 * frame is its last (status 2): a card with the request's input and stream id, saying that no
 * model ran, so the app opens its half-screen panel with it. A request that is not the app's
 * input list is answered with an error. Put in for its URI when the program starts (a start-up
 * task of the registry table).
 */
package com.alibaba.odyssey.server;

import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;
import com.laiwang.protocol.android.LWP;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BaseLaunchTask;

public class InteractionEngineStandIn extends BaseLaunchTask implements LWP.Server {
    public static final String URI = "/r/Adaptor/LUIInteractionI/interact";

    @Override
    public String getName() {
        return "InteractionEngineStandIn";
    }

    @Override
    public List<Process> getProcesses() {
        return Collections.singletonList(Process.MAIN);
    }

    @Override
    public void run(LaunchContext context) {
        LWP.register(URI, this);
    }

    @Override
    public String handle(String body, Map<String, String> headers) throws Exception {
        JSONObject input = new JSONArray(body).getJSONObject(0);
        JSONObject content = new JSONObject();
        content.put("streamId", input.optString("streamId"));
        content.put("userInput", input.optString("userInput"));
        content.put("userInputType", input.optString("userInputType"));
        content.put("text", "No AI model runs here: \"" + input.optString("userInput") + "\" got no answer.");
        JSONObject frame = new JSONObject().put("status", 2).put("contentType", "CARD").put("content", content);
        return new JSONObject().put("body", frame).toString();
    }
}
