/*
 * Builds the main menu and the confirmation screen for starting a new game, all as sprites on the
 * scene's top layer. The menu switches screens by toggling visibility, never by removing sprites:
 * hideAll clears everything, and resetMenu or showNewGameMenu then shows one screen. Each active
 * button reacts only to ACTION_DOWN while it is visible and the application is not loading. A
 * press swaps the button for its pressed image and sets a request flag on the application object.
 * The saved-game state comes from the "BubbleBirdsFull" preferences, which both select the screen
 * and get rewritten by the button handlers.
 */
package com.zaldaren.bubbleBirdsFree;

import android.content.SharedPreferences;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainMenu {
	/**
	 * Texture indices returned by TextureList.loadTiledTexture, later passed to getTextureRegion.
	 */
	int bg_main=0;
	int bg_sub=0;
	int bg_newGame=0;
	int new_game_t=0;
	int continue_t=0;
	int settings_t=0;
	int scores_t=0;
	int about_t=0;
	int exit_t=0;
	int head_t=0;
	int logo_t=0;
	int continue_locked_t=0;
	int new_game_yes_t=0;
	int new_game_no_t=0;
	
	TextureList textures=null;
	Engine engine=null;
	BubbleBirdsFree application=null;
	
	Sprite bgMain=null;
	Sprite bgSub=null;
	Sprite bgNewGame=null;
	Sprite bgLogo=null;
	Sprite bgHead=null;
	
	Sprite bNewGame=null;
	Sprite bContinue=null;
	Sprite bSettings=null;
	Sprite bScores=null;
	Sprite bAbout=null;
	Sprite bExit=null;
	Sprite bBack=null;
	
	/**
	 * Pressed images take the normal button's place while a request is pending. The Yes and No
	 * sprites and the locked Continue image are plain or active buttons with no pressed variant.
	 */
	Sprite bNewGamePressed=null;
	Sprite bContinuePressed=null;
	Sprite bSettingsPressed=null;
	Sprite bScoresPressed=null;
	Sprite bAboutPressed=null;
	Sprite bExitPressed=null;
	Sprite bNewGameYes=null;
	Sprite bNewGameNo=null;
	Sprite bContinueLocked=null;
	
	/**
	 * Takes one x/y pair per element. The logo and head positions go straight to their sprites
	 * here.
	 */
	MainMenu(TextureList _textures,Engine _engine,BubbleBirdsFree _application,
			 int _new_game_x,int _new_game_y,
			 int _continue_x,int _continue_y,
			 int _settings_x,int _settings_y,
			 int _scores_x,int _scores_y,
			 int _about_x,int _about_y,
			 int _exit_x,int _exit_y,
			 int _logo_x,int _logo_y,
			 int _head_x,int _head_y,
			 int _new_game_yes_x,int _new_game_yes_y,
			 int _new_game_no_x,int _new_game_no_y,
			 int _new_game_bg_x,int _new_game_bg_y){
		textures=_textures;
		engine=_engine;
		application=_application;
		
		// Backgrounds and buttons are each loaded as a single 1x1 tile.
		bg_main=textures.loadTiledTexture("menu_bg.jpg",_application,_engine,1,1);
		bg_sub=textures.loadTiledTexture("submenu_bg.jpg",_application,_engine,1,1);
		bg_newGame=textures.loadTiledTexture("unfinished_game.jpg",_application,_engine,1,1);
		
		new_game_t=textures.loadTiledTexture("button_new_game_menu.png",_application,_engine,1,1);
		// The returned index is dropped because the pressed sprites read it as the normal index
		// plus one. Each press image must therefore stay loaded directly after its normal image.
		textures.loadTiledTexture("button_new_game_menu_press.png",_application,_engine,1,1);
		continue_t=textures.loadTiledTexture("button_continue_menu.png",_application,_engine,1,1);
		textures.loadTiledTexture("button_continue_menu_press.png",_application,_engine,1,1);
		continue_locked_t=textures.loadTiledTexture("button_continue_menu_no_aktiv.png",_application,_engine,1,1);
		settings_t=textures.loadTiledTexture("button_setings_menu.png",_application,_engine,1,1);
		textures.loadTiledTexture("button_setings_menu_press.png",_application,_engine,1,1);
		scores_t=textures.loadTiledTexture("button_score_board_menu.png",_application,_engine,1,1);
		textures.loadTiledTexture("button_score_board_menu_press.png",_application,_engine,1,1);
		about_t=textures.loadTiledTexture("button_abount_menu.png",_application,_engine,1,1);
		textures.loadTiledTexture("button_abount_menu_press.png",_application,_engine,1,1);
		exit_t=textures.loadTiledTexture("button_exit_menu.png",_application,_engine,1,1);
		textures.loadTiledTexture("button_exit_menu_press.png",_application,_engine,1,1);
		logo_t=textures.loadTiledTexture("logo.png",_application,_engine,1,1);
		head_t=textures.loadTiledTexture("logo_menu_premium.png",_application,_engine,1,1);
		new_game_yes_t=textures.loadTiledTexture("newyes.png",_application,_engine,1,1);
		new_game_no_t=textures.loadTiledTexture("newno.png",_application,_engine,1,1);
		
		bgLogo=new Sprite(_logo_x,_logo_y,textures.getTextureRegion(logo_t));
		bgHead=new Sprite(_head_x,_head_y,textures.getTextureRegion(head_t));
		// Both full-screen backgrounds start at the origin. Only the new-game panel takes a
		// position.
		bgMain=new Sprite(0,0,textures.getTextureRegion(bg_main));
		bgSub=new Sprite(0,0,textures.getTextureRegion(bg_sub));
		bgNewGame=new Sprite(_new_game_bg_x,_new_game_bg_y,textures.getTextureRegion(bg_newGame));
		
		
		// The buttons must exist before the addEntity and registerTouchArea calls below, since
		// those calls use the fields this method fills.
		loadButtons(_new_game_x,_new_game_y,
					_continue_x,_continue_y,
					_settings_x,_settings_y,
					_scores_x,_scores_y,
					_about_x,_about_y,
					_exit_x,_exit_y,
					_logo_x,_logo_y,
					_head_x,_head_y,
					_new_game_yes_x,_new_game_yes_y,
					_new_game_no_x,_new_game_no_y);
		
		// Sprites are added in this order, which is also their draw order within the layer. The
		// backgrounds therefore go first and the buttons and their pressed images over them.
		engine.getScene().getTopLayer().addEntity(bgMain);
		engine.getScene().getTopLayer().addEntity(bgLogo);
		engine.getScene().getTopLayer().addEntity(bgSub);
		engine.getScene().getTopLayer().addEntity(bgHead);
		engine.getScene().getTopLayer().addEntity(bgNewGame);
		engine.getScene().getTopLayer().addEntity(bNewGame);
		engine.getScene().getTopLayer().addEntity(bContinue);
		engine.getScene().getTopLayer().addEntity(bContinueLocked);
		engine.getScene().getTopLayer().addEntity(bSettings);
		engine.getScene().getTopLayer().addEntity(bScores);
		engine.getScene().getTopLayer().addEntity(bAbout);
		engine.getScene().getTopLayer().addEntity(bExit);
		
		engine.getScene().getTopLayer().addEntity(bNewGamePressed);
		engine.getScene().getTopLayer().addEntity(bContinuePressed);
		engine.getScene().getTopLayer().addEntity(bSettingsPressed);
		engine.getScene().getTopLayer().addEntity(bScoresPressed);
		engine.getScene().getTopLayer().addEntity(bAboutPressed);
		engine.getScene().getTopLayer().addEntity(bExitPressed);
		engine.getScene().getTopLayer().addEntity(bNewGameYes);
		engine.getScene().getTopLayer().addEntity(bNewGameNo);
		
		// Every button sprite is registered, including the locked and pressed images. Only the
		// anonymous subclasses in loadButtons override onAreaTouched, so hidden sprites are
		// filtered out by each handler's isVisible check.
		engine.getScene().registerTouchArea(bNewGame);
		engine.getScene().registerTouchArea(bContinue);
		engine.getScene().registerTouchArea(bContinueLocked);
		engine.getScene().registerTouchArea(bSettings);
		engine.getScene().registerTouchArea(bScores);
		engine.getScene().registerTouchArea(bAbout);
		engine.getScene().registerTouchArea(bExit);
		engine.getScene().registerTouchArea(bNewGamePressed);
		engine.getScene().registerTouchArea(bContinuePressed);
		engine.getScene().registerTouchArea(bSettingsPressed);
		engine.getScene().registerTouchArea(bScoresPressed);
		engine.getScene().registerTouchArea(bAboutPressed);
		engine.getScene().registerTouchArea(bExitPressed);
		engine.getScene().registerTouchArea(bNewGameYes);
		engine.getScene().registerTouchArea(bNewGameNo);
		// Starts on the main screen, so the constructor leaves only that screen visible.
		resetMenu();
	}
	
	/**
	 * Shows the main screen: background, head image and the six buttons. The logo and
	 * sub-background stay hidden because hideAll runs first.
	 */
	public void resetMenu(){
		hideAll();
		bgMain.setVisible(true);
		bgHead.setVisible(true);
		bNewGame.setVisible(true);
		// Preferences are read again on every reset, so a save made since the last visit switches
		// Continue on.
		SharedPreferences preferences = application.getSharedPreferences("BubbleBirdsFull",
				BubbleBirdsFree.MODE_PRIVATE);
		boolean hasSavedGame = preferences.getBoolean("hasSavedGame", false);
		// Exactly one of the two Continue sprites is visible. They share a position, and only the
		// unlocked one reacts to touches.
		if (hasSavedGame){
			bContinue.setVisible(true);
			bContinueLocked.setVisible(false);
		}else{
			bContinue.setVisible(false);
			bContinueLocked.setVisible(true);
		}
		bSettings.setVisible(true);
		bScores.setVisible(true);
		bAbout.setVisible(true);
		bExit.setVisible(true);
	}
	
	/**
	 * Every sprite the menu owns is hidden, so each screen method can start from a blank state.
	 */
	public void hideAll(){
		 bgMain.setVisible(false);
		 bgLogo.setVisible(false);
		 bgHead.setVisible(false);
		 bgSub.setVisible(false);
		 bgNewGame.setVisible(false);
		 bNewGame.setVisible(false);
		 bContinue.setVisible(false);
		 bContinueLocked.setVisible(false);
		 bSettings.setVisible(false);
		 bScores.setVisible(false);
		 bAbout.setVisible(false);
		 bExit.setVisible(false);
		 bNewGamePressed.setVisible(false);
		 bContinuePressed.setVisible(false);
		 bSettingsPressed.setVisible(false);
		 bScoresPressed.setVisible(false);
		 bAboutPressed.setVisible(false);
		 bExitPressed.setVisible(false);
		 bNewGameYes.setVisible(false);
		 bNewGameNo.setVisible(false);
	}
	
	/**
	 * The confirmation screen is drawn over the sub-background. Only Yes and No can react here,
	 * since every main button is hidden and fails its isVisible check.
	 */
	public void showNewGameMenu(){
		hideAll();
		bgSub.setVisible(true);
		bgNewGame.setVisible(true);
		bNewGameYes.setVisible(true);
		bNewGameNo.setVisible(true);
	}
	
	/**
	 * Each button is an anonymous Sprite subclass whose onAreaTouched returns true only when it
	 * handles the event. Returning false in every other case lets a hidden or blocked button
	 * ignore the touch.
	 */
	private void loadButtons(int _new_game_x,int _new_game_y,
			 int _continue_x,int _continue_y,
			 int _settings_x,int _settings_y,
			 int _scores_x,int _scores_y,
			 int _about_x,int _about_y,
			 int _exit_x,int _exit_y,
			 int _logo_x,int _logo_y,
			 int _head_x,int _head_y,
			 int _new_game_yes_x,int _new_game_yes_y,
			 int _new_game_no_x,int _new_game_no_y){
		bNewGame=new Sprite(_new_game_x,_new_game_y,textures.getTextureRegion(new_game_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	// Touches are ignored while the application reports it is loading, so a request
            	// cannot be raised twice mid-transition.
            	if (isVisible()==true&&application.isLoading==false){
	            	// Only the initial press counts. Move and up events fall through to return
	            	// false.
	            	if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	            		SharedPreferences preferences = application.getSharedPreferences("BubbleBirdsFull",
		        				BubbleBirdsFree.MODE_PRIVATE);
	            		boolean hasSavedGame = preferences.getBoolean("hasSavedGame", false);
	            		// With a saved game present, New Game asks for confirmation instead of
	            		// starting. For example, hasSavedGame=true shows the Yes/No panel, and no
	            		// request flag is set yet.
	            		if (hasSavedGame==true){
	            		    showNewGameMenu();	
	            		}else{
	            			// With no saved game, the pressed image replaces the button and the
	            			// request is raised at once.
	            			bNewGame.setVisible(false);
			            	bNewGamePressed.setVisible(true);
			                application.newGameRequested=true;
			                SharedPreferences.Editor editor=preferences.edit();
			                // Clears hasLastLevel before the new game starts. commit writes
			                // synchronously.
			                editor.putBoolean("hasLastLevel", false);
			                editor.commit();
	            		}
		                // The click sound plays on both branches whenever sound is enabled.
		                if (NativeRes.isSoundEnabled==true){
		                	NativeRes.mClickSound.start();
		                }
		                return true;
	            	}
            	}
                return false;
            }
		};
		
		// Continue also clears hasLastLevel but leaves hasSavedGame untouched, so the saved game
		// stays available.
		bContinue=new Sprite(_continue_x,_continue_y,textures.getTextureRegion(continue_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (isVisible()==true&&application.isLoading==false){
	            	if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	            		SharedPreferences preferences = application.getSharedPreferences("BubbleBirdsFull",
	        				BubbleBirdsFree.MODE_PRIVATE);
		                SharedPreferences.Editor editor_sn=preferences.edit();
	    				  editor_sn.putBoolean("hasLastLevel", false);
	    				  editor_sn.commit();
	            		bContinue.setVisible(false);
	            		bContinuePressed.setVisible(true);
		                application.continueRequested=true;
		                if (NativeRes.isSoundEnabled==true){
		                	NativeRes.mClickSound.start();
		                }
		                return true;
	            	}
            	}
                return false;
            }
		};
		
		// The locked Continue image has no touch handler. Touching it while no saved game exists
		// does nothing.
		bContinueLocked=new Sprite(_continue_x,_continue_y,textures.getTextureRegion(continue_locked_t));
		
		bScores=new Sprite(_scores_x,_scores_y,textures.getTextureRegion(scores_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (isVisible()==true&&application.isLoading==false){
	            	if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	            		bScores.setVisible(false);
	            		bScoresPressed.setVisible(true);
		                application.scoresRequested=true;
		                if (NativeRes.isSoundEnabled==true){
		                	NativeRes.mClickSound.start();
		                }
		                return true;
	            	}
            	}
                return false;
            }
		};
		
		bSettings=new Sprite(_settings_x,_settings_y,textures.getTextureRegion(settings_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (isVisible()==true&&application.isLoading==false){
	            	if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	            		bSettings.setVisible(false);
	            		bSettingsPressed.setVisible(true);
		                application.settingsRequested=true;
		                if (NativeRes.isSoundEnabled==true){
		                	NativeRes.mClickSound.start();
		                }
		                return true;
	            	}
            	}
                return false;
            }
		};
		
		bAbout=new Sprite(_about_x,_about_y,textures.getTextureRegion(about_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (isVisible()==true&&application.isLoading==false){
	            	if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	            		bAbout.setVisible(false);
	            		bAboutPressed.setVisible(true);
		                application.aboutRequested=true;
		                if (NativeRes.isSoundEnabled==true){
		                	NativeRes.mClickSound.start();
		                }
		                return true;
	            	}
            	}
                return false;
            }
		};
		
		// Exit sets its request flag the same way as the other buttons, but it plays no click
		// sound.
		bExit=new Sprite(_exit_x,_exit_y,textures.getTextureRegion(exit_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (isVisible()==true&&application.isLoading==false){
	            	if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
	            		bExit.setVisible(false);
	            		bExitPressed.setVisible(true);
		                application.exitRequested=true;
		                return true;
	            	}
            	}
                return false;
            }
		};
		
		// Each pressed sprite sits exactly over its normal button and uses the next texture index.
		// For example, if new_game_t were 3, the pressed image would use index 3+1=4.
		bNewGamePressed=new Sprite(_new_game_x,_new_game_y,textures.getTextureRegion(new_game_t+1));
		bContinuePressed=new Sprite(_continue_x,_continue_y,textures.getTextureRegion(continue_t+1));
		bScoresPressed=new Sprite(_scores_x,_scores_y,textures.getTextureRegion(scores_t+1));
		bSettingsPressed=new Sprite(_settings_x,_settings_y,textures.getTextureRegion(settings_t+1));
		bAboutPressed=new Sprite(_about_x,_about_y,textures.getTextureRegion(about_t+1));
		bExitPressed=new Sprite(_exit_x,_exit_y,textures.getTextureRegion(exit_t+1));
		
		// Yes confirms discarding the saved game. It plays the click before writing preferences
		// and raising newGameYesRequested.
		bNewGameYes=new Sprite(_new_game_yes_x,_new_game_yes_y,textures.getTextureRegion(new_game_yes_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (isVisible()==true&&application.isLoading==false){
            		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
            			if (NativeRes.isSoundEnabled==true){
		                	NativeRes.mClickSound.start();
		                }
            			SharedPreferences preferences = application.getSharedPreferences("BubbleBirdsFull",
        				BubbleBirdsFree.MODE_PRIVATE);
		                SharedPreferences.Editor editor_sn=preferences.edit();
		                editor_sn.putBoolean("hasLastLevel", false);
		                // Clearing hasSavedGame means the next resetMenu shows the locked Continue
		                // image.
		                editor_sn.putBoolean("hasSavedGame", false);
		                editor_sn.commit();
		                application.newGameYesRequested=true;
		                return true;
                	}
            	}
                return false;
            }
		};
		
		// No makes no preference change and raises no flag; it only returns to the main screen.
		bNewGameNo=new Sprite(_new_game_no_x,_new_game_no_y,textures.getTextureRegion(new_game_no_t)) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	if (isVisible()==true&&application.isLoading==false){
            		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
            			if (NativeRes.isSoundEnabled==true){
		                	NativeRes.mClickSound.start();
		                }
            			// resetMenu rereads hasSavedGame, which is still true here, so Continue
            			// reappears unlocked.
            			resetMenu();
            			return true;
            		}
            	}
                return false;
            }
		};
	}
}
