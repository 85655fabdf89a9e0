/*
 * Stand-in for the media SDK's subscription parameters (owt.conference.api.SubscriptionParams,
 * under its short field names): audio (a), video (b) with its width (c), height (d), bitrate
 * multiplier (e), key frame interval (f) and frame rate (g), whether it was asked for (h), the
 * delay before subscribing in ms (i), the media options (j) and the simulcast layer (k, -1 for
 * none). No media engine runs here.
 */
package owt.conference.api;

import unnamed.MediaOptions;

public class SubscriptionParams {
    public boolean a;
    public boolean b;
    public int c;
    public int d;
    public double e;
    public int f;
    public int g;
    public boolean h;
    public int i;
    public MediaOptions j;
    public int k = -1;
}
