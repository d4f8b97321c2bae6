/*
 * Turns sound effects on through SoundManager only if they are off, then calls updateMarker so the
 * marker follows the new setting. A click while effects are already on changes nothing.
 */
package app.chess.widget;

import android.util.Log;

import app.sound.SoundManager;

import valritia.yk.sprite.ClickListener;

final class EffectOnListener
        implements ClickListener
{
    final SettingsMenu menu;

    EffectOnListener(SettingsMenu settingsMenu)
    {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick()
    {
        if (!SoundManager.getInstance().isSoundOn())
        {
            SoundManager.getInstance().setSoundOn(true);
            Log.i("多媒体", "音效开启");
            this.menu.updateMarker();
        }
    }
}
