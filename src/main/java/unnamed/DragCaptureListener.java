package unnamed;

import com.alibaba.android.dingtalkbase.widgets.views.drag.DtViewGroupDragHelper;

/**
 * A drag-capture listener that a tab bar hands to the home screen's drag helper.
 */
public interface DragCaptureListener extends DtViewGroupDragHelper.OnCaptureListener {
}
