/*
 * Click handler for a more-games button. While SettingsMenu.settingsVisible is true the click is
 * only logged and ignored; otherwise GameInterface.viewMoreGames is opened with GameMain.instance.
 */
package app.chess.scene;

import android.util.Log;

import app.chess.widget.SettingsMenu;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

import valritia.yk.sprite.ClickListener;

/**
 * 更多游戏按钮的点击事件类。
 */
final class MoreGamesListener implements ClickListener
{
    /**
     * 持有OptionsScene类的实例
     */
    final OptionsScene menu;

    MoreGamesListener(OptionsScene optionsScene)
    {
        menu = optionsScene;
    }

    @Override
    public final void onClick()
    {
        if (SettingsMenu.settingsVisible)
        {
            Log.i("注意", "设置页面正在显示");
            return;
        }
        //显示更多游戏
        GameInterface.viewMoreGames(GameMain.instance);
    }
}
