/*
 * Builds the full-screen win and lose overlays once, hidden on the top layer, and shows one of
 * them when the game reaches an end state. A touch on a visible overlay only raises a request flag
 * on BubbleBirdsGame, for the next level or the menu, and leaves the change of screen to the game.
 * Each show method also writes progress to the BubbleBirdsFull preferences: a win records the
 * level and score, and a loss clears both the last-level and saved-game flags.
 */
package com.zaldaren.bubbleBirdsFree;

import android.content.Context;
import android.content.SharedPreferences;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameMessages {
	TextureList textures = null;
	Engine engine = null;
	BubbleBirdsGame application = null;
	
	/**
	 * Texture ids returned by loadTiledTexture, used to fetch the regions for the sprites below.
	 */
	int bg_texture = 0,
		bg_win = 0,
		bg_lose = 0,
		texture_ok = 0;
	
	Sprite bgTexture = null,
		   bgWin = null,
		   bgLose = null;
	
	int win_x = 0, win_y = 0;
	int lost_x = 0, lost_y = 0;
	
	Sprite ok = null;
	
	ChangeableText mLevelText;
	ChangeableText mLevelTextShadow;
	
	/**
	 * Set by either show method; nothing here clears it.
	 */
	boolean isShown = false;
	
	GameMessages(TextureList _textures, Engine _engine, BubbleBirdsGame _application,
			// Message coords
			int winX, int winY, int lostX, int lostY, int ok_x, int ok_y) {
		
		//  Connect shared variables
		textures = _textures;
		engine = _engine;
		application = _application;
		win_x = winX;
		win_y = winY;
		lost_x = lostX;
		lost_y = lostY;
		bg_texture = textures.loadTiledTexture("submenu_bg.jpg", application, _engine, 1, 1);
		bg_win = textures.loadTiledTexture("you_win.jpg", application, _engine, 1, 1);
		bg_lose = textures.loadTiledTexture("you_lost.jpg", application, _engine, 1, 1);
		texture_ok = textures.loadTiledTexture("button_ok_you_win_you_lost.png", application, _engine, 1, 1);
		
		
		// Create sprites
		bgTexture = new Sprite(0, 0, 
				textures.getTextureRegion(bg_texture));
		bgWin = new Sprite(win_x, win_y, 
				textures.getTextureRegion(bg_win)) {
			@Override
	    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean rv = false;
				// Only a press on a visible overlay while the game is not loading counts, and
				// returning true consumes the event.
				if (this.isVisible() && !application.isLoading && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					application.requestNextLevel = true;
					rv = true;
				}
				return rv;
			}
		};
		bgLose = new Sprite(lost_x, lost_y, 
				textures.getTextureRegion(bg_lose)) {
			@Override
	    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				boolean rv = false;
				if (this.isVisible() && !application.isLoading && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					application.requestGoToMenu = true;
					rv = true;
				}
				return rv;
			}
		};
		// The OK button is placed relative to the lose message, with ok_x and ok_y as offsets.
		ok = new Sprite(lost_x+ok_x, lost_y+ok_y, 
			textures.getTextureRegion(texture_ok));
		
		// Hide sprites
		bgTexture.setVisible(false);
		bgWin.setVisible(false);
		bgLose.setVisible(false);
		ok.setVisible(false);
		
		// Add Entities...
		engine.getScene().getTopLayer().addEntity(bgTexture);
		engine.getScene().getTopLayer().addEntity(bgWin);
		engine.getScene().getTopLayer().addEntity(bgLose);
		engine.getScene().getTopLayer().addEntity(ok);
		
		// Create text
		mLevelTextShadow = new ChangeableText(0, 0, application.mFontShadow, "Level 2");
		mLevelText = new ChangeableText(0, 0, application.mFont, "Level 2");
		engine.getScene().getTopLayer().addEntity(mLevelTextShadow);
		engine.getScene().getTopLayer().addEntity(mLevelText);
		mLevelTextShadow.setVisible(false);
		mLevelText.setVisible(false);

	}

	public void showWinMessage() {
		// Show you win message...
		isShown = true;
		bgTexture.setVisible(true);
		bgWin.setVisible(true);
		mLevelText.setText("Level "+(application.level));
		mLevelTextShadow.setText("Level "+(application.level));
		// Both texts are centred horizontally and placed at (height - textHeight)/1.75, below the
		// true centre; the shadow sits one pixel right and down.
		mLevelTextShadow.setPosition((Crd.CAMERA_WIDTH-mLevelTextShadow.getWidth())/2+1, 
				(Crd.CAMERA_HEIGHT-mLevelTextShadow.getHeight())/1.75f+1);
		mLevelText.setPosition((Crd.CAMERA_WIDTH-mLevelText.getWidth())/2, 
				(Crd.CAMERA_HEIGHT-mLevelText.getHeight())/1.75f);
		mLevelTextShadow.setVisible(true);
		mLevelText.setVisible(true);
		
		// Touches reach bgWin only after this registration.
		engine.getScene().registerTouchArea(bgWin);
		
		SharedPreferences prefs = application.getSharedPreferences(
				"BubbleBirdsFull", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Records the level and score reached; commit writes synchronously before returning.
        editor.putBoolean("hasLastLevel", true);
        editor.putInt("lastLevel", application.level);
        editor.putInt("lastScore", application.score);
        editor.commit();
	}
	
	public void showLostMessage() {
		// Show you lose message...
		isShown = true;
		bgTexture.setVisible(true);
		bgLose.setVisible(true);
		ok.setVisible(true);
		// Only bgLose is registered, so a press anywhere on the lose panel counts; the OK sprite
		// has no touch handler of its own.
		engine.getScene().registerTouchArea(bgLose);
		application.indicator.hideIndicator();
		application.menuGame.setVisible(false);
		
		SharedPreferences prefs = application.getSharedPreferences(
				"BubbleBirdsFull", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing both flags drops any resume point and saved game after a loss.
        editor.putBoolean("hasLastLevel", false);
        editor.putBoolean("hasSavedGame", false);
        editor.commit();
	}
	
}
