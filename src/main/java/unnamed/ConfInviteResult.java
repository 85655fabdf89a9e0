package unnamed;

import java.util.List;

/** The answer to a conference invitation request: who was invited. */
public class ConfInviteResult {
    public List<Long> invited;
}
