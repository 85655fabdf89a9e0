/*
 * Abstract Application subclass that adds no members of its own.
 */
package unnamed;

import android.app.Application;

public abstract class ApplicationBase extends Application {
}
