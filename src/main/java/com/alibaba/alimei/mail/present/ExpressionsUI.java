package com.alibaba.alimei.mail.present;

import java.util.List;

/** A page that shows the account's common phrases. */
public interface ExpressionsUI {
    void onUpdateCommonExpressions(List<String> expressions);
}
