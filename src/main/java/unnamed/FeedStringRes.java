/*
 * Copies R.string ids into constants under this class's name; each value is a string resource id,
 * resolved through getString or a view's text setter, never the text itself. The constant names
 * match their R names one to one and the entries are kept in name order, so a renamed resource
 * must be renamed here and a new one slots in alphabetically.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FeedStringRes {
    /**
     * The private constructor keeps this a holder of constants with no instances.
     */
    private FeedStringRes() {
    }

    /**
     * The first two entries lack any dt_ prefix but are copied the same way.
     */
    public static final int and_and_so_on = R.string.and_and_so_on;
    public static final int and_video_play_error = R.string.and_video_play_error;
    /**
     * The eleven ding_icons_ entries are string ids as well, not drawables, so they are read as
     * text; several come in named pairs such as BarrageOff and BarrageOn, VolumeOff and VolumeUp,
     * or Like_L_outlined and Like_filled.
     */
    public static final int ding_icons_BarrageOff_L_outlined = R.string.ding_icons_BarrageOff_L_outlined;
    public static final int ding_icons_BarrageOn_L_outlined = R.string.ding_icons_BarrageOn_L_outlined;
    public static final int ding_icons_CheckCircle_filled = R.string.ding_icons_CheckCircle_filled;
    public static final int ding_icons_DoubleLeftArrow_L_outlined = R.string.ding_icons_DoubleLeftArrow_L_outlined;
    public static final int ding_icons_DoubleRightArrow_outlined = R.string.ding_icons_DoubleRightArrow_outlined;
    public static final int ding_icons_GroupMessage_L_filled = R.string.ding_icons_GroupMessage_L_filled;
    public static final int ding_icons_Like_L_outlined = R.string.ding_icons_Like_L_outlined;
    public static final int ding_icons_Like_filled = R.string.ding_icons_Like_filled;
    public static final int ding_icons_Lock_L_outlined = R.string.ding_icons_Lock_L_outlined;
    public static final int ding_icons_VolumeOff_L_outlined = R.string.ding_icons_VolumeOff_L_outlined;
    public static final int ding_icons_VolumeUp_L_outlined = R.string.ding_icons_VolumeUp_L_outlined;
    /**
     * The seven dt_common_ entries sit outside the dt_odyssey_ set, though they are resolved the
     * same way.
     */
    public static final int dt_common_collapse = R.string.dt_common_collapse;
    public static final int dt_common_copy_success = R.string.dt_common_copy_success;
    public static final int dt_common_delete_success = R.string.dt_common_delete_success;
    public static final int dt_common_expand = R.string.dt_common_expand;
    public static final int dt_common_fail_retry_later = R.string.dt_common_fail_retry_later;
    public static final int dt_common_network_error = R.string.dt_common_network_error;
    public static final int dt_common_share = R.string.dt_common_share;
    /**
     * This close tip has its open counterpart in dt_odyssey_danmaku_open_tips further down, under
     * a different prefix.
     */
    public static final int dt_danmaku_close_tips = R.string.dt_danmaku_close_tips;
    /**
     * The dt_ding_one_ and dt_im_ entries that follow are likewise outside the dt_odyssey_ set.
     */
    public static final int dt_ding_one_im_later_todo = R.string.dt_ding_one_im_later_todo;
    public static final int dt_ding_one_im_later_todo_draft_success = R.string.dt_ding_one_im_later_todo_draft_success;
    public static final int dt_im_category_at_title = R.string.dt_im_category_at_title;
    public static final int dt_im_category_focus_title = R.string.dt_im_category_focus_title;
    public static final int dt_im_relationship_direct_supervisor = R.string.dt_im_relationship_direct_supervisor;
    /**
     * Five bottom bar tip strings share this prefix; a sixth tip needs both an R.string entry and
     * a constant here.
     */
    public static final int dt_odyssey_bottom_bar_tips_new_meeting = R.string.dt_odyssey_bottom_bar_tips_new_meeting;
    public static final int dt_odyssey_bottom_bar_tips_new_schedule = R.string.dt_odyssey_bottom_bar_tips_new_schedule;
    public static final int dt_odyssey_bottom_bar_tips_new_todo = R.string.dt_odyssey_bottom_bar_tips_new_todo;
    public static final int dt_odyssey_bottom_bar_tips_new_voice_record = R.string.dt_odyssey_bottom_bar_tips_new_voice_record;
    public static final int dt_odyssey_bottom_bar_tips_send_message = R.string.dt_odyssey_bottom_bar_tips_send_message;
    /**
     * cancel_recommend, recommend, recommend_by_AT and my_recommend are four separate ids, as
     * collection, my_collection and empty_collect_title are.
     */
    public static final int dt_odyssey_cancel_recommend = R.string.dt_odyssey_cancel_recommend;
    public static final int dt_odyssey_collection = R.string.dt_odyssey_collection;
    public static final int dt_odyssey_comment_add_error = R.string.dt_odyssey_comment_add_error;
    public static final int dt_odyssey_comment_expand = R.string.dt_odyssey_comment_expand;
    /**
     * Names ending in _AT, or _AT_AT, are copied unchanged; any format arguments such a string
     * takes are set in its resource, not here.
     */
    public static final int dt_odyssey_comment_expand_AT = R.string.dt_odyssey_comment_expand_AT;
    public static final int dt_odyssey_comment_hint = R.string.dt_odyssey_comment_hint;
    public static final int dt_odyssey_comment_reply_AT_AT = R.string.dt_odyssey_comment_reply_AT_AT;
    public static final int dt_odyssey_comment_send_reply_AT = R.string.dt_odyssey_comment_send_reply_AT;
    /**
     * Like feed_source_count and island_unread_count_AT, this count text is an R.string id, not a
     * plurals id, so it is read with getString and its format rather than getQuantityString.
     */
    public static final int dt_odyssey_comments_num_AT = R.string.dt_odyssey_comments_num_AT;
    /**
     * The continue_pull_up text sits apart from pull_up_to_switch_learn and
     * pull_down_to_switch_work further down; all three are kept as separate ids.
     */
    public static final int dt_odyssey_continue_pull_up_to_switch_learn = R.string.dt_odyssey_continue_pull_up_to_switch_learn;
    public static final int dt_odyssey_copy_comment_success = R.string.dt_odyssey_copy_comment_success;
    public static final int dt_odyssey_danmaku_open_tips = R.string.dt_odyssey_danmaku_open_tips;
    public static final int dt_odyssey_dingtalk_one = R.string.dt_odyssey_dingtalk_one;
    public static final int dt_odyssey_empty_action = R.string.dt_odyssey_empty_action;
    public static final int dt_odyssey_empty_collect_title = R.string.dt_odyssey_empty_collect_title;
    public static final int dt_odyssey_empty_content = R.string.dt_odyssey_empty_content;
    public static final int dt_odyssey_empty_recomment_title = R.string.dt_odyssey_empty_recomment_title;
    public static final int dt_odyssey_empty_title = R.string.dt_odyssey_empty_title;
    public static final int dt_odyssey_favorite_success = R.string.dt_odyssey_favorite_success;
    public static final int dt_odyssey_feed_ai_sorting_tips = R.string.dt_odyssey_feed_ai_sorting_tips;
    public static final int dt_odyssey_feed_connecting_tips = R.string.dt_odyssey_feed_connecting_tips;
    public static final int dt_odyssey_feed_loading_tips = R.string.dt_odyssey_feed_loading_tips;
    public static final int dt_odyssey_feed_not_connected_tips = R.string.dt_odyssey_feed_not_connected_tips;
    public static final int dt_odyssey_feed_source_count = R.string.dt_odyssey_feed_source_count;
    public static final int dt_odyssey_first_comment = R.string.dt_odyssey_first_comment;
    public static final int dt_odyssey_in_trial_watermark = R.string.dt_odyssey_in_trial_watermark;
    /**
     * intent_recognize_failed_tips, intent_recognizing and voice_not_recognize_tips are three
     * separate texts, each resolved alone.
     */
    public static final int dt_odyssey_intent_recognize_failed_tips = R.string.dt_odyssey_intent_recognize_failed_tips;
    public static final int dt_odyssey_intent_recognizing = R.string.dt_odyssey_intent_recognizing;
    public static final int dt_odyssey_island_unread_count_AT = R.string.dt_odyssey_island_unread_count_AT;
    public static final int dt_odyssey_microphone_permission_tips = R.string.dt_odyssey_microphone_permission_tips;
    public static final int dt_odyssey_my_collection = R.string.dt_odyssey_my_collection;
    public static final int dt_odyssey_my_recommend = R.string.dt_odyssey_my_recommend;
    /**
     * The three net_error_ entries mirror the empty_ set's action, content and title endings.
     */
    public static final int dt_odyssey_net_error_action = R.string.dt_odyssey_net_error_action;
    public static final int dt_odyssey_net_error_content = R.string.dt_odyssey_net_error_content;
    public static final int dt_odyssey_net_error_title = R.string.dt_odyssey_net_error_title;
    public static final int dt_odyssey_no_comments = R.string.dt_odyssey_no_comments;
    public static final int dt_odyssey_no_more_feeds_tips = R.string.dt_odyssey_no_more_feeds_tips;
    public static final int dt_odyssey_pull_down_to_switch_work = R.string.dt_odyssey_pull_down_to_switch_work;
    public static final int dt_odyssey_pull_up_to_switch_learn = R.string.dt_odyssey_pull_up_to_switch_learn;
    public static final int dt_odyssey_recommend = R.string.dt_odyssey_recommend;
    public static final int dt_odyssey_recommend_by_AT = R.string.dt_odyssey_recommend_by_AT;
    /**
     * Each of the 1_5, 2, 3 and reset endings appears in both this release_to_ set and the
     * slide_down_to_ set below, so each speed has two texts.
     */
    public static final int dt_odyssey_release_to_cancel_or_slide_to_continue = R.string.dt_odyssey_release_to_cancel_or_slide_to_continue;
    public static final int dt_odyssey_release_to_lock_speed_1_5 = R.string.dt_odyssey_release_to_lock_speed_1_5;
    public static final int dt_odyssey_release_to_lock_speed_2 = R.string.dt_odyssey_release_to_lock_speed_2;
    public static final int dt_odyssey_release_to_lock_speed_3 = R.string.dt_odyssey_release_to_lock_speed_3;
    public static final int dt_odyssey_release_to_reset = R.string.dt_odyssey_release_to_reset;
    public static final int dt_odyssey_release_to_send_or_slide_to_cancel = R.string.dt_odyssey_release_to_send_or_slide_to_cancel;
    /**
     * reply_conversation and reply_conversation_v2 are separate ids with separate resources.
     */
    public static final int dt_odyssey_reply_conversation = R.string.dt_odyssey_reply_conversation;
    public static final int dt_odyssey_reply_conversation_v2 = R.string.dt_odyssey_reply_conversation_v2;
    /**
     * This slide_down_to_ set repeats the release_to_ endings; an id missing from R breaks the
     * build at its line, since each field reads its R field directly.
     */
    public static final int dt_odyssey_slide_down_to_lock_speed_1_5 = R.string.dt_odyssey_slide_down_to_lock_speed_1_5;
    public static final int dt_odyssey_slide_down_to_lock_speed_2 = R.string.dt_odyssey_slide_down_to_lock_speed_2;
    public static final int dt_odyssey_slide_down_to_lock_speed_3 = R.string.dt_odyssey_slide_down_to_lock_speed_3;
    public static final int dt_odyssey_slide_down_to_reset = R.string.dt_odyssey_slide_down_to_reset;
    public static final int dt_odyssey_to_view_detail = R.string.dt_odyssey_to_view_detail;
    public static final int dt_odyssey_unknown_feed = R.string.dt_odyssey_unknown_feed;
    public static final int dt_odyssey_unsupported_danmaku_type = R.string.dt_odyssey_unsupported_danmaku_type;
    public static final int dt_odyssey_video_error_by_net_tips = R.string.dt_odyssey_video_error_by_net_tips;
    public static final int dt_odyssey_voice_not_recognize_tips = R.string.dt_odyssey_voice_not_recognize_tips;
    /**
     * Six voice_tips_ entries close the list, one per ending from create_event to start_meeting.
     */
    public static final int dt_odyssey_voice_tips_create_event = R.string.dt_odyssey_voice_tips_create_event;
    public static final int dt_odyssey_voice_tips_create_todo = R.string.dt_odyssey_voice_tips_create_todo;
    public static final int dt_odyssey_voice_tips_ding = R.string.dt_odyssey_voice_tips_ding;
    public static final int dt_odyssey_voice_tips_record_audio = R.string.dt_odyssey_voice_tips_record_audio;
    public static final int dt_odyssey_voice_tips_send_message = R.string.dt_odyssey_voice_tips_send_message;
    public static final int dt_odyssey_voice_tips_start_meeting = R.string.dt_odyssey_voice_tips_start_meeting;
}
