/*
 * Markdown block node carrying a mutable integer depth; accept dispatches to the visitor's
 * overload for this node type.
 */
package unnamed;

import org.commonmark.node.Visitor;

public class DepthNode extends MarkdownBlock {
    public int depth;
    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
