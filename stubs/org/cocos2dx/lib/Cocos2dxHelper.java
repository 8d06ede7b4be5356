// Stand-in for the Cocos2d-x engine's helper: only the writable path, the activity's files directory.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static String getWritablePath() {
        return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
    }
}
