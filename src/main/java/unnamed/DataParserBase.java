package unnamed;

import com.taobao.android.dinamicx.DXRuntimeContext;

/**
 * A function that template expressions call: evaluates its arguments in a runtime context.
 */
public abstract class DataParserBase {
    public abstract Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext);
}
