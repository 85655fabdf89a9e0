package unnamed;

import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

/**
 * The subclass supplies one character that both opens and closes. A single delimiter yields an e28
 * node and a double yields a z6n node.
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
            // Returning 0 tells the parser these runs do not pair. For example, an opener of 2 and
            // a closer of 1 sum to 3 and are refused when either run is internal.
            return 0;
        }

        int delimitersUsed = 0;
        // Two are used when both runs have at least 2 left. For example, runs of 3 and 2 use 2,
        // leaving 1 on the opener.
        if (openingRun.length() >= 2 && closingRun.length() >= 2) {
            delimitersUsed = 2;
        } else {
            delimitersUsed = 1;
        }

        gbg node = null;
        if (delimitersUsed == 1) {
            node = new e28(String.valueOf(delimiter));
        } else {
            node = new z6n(String.valueOf(delimiter) + delimiter);
        }

        rkm sourceSpans = rkm.c();
        sourceSpans.b(openingRun.getOpeners(delimitersUsed));

        gbg tmp = openingRun.getOpener();
        // Build contents between delimiters
        for (gbg content : ubg.a(tmp, closingRun.getCloser())) {
            node.c(content);
            sourceSpans.a(content.h());
        }

        sourceSpans.b(closingRun.getClosers(delimitersUsed));
        node.l(sourceSpans.d());
        tmp.i(node);

        // The parser takes this count as the number of delimiters consumed from each run.
        return delimitersUsed;
    }
}
