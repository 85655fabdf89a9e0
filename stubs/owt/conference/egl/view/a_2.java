/*
 * Stand-in for the media SDK's GL video view factory (owt.conference.egl.view.a_2, under its short
 * name). No media engine runs here: it makes no view.
 */
package owt.conference.egl.view;

import owt.base.OwtSessionConfig;
import owt.conference.api.VideoRenderFactory;

public class a_2 implements VideoRenderFactory {
    public a_2(OwtSessionConfig config) {
    }
}
