/*
 * Builds the original certification badge look. Each level method returns a new StyleSpec with a
 * level-specific Drawables background, an icon string, a color, the level label and that same
 * color again, and getLayout picks the layout OrgCertificationView inflates. No withDarkStyle call
 * is made here, unlike SceneCertificationStyle.
 */
package com.alibaba.android.user.widget.certification;

import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.Drawables;
import unnamed.Layouts;
import unnamed.StringRes5;

public class DefaultCertificationStyle implements CertificationStyle {
	@Override
	public int getLayout() {
		// The flag is read only when OrgCertificationView inflates in its constructor, so changing
		// it later does not re-inflate an existing view.
		return ContactFeatureFlags.isContactUiOptEnabled() ? Layouts.layout_org_certification_level_v3 : Layouts.layout_org_certification_level;
	}

	@Override
	public StyleSpec getAdvanceStyle() {
		return new StyleSpec(Drawables.bg_corner_high_certification, StringRes5.icon_certification_f, ColorRes2.ui_common_orange1_color, StringRes5.dt_orgnization_auth_level_senior, ColorRes2.ui_common_orange1_color);
	}

	@Override
	public StyleSpec getMiddleStyle() {
		return new StyleSpec(Drawables.bg_corner_middle_certification, StringRes5.icon_certification_f, ColorRes2.ui_common_blue1_color, StringRes5.dt_orgnization_auth_level_middle, ColorRes2.ui_common_blue1_color);
	}

	@Override
	public StyleSpec getPrimaryStyle() {
		return new StyleSpec(Drawables.bg_corner_primary_certification, StringRes5.icon_certification_f, ColorRes2.ui_common_green1_color, StringRes5.dt_orgnization_auth_level_basic, ColorRes2.ui_common_green1_color);
	}

	@Override
	public StyleSpec getNoAuthStyle() {
		// The unauthenticated level swaps the certification icon for icon_question_fill and uses
		// the red color.
		return new StyleSpec(Drawables.bg_corner_uncertification, StringRes5.icon_question_fill, ColorRes2.ui_common_red1_color, StringRes5.dt_orgnization_auth_level_unauth, ColorRes2.ui_common_red1_color);
	}
}
