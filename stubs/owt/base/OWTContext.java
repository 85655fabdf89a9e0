/*
 * Stand-in for the media SDK's context (owt.base.OWTContext): what the SDK's clients share in a
 * process. No media engine runs here, so it holds nothing.
 */
package owt.base;

public class OWTContext {
}
