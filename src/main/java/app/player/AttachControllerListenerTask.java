package app.player;

import androidx.media3.session.MediaController;

import app.util3.AppUtils;
import logging.AppLog;
import player.ControllerListener;

/**
 * Adds the listener that reports the player's changes to the connected views, once the
 * controller is there. Does nothing while PlayerController has no player.
 */
public final class AttachControllerListenerTask implements Runnable {
    private final PlayerController playerController;

    public AttachControllerListenerTask(PlayerController playerController) {
        this.playerController = playerController;
    }

    @Override
    public void run() {
        AppUtils.logWarning(AppLog.DEFAULT, "Audio -> initControllerListener");
        MediaController controller = playerController.getPlayer();
        if (controller != null) {
            controller.addListener(new ControllerListener(playerController, controller));
        }
    }
}
