/*
 * Runs one level of the bird-shooting puzzle game as an AndEngine layout activity that also hosts
 * a shared ad banner. onLoadEngine sizes the camera, and onLoadScene registers one update handler.
 * That handler loads the background on its first frame and everything else on the next. After
 * that, each frame saves state on request, runs timed messages and the explosion and blink
 * animations, and fires shots. Touch and key callbacks only set flags such as doShoot and
 * requestGoToMenu, which the handler reads, so game changes happen on the update thread. Leaving
 * for the menu, the next level or name entry clears all graphics, starts another activity and
 * finishes this one.
 */
package com.zaldaren.bubbleBirdsFree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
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
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BubbleBirdsGame extends LayoutGameActivity implements IAccelerometerListener,Scene.IOnSceneTouchListener {
	
	 /**
	  * Set elsewhere when the level is lost. While it is false, doShowLostMessage keeps resetting
	  * lostMessageDelay to 0.75, so every loss waits 0.75 s before reacting.
	  */
	 public boolean doShowLostMessage=false;
	 /**
	  * Same pattern as doShowLostMessage, driving doShowWinMessage through winMessageDelay.
	  */
	 public boolean doShowWinMessage=false;
	private Camera mCamera;
	
	private TextureList mTextureList; 
	/**
	 * Set at the start of load(), so the full resource load runs only once. Once it is true, the
	 * next frame clears isLoading.
	 */
	boolean isLoaded=false;
	boolean requestedReload=false;
	BirdsGrid mGrid=null;

	Texture mFontTexture=null;
	Texture mFontTextureShadow=null;
	 Font mFont=null;
	 Font mFontShadow=null;
	 ChangeableText mScoreTextShadow=null;
	 ChangeableText mScoreText=null;
	 Indicator indicator=null;
	 Sprite menuGame=null;
	/**
	 * Both miss values start at 6 in load() unless a saved game overrides them. missCur picks the
	 * indicator image in doUpdateIndicator.
	 */
	int missMax=0;
	int missCur=0;
	int score=0;
	int level=1;


	
	float lostMessageDelay=0;
	float winMessageDelay=0;
	
	/**
	 * Written by onSceneTouchEvent and read by the update handler on the next frame. If several
	 * touches arrive between frames, only the last one counts.
	 */
	private int shootCoordX=0;
	private int shootCoordY=0;
	
	private boolean doShoot=false;
	
	/**
	 * Starts true, so the state is written on the frame load() completes. It is public so other
	 * code can ask for another save, which happens on the next frame.
	 */
	public boolean requestSave=true;
	public boolean requestGoToMenu=false;
	public boolean requestNextLevel=false;
	/**
	 * Blocks scene touches and the menu button. It becomes false one frame after loading and true
	 * again during any teardown, so input is ignored once graphics are being freed.
	 */
	public boolean isLoading=true;
	public boolean isBGLoaded=false;

	/**
	 * Set only through hideScene, which makes exactly one of the two true. The update handler
	 * checks them on every frame.
	 */
	boolean goBack=false;
	boolean goNextLevel=false;
	

	@Override
	protected int getLayoutID() {
	        return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
	        // Reuses the static banner across activities. A new one is built only when there is
	        // none or its configuration is not ready.
	        if (AdBanner.banner==null||!AdBanner.banner.isConfigReady()) {
	        	AdBanner.banner=new AdHandlerLayout(this, "bubblebirds", R.drawable.banner);
	        }
	        AdBanner.banner.setAutoRefresh(true);
	        AdBanner.banner.setFirstAdDelayed(true);
	        AdBanner.banner.setVisibility(View.VISIBLE);
	        RelativeLayout rl=(RelativeLayout)findViewById(R.id.adContainer);
	        // the shared banner may still be attached to a previous activity's layout
	        RelativeLayout parent=(RelativeLayout)AdBanner.banner.getParent();
	        // Android refuses to add a View that already has a parent. Note that removeAllViews
	        // empties the old container entirely, not just the banner.
	        if (parent!=null) {
	        	parent.removeAllViews();
	        }
	        rl.addView(AdBanner.banner, AdHandlerData.getBannerWidth(this), AdHandlerData.getBannerHeight(this));
	        return R.id.renderSurfaceView;
	}

	public Engine onLoadEngine() {
            
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Must run before the camera is built, because CAMERA_WIDTH and CAMERA_HEIGHT are read
        // from Crd right after. Portrait mode with FillResolutionPolicy stretches that camera over
        // the whole surface.
        Crd.initCoords(dm.widthPixels, dm.heightPixels);
        
        mCamera =new Camera(0, 0, Crd.CAMERA_WIDTH, Crd.CAMERA_HEIGHT);
        EngineOptions engineOptions =  new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera);
        
        
	        // Hardware volume keys then adjust the music stream used by the game sounds.
	        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        return new Engine(engineOptions);
	}

	public void onLoadResources() {
		NativeRes.loadResources(this);
	}
	
	Scene  scene=null;

	
	IUpdateHandler mainLoop=null; 

	public Scene onLoadScene() {
        
		 this.mEngine.registerUpdateHandler(new FPSLogger());

         
     	// One layer. Every entity goes on its top layer, which clearGraphics later walks and
     	// empties.
     	scene = new Scene(1);
     	scene.setOnSceneTouchListener(this);

     	mainLoop=new IUpdateHandler(){

					@Override
					public void onUpdate(float pSecondsElapsed) {
						// Splitting the load lets the background be drawn for a frame before the
						// heavy texture load. Returning after loadBG also skips the save below,
						// whose mNest and mGrid only exist after load().
						if (!isLoaded) {
	                            if (!isBGLoaded) {
	                            	loadBG();
	                            	return;
	                            }
	                            load();

						}
						else {
							// Only reached on the frame after load() ran. That delays accepting
							// touches by one frame.
							isLoading=false;
						}
						
	                          // Scalar progress goes into the preferences here, while mNest and
	                          // mGrid store their own parts. load() reads these keys back only
	                          // when hasLastLevel is absent.
	                          if (requestSave) {
	                        	  requestSave = false;
	                        	  SharedPreferences sp = getSharedPreferences("BubbleBirdsFull", MODE_PRIVATE);
	                        	  SharedPreferences.Editor editor = sp.edit();
	                      		  editor.putInt("level",level);
	                      		  editor.putInt("score",score);
	                      		  editor.putInt("missCur",missCur);
	                      		  editor.putInt("missMax",missMax);
			                      editor.putBoolean("hasSavedGame", true);
	                      		  editor.commit(); 
	                      		  
	                      		  mNest.saveToSharedPrefs(BubbleBirdsGame.this);
	                      		  mGrid.saveToSharedPrefs();
	            				}
	                          // Teardown order: free graphics, open the menu activity, finish,
	                          // then drop both update handlers so this loop stops running. Setting
	                          // isLoading blocks any touches that arrive meanwhile.
	                          if (goBack) {
	                        	  clearGraphics();
	                        	  BubbleBirdsGame.this.startActivity(new Intent(BubbleBirdsGame.this, BubbleBirdsFree.class));
	                        	  BubbleBirdsGame.this.finish();
	                        	  mEngine.clearUpdateHandlers();
	                        	  scene.clearUpdateHandlers();
	                        	  isLoading = true;
	                          }
	                          // Starting a fresh instance of this same activity reruns the whole
	                          // load. The new level and score then come from the preferences read
	                          // in load().
	                          if (goNextLevel) {
	                        	  clearGraphics();
	                        	  BubbleBirdsGame.this.startActivity(new Intent(BubbleBirdsGame.this, BubbleBirdsGame.class));
	                        	  BubbleBirdsGame.this.finish();
	                        	  mEngine.clearUpdateHandlers();
	                        	  scene.clearUpdateHandlers();
	                        	  isLoading = true;
	                          }
	                          doShowWinMessage(pSecondsElapsed);
	                          doShowLostMessage(pSecondsElapsed);
	                          doRemoveBooms(pSecondsElapsed);
	                           doBlink(pSecondsElapsed);
	                          // A shot is dropped, not queued, while any flying bird is still
	                          // moving or a game message is on screen.
	                          if (doShoot) {
	                        	  doShoot=false;
	                        	  boolean flying=false;
	                        	  for (int i=0;i<mNest.flyBirds.length;i++) {
	                        		  if (mNest.flyBirds[i].doFly) flying=true;
	                        	  }
	                        	  if (!flying) {
	                        	  if (!gameMsg.isShown) {
	                        	  mNest.shoot(shootCoordX,shootCoordY, Crd.CAMERA_WIDTH,Crd.CAMERA_HEIGHT,BubbleBirdsGame.this);
	                        	  }
	                        	  }
	                          }
	                          // Requests are turned into goBack or goNextLevel here, after those
	                          // flags were checked. The actual teardown therefore happens one
	                          // frame later.
	                          if (requestGoToMenu) {
	                        	  requestGoToMenu=false;
	                        	  hideScene(true);
	                          }
	                          if (requestNextLevel) {
	                        	  requestNextLevel=false;
	                        	  hideScene(false);
	                          }		
					}

					@Override
					public void reset() {
					
					}
     		
     	};
    	scene.registerUpdateHandler(mainLoop);
		
    	mTextureList= new TextureList(Crd.gfx);

     	return scene;

	}
	
	
	/**
	 * true leads to the menu activity and false to the next level. Exactly one of the two flags
	 * ends up set.
	 */
	public void hideScene(boolean goBack){
		this.goBack=goBack;
		this.goNextLevel=!goBack;
	}
	

    public void doChangeScoreText() {
    	
        // Centered horizontally. For example, with a camera width of 480 and a text 60 wide, x =
        // (480 - 60) / 2 = 210.
        this.mScoreText.setText(score+"");
        this.mScoreText.setPosition((Crd.CAMERA_WIDTH-mScoreText.getWidth())/2.0f, Crd.SCORE_POSITION_Y);
        
        
        this.mScoreTextShadow.setText(score+"");
        // Uses the main text's width so the shadow sits exactly 1 pixel right of and below it. The
        // shadow was added to the layer first, so it draws behind.
        this.mScoreTextShadow.setPosition((Crd.CAMERA_WIDTH-mScoreText.getWidth())/2.0f+1, Crd.SCORE_POSITION_Y+1);
    }
   
    public void doUpdateIndicator() {
    	// Maps a miss count of 1 to 6 onto index 0 to 5. For example, missCur 6 shows index 5.
    	indicator.showIndicatorByIndex(missCur-1);
    } 
    
    public void doAddNewBirdsLine() {
    	// Fewer colors left adds more rows: 1 or 2 colors add three lines, 3 or 4 add two, and any
    	// other count, including 0, adds one.
    	int cnt=mGrid.getColorsCount();
    	if (cnt==1||cnt==2) {
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,false);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,false);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,false);
    	}
    	else if (cnt==3||cnt==4) {
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,false);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,false);
    	}
    	else {
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,false);
    	}
    }
    

    
    
    /**
     * Each visible explosion sprite counts down its cell's boomDelays entry and is hidden when the
     * entry reaches 0. The delay is shared by all six colors of that cell.
     */
    private void doRemoveBooms(float time){
    	if (mGrid!=null) {
    		// Caps the step per frame, so after a 1.5 s stall an explosion loses only 0.2 s
    		// instead of vanishing at once.
    		if (time>0.2) time=0.2f;
    		for (int i=0;i<mGrid.getGridHeight();i++) {
        	    for (int j=0;j<mGrid.getGridWidth();j++) {
        	    	for (int cl=0;cl<6;cl++) {
        	    		// state 3 is the explosion sprite, hidden once its delay runs out
        	    		if (mGrid.getBirdVisible(i, j, cl, 3)) {	
        	    			// If a visible explosion already has a delay of 0 or less, this code
        	    			// leaves it as it is.
        	    			if (mGrid.boomDelays[i][j]>0) {

        	    			mGrid.boomDelays[i][j]-=time;
        	    			if (mGrid.boomDelays[i][j]<=0) {	
        	    				mGrid.boomDelays[i][j]=0;
        	    				mGrid.setBirdVisible(i, j, cl, 3,false);
        	    				}
        	    			
        	    			}

        	    		}
            	   	}
        	    }
    		}				
    	}
    }
    
    /**
     * Drives a per-cell blink through three sprite states. Each step lasts 0.75 s of clamped time,
     * and blinkDelays is the shared timer for the cell.
     */
    private void doBlink(float time) {
    	if (mGrid!=null) {
    		// Capped at 0.1 s per frame, so a long stall shortens a blink step by at most that
    		// much.
    		if (time>0.1) time=0.1f;
    		for (int i=0;i<mGrid.getGridHeight();i++) {
        	    for (int j=0;j<mGrid.getGridWidth();j++) {
        	    	for (int cl=0;cl<6;cl++) {
        	    		// states 0 -> 1 -> 2 -> 0 form the blink animation
        	    		if (mGrid.getBirdVisible(i, j, cl, 0)) {
        	    			// Each frame, each idle bird has about a one in a thousand chance to
        	    			// start blinking. Because state 1 is checked next, that new blink
        	    			// already loses one frame's time in the same pass.
        	    			if (Math.random()>=0.999) {
        	    				mGrid.setBirdVisible(i, j, cl, 0,false);
        	    				mGrid.setBirdVisible(i, j, cl, 1,true);
        	    				mGrid.blinkDelays[i][j]=0.75;
        	    			}
        	    			
        	    		}
        	    		if (mGrid.getBirdVisible(i, j, cl, 1)) {
        	    			mGrid.blinkDelays[i][j]-=time;
        	    			// Moving to state 2 restarts the timer at 0.75. A full blink therefore
        	    			// shows state 1 and then state 2 for about 0.75 s each.
        	    			if (mGrid.blinkDelays[i][j]<=0) {
        	    				mGrid.setBirdVisible(i, j, cl, 1,false);
        	    				mGrid.setBirdVisible(i, j, cl, 2,true);
        	    				mGrid.blinkDelays[i][j]=0.75;
        	    			}
        	    		}
        	    		if (mGrid.getBirdVisible(i, j, cl, 2)) {
        	    			mGrid.blinkDelays[i][j]-=time;
        	    			// Back to state 0 with the timer at 0. State 0 was checked earlier in
        	    			// this pass, so a new blink can start on the next frame at the
        	    			// earliest.
        	    			if (mGrid.blinkDelays[i][j]<=0) {
        	    				mGrid.setBirdVisible(i, j, cl, 0,true);
        	    				mGrid.setBirdVisible(i, j, cl, 2,false);
        	    				mGrid.blinkDelays[i][j]=0;
        	    			}
        	    		}
            	   	}
        	    }
    		}				
    		
    	}
    	
    }
    
    @Override
    public void onLoadComplete() {

    }

    private void doShowLostMessage(float pSecondsElapsed) {
    	if (doShowLostMessage) {     
    		lostMessageDelay-=pSecondsElapsed;
        	if (lostMessageDelay<=0) {
        		doShowLostMessage=false;
        		// A high score sends the player to the name-entry activity with the same teardown
        		// as leaving for the menu. Removing the touch listener first stops shots from
        		// arriving during the switch. Otherwise the lost message is shown in this
        		// activity.
        		if (NativeRes.isHighScore(score)) {
        			mEngine.getScene().setOnSceneTouchListener(null);
        			NativeRes.lastScore=score;
        			clearGraphics();
        			startActivity(new Intent(BubbleBirdsGame.this, BubbleBirdsName.class));
                    finish();
                    mEngine.clearUpdateHandlers();
                    scene.clearUpdateHandlers();
                    isLoading = true;        			
        		}
        		else {
        			gameMsg.showLostMessage();
        		}
        		
        		

        	}
    	}
        else {
        	// Reset on every frame the flag is off, so the countdown always starts from 0.75 s.
        	lostMessageDelay=0.75f;
        }
		
	}

    private void doShowWinMessage(float pSecondsElapsed) {
    	if (doShowWinMessage) {     
    		winMessageDelay-=pSecondsElapsed;
        	if (winMessageDelay<=0) {
        		doShowWinMessage=false;
        		// The level is raised as the win message appears. The indicator and menu button
        		// are hidden so only the message is interactive.
        		level++;
        		gameMsg.showWinMessage();
                indicator.hideIndicator();
                menuGame.setVisible(false);
                if (NativeRes.isSoundEnabled)NativeRes.mWinSound.start();

        	}
    	}
        else {
        	winMessageDelay=0.75f;
        }
		
	}
	GameMessages gameMsg=null;
	Nest mNest =null;
    
    private void loadBG() {
    	// Set first so that any later frame goes straight to load().
    	isBGLoaded=true;
    	int bg=mTextureList.loadSimpleTexture("bg.png", this, mEngine); 
    	Sprite sp= new Sprite(0,0,mTextureList.getTextureRegion(bg));
		mEngine.getScene().getTopLayer().addEntity(sp);
     	
    }
    
	private void load() {
		isLoaded=true;
		SharedPreferences sp = getSharedPreferences("BubbleBirdsFull", MODE_PRIVATE);
		// hasLastLevel overrides the level and score. The level falls back to 2 and the score to
		// 0, and this also suppresses the saved-game restore further down.
		if (sp.getBoolean("hasLastLevel", false)) {
			level=sp.getInt("lastLevel", 2);
			score=sp.getInt("lastScore", 0);
		}
		if (NativeRes.isSoundEnabled) {
			NativeRes.mGameMusic.start();
		}
    	mFontTexture = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mFontTextureShadow = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Two fonts share one typeface and size: pale yellow for the score and black for its
        // shadow. Each font has its own 512 x 128 texture, which must be loaded along with it.
        mFont = FontFactory.create(mFontTexture, NativeRes.tf, Crd.FONT_SIZE, true, Color.argb(255, 255, 255, 200));
        mFontShadow = FontFactory.create(mFontTextureShadow, NativeRes.tf, Crd.FONT_SIZE, true, Color.argb(255, 0, 0, 0));
        this.mEngine.getTextureManager().loadTextures(mFontTexture);
        this.mEngine.getTextureManager().loadTextures(mFontTextureShadow);
        this.mEngine.getFontManager().loadFonts(mFont);
        this.mEngine.getFontManager().loadFonts(mFontShadow);
        // The six-character placeholder sizes each ChangeableText, and it is replaced by the real
        // score in doChangeScoreText.
        mScoreTextShadow = new ChangeableText(0, 0, this.mFontShadow, "000000");
        mScoreText = new ChangeableText(0, 0, this.mFont, "000000");
    	// Only the first index of each bird's three images is kept and passed on. The second and
    	// third images are loaded in sequence right after it, but their indices are not stored
    	// here.
    	int tNum1= mTextureList.loadTiledTexture("1_1.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("1_2.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("1_3.png", this, mEngine, 1, 1);
    	int tNum2= mTextureList.loadTiledTexture("2_1.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("2_2.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("2_3.png", this, mEngine, 1, 1);
    	int tNum3= mTextureList.loadTiledTexture("3_1.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("3_2.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("3_3.png", this, mEngine, 1, 1);
    	int tNum4= mTextureList.loadTiledTexture("4_1.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("4_2.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("4_3.png", this, mEngine, 1, 1);
    	int tNum5= mTextureList.loadTiledTexture("5_1.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("5_2.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("5_3.png", this, mEngine, 1, 1);
    	int tNum6= mTextureList.loadTiledTexture("6_1.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("6_2.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("6_3.png", this, mEngine, 1, 1);
    	int tNum7= mTextureList.loadTiledTexture("7.png", this, mEngine, 1, 1);
    	int eNum1= mTextureList.loadTiledTexture("egg_1.png", this, mEngine, 1, 1);
    	int eNum2= mTextureList.loadTiledTexture("egg_2.png", this, mEngine, 1, 1);
    	int eNum3= mTextureList.loadTiledTexture("egg_3.png", this, mEngine, 1, 1);
    	int eNum4= mTextureList.loadTiledTexture("egg_4.png", this, mEngine, 1, 1);
    	int eNum5= mTextureList.loadTiledTexture("egg_5.png", this, mEngine, 1, 1);
    	int eNum6= mTextureList.loadTiledTexture("egg_6.png", this, mEngine, 1, 1);
    	int eNum7= mTextureList.loadTiledTexture("egg_7.png", this, mEngine, 1, 1);
    	int eNest= mTextureList.loadTiledTexture("nest.png", this, mEngine, 1, 1);
    	int fly1= mTextureList.loadTiledTexture("1_fly.png", this, mEngine, 1, 1);
    	int fly2= mTextureList.loadTiledTexture("2_fly.png", this, mEngine, 1, 1);
    	int fly3= mTextureList.loadTiledTexture("3_fly.png", this, mEngine, 1, 1);
    	int fly4= mTextureList.loadTiledTexture("4_fly.png", this, mEngine, 1, 1);
    	int fly5= mTextureList.loadTiledTexture("5_fly.png", this, mEngine, 1, 1);
    	int fly6= mTextureList.loadTiledTexture("6_fly.png", this, mEngine, 1, 1);
    	int fly7= mTextureList.loadTiledTexture("7_fly.png", this, mEngine, 1, 1);
    	int boom1= mTextureList.loadTiledTexture("1_boom.png", this, mEngine, 1, 1);
    	int boom2= mTextureList.loadTiledTexture("2_boom.png", this, mEngine, 1, 1);
    	int boom3= mTextureList.loadTiledTexture("3_boom.png", this, mEngine, 1, 1);
    	int boom4= mTextureList.loadTiledTexture("4_boom.png", this, mEngine, 1, 1);
    	int boom5= mTextureList.loadTiledTexture("5_boom.png", this, mEngine, 1, 1);
    	int boom6= mTextureList.loadTiledTexture("6_boom.png", this, mEngine, 1, 1);
    	int tMenuGame= mTextureList.loadTiledTexture("button_menu_game.png", this, mEngine, 1, 1);
    	int indicator_index= mTextureList.loadTiledTexture("scale_1.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("scale_2.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("scale_3.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("scale_4.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("scale_5.png", this, mEngine, 1, 1);
    	mTextureList.loadTiledTexture("scale_6.png", this, mEngine, 1, 1);
    	int tEmpty=mTextureList.loadSimpleTexture("empty.png", this, mEngine); 
         // The grid and the nest both take the same texture list and engine. The nest also
         // receives the grid and this activity, so shots it fires can reach the grid and game
         // state.
         mGrid=new BirdsGrid(Crd.CAMERA_WIDTH, Crd.BIRD_SIZE,Crd.BIRD_SIZE,Crd.BIRDS_ROWS,tNum1,tNum2,tNum3,tNum4,tNum5,tNum6,tNum7,tEmpty,boom1,boom2,boom3,boom4,boom5,boom6,this,mEngine,mTextureList);
         mNest= new Nest(tNum1, tNum2, tNum3, tNum4, tNum5, tNum6, tNum7,eNum1, eNum2, eNum3, eNum4, eNum5, eNum6, eNum7,fly1,fly2,fly3,fly4,fly5,fly6,fly7,eNest,new Point(Crd.BIRD_COORD_X,Crd.BIRD_COORD_Y),new Point(Crd.EGG_COORD_X,Crd.EGG_COORD_Y),new Point(Crd.NEST_COORD_X,Crd.NEST_COORD_Y),mEngine,mTextureList,mGrid,this);
         mNest.genNextBird(true);
         
    	// Every level starts with two rows. Levels 3 to 6 get one, two, three or four more, for
    	// example five rows at level 5. Level 1, level 2 and levels above 6 stay at two.
    	mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    	mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    	if (level==3) {
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    	}
    	if (level==4) {
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    	}
    	if (level==5) {
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    	}
    	if (level==6) {
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    		mGrid.addRandomBirdsLine(mEngine, mTextureList,true);
    	}
       this.mEngine.getScene().getTopLayer().addEntity(mScoreTextShadow);
        this.mEngine.getScene().getTopLayer().addEntity(mScoreText);
        indicator=new Indicator(mTextureList, mEngine, Crd.INDICATOR_X, Crd.INDICATOR_Y, indicator_index, tEmpty);
        menuGame = new Sprite(Crd.GAME_MENU_X, Crd.GAME_MENU_Y, mTextureList.getTextureRegion(tMenuGame)){
        	@Override
        	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        		// Acts only on ACTION_DOWN, while visible and not loading. It just sets
        		// requestGoToMenu, so the switch happens on the update thread.
        		if (isVisible()&&!isLoading) {
	        		if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
	                    if (NativeRes.isSoundEnabled)NativeRes.mClickSound.start();
	        			requestGoToMenu=true;
	        			return true;
	        		}
        		}
        		return false;
        	}
        };
        mEngine.getScene().getTopLayer().addEntity(menuGame);
        mEngine.getScene().registerTouchArea(menuGame);
     	gameMsg=new GameMessages(mTextureList,mEngine,this,Crd.GAME_MSG_WIN_X, Crd.GAME_MSG_WIN_Y, Crd.GAME_MSG_LOST_X, Crd.GAME_MSG_LOST_Y, Crd.WIN_LOST_OK_X, Crd.WIN_LOST_OK_Y);
     	
    	// Loading GAME STATE
     	missMax=6;
     	missCur=6;
     // A saved game is restored only when no hasLastLevel entry exists. Missing keys default to 0
     // here, unlike the fixed starting values of 6 just above.
     if ((!sp.getBoolean("hasLastLevel", false))&&sp.getBoolean("hasSavedGame", false)) {
        	  missCur = sp.getInt("missCur",0);
      		  missMax= sp.getInt("missMax",0);
      		  level= sp.getInt("level",0);
      		  score= sp.getInt("score",0);
      		  
      		mNest.loadFromSharedPrefs(BubbleBirdsGame.this);
      		mGrid.loadFromSharedPrefs(mEngine);
     }
      		  
      
        // Runs after any restore, so the score and indicator show the restored values.
        doChangeScoreText();
        doUpdateIndicator();

	}


	  @Override
	  protected void onPause()
		{
		      super.onPause();
	          // Music is paused and resumed only when sound is enabled at that moment.
	          if (NativeRes.isSoundEnabled) NativeRes.mGameMusic.pause();
		}

		@Override
		protected void onResume()
		{
		      super.onResume();
             if (NativeRes.isSoundEnabled) NativeRes.mGameMusic.start();
		}

	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Consumes every touch while loading or tearing down, so nothing reaches other handlers.
		if (isLoading) {
			return true;
		}
		else {
			// Only touches above the SHOOT_BOTTOMLINE y value aim a shot. Any touch action there,
			// including moves, updates the target.
			if (pSceneTouchEvent.getY()<Crd.SHOOT_BOTTOMLINE) {
				shootCoordX=(int) pSceneTouchEvent.getX();
				shootCoordY=(int) pSceneTouchEvent.getY();
				doShoot=true;
			}
			return false;
		}
	}

	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		
	}
	
	private void clearGraphics() {
		 // Every top-layer entity must be a RectangularShape for this cast. Their vertex buffers
		 // are freed first, while the entities can still be reached.
		 for (int i=0;i<scene.getTopLayer().getEntityCount();i++) {
			 RectangularShape s=(RectangularShape)scene.getTopLayer().getEntity(i);
			 BufferObjectManager.getActiveInstance().unloadBufferObject(s.getVertexBuffer()); 
		 }	
			for (int i=0;i<mTextureList.getSize();i++) {
				BufferObjectManager.getActiveInstance().unloadBufferObject(mTextureList.getTextureRegion(i).getTextureBuffer());
				mEngine.getTextureManager().unloadTexture(mTextureList.getTexture(i));
			}
	        // Removes from index 0 until the layer is empty, then resets the scene.
	        while(scene.getTopLayer().getEntityCount() > 0) {
	        	scene.getTopLayer().removeEntity(0);
	        }
	        scene.getTopLayer().clear();
    		scene.reset();

	}
	
	 @Override
     public boolean onKeyDown(final int keyCode, final KeyEvent event) {
             // Back does not finish the activity directly. It goes through requestGoToMenu, so the
             // menu switch uses the same teardown.
             if (keyCode == KeyEvent.KEYCODE_BACK) {
                     requestGoToMenu=true;
                     return true;
             } else {
                     return super.onKeyDown(keyCode, event);
             }
     }

}
