/*
 * Checks that the toString of CharMatcher's single-character and range matchers writes each
 * character as a four-digit Unicode escape.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharMatcherTest {

    @Test
    public void matchersNameTheirCharactersAsUnicodeEscapes() {
        assertEquals("CharMatcher.is('\\u0041')", CharMatcher.singleChar('A').toString());
        assertEquals("CharMatcher.inRange('\\u0030', '\\u0039')", CharMatcher.charRange('0', '9').toString());
    }
}
