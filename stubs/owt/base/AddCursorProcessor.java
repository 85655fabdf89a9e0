/*
 * Stand-in for the media SDK's cursor drawer for shared screens (owt.base.AddCursorProcessor). No media engine runs here.
 */
package owt.base;

public class AddCursorProcessor {
}
