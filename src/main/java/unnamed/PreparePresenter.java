/*
 * Reports to an optional listener when a detection result holds no person; subclasses add the
 * rest.
 */
package unnamed;

import com.alisports.aimotion.function.prepare.PrepareListener;
import com.alisports.pose.controller.DetectResult;

public abstract class PreparePresenter {

    public PersonChecker checker = new PersonChecker();

    public PrepareListener listener;

    /**
     * @return true 表示没有检测到人
     */
    public boolean checkNoPerson(DetectResult detect, int w, int h, boolean updateInspire) {
        // The answer comes only from the static PersonChecker.hasPerson on detect. When a listener
        // is set, it gets onNoPerson every time the result is true.
        boolean personCheck = PersonChecker.hasPerson(detect);
        if (!personCheck) {
            if (listener != null) {
                listener.onNoPerson();
            }
            return true;
        }
        return false;
    }

    public void reset(){
        checker = new PersonChecker();
    }

    public void setListener(PrepareListener listener){
        this.listener = listener;
    }
}
