package app.chess.widget;

import android.util.Log;

import valritia.yk.sprite.ClickListener;

final class SoundButtonListener
        implements ClickListener
{
    final SettingsMenu menu;

    SoundButtonListener(SettingsMenu settingsMenu)
    {
        this.menu = settingsMenu;
    }

    @Override
    public final void onClick()
    {
        Log.i("流程", "点中声音按钮：" + System.currentTimeMillis());
        // Acts only while help is showing. showToggles shows the toggles again and resets
        // menuState, then the help image is removed.
        if (SettingsMenu.menuState != 0)
        {
            this.menu.showToggles();
            if (this.menu.helpSprite != null) {
                this.menu.removeChild(this.menu.helpSprite, true);
            }
        }
    }
}
