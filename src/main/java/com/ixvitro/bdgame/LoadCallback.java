/*
 * Player listener that, once the music player reports ready, prepares it and then starts it, in
 * that order.
 */
package com.ixvitro.bdgame;

import valritia.yk.sound.MusicPlayer;
import valritia.yk.sound.PlayerListener;

final class LoadCallback implements PlayerListener {
    final GameMain activity;

    LoadCallback(GameMain gameMain) {
        this.activity = gameMain;
    }

    @Override
    public final void onPlayerReady(MusicPlayer player) {
        player.prepare();
        player.start();
    }
}
