/*
 * Stand-in for the media SDK's video view (owt.conference.api.IVideoRender): what a stream is shown
 * in, through its render target. No media engine runs here.
 */
package owt.conference.api;

public interface IVideoRender {
    IRenderTarget getRenderTarget();
}
