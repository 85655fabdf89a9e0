package unnamed;

import com.alisports.pose.controller.DetectResult;

/**
 * Tells whether a pose detection found anyone.
 */
public class PersonChecker {
    public static boolean hasPerson(DetectResult detect) {
        return detect != null && detect.personCount > 0;
    }
}
