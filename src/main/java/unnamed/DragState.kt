package unnamed

// 拖拽状态
class DragState(
    val isDragging: Boolean
)
