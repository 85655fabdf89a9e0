/*
 * A locally held mail message, identified by a uid given at construction, with its id set to -1.
 * Changing a flag updates the message and also pushes the change to its folder.
 */
package unnamed;

import com.alibaba.alimei.emailcommon.mail.Flag;
import com.alibaba.alimei.emailcommon.mail.Message;
import com.alibaba.alimei.emailcommon.mail.MessagingException;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.io.InputStream;

public class LocalMessage extends MessageBase {
    private static transient IpChange $ipChange;

    public LocalMessage(String str) {
        this.uid = str;
        id = -1;
    }

    @Override
    public void setFlag(Flag flag, boolean z) throws MessagingException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2107213459")) {
            ipChange.ipc$dispatch("2107213459", new Object[]{this, flag, z});
            return;
        }
        // The message's own flag state is updated first, then the folder gets this one message and
        // this one flag. A null folder makes this line throw NullPointerException after the local
        // change has already been made.
        super.setFlag(flag, z);
        this.folder.setFlags(new Message[]{this}, new Flag[]{flag}, z);
    }

    @Override
    public void parse(InputStream inputStream) throws IOException, MessagingException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1806011643")) {
            ipChange.ipc$dispatch("-1806011643", new Object[]{this, inputStream});
        } else {
            // Parsing is left entirely to the superclass unless a patch is dispatched.
            super.parse(inputStream);
        }
    }
}
