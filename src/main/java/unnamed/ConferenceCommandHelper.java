/*
 * Detects a video-conference room code in clipboard text and joins that conference.
 * checkClipboardConferenceCommand runs only when two remote switches are on. It pulls a code out
 * with extractRoomCode, checks it with isValidRoomCode, which also consults isCodeFormTooLong,
 * clears the clipboard and passes the code to PageNavigator. buildJoinConfUri is a separate static
 * helper that builds a join URI with an optional roomCode query parameter.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.ConferenceLoginObject;
import com.alibaba.android.user.service.NoLoginSwitchService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频会议口令校验辅助类
 */
public class ConferenceCommandHelper {
    /**
     * Context for reading and clearing the clipboard and for starting the join page.
     */
    public Activity activity;

    public ConferenceCommandHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取视频会议uri
     * @param roomCode 会议号
     * @return 视频会议URI
     */
    public static String buildJoinConfUri(String roomCode) {

        Uri.Builder builder = Uri.parse("example://client.example/action/join_conf").buildUpon();
        // A null or empty code yields the bare URI with no query string.
        if (!TextUtils.isEmpty(roomCode)) {
            builder.appendQueryParameter("roomCode", roomCode);
        }
        return builder.toString();
    }


    /**
     * 校验参会口令的合法性
     * 仅由数字0-9字符组成，长度不小于8，且未超过口令长度限制
     *
     * @param roomCode 会议房间号
     * @return 是否合法
     */
    public boolean isValidRoomCode(CharSequence roomCode) {
        if (roomCode == null) {
            return false;
        }
        // For example, "12345678" passes, "1234567" fails on length, "12345678a" fails the digit
        // test, and 16 digits fail while the length limit switch is on.
        return TextUtils.isDigitsOnly(roomCode) && roomCode.length() >= 8 && !isCodeFormTooLong(roomCode);
    }

    /**
     * 开关打开时从剪贴板中提取会议口令，口令合法时加入会议
     */
    public void checkClipboardConferenceCommand() {
        // Both switches default to false, so detection stays off when the config is missing.
        if (NoLoginSwitchService.getInstance().isSwitchOn("enable_video_conf_auto_detect_android", false) &&
                NoLoginSwitchService.getInstance().isSwitchOn("video_conf_command_android", false)) {
            CharSequence text = ClipboardUtils.getText(activity);
            String roomCode = extractRoomCode(text);
            if (!isValidRoomCode(roomCode)) {
                Log2.log("ConferenceLoginController", "checkConferenceCommandFromClipboard text is invaild");
                return;
            }

            // The clipboard is cleared only for a valid code and before navigating, so the same
            // text cannot trigger a second join on a later check.
            ClipboardUtils.clear(activity);

            ConferenceLoginObject object = new ConferenceLoginObject();
            object.roomCode = roomCode;

            PageNavigator.joinConference(activity, object, null);
        } else {
            Log2.log("ConferenceLoginController", "checkConferenceCommandFromClipboard not in gray");
        }
    }

    /**
     * 判断口令是否超出长度限制
     *
     * @return 长度限制开关打开且口令长度大于15时为true
     */
    @SuppressWarnings("MagicConstant")
    public boolean isCodeFormTooLong(CharSequence code) {
        if (code == null) {
            return false;
        }
        // The limit switch defaults to true; 15 characters pass and 16 count as too long.
        return NoLoginSwitchService.getInstance().isSwitchOn("enable_command_code_form_limit", true) && code.length() > 15;
    }

    public final String extractRoomCode(CharSequence text) {
        try {

            //规则: 房间号为9-12位字母或数字，前后各有2-5个 '#' 或罗马数字(Ⅰ-Ⅻ)
            Pattern pattern = Pattern.compile("(?<=([#\\u2160-\\u216B]){2,5})[0-9a-zA-Z]{9,12}(?=([#\\u2160-\\u216B]){2,5})");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                return matcher.group(0);
            }
        } catch (Throwable ignore) {
        }
        return null;
    }
}
