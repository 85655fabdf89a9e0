/*
 * Gson-mapped holder for H.264 and H.265 codec config lists, read from the "h264config" and
 * "h265config" keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCodecConfig {
    @SerializedName("h264config")
    public List<CodecConfig> h264Configs;
    @SerializedName("h265config")
    public List<CodecConfig> h265Configs;
}
