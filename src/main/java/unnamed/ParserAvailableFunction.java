/*
 * Implements the DinamicX function dtParserAvailable, which returns true when a string first
 * argument, hashed with TemplateHash.hash, has an entry in the sparse array from context.z(). A
 * missing argument, a non-string argument, a null context or a null array all give false.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import com.taobao.android.dinamicx.DXRuntimeContext;

/**
 * 检测指定名称的解析器是否可用
 */
public class ParserAvailableFunction extends BaseDxFunction {

    @Override
    public String getDxFunctionName() {
        return "dtParserAvailable";
    }

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext context) {
        if (args == null || args.length < 1) {
            DxLog.d("DXParserAvailableParser", "param = " + (args == null ? "null" : args.length));
            return false;
        }
        if (args[0] instanceof String && context != null) {
            String templateName = (String) args[0];
            LongSparseArray parsers = context.z();
            if (parsers != null) {
                // Only whether an entry exists matters; the parser object itself is not used.
                Object parser = parsers.get(TemplateHash.hash(templateName));
                return parser != null;
            }
        }
        return false;
    }
}
