/*
 * Robolectric tests of OrgCertificationView. The first test drives one view instance through three
 * successive updateLevel calls and checks its visibility, tag text, style and talk-back text after
 * each, so each step starts from the state the previous call left. The second test calls the
 * static pickStyle directly with two style objects and shows that level 5 resolves to a style only
 * in the scene style.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.widget.certification.DefaultCertificationStyle;
import com.alibaba.android.user.widget.certification.OrgCertificationView;
import com.alibaba.android.user.widget.certification.SceneCertificationStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrgCertificationTest {

    @Test
    public void aCertifiedOrganisationShowsItsLevelAndAnUncertifiedOneOnlyWhenAsked() {
        Context context = ApplicationProvider.getApplicationContext();
        OrgCertificationView view = new OrgCertificationView(context);

        // Level 2 with the second argument true maps to the middle-level string and makes the view
        // visible.
        view.updateLevel(2, true, false);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(context.getString(R.string.dt_orgnization_auth_level_middle), view.getTagTextView().getText().toString());

        // Level 0 with the third argument false hides the view entirely and clears its style, so
        // getCertificationViewStyle returns null.
        view.updateLevel(0, true, false);
        assertEquals(View.GONE, view.getVisibility());
        assertNull(view.getCertificationViewStyle());

        // Level 0 with the third argument true keeps the view visible but hides its tag text, so
        // only the talk-back description carries the unauthorised label.
        view.updateLevel(0, false, true);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, view.getTagTextView().getVisibility());
        assertEquals(context.getString(R.string.dt_orgnization_auth_level_unauth), view.getTalkBackDescription());
    }

    @Test
    public void theSceneLevelsExistOnlyInTheSceneStyle() {
        // The default style yields null for level 5, while the scene style maps the same level to
        // the year string.
        assertNull(OrgCertificationView.pickStyle(new DefaultCertificationStyle(), 5, true));
        assertEquals(R.string.dt_orgnization_auth_level_year,
                OrgCertificationView.pickStyle(new SceneCertificationStyle(), 5, true).text);
    }
}
