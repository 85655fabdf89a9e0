/*
 * Stand-in for the media SDK's beauty filter features (owt.conference.videoeffect.beautify.BeautyFilterFeature):
 * the settings of the beauty filter that the app names. No media engine runs here.
 */
package owt.conference.videoeffect.beautify;

public enum BeautyFilterFeature implements BeautyFilterOption {
    /** The filter's setting for the face's skin tone. */
    Race
}
