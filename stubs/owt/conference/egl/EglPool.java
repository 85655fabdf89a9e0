/*
 * Stand-in for the media SDK's pool of GL contexts (owt.conference.egl.EglPool). No media engine runs here.
 */
package owt.conference.egl;

public class EglPool {
}
