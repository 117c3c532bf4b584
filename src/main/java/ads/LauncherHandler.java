/*
 * Wraps the launcher activity as a launch callback so that tasks can start screens from it and
 * finish it.
 */
package ads;

import makeup.selfiecamera.beautycam.beautyplus.activity.LauncherActivity;

import callback.LaunchCallback;

public class LauncherHandler implements LaunchCallback {
    public final LauncherActivity activity;
    public LauncherHandler(LauncherActivity activity){
        this.activity = activity;
    }
}
