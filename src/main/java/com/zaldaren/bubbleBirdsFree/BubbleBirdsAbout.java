/*
 * Shows a static about screen on an AndEngine scene and returns to the main menu. The scene's
 * update handler builds the sprites on its first call. After that it polls requestedMenu, which is
 * set by a tap on the back sprite or by the hardware back key. When it sees the request, it frees
 * the sprites' buffers and textures, starts BubbleBirdsFree, finishes this activity and removes
 * the update handlers. isLoading stays true until the update after loading, so the sprite ignores
 * taps until then.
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
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BubbleBirdsAbout extends LayoutGameActivity  implements  IAccelerometerListener, Scene.IOnSceneTouchListener{

	ScoresMenu menu = null;
	
	/**
	 * Set by the first load() call so the sprites are built only once.
	 */
	boolean isLoaded = false;
	boolean requestedReload = false;
	/**
	 * Created in onLoadScene and filled by load(); clearGraphics walks it by index to unload each
	 * texture.
	 */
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
		
		// The screen size must reach Crd before the camera reads Crd.CAMERA_WIDTH and
		// CAMERA_HEIGHT on the next line.
		Crd.initCoords(dm.widthPixels, dm.heightPixels);
		this.mCamera = new Camera(0, 0, Crd.CAMERA_WIDTH, Crd.CAMERA_HEIGHT);
		
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), this.mCamera);
		// Makes the volume keys adjust the music stream on this screen.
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
				// The first update loads the sprites and leaves isLoading true. The second update
				// clears isLoading, which makes the back sprite answer taps from then on.
				if(!isLoaded)load();
				else isLoading = false;
				
				// Handled here, on the update thread, rather than in the touch or key callback, so
				// the sprites are freed and the activity switched between frames.
				if(requestedMenu) {
					requestedMenu = false;
					clearGraphics();
					startActivity(new Intent(BubbleBirdsAbout.this, BubbleBirdsFree.class));
					BubbleBirdsAbout.this.finish();
					// Removes handlers registered on the engine, such as the FPSLogger, and on the
					// scene, this loop among them. isLoading is then set so the back button ignores
					// further taps.
					mEngine.clearUpdateHandlers();
					scene.clearUpdateHandlers();
					isLoading = true;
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
		// The returned int is the list index that getTextureRegion and clearGraphics use.
		final int bg_main = mTextureList.loadTiledTexture("about.png", this, mEngine, 1, 1);
		Sprite bgLogo = new Sprite(0,0, mTextureList.getTextureRegion(bg_main));
		// The background is the top layer's first entity and the button is its second; both are
		// Sprites, which satisfies the RectangularShape cast in clearGraphics.
		mEngine.getScene().getTopLayer().addEntity(bgLogo);
		
		final int back_t = mTextureList.loadSimpleTexture("button_menu_game.png", this, mEngine);
		final Sprite back = new Sprite(Crd.ABOUT_MENU_X, Crd.ABOUT_MENU_Y, mTextureList.getTextureRegion(back_t)) {            
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Reacts only to ACTION_DOWN on a visible sprite once loading is over, and returns
                // true so the press is consumed.
                if(isVisible() && !isLoading && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                	if(NativeRes.isSoundEnabled) NativeRes.mClickSound.start();
                	requestedMenu = true;
                	return true;
                }
                return false;
            }
		};
		mEngine.getScene().getTopLayer().addEntity(back);
		// Without this registration the scene would not route touches to onAreaTouched.
		mEngine.getScene().registerTouchArea(back);
	}
	
	protected void onPause() {
		super.onPause();
		// Music is paused and restarted with the activity only when sound is enabled.
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.pause();
	}
	
	protected void onResume() {
		super.onResume();
		if(NativeRes.isSoundEnabled) NativeRes.mMenuMusic.start();
	}
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
	// Scene-level touches are not consumed; the back sprite's touch area handles its own taps.
	return false;

	}


	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
	}
	
	/**
	 * Unloads each entity's vertex buffer, then each texture buffer and texture in the list, then
	 * removes the entities. Every top-layer entity is cast to RectangularShape.
	 */
	private void clearGraphics (){

		for(int i=0;i<BubbleBirdsAbout.this.scene.getTopLayer ().getEntityCount();i++){
			RectangularShape sh = (RectangularShape)BubbleBirdsAbout.this.scene.getTopLayer ().getEntity (i);
			BufferObjectManager.getActiveInstance ().unloadBufferObject (sh.getVertexBuffer());
		}
		for(int i=0;i<mTextureList.getSize();i++){
			BufferObjectManager.getActiveInstance ().unloadBufferObject (mTextureList.getTextureRegion(i).getTextureBuffer());
			mEngine.getTextureManager().unloadTexture(mTextureList.getTexture(i));
		}

		// Removing index 0 until the count is zero avoids the index shift that removing inside a
		// forward loop would cause.
		while (BubbleBirdsAbout.this.scene.getTopLayer ().getEntityCount() > 0) 
		{
			BubbleBirdsAbout.this.scene.getTopLayer ().removeEntity (0);
		}

		BubbleBirdsAbout.this.scene.getTopLayer ().clear ();
		BubbleBirdsAbout.this.scene.reset ();

	}
    boolean requestedMenu = false;
    public boolean isLoading = true;
    float rtime=0f;
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
            // Returning true keeps the base class from handling back. The request is not gated by
            // isLoading and is acted on at the next update.
            if(keyCode == KeyEvent.KEYCODE_BACK){
            	requestedMenu = true;
            	return true;
            }
            else
            	return super.onKeyDown(keyCode, event);
           
    }

}
