/*
 * Builds the high-score screen: a background, ten rows of name and score text, and a back sprite.
 * Touching the back sprite sets application.requestMenu on touch-down while it is visible and
 * nothing is loading. Two fonts are made, one pale and one black. Each name and score is drawn
 * twice with these fonts, the second copy one pixel to the right. Text comes from NativeRes.names
 * and NativeRes.scores, whose first ten entries are read.
 */
package com.zaldaren.bubbleBirdsFree;

import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class ScoresMenu {
	
	
	
	/**
	 * Row i of all four arrays forms one table line: name text and its offset copy, score text and
	 * its offset copy.
	 */
	public ChangeableText sprites[] = new ChangeableText[10];
	public ChangeableText shadows[] = new ChangeableText[10];

	public ChangeableText spritesS[] = new ChangeableText[10];
	public ChangeableText shadowsS[] = new ChangeableText[10];

	Font mScoresFont = null;
	Font mScoresFontShadow = null;
	
	private Texture mScoresFontTexture = null;
	private Texture mScoresFontTextureShadow = null;

	
	public ScoresMenu(Engine mEngine, TextureList mTextureList, final BubbleBirdsScores application, int SCORES_BACK_X, int SCORES_BACK_Y, int FONT_SIZE_SCORES, int SCORES_START_Y, int SCORES_END_Y, int SCORES_NAME_X, int SCORES_SCORE_X) {
		
		int bg = mTextureList.loadSimpleTexture("bg_score_board.jpg", application, mEngine);
		Sprite e = new Sprite(0.0F, 0.0F, mTextureList.getTextureRegion(bg));
		mEngine.getScene().getTopLayer().addEntity(e);
	
		int scores_back_t = mTextureList.loadSimpleTexture("scores_back.png", application, mEngine);

		// Returns true only for ACTION_DOWN, so other touch actions pass through.
		Sprite scores_back = new Sprite(SCORES_BACK_X, SCORES_BACK_Y, mTextureList.getTextureRegion(scores_back_t)) {
		    
		    @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		       if(this.isVisible() && !application.isLoading) {
		          if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
		      			if (NativeRes.isSoundEnabled) {
			  		    	NativeRes.mClickSound.start();
			  			}
			  			application.requestMenu = true;  
		        	  
		              return true;
		          }
		       }
		       return false;
		    }
		};
		
		
		
		// Separate atlases for the two fonts, which differ only in colour.
		mScoresFontTexture = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mScoresFontTextureShadow = new Texture(512, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		mScoresFont = FontFactory.create(mScoresFontTexture, NativeRes.tf, FONT_SIZE_SCORES, true, Color.argb(255, 255, 255, 200));
		mScoresFontShadow = FontFactory.create(mScoresFontTextureShadow, NativeRes.tf, FONT_SIZE_SCORES, true, Color.argb(255, 0, 0, 0));
		
		mEngine.getTextureManager().loadTextures(mScoresFontTexture);
		mEngine.getTextureManager().loadTextures(mScoresFontTextureShadow);
		mEngine.getFontManager().loadFonts(mScoresFont);
		mEngine.getFontManager().loadFonts(mScoresFontShadow);
		
		createScoresSprites(mEngine, mScoresFont, mScoresFontShadow, SCORES_START_Y, SCORES_END_Y, SCORES_NAME_X, SCORES_SCORE_X);
		
		// The sprites entry is added before its offset shadows copy, so the copy is drawn after
		// it.
		for (int i = 0; i < 10; i++) {
			mEngine.getScene().getTopLayer().addEntity(sprites[i]);
			mEngine.getScene().getTopLayer().addEntity(shadows[i]);
			
			mEngine.getScene().getTopLayer().addEntity(spritesS[i]);
			mEngine.getScene().getTopLayer().addEntity(shadowsS[i]);
		}
		
		// Added after all rows and registered as a touch area, so it takes touches.
		mEngine.getScene().getTopLayer().addEntity(scores_back);
		mEngine.getScene().registerTouchArea(scores_back);
		
	}
	
	/**
	 * Creates each text only when its slot is null, so a second call just repositions the rows and
	 * refreshes their text.
	 */
	public void createScoresSprites(Engine engine, Font font, Font shadowFont, int start_y, int end_y, int x_name, int x_score) {

		for (int i = 0; i < 10; i++) {
			if (shadows[i] == null) {
				// The shadows and shadowsS texts get the pale font passed as font; sprites and
				// spritesS get the black shadowFont. The 25-character placeholder sets the longest
				// text a later setText can show.
				shadows[i] =  new ChangeableText(0,0, font, "wwwwwwwwwwwwwwwwwwwwwwwww");
			}
			
			if (sprites[i] == null) {
				sprites[i] =  new ChangeableText(0,0, shadowFont, "wwwwwwwwwwwwwwwwwwwwwwwww");
			}
			
			if (shadowsS[i] == null) {
				shadowsS[i] =  new ChangeableText(0,0, font, "wwwwwwwwwwwwwwwwwwwwwwwww");
			}
			
			if (spritesS[i] == null) {
				spritesS[i] =  new ChangeableText(0,0, shadowFont, "wwwwwwwwwwwwwwwwwwwwwwwww");
			}
			
			// Rows are spaced (end_y - start_y)/10 apart. Example: start 100, end 600 puts row 0
			// at 100 and row 9 at 550, so no row sits at end_y.
			float k = start_y+((end_y-start_y)/10.0F*i);
			
			sprites[i].setPosition(x_name, (int)k);
			shadows[i].setPosition(x_name+1, (int)k);
			
			spritesS[i].setPosition(x_score, (int)k);
			shadowsS[i].setPosition(x_score+1, (int)k);
			
			sprites[i].setText(NativeRes.names[i]);
			shadows[i].setText(NativeRes.names[i]);
			
			spritesS[i].setText(""+NativeRes.scores[i]);
			shadowsS[i].setText(""+NativeRes.scores[i]);
			
		}
	}	
}
