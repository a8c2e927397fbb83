/*
 * Covers three utilities: how ZSLog gates its log levels on its debug and testApp flags, how
 * ZSSharedPreferences gives values back typed as the supplied default, and how ZSUtils computes an
 * md5 and keeps a UUID stable. Log output is read back from ShadowLog by tag.
 */
package com.zalvaza.lib.util;

import static com.zalvaza.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zalvaza.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Clears ShadowLog first, so that each call returns only the lines from one ZSLog set up with
     * the given flags. Each kind of log call is made once. d formats its arguments, so "d %d" with
     * 1 logs "d 1".
     */
    private static List<String> logged(boolean debug, boolean testApp) {
        ShadowLog.clear();
        ZSLog log = new ZSLog("ZS_UTIL");
        log.init(debug, testApp);
        log.d("d %d", 1);
        log.w("w");
        log.dd("dd");
        log.ww("ww");
        log.e("e");
        log.method();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZS_UTIL")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void logLevelsFollowDebugAndTestApp() {
        // With both flags off only e is logged. debug adds d, w and the method() line. testApp
        // also adds dd and ww.
        assertEquals(Arrays.asList("e"), logged(false, false));
        // method() logs the calling class and method name, and here the caller is this class's
        // logged helper.
        String method = UtilTest.class.getName() + ".logged";
        assertEquals(Arrays.asList("d 1", "w", "e", method), logged(true, false));
        assertEquals(Arrays.asList("d 1", "w", "dd", "ww", "e", method), logged(false, true));
    }

    @Test
    public void preferencesGiveBackTheDefaultsType() {
        ZSSharedPreferences sp = ZSSharedPreferences.getInstance(app());
        sp.saveParam("s", "v");
        sp.saveParam("i", 3);
        sp.saveParam("b", true);
        sp.saveParam("l", 5L);
        assertEquals("v", sp.getParam("s", ""));
        assertEquals(3, sp.getParam("i", 0));
        assertEquals(true, sp.getParam("b", false));
        assertEquals(5L, sp.getParam("l", 0L));
        sp.remove("s");
        // After remove, the key is absent, so the given default comes back.
        assertEquals("gone", sp.getParam("s", "gone"));
    }

    @Test
    public void md5AndUuid() {
        // This is the lowercase hex MD5 digest of "hello".
        assertEquals("5d41402abc4b2a76b9719d911017c592", ZSUtils.md5("hello"));
        String uuid = ZSUtils.getUUID(app());
        assertNotEquals("", uuid);
        // getUUID gives the same value after TestSupport.reset, so the id outlives the state that
        // reset clears.
        TestSupport.reset();
        assertEquals(uuid, ZSUtils.getUUID(app()));
    }
}
