/*
 * Mutable result holder for a task: success starts true, alongside an error code, a message and an
 * Android context; toString prints all four fields.
 */
package unnamed;

import android.content.Context;

public class TaskContext {

    public boolean success = true;
    public int errorCode;
    public String errorMsg;
    public Context context;

    @Override
    public String toString() {
        return "TaskContext{" +
                "success=" + success +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", context=" + context +
                '}';
    }
}
