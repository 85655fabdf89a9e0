/*
 * Builds certification tags whose backgrounds depend on runtime feature flags, and adds two extra
 * levels, common and year, that pickStyle reaches only for this class. Every spec chains
 * withDarkStyle with the dark tag background and the _dark color entries, for OrgCertificationView
 * to use when focusDark is on. The scene field is read only by getYearStyle, so set it before the
 * level is picked. Flags are read on every call, so results can change between calls.
 */
package com.alibaba.android.user.widget.certification;

import androidx.annotation.DrawableRes;

import com.alibaba.android.user.contact.tags.OrgTagObject;

import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.Drawables;
import unnamed.Layouts;
import unnamed.StringRes5;

public class SceneCertificationStyle implements CertificationStyle{
	/**
	 * Null by default, which gives the standard year style.
	 */
	public String scene;

	@DrawableRes
	public final int getTagBackground() {
		// The legacy flag switches between the capsule and rounded backgrounds.
		// getTagBackgroundDark follows the same flag so the light and dark variants stay paired.
		return ContactFeatureFlags.isLegacyFlagEnabled() ? Drawables.bg_capsule_tag_line_bg : Drawables.bg_corner_round_tag_line_bg;
	}

	@DrawableRes
	public final int getTagBackgroundDark() {
		return ContactFeatureFlags.isLegacyFlagEnabled() ? Drawables.bg_capsule_tag_line_bg_dark : Drawables.bg_corner_round_tag_line_bg_dark;
	}

	public StyleSpec getCommonStyle() {
		return new StyleSpec(getTagBackground(), StringRes5.icon_putongrenzheng, ColorRes2.ui_common_blue1_color, StringRes5.dt_orgnization_auth_level_common, ColorRes2.ui_common_level2_base_color)
				.withDarkStyle(getTagBackgroundDark(), ColorRes2.ui_common_blue1_color_dark, ColorRes2.ui_common_level2_base_color_dark);
	}

	public StyleSpec getYearStyle() {
		// True only when the UI flag is on and scene matches the user profile scene value. A null
		// scene just yields false, because equals is called on the constant's value.
		boolean isProfileLineV2 = ContactFeatureFlags.isContactUiOptEnabled() && OrgTagObject.BizScene.SCENE_USER_PROFILE.value.equals(scene);
		// In the profile case both the background and the label color change, to
		// bg_year_auth_line_bg and orange. The dark background still comes from
		// getTagBackgroundDark.
		return new StyleSpec(isProfileLineV2 ? Drawables.bg_year_auth_line_bg : getTagBackground(), StringRes5.icon_nianjian, ColorRes2.ui_common_orange1_color, StringRes5.dt_orgnization_auth_level_year, isProfileLineV2 ? ColorRes2.ui_common_orange1_color : ColorRes2.ui_common_level2_base_color)
				.withDarkStyle(getTagBackgroundDark(), ColorRes2.ui_common_orange1_color_dark, ColorRes2.ui_common_level2_base_color_dark);
	}

	@Override
	public StyleSpec getAdvanceStyle() {
		// The icon update flag turns the senior badge's icon color from orange to blue, the same
		// as the middle level.
		return ContactFeatureFlags.isOrgIdentifyIconUpdateEnabled() ?
				new StyleSpec(getTagBackground(), StringRes5.icon_certification_f, ColorRes2.ui_common_blue1_color, StringRes5.dt_orgnization_auth_level_senior, ColorRes2.ui_common_level2_base_color)
						.withDarkStyle(getTagBackgroundDark(), ColorRes2.ui_common_blue1_color_dark, ColorRes2.ui_common_level2_base_color_dark) :
				new StyleSpec(getTagBackground(), StringRes5.icon_certification_f, ColorRes2.ui_common_orange1_color, StringRes5.dt_orgnization_auth_level_senior, ColorRes2.ui_common_level2_base_color)
						.withDarkStyle(getTagBackgroundDark(),  ColorRes2.ui_common_orange1_color_dark, ColorRes2.ui_common_level2_base_color_dark);
	}

	@Override
	public int getLayout() {
		return ContactFeatureFlags.isContactUiOptEnabled() ? Layouts.layout_org_certification_level_v3 : Layouts.layout_org_certification_level_v2;
	}

	@Override
	public StyleSpec getMiddleStyle() {
		return new StyleSpec(getTagBackground(), StringRes5.icon_certification_f, ColorRes2.ui_common_blue1_color, StringRes5.dt_orgnization_auth_level_middle, ColorRes2.ui_common_level2_base_color)
				.withDarkStyle(getTagBackgroundDark(), ColorRes2.ui_common_blue1_color_dark, ColorRes2.ui_common_level2_base_color_dark);
	}

	@Override
	public StyleSpec getPrimaryStyle() {
		return new StyleSpec(getTagBackground(), StringRes5.icon_certification_f, ColorRes2.ui_common_green1_color, StringRes5.dt_orgnization_auth_level_basic, ColorRes2.ui_common_level2_base_color)
				.withDarkStyle(getTagBackgroundDark(), ColorRes2.ui_common_green1_color_dark, ColorRes2.ui_common_level2_base_color_dark);
	}

	@Override
	public StyleSpec getNoAuthStyle() {
		// The new no-auth flag switches to a filled icon in red; otherwise the level keeps
		// icon_nocertification_fill in the level4 base color.
		boolean isAuthFilledV2 = ContactFeatureFlags.isNewNoAuthStyleEnabled();
		return isAuthFilledV2  ?
				new StyleSpec(getTagBackground(), StringRes5.ding_icons_nocertification_filled, ColorRes2.ui_common_red1_color, StringRes5.dt_orgnization_auth_level_unauth, ColorRes2.ui_common_level2_base_color)
						.withDarkStyle(getTagBackgroundDark(), ColorRes2.ui_common_red1_color, ColorRes2.ui_common_level2_base_color_dark) :
				new StyleSpec(getTagBackground(), StringRes5.icon_nocertification_fill, ColorRes2.ui_common_level4_base_color, StringRes5.dt_orgnization_auth_level_unauth, ColorRes2.ui_common_level2_base_color)
						.withDarkStyle(getTagBackgroundDark(), ColorRes2.ui_common_level4_base_color_dark, ColorRes2.ui_common_level2_base_color_dark);
	}

	public void setScene(String scene) {
		this.scene = scene;
	}
}
