/*
 * Runs the settings screen: game speed, sound on or off, and clearing the hi-scores. On the first
 * update tick, load() loads every image and builds plain sprites and touchable buttons, then
 * showPanel sets which of them are visible. A button touch or the back key only stores a request
 * in requested. On each tick the loop takes that request and clears it. MENU tears the screen down
 * and opens the main menu; every other request goes to act, which writes the "speed" and "sound"
 * preferences or clears the scores, and then calls showPanel to redraw the settings panel or the
 * confirmation panel.
 */
package com.zaldaren.bubbleBirdsFree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Settings screen: speed, sound and clearing the hi-scores, kept in "BubbleBirdsFull". Its
 * sprites are built on the first update tick; buttons only leave a request that the update loop
 * acts on.
 */
public class BubbleBirdsSettings extends LayoutGameActivity {

	// Requests 0 to 2 are the speeds, as stored under "speed".
	static final int NONE = -1;
	/**
	 * Both sound buttons send this. Only one of them is visible at a time, and each touch flips
	 * the stored setting.
	 */
	static final int SOUND = 3;
	/**
	 * Only opens the confirmation panel: act writes nothing for it and calls showPanel(true).
	 */
	static final int CLEAR = 4;
	/**
	 * Clears the scores through NativeRes.clear, then act returns to the settings panel.
	 */
	static final int CLEAR_YES = 5;
	/**
	 * Changes nothing: act commits an empty edit and shows the settings panel again.
	 */
	static final int CLEAR_NO = 6;
	/**
	 * Handled by the update loop itself, so act never receives it.
	 */
	static final int MENU = 7;
	
	boolean isLoaded = false;
	private TextureList mTextureList;

	private Camera mCamera;

	IUpdateHandler mainLoop = null;
	Scene scene = null;
	
	/**
	 * The settings panel and the confirmation panel share one position; showPanel shows one or the
	 * other.
	 */
	Sprite panel = null;
	Sprite sure = null;
	/**
	 * Index i is the speed value i. The plain and selected sprites of one speed overlap, and only
	 * one of them is visible.
	 */
	Sprite[] speeds = new Sprite[3];
	Sprite[] speedsSelected = new Sprite[3];
	Sprite soundOn = null;
	Sprite soundOff = null;
	Sprite clear = null;
	Sprite clearYes = null;
	Sprite clearNo = null;
	Sprite back = null;
	
