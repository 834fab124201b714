/*
 * Tests LogUtil's log and toast switches and the topon network id mapping. Among the build names
 * tried, only "release" turns logging off, and the boolean overload sets the switch directly. Each
 * toast method is checked against the switches it depends on. The toast switch is turned off again
 * at the end, so later tests start with it off.
 */
package com.yb.adsdk.polyutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yb.adsdk.topon.ToponEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {
    @Test
    public void buildEnvironmentAndOverloadSetLogging() {
        LogUtil.setLogEnable("debug");
        assertTrue(LogUtil.isLogEnable());
        LogUtil.setLogEnable("release");
        assertFalse(LogUtil.isLogEnable());
        LogUtil.setLogEnable("beta");
        assertTrue(LogUtil.isLogEnable());
        LogUtil.setLogEnable(false);
        assertFalse(LogUtil.isLogEnable());
    }

    @Test
    public void toastsFollowTheirSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        LogUtil.setLogEnable(false);
        LogUtil.setToastEnable(false);
        // With both switches off, neither call shows a toast.
        LogUtil.showToast(app, "a");
        LogUtil.logShowToast(app, "b");
        assertEquals(0, ShadowToast.shownToastCount());
        LogUtil.setToastEnable(true);
        // showToast needs only the toast switch, while logShowToast also needs logging on. The
        // three toasts c, d and e make the count of three.
        LogUtil.showToast(app, "c");
        assertEquals("c", ShadowToast.getTextOfLatestToast());
        LogUtil.setLogEnable(true);
        LogUtil.logShowToast(app, "d");
        assertEquals("d", ShadowToast.getTextOfLatestToast());
        LogUtil.exShowToast(app, "e");
        assertEquals(3, ShadowToast.shownToastCount());
        LogUtil.setToastEnable(false);
    }

    @Test
    public void toponIdsMapToPlatforms() {
        // Id 15 maps to "csj", and an unknown id gives null rather than a default.
        assertEquals("csj", ToponEnum.GetReYunNetWorkEnum(15));
        assertNull(ToponEnum.GetReYunNetWorkEnum(999));
    }
}
