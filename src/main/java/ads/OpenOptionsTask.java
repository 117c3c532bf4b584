/*
 * Runnable that moves from the launcher to the options screen without showing an ad. It finishes
 * the launcher so that Back does not return to it.
 */
package ads;

import android.content.Intent;

import com.beltavex.name.accessories.accessories.Act_Option;

public class OpenOptionsTask implements Runnable {
    public final LauncherHandler launcher;
    public OpenOptionsTask(LauncherHandler launcher){
        this.launcher = launcher;
    }
    @Override
    public void run() {
        Intent intent = new Intent(launcher.activity, Act_Option.class);
        launcher.activity.startActivity(intent);
        launcher.activity.finish();
    }
}
