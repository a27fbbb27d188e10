package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivik.jtk.ui.activity.Guide1Activity;
import com.dorrivik.jtk.ui.activity.GuideActivity;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1, first step: the launcher guide stores the chosen type and goes on to Guide1Activity. */
public class GuideTest extends AppTest {

    @Test
    public void fullTimeIsStoredAndGuide1Follows() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.jianzhiTV).performClick();
        guide.findViewById(R.id.quanzhiTV).performClick();
        guide.findViewById(R.id.submitTV).performClick();

        assertEquals("Q", SharePrefUtil.getString(guide, "TYPE", ""));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(Guide1Activity.class.getName(), next.getComponent().getClassName());
    }
}
