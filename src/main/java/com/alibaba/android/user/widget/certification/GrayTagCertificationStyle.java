/*
 * Gives every certification level the same gray rounded background, a fixed layout, and
 * ColorRes2.ui_common_level2_base_color as the final color argument, so levels differ only in
 * icon, icon color and label. Each call returns a fresh StyleSpec, and OrgCertificationView uses
 * it when it is passed in through setStyle or the four-argument constructor.
 */
package com.alibaba.android.user.widget.certification;

import unnamed.ColorRes2;
import unnamed.Drawables;
import unnamed.Layouts;
import unnamed.StringRes5;

public class GrayTagCertificationStyle implements CertificationStyle {
	@Override
	public StyleSpec getAdvanceStyle() {
		return new StyleSpec(Drawables.bg_corner_round_tag_gray, StringRes5.icon_certification_f, ColorRes2.ui_common_orange1_color, StringRes5.dt_orgnization_auth_level_senior, ColorRes2.ui_common_level2_base_color);
	}

	@Override
	public int getLayout() {
		// Unlike the other styles here, the layout does not depend on the UI optimization flag.
		return Layouts.layout_org_certification_level_v2;
	}

	@Override
	public StyleSpec getMiddleStyle() {
		return new StyleSpec(Drawables.bg_corner_round_tag_gray, StringRes5.icon_certification_f, ColorRes2.ui_common_blue1_color, StringRes5.dt_orgnization_auth_level_middle, ColorRes2.ui_common_level2_base_color);
	}

	@Override
	public StyleSpec getPrimaryStyle() {
		return new StyleSpec(Drawables.bg_corner_round_tag_gray, StringRes5.icon_certification_f, ColorRes2.ui_common_green1_color, StringRes5.dt_orgnization_auth_level_basic, ColorRes2.ui_common_level2_base_color);
	}

	@Override
	public StyleSpec getNoAuthStyle() {
		// The no-auth level uses the plain icon_certification glyph with the level4 base color
		// instead of a separate icon.
		return new StyleSpec(Drawables.bg_corner_round_tag_gray, StringRes5.icon_certification, ColorRes2.ui_common_level4_base_color, StringRes5.dt_orgnization_auth_level_unauth, ColorRes2.ui_common_level2_base_color);
	}
}
