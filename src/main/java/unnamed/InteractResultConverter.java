/*
 * Copies the online-class answer's interactions, keyed by string, into a new classroom model. Each
 * inner map of id to value is copied as well, so changing the result never touches the source
 * model.
 */
package unnamed;

import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.InteractResultModel;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassInteractResultModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the online-class service's answer into the classroom interaction model; null gives null.
 */
public final class InteractResultConverter {
    private InteractResultConverter() {
    }

    public static InteractResultModel convert(OnlineClassInteractResultModel model) {
        if (model == null) {
            return null;
        }
        // When the source has no interactions, the new model is returned without any data added.
        InteractResultModel result = new InteractResultModel();
        if (model.interactions != null) {
            for (Map.Entry<String, Map<Long, String>> entry : model.interactions.entrySet()) {
                // A null inner map turns into an empty one. For example, {"quiz": null} becomes
                // {"quiz": {}}, so readers of the result don't need null checks per key.
                result.data.put(entry.getKey(), entry.getValue() == null ? new HashMap<>() : new HashMap<>(entry.getValue()));
            }
        }
        return result;
    }
}
