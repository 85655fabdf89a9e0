package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceLinkDo;

/** Opening a link to a space entry: the link and where the request comes from. */
public final class SpaceActionParam {
    public SpaceLinkDo link;
    public SpaceSourceHelper.Source source;

    public void setLink(SpaceLinkDo link) {
        this.link = link;
    }

    public void setSource(SpaceSourceHelper.Source source) {
        this.source = source;
    }
}