    @Override
	protected int getLayoutID() {
		return R.layout.main;
	}
	
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.renderSurfaceView;
	}
	
	@Override
	public Engine onLoadEngine() {
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		Crd.initCoords(dm.widthPixels, dm.heightPixels);
		this.mCamera = new Camera(0, 0, Crd.CAMERA_WIDTH, Crd.CAMERA_HEIGHT);
		
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), this.mCamera);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		NativeRes.loadResources(this);
	}

	@Override
	public Scene onLoadScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		scene = new Scene(1);
		mainLoop = new IUpdateHandler(){
 
			public void reset() {
			}
			public void onUpdate(final float pSecondsElapsed) {
				// As on the about screen: load on the first tick, take touches from the next.
				if(!isLoaded)load();
				else isLoading = false;
				
				// The request is copied and cleared before acting, so each touch is handled in
				// exactly one tick.
				int request = requested;
				requested = NONE;
				// The same teardown and switch as the hi-score screen's back request.
				if(request == MENU) {
					clearGraphics();
					startActivity(new Intent(BubbleBirdsSettings.this, BubbleBirdsFree.class));
					BubbleBirdsSettings.this.finish();
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					isLoading = true;
				} else if (request != NONE) {
					act(request);
				}
			}
		};
		
		scene.registerUpdateHandler(mainLoop);	
		mTextureList = new TextureList(Crd.gfx);
		return scene;
	}

	@Override
	public void onLoadComplete() {}
	
	private void load(){
		isLoaded = true;
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.start();
		// The background is added to the layer first, so it lies below every sprite added after
		// it.
		final int bg_t = mTextureList.loadSimpleTexture("submenu_bg.jpg", this, mEngine);
		mEngine.getScene().getTopLayer().addEntity(new Sprite(0, 0, mTextureList.getTextureRegion(bg_t)));
		final int panel_t = mTextureList.loadSimpleTexture("settings_bg.png", this, mEngine);
		final int sure_t = mTextureList.loadSimpleTexture("are_you_sure.png", this, mEngine);
		// Each *_select.png load stays directly after its button's: the selected image is the
		// button's index plus one.
		final int low_t = mTextureList.loadSimpleTexture("button_speed_low.png", this, mEngine);
		mTextureList.loadSimpleTexture("button_speed_low_select.png", this, mEngine);
		final int medium_t = mTextureList.loadSimpleTexture("button_speed_medium.png", this, mEngine);
		mTextureList.loadSimpleTexture("button_speed_medium_select.png", this, mEngine);
		final int high_t = mTextureList.loadSimpleTexture("button_speed_high.png", this, mEngine);
		mTextureList.loadSimpleTexture("button_speed_high_select.png", this, mEngine);
		final int clear_t = mTextureList.loadSimpleTexture("button_clear_scores.png", this, mEngine);
		final int yes_t = mTextureList.loadSimpleTexture("clearyes.png", this, mEngine);
		final int no_t = mTextureList.loadSimpleTexture("clearno.png", this, mEngine);
		final int sound_on_t = mTextureList.loadSimpleTexture("button_sound_on.png", this, mEngine);
		final int sound_off_t = mTextureList.loadSimpleTexture("button_sound_off.png", this, mEngine);
		final int back_t = mTextureList.loadSimpleTexture("settings_back.png", this, mEngine);
		
		// Panels are added before the buttons, so the buttons lie on top of them.
		panel = addSprite(panel_t, Crd.SETTINGS_BG_X, Crd.SETTINGS_BG_Y);
		sure = addSprite(sure_t, Crd.SETTINGS_BG_X, Crd.SETTINGS_BG_Y);
		// The three arrays are parallel, and i is also the request each speed button sends.
		int[] speed_t = {low_t, medium_t, high_t};
		int[] speed_x = {Crd.LO_SPEED_X, Crd.MED_SPEED_X, Crd.HI_SPEED_X};
		int[] speed_y = {Crd.LO_SPEED_Y, Crd.MED_SPEED_Y, Crd.HI_SPEED_Y};
		for (int i = 0; i < 3; i++) {
			// The plain button is touchable; the selected image added next to it at the same spot
			// is not.
			speeds[i] = addButton(speed_t[i], speed_x[i], speed_y[i], i);
			speedsSelected[i] = addSprite(speed_t[i] + 1, speed_x[i], speed_y[i]);
		}
		clear = addButton(clear_t, Crd.CLEAR_X, Crd.CLEAR_Y, CLEAR);
		soundOn = addButton(sound_on_t, Crd.SOUND_YES_X, Crd.SOUND_YES_Y, SOUND);
		// Both sound buttons share a position slot pair and send the same SOUND request.
		soundOff = addButton(sound_off_t, Crd.SOUND_NO_X, Crd.SOUND_NO_Y, SOUND);
		back = addButton(back_t, Crd.BACK_X, Crd.BACK_Y, MENU);
		// The yes and no buttons are added last, so they lie above the settings buttons that sit
		// under the confirmation panel.
		clearYes = addButton(yes_t, Crd.CLEAR_YES_X, Crd.CLEAR_YES_Y, CLEAR_YES);
		clearNo = addButton(no_t, Crd.CLEAR_NO_X, Crd.CLEAR_NO_Y, CLEAR_NO);
		// Without this call every sprite would show at once; it sets the starting state from the
		// stored speed and sound setting.
		showPanel(false);
	}
	
	/**
	 * Not a touch area, so the sprite only shows.
	 */
	private Sprite addSprite(int texture, int x, int y) {
		Sprite sprite = new Sprite(x, y, mTextureList.getTextureRegion(texture));
		mEngine.getScene().getTopLayer().addEntity(sprite);
		return sprite;
	}
	
	/**
	 * A touch while the button shows and nothing loads plays the click and leaves the request.
	 */
	private Sprite addButton(int texture, int x, int y, final int request) {
		// Hidden buttons stay registered as touch areas, so the isVisible check keeps a button
		// under the other panel from firing.
		final Sprite button = new Sprite(x, y, mTextureList.getTextureRegion(texture)) {
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Only ACTION_DOWN counts, so one tap gives one request and move or up events are
                // ignored.
                if(isVisible() && !isLoading && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                	if(NativeRes.isSoundEnabled) NativeRes.mClickSound.start();
                	// If several taps come before a tick, only the last one is kept.
                	requested = request;
                	return true;
                }
                return false;
            }
		};
		mEngine.getScene().getTopLayer().addEntity(button);
		mEngine.getScene().registerTouchArea(button);
		return button;
	}
	
	private void act(int request) {
		// The same preferences file that showPanel reads the speed from.
		SharedPreferences preferences = getSharedPreferences("BubbleBirdsFull", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (request == SOUND) {
			// The sound setting flips, and the music follows it at once.
			NativeRes.isSoundEnabled = !NativeRes.isSoundEnabled;
			editor.putBoolean("sound", NativeRes.isSoundEnabled);
			if (NativeRes.isSoundEnabled) NativeRes.mMenuMusic.start();
			else NativeRes.mMenuMusic.pause();
		} else if (request == CLEAR_YES) {
			NativeRes.clear(this);
		} else if (request < 3) {
			editor.putInt("speed", request);
		}
		// Commits on every request, including ones with nothing put.
		editor.commit();
		// Only CLEAR leaves the confirmation panel up. For example, tapping the high speed stores
		// speed 2, commits, and showPanel(false) then reads 2 and shows speedsSelected[2].
		showPanel(request == CLEAR);
	}
	
	/**
	 * Either the settings, with the stored speed selected and the sound's state, or the "Are you
	 * sure?" panel of CLEAR.
	 */
	private void showPanel(boolean sureShown) {
		// Medium (1) when no speed is stored yet. This read comes after act's commit, so a new
		// speed shows at once.
		int speed = getSharedPreferences("BubbleBirdsFull", Activity.MODE_PRIVATE).getInt("speed", 1);
		panel.setVisible(!sureShown);
		for (int i = 0; i < 3; i++) {
			// With speed 1 this shows plain buttons 0 and 2 and selected button 1, all hidden
			// while the confirmation panel is up.
			speeds[i].setVisible(!sureShown && i != speed);
			speedsSelected[i].setVisible(!sureShown && i == speed);
		}
		// Exactly one of the two sound buttons shows, chosen by the current setting.
		soundOn.setVisible(!sureShown && NativeRes.isSoundEnabled);
		soundOff.setVisible(!sureShown && !NativeRes.isSoundEnabled);
		clear.setVisible(!sureShown);
		back.setVisible(!sureShown);
		sure.setVisible(sureShown);
		clearYes.setVisible(sureShown);
		clearNo.setVisible(sureShown);
	}
	
	/**
	 * Music follows the sound setting, as on the hi-score screen.
	 */
	protected void onPause() {
		super.onPause();
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.pause();
	}
	
	protected void onResume() {
		super.onResume();
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.start();
	}
	
	/**
	 * The same teardown as the about screen's: buffers and textures first, then the entities.
	 */
	private void clearGraphics (){

		// Each entity on the top layer must be a RectangularShape for this cast.
		for(int i=0;i<BubbleBirdsSettings.this.scene.getTopLayer ().getEntityCount();i++){
			RectangularShape sh = (RectangularShape)BubbleBirdsSettings.this.scene.getTopLayer ().getEntity (i);
			BufferObjectManager.getActiveInstance ().unloadBufferObject (sh.getVertexBuffer());
		}
		for(int i=0;i<mTextureList.getSize();i++){
			BufferObjectManager.getActiveInstance ().unloadBufferObject (mTextureList.getTextureRegion(i).getTextureBuffer());
			mEngine.getTextureManager().unloadTexture(mTextureList.getTexture(i));
		}

		// Removes index 0 until the layer is empty, so no index is skipped.
		while (BubbleBirdsSettings.this.scene.getTopLayer ().getEntityCount() > 0) 
		{
			BubbleBirdsSettings.this.scene.getTopLayer ().removeEntity (0);
		}

		BubbleBirdsSettings.this.scene.getTopLayer ().clear ();
		BubbleBirdsSettings.this.scene.reset ();

	}
    /**
     * NONE means nothing is pending. Touches and the back key write this field, and the update
     * loop reads and resets it.
     */
    int requested = NONE;
    public boolean isLoading = true;
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
            // Consumed here, so the back key's default handling does not finish the activity; the
            // loop leaves through the MENU path instead.
            if(keyCode == KeyEvent.KEYCODE_BACK){
            	requested = MENU;
            	return true;
            }
            else
            	return super.onKeyDown(keyCode, event);
           
    }

}
