/*
 * Shows a grid of medal buttons that the player pages through by dragging sideways. initScene lays
 * the buttons out once and records where each one starts, and every later move is that start point
 * plus an offset. Touch move shifts all buttons by the drag. Touch up either snaps them to a page
 * through slideToPage or, for a drag of 10 or less, hit-tests them. While isMoving is set, drags
 * are ignored.
 */
package app.chess.scene;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Vector;

import app.math.Point2D;
import app.chess.widget.GameState;
import app.chess.widget.NoticePage;
import engine.util.EngineConfig;
import engine.core.GameView;
import engine.core.ImageCache;
import valritia.yk.action.call.CallbackAction;
import valritia.yk.action.move.MoveToAction;
import valritia.yk.action.move.ScaleAction;
import valritia.yk.action.move.SequenceAction;
import valritia.yk.input.InputNode;
import scene.BitmapNode;
import valritia.yk.sprite.TouchLayer;
import app.type.Font;

/**
 * 勋章场景，可左右滑动翻页
 */
public final class PageScene extends InputNode {
	/**
	 * Integer division of this length by 9 sets pageTotal, so 9 ids give exactly 1 page.
	 */
	static int[] medalIds=new int[] {42,43,44,45,46,47,48,49,50};//勋章的图片
	public static int openedLevel=39;
	public static int medals;
	static int currentPage=0;//当前页
	BitmapNode backgroundSprite;
	int firstX=-160;
	int moveX;
	int down;
	int stepX=161;
	int firstY=-130;
	int stepY=140;
	int numX=3;
	int numY=4;
	int pageTotal=medalIds.length/9;
	Font digitSet=new Font("0123456789",(short)68,(short)69,(short)71,(short)73,(short)75,(short)77,(short)79,(short)81,(short)83,(short)85);
	Vector medalSprites=new Vector();//勋章集合
	Vector medalPositions=new Vector();//勋章初始位置集合
	/**
	 * Static carry-over offset: onTouchUp stores the last drag here, slideToPage zeroes it, and
	 * onTouchMove adds it to the new drag.
	 */
	static int moveBef=0;//前一次移动的距离
	static int moveDelta;//这次移动的距离
	boolean clickChances=true;
	boolean enabled=true;
	int baseY=350;
	int offsetY=-200;
	TouchLayer pageGroup=new TouchLayer();//返回按钮所在的面板
	boolean isTouching=false;
	boolean isMoving=false;//已经开始移动
	public PageScene() {	
		// PieceStateListener acts only when mode is 2, so setting 1 here keeps its win and loss
		// checks idle.
		GameState.mode=1;
		setPivot(0.5f, 0.5f); 
		setPosition(EngineConfig.halfWidth, EngineConfig.halfHeight);
		listening=true;
		//进入该场景
		this.initScene();
	}
	/**
	 * Moves every button to its recorded x shifted by toScaledX(-target*width), so target 1 shifts
	 * each one a full width left. isMoving stays set, blocking drags, until the CallbackAction
	 * with ClearMovingFlagTaskTwo runs, queued after ScaleAction.of(0.5f).
	 */
	private void slideToPage(int target){
		Log.i("debug","moving = true;");
		isMoving=true;
		for (int i = 0; i < medalSprites.size(); i++) {
			LevelButton button;
			float x;
			button=(LevelButton)medalSprites.get(i);
			x=((Point2D)medalPositions.get(i)).x+EngineConfig.toScaledX(-target*EngineConfig.width);
			button.runAction(MoveToAction.of(x,((Point2D)medalPositions.get(i)).y));
		}
		moveBef=0;
		this.runAction(SequenceAction.of(
		ScaleAction.of(0.5f),
		CallbackAction.of(new ClearMovingFlagTaskTwo(this))));
	}
	/**
	 * 初始化场景
	 */
	private void initScene()
	{ 
		backgroundSprite=BitmapNode.fromResource(51);
		backgroundSprite.setPivot(0.5f,0.5f);
		backgroundSprite.setPosition(0, 0);
		this.addChildInheritZ(backgroundSprite);	
		for (int page = 0; page < pageTotal; page++) {
			//每一页勋章
			for (int row = 0; row < numY; row++) {
				for (int col = 0; col < numX; col++) {
					// Slot index i is col + row*3 + page*12, and a slot gets a button only if i is
					// below both the value table length and maxLevel/4; for example, maxLevel 12
					// allows indices 0 to 2, so three medals appear.
					if(col+row*numX+page*numX*numY<ValueTables.valueTable.length){
						LevelButton button;
						int i=col+row*numX+page*numX*numY;
						if(i<LevelSelectScene.maxLevel/4){
							button=LevelButton.create(medalIds[i]);
							button.levelIndex=i;
							button.setPivot(0.5f,0.5f);
							button.setPosition(EngineConfig.toScaledX(firstX+stepX*col+EngineConfig.width*page), EngineConfig.toScaledY(firstY+stepY*row));
							this.addChild(button,10f);
							medalSprites.add(button);
						}
						
					}
				}
			}
		}
		//记录勋章的初始位置
		for (int i = 0; i < medalSprites.size(); i++) {
			// Read back after layout, so each Point2D holds the scaled page-0 position at the same
			// index as its button in medalSprites; both dragging and sliding rely on that pairing.
			Point2D p=new Point2D(((LevelButton)medalSprites.get(i)).getX(),((LevelButton)medalSprites.get(i)).getY());
			medalPositions.add(p);
		}	
		NoticePage returnButton=new NoticePage(ImageCache.getScaledImage(52),ImageCache.getScaledImage(52));
		returnButton.setPivot(0f,0f);
		returnButton.setPosition(EngineConfig.toScaledX(170), EngineConfig.toScaledY(-400));
		returnButton.setListener(new ReturnToMenuListenerTwo(this));
		pageGroup.addChildInheritZ(returnButton);
		this.addChildInheritZ(pageGroup);
	}
	@Override
	public final boolean onTouchDown(MotionEvent arg) {
		isTouching=true;
		if(!isMoving){
			this.down=(int)(arg.getX()- EngineConfig.halfWidth);
			moveDelta=0;
		}
		
		return true;
	}
	@Override
	public final boolean onTouchMove(MotionEvent arg) {
		if(isTouching){
			if(!isMoving){
				this.moveX=(int)(arg.getX()- EngineConfig.halfWidth);
				// For example, down 100, moveX 40 and moveBef 0 give -60, so every button moves 60
				// units left of its position for the current page.
				moveDelta=moveX-this.down+this.moveBef;
				Log.i("debug","moveX:"+moveDelta+"down:"+down+"moveBef:"+moveBef);
				for (int i = 0; i < medalSprites.size(); i++) {
					LevelButton button;
					float x,y;
					button=(LevelButton)medalSprites.get(i);
					x=((Point2D)medalPositions.get(i)).x+moveDelta+EngineConfig.toScaledX(-currentPage*EngineConfig.width);
					y=((Point2D)medalPositions.get(i)).y;
					button.setPosition(x,y);
				}
			}
		
		}
		return true;
	}
	
