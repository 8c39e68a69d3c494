/*
 * Starts the app as the launcher would. It resolves the package's launch intent, checks that it
 * targets the splash screen, runs the splash, and follows the activity the splash starts into
 * MainActivity, which launch returns for other tests to build on. The test then checks the five
 * bottom tabs in order: each tab's title, that tapping it selects the matching pager page, and the
 * fragment class the pager's adapter gives for that position.
 */
package com.meldarel.family;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.SplashActivity;
import com.meldarel.family.ui.fragment.DynamicListFragment;
import com.meldarel.family.ui.fragment.FamilyMapFragment;
import com.meldarel.family.ui.fragment.FamilyNewsFragment;
import com.meldarel.family.ui.fragment.FamilyTreeListFragment;
import com.meldarel.family.ui.fragment.SettingFragment;
import com.meldarel.family.ui.weight.SlideViewPager;
import com.meldarel.family.ui.weight.tab.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {

    /** Starts the app the way the launcher does and follows it to MainActivity. */
    static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.meldarel.family");
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // This reads the intent the splash passed to startActivity during setup(). The splash must
        // have started its next screen by the end of resume, otherwise the next line fails on a
        // null intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void launcherOpensMainWithFiveTabs() {
        MainActivity main = launch();
        CommonTabLayout tabs = main.findViewById(R.id.common_tab_layout);
        SlideViewPager pager = main.findViewById(R.id.slide_view_pager);
        String[] titles = {"家族风采", "家族地图", "我的家族", "家族动态", "设置"};
        Class<?>[] fragments = {FamilyNewsFragment.class, FamilyMapFragment.class,
                FamilyTreeListFragment.class, DynamicListFragment.class, SettingFragment.class};
        // The child count equals the tab count only when the layout holds nothing but the tab
        // views, each one a TextView as the cast below needs.
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            // onScreen waits until the tab can really be seen before the tap, as a user would
            // need.
            onScreen(tab).performClick();
            assertEquals(i, pager.getCurrentItem());
            // This asks the adapter for position i, so it checks the adapter's mapping from
            // position to fragment class, not which fragment is on screen.
            assertTrue(fragments[i].isInstance(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
    }
}
