/*
 * Renders an audio entry in the favorites list. bindView finds the voice player in rootView and
 * points it left. It then feeds the player the message id, an audio URL, volume samples, duration
 * and auth parameters taken from the favorite's FavAudioModel payload. getTalkBackDescription
 * reuses that player to add the duration to the spoken text, so it says more once bindView has
 * run.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.voice.BaseVoicePlayerView;
import com.alibaba.android.dingtalkbase.widgets.voice.VoicePlayerView;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavAudioModel;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavViewModel;

public class FavoriteAudioItem extends BaseFavoriteItem {
    public VoicePlayerView voicePlayerView;

    @Override
    public void bindView(Context activity, FavViewModel viewModel, int position, ViewGroup parent) {
        // rootView comes from the base class and must already hold the voice_play view when
        // bindView is called.
        voicePlayerView = (VoicePlayerView) rootView.findViewById(ViewIds.voice_play);
        voicePlayerView.setDirection(BaseVoicePlayerView.Direction.LEFT);
        // If the content is missing, has no extend payload, or holds a payload of another type,
        // the player gets no data and no content description.
        if (viewModel.getContent() != null && viewModel.getContent().getExtend() != null) {
            Object extend = viewModel.getContent().getExtend();
            if (extend instanceof FavAudioModel) {
                FavAudioModel model = (FavAudioModel)extend;
                // FavAudioHelper builds the URL from the model's url and auth media id, and builds
                // the auth param from the view model and the auth code.
                voicePlayerView.setVoiceData(viewModel.getContent().getMsgId(),
                        FavAudioHelper.buildAudioUrl(model.getUrl(),
                                model.getAuthMediaId()),
                        model.getVolumns(),
                        model.getDuration(),
                        null,
                        FavAudioHelper.buildAuthParam(viewModel,model.getAuthCode()));
                // The content description is the localized audio-type label followed by the
                // player's formatted duration.
                voicePlayerView.setContentDescription(StringUtils.concat(getString(Strings.dt_accessibility_fav_type_audio), voicePlayerView.getDurationString()));
            }
        }
    }

    @Override
    public String getTalkBackDescription() {
        // Before the first bindView the field is null, so only the prefix and the type label are
        // read out.
        if (voicePlayerView == null) {
            return StringUtils.concat(getTalkBackDescriptionPrefix(), getString(Strings.dt_accessibility_fav_type_audio));
        } else {
            return StringUtils.concat(getTalkBackDescriptionPrefix(), getString(Strings.dt_accessibility_fav_type_audio), voicePlayerView.getDurationString());
        }
    }

    @Override
    public int getLayoutResId() {
        return Layouts.fav_item_audio;
    }
}
