/*
 * Handles CommonMark emphasis for one delimiter character. When the parser pairs an opening run
 * with a closing run, it calls process, which decides how many characters to consume and builds
 * the node.
 */
package unnamed;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.Nodes;
import org.commonmark.node.SourceSpans;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * The subclass supplies one character that both opens and closes. A single delimiter yields an
 * Emphasis node and a double yields a StrongEmphasis node.
 */
public abstract class EmphasisDelimiterProcessor implements DelimiterProcessor {

    public final char delimiter;

    public EmphasisDelimiterProcessor(char delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public char getOpeningCharacter() {
        return delimiter;
    }

    @Override
    public char getClosingCharacter() {
        return delimiter;
    }

    @Override
    public int getMinLength() {
        return 1;
    }

    @Override
    public int process(DelimiterRun openingRun, DelimiterRun closingRun) {
        // "multiple of 3" rule for internal delimiter runs
        if ((openingRun.canClose() || closingRun.canOpen()) &&
                closingRun.originalLength() % 3 != 0 &&
                (openingRun.originalLength() + closingRun.originalLength()) % 3 == 0) {
            // Returning 0 rejects this pairing. Example: opener length 2, closer length 1, and one
            // run able to both open and close. Then 1 % 3 != 0 and 3 % 3 == 0, so no node is made.
            return 0;
        }

        int delimitersUsed = 0;
        // Examples: runs of 3 and 1 use 1 character, and runs of 3 and 2 use 2. The leftover
        // characters remain for later matches.
        if (openingRun.length() >= 2 && closingRun.length() >= 2) {
            delimitersUsed = 2;
        } else {
            delimitersUsed = 1;
        }

        Node node = null;
        if (delimitersUsed == 1) {
            node = new Emphasis(String.valueOf(delimiter));
        } else {
            node = new StrongEmphasis(String.valueOf(delimiter) + delimiter);
        }

        SourceSpans sourceSpans = SourceSpans.empty();
        sourceSpans.addAllFrom(openingRun.getOpeners(delimitersUsed));

        Text tmp = openingRun.getOpener();
        // Build contents between delimiters
        for (Node content : Nodes.between(tmp, closingRun.getCloser())) {
            node.appendChild(content);
            sourceSpans.addAll(content.getSourceSpans());
        }

        sourceSpans.addAllFrom(closingRun.getClosers(delimitersUsed));
        node.setSourceSpans(sourceSpans.getSourceSpans());
        tmp.insertAfter(node);

        // The parser removes this many characters from each run.
        return delimitersUsed;
    }
}
