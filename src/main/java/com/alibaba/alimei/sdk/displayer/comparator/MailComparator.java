package com.alibaba.alimei.sdk.displayer.comparator;

import com.alibaba.alimei.sdk.model.MailSnippetModel;

import java.util.Comparator;

/**
 * The order of a mail list: newest first, and by local id among mails of the same time.
 */
public class MailComparator implements Comparator<MailSnippetModel> {

    public static final MailComparator instance = new MailComparator();

    @Override
    public int compare(MailSnippetModel a, MailSnippetModel b) {
        int byTime = Long.compare(b.timeStamp, a.timeStamp);
        return byTime != 0 ? byTime : Long.compare(b.id, a.id);
    }
}
