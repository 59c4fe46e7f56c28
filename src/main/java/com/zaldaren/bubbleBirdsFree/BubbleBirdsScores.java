/*
 * Runs the hi-score screen as an AndEngine activity. onLoadEngine sizes the camera from the
 * display through Crd, onLoadResources loads the shared sounds through NativeRes, and onLoadScene
 * registers an update loop on a one-layer scene. On its first tick that loop builds a ScoresMenu
 * over the scene. On any later tick where requestMenu is set, it unloads this screen's graphics,
 * starts the main menu activity and stops its own updates. The back key, like the menu's back
 * button, only sets the flag, so the switch always happens inside the loop.
 */
package com.zaldaren.bubbleBirdsFree;

import android.content.Intent;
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
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Hi-scores screen. ScoresMenu builds it on the first update tick; its back button and the back
 * key return to the main menu through the requestMenu flag.
 */
public class BubbleBirdsScores extends LayoutGameActivity {

	/**
	 * Stays null until the first update tick calls load().
	 */
	ScoresMenu menu = null;
	
	/**
	 * load() sets this before building anything, so every later tick takes the else branch and
	 * ends the loading state.
	 */
	boolean isLoaded = false;
	private TextureList mTextureList;

	private Camera mCamera;

	IUpdateHandler mainLoop = null;
	Scene scene = null;
	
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
		
		// Must run before the camera is built, because the camera's size and the art folder in
		// Crd.gfx both come from it.
		Crd.initCoords(dm.widthPixels, dm.heightPixels);
		this.mCamera = new Camera(0, 0, Crd.CAMERA_WIDTH, Crd.CAMERA_HEIGHT);
		
		// FillResolutionPolicy stretches the fixed camera area over the whole render view, so
		// touches and sprites use camera coordinates on every screen.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), this.mCamera);
		// Makes the volume keys change the music stream that the menu music plays on.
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
		// Scene with one layer: load and clearGraphics both work only on its top layer.
		scene = new Scene(1);
		mainLoop = new IUpdateHandler(){
 
			public void reset() {
			}
			public void onUpdate(final float pSecondsElapsed) {
				// As on the about screen: load on the first tick, take touches from the next.
				if(!isLoaded)load();
				else isLoading = false;
				
				// The flag is checked after the load step, so a request set before the menu is
				// built is still acted on in this tick.
				if(requestMenu) {
					requestMenu = false;
					// The textures are released while this scene still exists, before the next
					// activity is started and this one finishes.
					clearGraphics();
					startActivity(new Intent(BubbleBirdsScores.this, BubbleBirdsFree.class));
					BubbleBirdsScores.this.finish();
					// Removing the engine and scene handlers stops this loop and the FPSLogger, so
					// no further tick reaches the released graphics.
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					// Returns to the loading state, which blocks touches until another screen's
					// loop clears it.
					isLoading = true;
				}
				
			}
		};
		
		scene.registerUpdateHandler(mainLoop);	
		// Reads the folder that Crd.initCoords picked in onLoadEngine, so it must stay after that
		// call.
		mTextureList = new TextureList(Crd.gfx);
		return scene;
	}

	@Override
	public void onLoadComplete() {}
	
	private void load(){
		isLoaded = true;
		// Menu music starts only when sound is on, matching onResume.
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.start();
		menu = new ScoresMenu(mEngine, mTextureList, this, Crd.SCORES_BACK_X, Crd.SCORES_BACK_Y, Crd.FONT_SIZE_SCORES,
				Crd.SCORES_START_Y, Crd.SCORES_END_Y, Crd.SCORES_NAME_X, Crd.SCORES_SCORE_X);
	}
	
	/**
	 * Pause and resume follow the sound setting, so the music never starts while sound is off.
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

		// Unloads the vertex buffer of every entity on the top layer; the cast requires each of
		// them to be a RectangularShape.
		for(int i=0;i<BubbleBirdsScores.this.scene.getTopLayer ().getEntityCount();i++){
			RectangularShape sh = (RectangularShape)BubbleBirdsScores.this.scene.getTopLayer ().getEntity (i);
			BufferObjectManager.getActiveInstance ().unloadBufferObject (sh.getVertexBuffer());
		}
		// Index i names the same image in both lists, so each region's buffer goes with its
		// texture.
		for(int i=0;i<mTextureList.getSize();i++){
			BufferObjectManager.getActiveInstance ().unloadBufferObject (mTextureList.getTextureRegion(i).getTextureBuffer());
			mEngine.getTextureManager().unloadTexture(mTextureList.getTexture(i));
		}

		// Always removes index 0 until the layer is empty, so the indices never shift past the
		// loop counter.
		while (BubbleBirdsScores.this.scene.getTopLayer ().getEntityCount() > 0) 
		{
			BubbleBirdsScores.this.scene.getTopLayer ().removeEntity (0);
		}

		BubbleBirdsScores.this.scene.getTopLayer ().clear ();
		BubbleBirdsScores.this.scene.reset ();

	}
    /**
     * Written by the back key and read and cleared by the update loop.
     */
    public boolean requestMenu = false;
    /**
     * True until the second update tick, and again after the screen switch.
     */
    public boolean isLoading = true;
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
            // The back key is consumed here, so the default handling does not finish the activity;
            // the update loop does the switch instead.
            if(keyCode == KeyEvent.KEYCODE_BACK){
            	requestMenu = true;
            	return true;
            }
            else
            	return super.onKeyDown(keyCode, event);
           
    }

}
