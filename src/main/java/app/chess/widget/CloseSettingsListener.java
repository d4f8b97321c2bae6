/*
 * Closes the settings panel: it removes the menu's self node from its parent and clears the static
 * settingsVisible flag that MoreGamesListener checks before acting.
 */
package app.chess.widget;

import android.util.Log;

import valritia.yk.sprite.ClickListener;

final class CloseSettingsListener
        implements ClickListener
{
    final SettingsMenu menu;

    CloseSettingsListener(SettingsMenu settingsMenu)
    {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick()
    {
        this.menu.getParent().removeChild(this.menu.self, true);
        SettingsMenu.settingsVisible = false;
        Log.i("注意", "设置页面关闭Set.show=false;");
    }
}
