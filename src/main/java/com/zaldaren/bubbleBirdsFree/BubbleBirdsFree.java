/*
 * Runs the main menu on an AndEngine scene that sits inside a RelativeLayout, and configures the
 * ad library as the content view is built. Messages 1 and 2 sent to interstitialHandler either
 * show the startup interstitial or create the shared banner. The scene's update handler builds a
 * MainMenu on its first call. After that it polls the package-visible request flags each frame;
 * only exitRequested is set inside this class. For every flag except exit, handling frees the
 * graphics, starts the target activity, finishes this one and removes the update handlers; exit
 * only frees the graphics and finishes.
 */
package com.zaldaren.bubbleBirdsFree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zaldaren.adhandler.AdHandlerData;
import com.zaldaren.adhandler.AdHandlerLayout;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class BubbleBirdsFree extends BaseGameActivity  implements  IAccelerometerListener, Scene.IOnSceneTouchListener{

	static int ctr = 0;

	MainMenu menu = null;
	
	boolean isLoaded = false;
	boolean requestedReload = false;
	private TextureList mTextureList;

	private Camera mCamera;

	IUpdateHandler mainLoop = null;
	Scene scene = null;


	@Override
	protected void onSetContentView() {
		// The listener is registered before the config fetch and the interstitial preparation
		// below.
		AdHandlerData.setInterstitialListener(interstitialHandler);
		AdHandlerData.fetchConfig(this,"bubblebirds");
		AdHandlerData.setBackgroundColor(Color.rgb(255, 255, 204));
		AdHandlerData.setTextColor(Color.BLACK);
		
		// The interstitial is prepared only while the startup flag is still set; handleMessage
		// clears that flag once the ad is shown.
		if(AdBanner.showInterstitialOnStartup) AdHandlerData.prepareInterstitialAd();
		
		final RelativeLayout relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// mEngine is the engine returned by onLoadEngine, so this method depends on that one
		// having run first.
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		// Copies the base class's surface layout params into RelativeLayout params so that the
		// centering rule can be added.
		RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		adViewLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		adViewLayoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
	
		relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		
		setContentView(relativeLayout, relativeLayoutLayoutParams);
	}
	
	// Shows the startup interstitial (message 1) and prepares the banner (message 2).
    private Handler interstitialHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clearing the flag after showing the ad stops later message 1s from showing another
			// interstitial.
			if (msg.what == 1 && AdBanner.showInterstitialOnStartup) {
				AdHandlerData.showInterstitialAd();
				AdBanner.showInterstitialOnStartup = false;
			}
			if (msg.what == 2) {
				prepareBanner();
			}
		}
	};
	
	private void prepareBanner(){
		// The banner is created only while AdBanner.banner is null, so later calls reuse the first
		// one; auto refresh is turned off.
		if (AdBanner.banner == null) {
			AdBanner.banner = new AdHandlerLayout(this,"bubblebirds", R.drawable.banner);
			AdBanner.banner.setAutoRefresh(false);
		}
	}
	
	
	@Override
	public Engine onLoadEngine() {
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Crd must be initialized before the camera reads its size.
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
		scene.setOnSceneTouchListener(this);
		mainLoop = new IUpdateHandler(){
 
			public void reset() {
			}
			public void onUpdate(final float pSecondsElapsed) {
				// The menu is built on the first update; isLoading is cleared on the second.
				if(!isLoaded)load();
				else isLoading = false;
				
				// Starts the game without touching the saved preferences.
				if(newGameYesRequested) {
					newGameYesRequested = false;
					clearGraphics();
					startActivity(new Intent(BubbleBirdsFree.this, BubbleBirdsGame.class));
					BubbleBirdsFree.this.finish();
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					isLoading = true;
				}
				
				// If a saved game exists, the new-game confirmation menu is shown and the activity
				// stays open. Otherwise hasLastLevel is written as false and committed before the
				// game activity starts. The music is paused in both cases.
				if(newGameRequested) {
					newGameRequested = false;
					if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.pause();
					SharedPreferences preferences = getSharedPreferences("BubbleBirdsFull", Activity.MODE_PRIVATE);
					// A missing key counts as no saved game.
					if (preferences.getBoolean("hasSavedGame", false)) {
						menu.showNewGameMenu();
					} else {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("hasLastLevel", false);
						editor.commit();
						clearGraphics();
						startActivity(new Intent(BubbleBirdsFree.this, BubbleBirdsGame.class));
						BubbleBirdsFree.this.finish();
						mEngine.clearUpdateHandlers();
						scene.clearUpdateHandlers();
						isLoading = true;
					}

				}
				
				// Starts the game with the stored preferences left as they are.
				if(continueRequested) {
					continueRequested = false;
					if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.pause();
					clearGraphics();
					startActivity(new Intent(BubbleBirdsFree.this, BubbleBirdsGame.class));
					BubbleBirdsFree.this.finish();
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					isLoading = true;
				}
				
				if(settingsRequested) {
					settingsRequested = false;
					clearGraphics();
					startActivity(new Intent(BubbleBirdsFree.this, BubbleBirdsSettings.class));
					BubbleBirdsFree.this.finish();
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					isLoading = true;
				}
				
				if(scoresRequested) {
					scoresRequested = false;
					clearGraphics();
					startActivity(new Intent(BubbleBirdsFree.this, BubbleBirdsScores.class));
					BubbleBirdsFree.this.finish();
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					isLoading = true;
				}
				
				if(aboutRequested) {
					aboutRequested = false;
					clearGraphics();
					startActivity(new Intent(BubbleBirdsFree.this, BubbleBirdsAbout.class));
					BubbleBirdsFree.this.finish();
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					isLoading = true;
				}
				
				// Unlike the other requests, exit neither starts an activity, clears the update
				// handlers nor sets isLoading.
				if(exitRequested) {
					clearGraphics();
					exitRequested = false;
					BubbleBirdsFree.this.finish();
				}
				
				
			}
		};
		
		scene.registerUpdateHandler(mainLoop);
		
		mTextureList = new TextureList(Crd.gfx);
		
		return scene;
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	private void load(){
	
		isLoaded = true;
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.start();

		// Builds the menu from pairs of Crd coordinates, one pair for each button and image, in
		// the order the MainMenu constructor takes them.
		menu = new MainMenu(
						mTextureList, 
						mEngine, 
						this, 
						Crd.NEW_GAME_X,
						Crd.NEW_GAME_Y,
						
						Crd.CONTINUE_X,
						Crd.CONTINUE_Y,
						 
						Crd.SETTINGS_X,
 						Crd.SETTINGS_Y,
 						
 						Crd.SCORES_X,
 						Crd.SCORES_Y,

 						Crd.ABOUT_X,
 						Crd.ABOUT_Y,
 						
 						Crd.EXIT_X,
 						Crd.EXIT_Y,
 						
 						Crd.LOGO_X,
 						Crd.LOGO_Y,
 						
 						Crd.HEAD_X,
 						Crd.HEAD_Y,
 						
 						Crd.NEW_GAME_YES_X,
 						Crd.NEW_GAME_YES_Y,
 						
 						Crd.NEW_GAME_NO_X,
 						Crd.NEW_GAME_NO_Y,
 						
 						Crd.NEW_GAME_BG_X,
 						Crd.NEW_GAME_BG_Y
 						);
		
	}
	
	protected void onPause() {
		super.onPause();
		// Music follows the activity lifecycle, but only while sound is enabled.
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.pause();
	}
	
	protected void onResume() {
		super.onResume();
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.start();
	}
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
	// Scene-level touches are not consumed.
	return false;
	}
	/**
	 * Each request flag is reset by the update handler that acts on it, so one request is handled
	 * once.
	 */
	boolean newGameRequested = false;
	boolean continueRequested = false;
	boolean settingsRequested = false;
	boolean scoresRequested = false;
	boolean aboutRequested = false;
	boolean exitRequested = false;
	boolean newGameYesRequested = false;
	
    public boolean isLoading = true;
	@Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
            if(keyCode == KeyEvent.KEYCODE_BACK){
            	// Back only sets exitRequested; the update handler frees the graphics and finishes
            	// on its next frame.
            	exitRequested = true;
            	return true;
            }
            else
            	return super.onKeyDown(keyCode, event);
           
    }


	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
	}
	
	/**
	 * Frees each top-layer entity's vertex buffer, then each texture buffer and texture in the
	 * list, then removes the entities. Every entity must be a RectangularShape for the cast to
	 * succeed.
	 */
	private void clearGraphics (){

		    for(int i=0;i<BubbleBirdsFree.this.scene.getTopLayer ().getEntityCount();i++){
		    	RectangularShape sh = (RectangularShape)BubbleBirdsFree.this.scene.getTopLayer ().getEntity (i);
		    	BufferObjectManager.getActiveInstance ().unloadBufferObject (sh.getVertexBuffer());
		    }
		    for(int i=0;i<mTextureList.getSize();i++){
		    	BufferObjectManager.getActiveInstance ().unloadBufferObject (mTextureList.getTextureRegion(i).getTextureBuffer());
		    	mEngine.getTextureManager().unloadTexture(mTextureList.getTexture(i));
		    }

		    // Removing index 0 until the layer is empty avoids skipping entities as the indices
		    // shift.
		    while (BubbleBirdsFree.this.scene.getTopLayer ().getEntityCount() > 0) 
		    {
		    	BubbleBirdsFree.this.scene.getTopLayer ().removeEntity (0);
		    }

		    BubbleBirdsFree.this.scene.getTopLayer ().clear ();
		    BubbleBirdsFree.this.scene.reset ();

	}

}
