/*
 * Turns music on through MusicManager only if it is disabled, then calls updateMarker so the
 * marker follows the new setting. A click while music is already on changes nothing.
 */
package app.chess.widget;

import android.util.Log;

import valritia.yk.sound.MusicManager;

import valritia.yk.sprite.ClickListener;

final class MusicOnListener
        implements ClickListener
{
    final SettingsMenu menu;

    MusicOnListener(SettingsMenu settingsMenu)
    {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick()
    {
        if (!MusicManager.getInstance().isEnabled())
        {
            MusicManager.getInstance().setEnabled(true);
            Log.i("多媒体", "音乐开启");
            this.menu.updateMarker();
        }
    }
}
