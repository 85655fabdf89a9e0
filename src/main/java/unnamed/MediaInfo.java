/*
 * Holds one media item's uri, identifiers, paths, name, order and times, and derives a cached
 * identifier string from modifiedTime on first request.
 */
package unnamed;

import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MediaInfo {
    private static transient IpChange $ipChange;
    public Uri contentUri;
    public String encodedId;
    public String sourceUrl;
    public String localPath;
    public String displayName;
    public int sortOrder;
    public long createdTime;
    public long modifiedTime;

    // Lazily computed from modifiedTime, dropping the first two characters of the encoded form
    public String getEncodedId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1137814279")) {
            return (String) change.ipc$dispatch("-1137814279", new Object[]{this});
        } else if (this.encodedId != null) {
            return this.encodedId;
        } else {
            this.encodedId = IdEncoder.encode(this.modifiedTime);
            this.encodedId = this.encodedId.substring(2);
            return this.encodedId;
        }
    }
}
