package unnamed;

import com.alibaba.android.teleconf.mozi.biz.create.CreateConfContext;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;

/** A kind of meeting the create view may make (a meeting, a class): how it is created and its wording. */
public interface ConfMode {
    void createConf(CreateConfContext context);

    UiTemplate getUiTemplate(UiTemplate template);
}
