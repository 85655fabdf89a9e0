package unnamed;

import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionSet;

/**
 * The change of a title bar: the title moves and resizes while its arrow fades.
 */
public class TitleTransition extends TransitionSet {

    public TitleTransition() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new Fade());
    }
}
