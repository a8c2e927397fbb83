/*
 * Covers the SDK login that follows afterPermission. Login saves a game_uuid in preferences,
 * passes it to every registered SdkLoginResult and to the page, and sends it on later login
 * requests. The tests also check that page reports reach the server only after login, and that a
 * failed login is retried. Server traffic is read from TestSupport.server.received(): lines()
 * polls it until enough lines with a given prefix have arrived, and awaitLogin() polls until the
 * saved uuid is non-empty.
 */
package com.zalvaza.sdk;

import static com.zalvaza.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvaza.TestSupport;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.lib.util.ZSSharedPreferences;
import com.zalvaza.sdk.listener.SdkLoginResult;
import com.zalvaza.sdk.manager.SdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginReportTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static String savedUuid() {
        return (String) ZSSharedPreferences.getInstance(app()).getParam("game_uuid", "");
    }

    private static void awaitLogin() throws InterruptedException {
        TestSupport.await(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                return !savedUuid().isEmpty();
            }
        });
    }

    /**
     * The list is rebuilt from scratch on each poll, so lines are not counted twice. The result
     * holds every matching line, which can be more than count.
     */
    private List<String> lines(final String prefix, final int count) throws InterruptedException {
        final List<String> found = new ArrayList<>();
        TestSupport.await(new TestSupport.Condition() {
            @Override
            public boolean holds() {
                found.clear();
                for (String line : TestSupport.server.received()) {
                    if (line.startsWith(prefix)) {
                        found.add(line);
                    }
                }
                return found.size() >= count;
            }
        });
        return found;
    }

    private static SdkLoginResult into(final List<String> got) {
        return new SdkLoginResult() {
            @Override
            public void onLogin(String gameUuid) {
                got.add(gameUuid);
            }
        };
    }

    @Test
    public void afterPermissionLogsInAndKeepsGameUuid() throws InterruptedException, JSONException {
        TestSupport.initSdk();
        List<String> got = Collections.synchronizedList(new ArrayList<String>());
        // Both listeners are registered before login, and each one receives the uuid once. The
        // page request made next is held until login finishes.
        SdkManager.getInstance().onSdkLoginResult(into(got));
        SdkManager.getInstance().onSdkLoginResult(into(got));
        ZSJavaScriptBridge.onSdkLoginResult();

        SdkManager.getInstance().afterPermission();
        awaitLogin();

        String uuid = savedUuid();
        assertEquals(Collections.nCopies(2, uuid), got);
        assertTrue(TestSupport.js.contains("zsCall.onSdkLoginResult(\"" + uuid + "\");"));
        List<String> late = new ArrayList<>();
        // A listener registered after login is called at once, which is why the list is checked
        // without waiting.
        SdkManager.getInstance().onSdkLoginResult(into(late));
        assertEquals(Collections.singletonList(uuid), late);

        // Clearing the singleton simulates a fresh start while the saved preferences are kept. Of
        // the two "rl " lines, only the second carries gameUuid, and only the text before the
        // first "} " is checked.
        ReflectionHelpers.setStaticField(SdkManager.class, "instance", null);
        TestSupport.initSdk();
        SdkManager.getInstance().afterPermission();
        List<String> rl = lines("rl ", 2);
        assertFalse(rl.get(0).split("} ")[0].contains("gameUuid="));
        assertTrue(rl.get(1).split("} ")[0].contains("gameUuid=" + uuid));

        // The saved uuid contains quotes, a backslash and a newline. The JS call must escape it so
        // that the argument, parsed as a JSON array element, gives back exactly this string.
        String saved = "it's \"a\" \\ b\nc";
        ZSSharedPreferences.getInstance(app()).saveParam("game_uuid", saved);
        ReflectionHelpers.setStaticField(SdkManager.class, "instance", null);
        TestSupport.initSdk();
        SdkManager.getInstance().afterPermission();
        TestSupport.js.clear();
        ZSJavaScriptBridge.onSdkLoginResult();
        String call = TestSupport.js.get(0);
        String start = "zsCall.onSdkLoginResult(";
        assertTrue(call, call.startsWith(start) && call.endsWith(");"));
        // The prefix and the trailing ");" are cut off, and the rest is wrapped in [] so that
        // JSONArray can parse the single argument.
        assertEquals(saved, new JSONArray("[" + call.substring(start.length(), call.length() - 2) + "]").getString(0));
    }

    @Test
    public void pageReportsReachServersOnlyAfterLogin() throws InterruptedException {
        TestSupport.initSdk();
        // This report is sent before login. It never reaches the server, so only the level 3
        // report is expected below.
        ZSJavaScriptBridge.reportEvent("{\"level\":1,\"name\":\"early\"}");
        SdkManager.getInstance().afterPermission();
        awaitLogin();
        String uuid = savedUuid();

        ZSJavaScriptBridge.reportEvent("{\"level\":3,\"name\":\"x\"}");
        ZSJavaScriptBridge.reportError("{\"title\":\"t\",\"info\":\"i\"}");

        List<String> report = lines("report ", 1);
        assertEquals(1, report.size());
        // The report line carries the channel and the game uuid together with the page's own
        // fields.
        assertTrue(report.get(0), report.get(0).contains("channel=example, gameUuid=" + uuid + ", level=3, name=x}"));
        String alarm = lines("alarm title=t ", 1).get(0);
        assertTrue(alarm, alarm.startsWith("alarm title=t info="));
        assertTrue(alarm, alarm.contains("channel=example"));
        assertTrue(alarm, alarm.contains("uuid=" + uuid));
        // The alarm puts the title first, the channel and uuid inside info, and the page's info at
        // the end.
        assertTrue(alarm, alarm.endsWith(",info=i"));
    }

    @Test
    public void failedLoginIsRetriedUntilServerAnswers() throws InterruptedException {
        TestSupport.initSdk();
        // The port is kept so the server can be brought back on the same address after the first
        // login attempt has failed.
        int port = TestSupport.server.port();
        TestSupport.server.stop();

        SdkManager.getInstance().afterPermission();
        // Half a second of downtime makes sure the first login attempt fails before the server
        // returns.
        Thread.sleep(500);
        TestSupport.serve(port);
        awaitLogin();

        assertFalse(savedUuid().isEmpty());
        // Exactly one "rl " line reached the restarted server, because it was stopped during the
        // earlier attempt.
        assertEquals(1, lines("rl ", 1).size());
    }
}
