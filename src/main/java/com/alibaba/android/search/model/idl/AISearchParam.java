package com.alibaba.android.search.model.idl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of an AI search: the knowledge and the sources it searches, whether it thinks
 * deeply, and whether it was started from the search button.
 */
public class AISearchParam implements Serializable {
    public List<String> knowledgeRange = new ArrayList<>();
    public List<String> searchRange = new ArrayList<>();
    public boolean deepThinking;
    public boolean searchByButton;

    public AISearchParam cloneParam() {
        AISearchParam copy = new AISearchParam();
        copy.knowledgeRange = new ArrayList<>(knowledgeRange);
        copy.searchRange = new ArrayList<>(searchRange);
        copy.deepThinking = deepThinking;
        copy.searchByButton = searchByButton;
        return copy;
    }
}
