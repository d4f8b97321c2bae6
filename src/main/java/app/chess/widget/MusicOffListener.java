/*
 * Turns music off through MusicManager only if it is enabled, then calls updateMarker so the
 * marker follows the new setting. A click while music is already off changes nothing.
 */
package app.chess.widget;

import android.util.Log;

import valritia.yk.sound.MusicManager;

import valritia.yk.sprite.ClickListener;

final class MusicOffListener
        implements ClickListener
{
    final SettingsMenu menu;

    MusicOffListener(SettingsMenu settingsMenu)
    {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick()
    {
        if (MusicManager.getInstance().isEnabled())
        {
            MusicManager.getInstance().setEnabled(false);
            Log.i("多媒体", "音乐关闭");
            this.menu.updateMarker();
        }
    }
}
