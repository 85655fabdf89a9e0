package unnamed;

import com.alibaba.android.teleconf.mozi.biz.create.CreateConfContext;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;

/**
 * The ordinary meeting mode of the create view, and how people are chosen for it: colleagues,
 * several at once. Its meeting is a video meeting with the meeting wording.
 */
public class SelectOptions implements ConfMode {
    public boolean singleSelect;

    @Override
    public void createConf(CreateConfContext context) {
        context.createVideoConf();
    }

    @Override
    public UiTemplate getUiTemplate(UiTemplate template) {
        return template;
    }
}
