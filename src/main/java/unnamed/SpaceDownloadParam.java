package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;

/**
 * A download from the cloud space: the file, where the request comes from and the tag that a later
 * cancel names (the view that waits for the file).
 */
public final class SpaceDownloadParam {
    public final SpaceDo spaceDo;
    public final SpaceSourceHelper.Source source;
    public String requestTag;

    public SpaceDownloadParam(SpaceDo spaceDo, SpaceSourceHelper.Source source) {
        this.spaceDo = spaceDo;
        this.source = source;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
}
