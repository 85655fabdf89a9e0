/*
 * Abstract Binder whose subclasses supply the action that execute runs.
 */
package unnamed;

import android.os.Binder;

public abstract class CallbackBinder extends Binder {
    public abstract void execute();
}
