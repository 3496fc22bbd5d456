/*
 * Turns a two-argument callback of list item and position into a player command. The type code
 * fixed at construction picks play or pause; the method logs the item and position, calls the
 * player, and returns Unit.
 */
package app.audioui;

import kotlin.Unit;

import app.audioui.ItemClickCallback;

import widget.model.AudioListItem;

import app.player.PlayerController;

import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class AudioItemActionHandler implements Function2 {

    public final int $type;

    public final PlayerController listener;

    @Override
    public final Object invoke(Object itemArg, Object positionArg) {

        // Type 0 plays and every other value pauses, so the only distinction that matters is 0
        // versus non-zero.
        switch ($type) {
            case 0:

                AudioListItem audioItem = (AudioListItem) itemArg;
                int position = (int) positionArg;

                // Dereferencing the item makes a null item throw NullPointerException before
                // anything is logged or sent to the player.
                audioItem.getClass();
                Timber.Forest.i("Audio -> onPlayClick item: " + audioItem + ", position: " + position);

                listener.play2();

                return Unit.INSTANCE;

            default:

                AudioListItem item = (AudioListItem) itemArg;
                int position_ = (int) positionArg;
                item.getClass();

                Timber.Forest.i("Audio -> onPauseClick item: " + item + ", position: " + position_);

                listener.pause2();

                return Unit.INSTANCE;

        }

    }

    public AudioItemActionHandler(ItemClickCallback itemClickCallback, PlayerController playerController, int i) {
        $type = i;
        listener = playerController;
    }

}
