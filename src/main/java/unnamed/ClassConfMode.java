package unnamed;

import com.alibaba.android.teleconf.mozi.biz.create.CreateConfContext;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;

/** The class mode of the create view: a video meeting with the education ui template. */
public class ClassConfMode implements ConfMode {
    @Override
    public void createConf(CreateConfContext context) {
        if (context.getCreateConfRequest() != null) {
            context.getCreateConfRequest().putExtInfo("ui_template", "education");
        }
        context.createVideoConf();
    }

    @Override
    public UiTemplate getUiTemplate(UiTemplate template) {
        return template;
    }
}