	@Override
	public final boolean onTouchUp(MotionEvent arg) {	
		
		Log.i("onTouchUp", "onTouchUp");
		if(isTouching){
			this.isTouching=false;
			if(!isMoving){
				this.down=0;
				moveBef=moveDelta;
				Log.i("移动", moveBef+" page:"+currentPage);
				if(Math.abs( moveDelta)>10){
					// Paging forward needs a leftward drag past toScaledX(150) and a next page;
					// paging back needs a rightward drag past 150 and an earlier page. With
					// pageTotal 1, currentPage never leaves 0, so neither test passes and
					// slideToPage returns the buttons to page 0.
					if(moveBef<-EngineConfig.toScaledX(150)&&currentPage+1<pageTotal){
						currentPage++;
						Log.i("移动", "向后翻页");
					}else if(moveBef>150&&currentPage>0){
						currentPage--;
						Log.i("移动", "向前翻页");
					}else{
						Log.i("移动", "恢复当前页 moveBef:"+moveBef+" page:"+currentPage);
					}
					slideToPage(currentPage);
				}else{
					//移动幅度很小，判断点中哪个勋章
					float x,y;
					x=arg.getX();
					y=arg.getY();
					// Converts the touch to this node's centre-based coordinates before hitTest; a
					// hit is only logged.
					x=x-this.getWidth()/2.0f;
					y=y-this.getHeight()/2.0f;
					Log.i("工具", "x:"+(int)x+"y:"+(int)y);
					for (LevelButton b : (Vector<LevelButton>)medalSprites) {
						if(b.hitTest(x, y)){
							Log.i("点中勋章", ""+medals);
						}
					}
					
				}
				
				
			}
		
		}
		return true;
	}
	@Override
	public final void render(Canvas canvas) {
		super.render(canvas);	
	}

	@Override
	public final void release() {
		super.release();
	}
	/**
	 * 弹出返回主菜单的确认对话框
	 */
	@Override
	public final boolean onBack() {
		// Stack frame 2 is the caller of onBack, so the log names who asked for the dialog.
		Log.e("上帝之眼", "线程名："+Thread.currentThread().getName()+"类名:"+Thread.currentThread().getStackTrace()[2].getClassName()+"方法名:"+Thread.currentThread().getStackTrace()[2].getMethodName()+"行号:"+Thread.currentThread().getStackTrace()[2].getLineNumber());
		AlertDialog alertDialog = new AlertDialog.Builder(GameView.getInstance().getActivity()).create();
		alertDialog.setMessage("确定返回主菜单?");
		alertDialog.setButton("确定", new ConfirmMainMenuListener(this));
		alertDialog.setButton2("取消", new CancelMainMenuListener(this));
		alertDialog.setTitle("退出");
		alertDialog.show();
		// show() returns at once, so this returns true before either button is pressed, and the
		// two listeners act on the choice later.
		return true;
	}
	@Override
	public final void attach() {
		super.attach();
		this.runAction(SequenceAction.of(ScaleAction.of(1.5f),CallbackAction.of(new NoopTask(this))));
	}
}
