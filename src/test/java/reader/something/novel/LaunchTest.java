/*
 * Starts the app through its launcher intent and checks that the first screen is StartActivity. It
 * also checks that the consent dialog is showing and that its text holds the privacy-policy link
 * label.
 */
package reader.something.novel;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reader.something.novel.activty.StartActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityShowsFirstOpenConsent() throws Exception {
        Activity start = AppRun.launch();
        assertTrue(start instanceof StartActivity);
        Dialog consent = AppRun.latestDialog();
        assertTrue(consent.isShowing());
        assertTrue(String.join(" ", AppRun.texts(consent.getWindow().getDecorView())).contains("《隐私政策》"));
    }
}
