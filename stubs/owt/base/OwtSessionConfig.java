/*
 * Stand-in for the media SDK's session configuration (owt.base.OwtSessionConfig). No media engine runs here.
 */
package owt.base;

public class OwtSessionConfig {
}
