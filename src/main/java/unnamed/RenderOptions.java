package unnamed;

/** How a subscribed stream is to be drawn, handed with its subscription; the media client reads it. */
public class RenderOptions {
}
