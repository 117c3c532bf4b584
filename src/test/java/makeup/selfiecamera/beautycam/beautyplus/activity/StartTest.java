/*
 * A Robolectric test that follows app start. It sends the launcher intent to LauncherActivity and
 * advances the clock past the splash delay. It then builds the home activity from the intent the
 * splash started and draws its window into a PNG under target. Native graphics mode makes the
 * drawing produce real pixels.
 */
package makeup.selfiecamera.beautycam.beautyplus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.beltavex.name.accessories.accessories.Act_Option;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 1, and the README's start command: the launcher intent, the splash, then the home screen, saved as target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartTest {
    @Test
    public void launcherGoesOnToHomeScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Activity splash = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Advances the paused main looper's clock by four seconds, which runs the splash's delayed
        // start; the next intent exists afterwards, so the splash delay is under four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Option.class.getName(), next.getComponent().getClassName());

        // Reusing the recorded intent gives the home screen whatever the splash put into it.
        Activity home = Robolectric.buildActivity(Act_Option.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        // After setup and idle the decor view has been laid out for the 360 x 640 dp mdpi screen,
        // so its width and height are nonzero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream doesn't create directories, so the target directory must already exist
        // in the working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
