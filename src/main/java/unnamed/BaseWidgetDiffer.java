package unnamed;

import android.view.View;

import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.widget.DXWidgetNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Compares an old widget tree with a new one; what can't be reused is collected as nodes and
 * subtrees to create.
 */
public abstract class BaseWidgetDiffer {
    /** A node (or a whole subtree) to create: its runtime context and the view it goes into. */
    public static final class Creation {
        public final DXRuntimeContext context;
        public final WeakReference<View> viewRef;
        public final boolean subtree;

        Creation(DXRuntimeContext context, WeakReference<View> viewRef, boolean subtree) {
            this.context = context;
            this.viewRef = viewRef;
            this.subtree = subtree;
        }
    }

    public final List<Creation> creations = new ArrayList<>();

    public abstract void diff(DXWidgetNode oldNode, DXWidgetNode newNode);

    public void createNode(DXRuntimeContext context, WeakReference<View> viewRef) {
        creations.add(new Creation(context, viewRef, false));
    }

    public void createSubTree(WeakReference<View> viewRef, DXRuntimeContext context) {
        creations.add(new Creation(context, viewRef, true));
    }
}
