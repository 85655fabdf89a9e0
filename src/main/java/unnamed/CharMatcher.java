package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;

@GwtCompatible(emulated = true)
public abstract class CharMatcher implements Predicate<Character> {
  public abstract boolean matches(char c);

  @Override
  @Deprecated
  public boolean apply(Character input) {
    // Unboxes the Character, so a null input throws NullPointerException.
    return this.matches(input);
  }

  @Override
  public String toString() {
    return super.toString();
  }

  public static final class SingleChar extends CharMatcher.AbstractCharMatcher {
    public final char expected;

    public SingleChar(char expected) {
      this.expected = expected;
    }

    @Override
    public boolean matches(char c) {
      return (c == this.expected);
    }

    @Override
    public String toString() {
      return "CharMatcher.is("
          + "'"
          + escape(this.expected)
          + "')";
    }
  }

  public static final class CharRange extends CharMatcher.AbstractCharMatcher {
    public final char start;
    public final char end;

    public CharRange(char start, char end) {
      // Requires end >= start; start == end gives a range that matches exactly one char.
      ArgumentChecks.checkArgument(end >= start);
      this.start = start;
      this.end = end;
    }

    @Override
    public String toString() {
      return "CharMatcher.inRange("
          + "'"
          + escape(this.start)
          + "', "
          + "'"
          + escape(this.end)
          + "')";
    }

    @Override
    public boolean matches(char c) {
      return (this.start <= c && c <= this.end);
    }
  }

  public abstract static class AbstractCharMatcher extends CharMatcher {

  }

  public static CharMatcher singleChar(final char match) {
    return new SingleChar(match);
  }

  public static CharMatcher charRange(final char start, final char end) {
    return new CharRange(start, end);
  }

  public static String escape(char c) {
    return toHexEscape(c);
  }

  // writes the four hex digits of the char into the last four slots, after the backslash and u
  public static String toHexEscape(char c) {
    char[] array = {'\\', 'u', '\0', '\0', '\0', '\0'};
    int i = 6;
    while (i-- > 2) {
      array[i] = "0123456789ABCDEF".charAt(c & 0xF);
      c = (char) (c >> 4);
    }
    return String.copyValueOf(array);
  }

  public int indexIn(CharSequence sequence, int start) {
    // Returns the index of the first match at or after start, or -1 if there is none; a start
    // equal to the length runs no iterations and returns -1.
    int length = sequence.length();
    ArgumentChecks.checkPositionIndex(start, length);
   for (int i = start; i < length; i++){
     if(matches(sequence.charAt(i))){
       return i;
     }
   }
    return -1;
  }

}
