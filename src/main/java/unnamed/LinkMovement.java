package unnamed;

import android.text.method.LinkMovementMethod;

/** The movement of texts whose links open on tap. */
public final class LinkMovement {
    private LinkMovement() {
    }

    public static LinkMovementMethod getInstance() {
        return (LinkMovementMethod) LinkMovementMethod.getInstance();
    }
}
