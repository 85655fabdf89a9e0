/*
 * Default style for OrgCertificationView's shorter constructors. Every level shares
 * Drawables.bg_corner_round_tag_bg and the level2 base color as the final color argument, so only
 * the icon, its color and the label change between levels. The layout follows the UI optimization
 * flag: v3 when the flag is on, v2 otherwise.
 */
package com.alibaba.android.user.widget.certification;

import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.Drawables;
import unnamed.Layouts;
import unnamed.StringRes5;

public class RoundTagCertificationStyle implements CertificationStyle {
	@Override
	public int getLayout() {
		return ContactFeatureFlags.isContactUiOptEnabled() ? Layouts.layout_org_certification_level_v3 : Layouts.layout_org_certification_level_v2;
	}

	@Override
	public StyleSpec getAdvanceStyle() {
		return new StyleSpec(Drawables.bg_corner_round_tag_bg, StringRes5.icon_certification_f, ColorRes2.ui_common_orange1_color, StringRes5.dt_orgnization_auth_level_senior, ColorRes2.ui_common_level2_base_color);
	}

	@Override
	public StyleSpec getMiddleStyle() {
		return new StyleSpec(Drawables.bg_corner_round_tag_bg, StringRes5.icon_certification_f, ColorRes2.ui_common_blue1_color, StringRes5.dt_orgnization_auth_level_middle, ColorRes2.ui_common_level2_base_color);
	}

	@Override
	public StyleSpec getPrimaryStyle() {
		return new StyleSpec(Drawables.bg_corner_round_tag_bg, StringRes5.icon_certification_f, ColorRes2.ui_common_green1_color, StringRes5.dt_orgnization_auth_level_basic, ColorRes2.ui_common_level2_base_color);
	}

	@Override
	public StyleSpec getNoAuthStyle() {
		// The no-auth level falls back to the plain icon_certification glyph with the level4 base
		// color.
		return new StyleSpec(Drawables.bg_corner_round_tag_bg, StringRes5.icon_certification, ColorRes2.ui_common_level4_base_color, StringRes5.dt_orgnization_auth_level_unauth, ColorRes2.ui_common_level2_base_color);
	}
}
