package com.vr9.cv62.tvl;

import com.vr9.cv62.tvl.application.App;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.privacy.UpdateChecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The update decision: the installed version code against the settings' update_version. */
public class UpdateRulesTest extends AppTestSupport {
    public static Boolean check() {
        Boolean[] result = new Boolean[1];
        UpdateChecker.checkUpdate(isUpdate -> result[0] = isUpdate);
        waitUntil("update check", () -> result[0] != null);
        return result[0];
    }

    @Test
    public void versionsDecideTheUpdateAndTheAdFlag() throws Exception {
        App app = App.getInstance();
        // The policy proves the answer was read; the installed version is higher, so no ad.
        Files.write(settings, "{\"update_version\":\"0\",\"privacyPolicy\":\"3\"}".getBytes(StandardCharsets.UTF_8));
        assertFalse(check());
        assertEquals("3", app.mode);
        assertTrue(app.skipAdOnResume);

        app.state = -1;
        writeSettings(1);
        assertFalse(check());
        assertFalse(app.skipAdOnResume);

        app.state = -1;
        writeSettings(2);
        assertTrue(check());
        assertEquals(1, app.state);

        // The answer is kept: a lower version in the settings changes nothing until a restart.
        writeSettings(0);
        assertTrue(check());
    }

    @Test
    public void settingsNameTheAdServerAndPolicy() throws Exception {
        App app = App.getInstance();
        Files.write(settings, "{\"update_version\":\"1\",\"adServer\":\"youlianghui\",\"privacyPolicy\":\"2\"}".getBytes(StandardCharsets.UTF_8));
        assertFalse(check());
        assertEquals("youlianghui", app.channel);
        assertEquals("2", app.mode);

        app.state = -1;
        Files.write(settings, "update soon".getBytes(StandardCharsets.UTF_8));
        assertFalse(check());
        assertEquals(0, app.state);

        // A version that is not a whole number is no update either.
        app.state = -1;
        Files.write(settings, "{\"update_version\":\"1.2\"}".getBytes(StandardCharsets.UTF_8));
        assertFalse(check());
        assertEquals(0, app.state);
    }
}
