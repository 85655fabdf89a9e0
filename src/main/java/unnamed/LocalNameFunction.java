/*
 * Implements the XPath local-name() function for Jaxen. call picks a node-set, either the
 * context's own or the single argument, and getLocalName reads only its first node through the
 * Navigator. It returns an element or attribute name, a processing-instruction target or a
 * namespace prefix, or an empty string for document, comment, text and empty input.
 */
package unnamed;

import java.util.List;

import org.jaxen.Context;
import org.jaxen.Function;
import org.jaxen.FunctionCallException;
import org.jaxen.Navigator;

public class LocalNameFunction implements Function {
  @Override
  public Object call(Context context, List args) throws FunctionCallException {
    if (args.size() == 0) {
        return getLocalName(context.getNodeSet(), context.getNavigator());
    } else if (args.size() == 1) {
        // args itself is passed, so its first element is the argument's node-set list, which the
        // List check below unwraps by recursion.
        return getLocalName(args, context.getNavigator());
    } else {
        throw new FunctionCallException("local-name() requires zero or one argument.");
    }
  }
  
  public static String getLocalName(List nodeSet, Navigator nav) throws FunctionCallException {
    if (nodeSet.isEmpty()) {
        return "";
    }

    Object node = nodeSet.get(0);
    if (node instanceof List) {
        return getLocalName( (List) node, nav );
    }

    if (nav.isElement(node)) {
        return nav.getElementName(node);
    } else if (nav.isAttribute(node)) {
        return nav.getAttributeName(node);
    } else if (nav.isProcessingInstruction(node)) {
        return nav.getProcessingInstructionTarget(node);
    } else if (nav.isNamespace(node)) {
        return nav.getNamespacePrefix(node);
    } else if (nav.isDocument(node)) {
        return "";
    } else if (nav.isComment(node)) {
        return "";
    } else if (nav.isText(node)) {
        return "";
    } else {
        throw new FunctionCallException("The argument to the local-name function must be a node-set");
    }
  }

}
