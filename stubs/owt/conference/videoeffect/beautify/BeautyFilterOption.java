/*
 * Stand-in for the media SDK's beauty filter option (owt.conference.videoeffect.beautify.BeautyFilterOption):
 * one setting of the beauty filter. No media engine runs here.
 */
package owt.conference.videoeffect.beautify;

public interface BeautyFilterOption {
}
