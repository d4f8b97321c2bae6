/*
 * Turns sound effects off through SoundManager only if they are on, then calls updateMarker so the
 * marker follows the new setting. A click while effects are already off changes nothing.
 */
package app.chess.widget;

import android.util.Log;

import app.sound.SoundManager;

import valritia.yk.sprite.ClickListener;

final class EffectOffListener
        implements ClickListener
{
    final SettingsMenu menu;

    EffectOffListener(SettingsMenu settingsMenu)
    {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick()
    {
        if (SoundManager.getInstance().isSoundOn())
        {
            SoundManager.getInstance().setSoundOn(false);
            Log.i("多媒体", "音效关闭");
            this.menu.updateMarker();
        }
    }
}
