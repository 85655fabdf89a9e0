/*
 * Stand-in for the media SDK's picture-in-picture subscribe event (owt.conference.f). No media engine runs here.
 */
package owt.conference;

public class f {
}
