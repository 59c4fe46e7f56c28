/*
 * Shows the shooter's launcher: seven slots, each with an egg preview, a resting bird and a
 * FlyBird, stacked at fixed points, plus one nest sprite. The constructor must run first, since it
 * fills the eggs, birds and flyBirds arrays the other methods index. genNextBird moves next_bird
 * into current_bird and rolls a new next_bird from the birds left on the grid. shoot launches the
 * current FlyBird toward a touch. The save and load methods store and restore both indices, which
 * must stay within 0..6.
 */
package com.zaldaren.bubbleBirdsFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;

public class Nest {

	
	/**
	 * Texture-list indices for the seven resting bird sprites, resolved through getTextureRegion
	 * in the constructor.
	 */
	int bird_1 = 0;
	int bird_2 = 0;
	int bird_3 = 0;
	int bird_4 = 0;
	int bird_5 = 0;
	int bird_6 = 0;
	int bird_7 = 0;
	
	/**
	 * Texture-list indices for the seven flying birds.
	 */
	int fly_bird_1 = 0;
	int fly_bird_2 = 0;
	int fly_bird_3 = 0;
	int fly_bird_4 = 0;
	int fly_bird_5 = 0;
	int fly_bird_6 = 0;
	int fly_bird_7 = 0;
	
	/**
	 * Texture-list indices for the seven egg previews.
	 */
	int egg_1 = 0;
	int egg_2 = 0;
	int egg_3 = 0;
	int egg_4 = 0;
	int egg_5 = 0;
	int egg_6 = 0;
	int egg_7 = 0;
	
	int nest = 0;
	
	/**
	 * bird_coord places both the resting and the flying birds; egg_coord places all seven eggs.
	 */
	Point bird_coord = null;
	Point egg_coord = null;
	Point nest_coord = null;
	
	/**
	 * Slot i of each array comes from the i-th texture parameter, so one index picks the matching
	 * egg, bird and FlyBird.
	 */
	Sprite[] eggs;
	Sprite[] birds;
	FlyBird[] flyBirds;
	
	/**
	 * current_bird indexes birds and flyBirds, next_bird indexes eggs.
	 */
	public int current_bird = 0;
	int next_bird = 0;
	
	BirdsGrid grid = null;
	
	Random r = new Random();
	
	/**
	 * Same Point as bird_coord; resting birds are moved back here whenever the launcher is reset.
	 */
	Point bPos = null;
	
	/**
	 * Builds the sprites in a fixed order: eggs, then birds, then FlyBirds, then the nest. Each is
	 * added to the scene's top layer as it is made, so the nest comes last in the layer.
	 */
	Nest(int bird_1_, int bird_2_, int bird_3_, int bird_4_, int bird_5_, int bird_6_, int bird_7_,
		int egg_1_, int egg_2_, int egg_3_, int egg_4_, int egg_5_, int egg_6_, int egg_7_,
		int fly_bird_1_, int fly_bird_2_, int fly_bird_3_, int fly_bird_4_, int fly_bird_5_, int fly_bird_6_, int fly_bird_7_,
		int nest,
		Point bird_coord_, Point egg_coord_, Point nest_coord_, Engine mEng, TextureList mTextureList, BirdsGrid grid_, BubbleBirdsGame app) {
		
		bPos = bird_coord_;
		grid = grid_;
		
		bird_1 = bird_1_;
		bird_2 = bird_2_;
		bird_3 = bird_3_;
		bird_4 = bird_4_;
		bird_5 = bird_5_;
		bird_6 = bird_6_;
		bird_7 = bird_7_;
		
		fly_bird_1 = fly_bird_1_;
		fly_bird_2 = fly_bird_2_;
		fly_bird_3 = fly_bird_3_;
		fly_bird_4 = fly_bird_4_;
		fly_bird_5 = fly_bird_5_;
		fly_bird_6 = fly_bird_6_;
		fly_bird_7 = fly_bird_7_;
		
		egg_1 = egg_1_;
		egg_2 = egg_2_;
		egg_3 = egg_3_;
		egg_4 = egg_4_;
		egg_5 = egg_5_;
		egg_6 = egg_6_;
		egg_7 = egg_7_;
		
		this.nest = nest;
		
		bird_coord = bird_coord_;
		egg_coord = egg_coord_;
		nest_coord = nest_coord_;
		
		Sprite eg1 = new Sprite(egg_coord.x, egg_coord.y, mTextureList.getTextureRegion(egg_1));
		mEng.getScene().getTopLayer().addEntity(eg1);
		
		Sprite eg2 = new Sprite(egg_coord.x, egg_coord.y, mTextureList.getTextureRegion(egg_2));
		mEng.getScene().getTopLayer().addEntity(eg2);

		Sprite eg3 = new Sprite(egg_coord.x, egg_coord.y, mTextureList.getTextureRegion(egg_3));
		mEng.getScene().getTopLayer().addEntity(eg3);
		
		Sprite eg4 = new Sprite(egg_coord.x, egg_coord.y, mTextureList.getTextureRegion(egg_4));
		mEng.getScene().getTopLayer().addEntity(eg4);
		
		Sprite eg5 = new Sprite(egg_coord.x, egg_coord.y, mTextureList.getTextureRegion(egg_5));
		mEng.getScene().getTopLayer().addEntity(eg5);
		
		Sprite eg6 = new Sprite(egg_coord.x, egg_coord.y, mTextureList.getTextureRegion(egg_6));
		mEng.getScene().getTopLayer().addEntity(eg6);
		
		Sprite eg7 = new Sprite(egg_coord.x, egg_coord.y, mTextureList.getTextureRegion(egg_7));
		mEng.getScene().getTopLayer().addEntity(eg7);
		
		Sprite b1 = new Sprite(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(bird_1));
		mEng.getScene().getTopLayer().addEntity(b1);
		
		Sprite b2 = new Sprite(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(bird_2));
		mEng.getScene().getTopLayer().addEntity(b2);

		Sprite b3 = new Sprite(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(bird_3));
		mEng.getScene().getTopLayer().addEntity(b3);
	
		Sprite b4 = new Sprite(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(bird_4));
		mEng.getScene().getTopLayer().addEntity(b4);
		
		Sprite b5 = new Sprite(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(bird_5));
		mEng.getScene().getTopLayer().addEntity(b5);
		
		Sprite b6 = new Sprite(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(bird_6));
		mEng.getScene().getTopLayer().addEntity(b6);
	
		Sprite b7 = new Sprite(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(bird_7));
		mEng.getScene().getTopLayer().addEntity(b7);
	
		FlyBird fb1 = new FlyBird(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(fly_bird_1), this, grid, mEng, mTextureList, app);
		mEng.getScene().getTopLayer().addEntity(fb1);
		
		FlyBird fb2 = new FlyBird(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(fly_bird_2), this, grid, mEng, mTextureList, app);
		mEng.getScene().getTopLayer().addEntity(fb2);

		FlyBird fb3 = new FlyBird(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(fly_bird_3), this, grid, mEng, mTextureList, app);
		mEng.getScene().getTopLayer().addEntity(fb3);
	
		FlyBird fb4 = new FlyBird(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(fly_bird_4), this, grid, mEng, mTextureList, app);
		mEng.getScene().getTopLayer().addEntity(fb4);

		FlyBird fb5 = new FlyBird(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(fly_bird_5), this, grid, mEng, mTextureList, app);
		mEng.getScene().getTopLayer().addEntity(fb5);
		
		FlyBird fb6 = new FlyBird(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(fly_bird_6), this, grid, mEng, mTextureList, app);
		mEng.getScene().getTopLayer().addEntity(fb6);

		FlyBird fb7 = new FlyBird(bird_coord.x, bird_coord.y, mTextureList.getTextureRegion(fly_bird_7), this, grid, mEng, mTextureList, app);
		mEng.getScene().getTopLayer().addEntity(fb7);
	
		Sprite n = new Sprite(nest_coord.x, nest_coord.y, mTextureList.getTextureRegion(nest));
		mEng.getScene().getTopLayer().addEntity(n);
	
		eggs = new Sprite[7];
		eggs[0] = eg1;
		eggs[1] = eg2;
		eggs[2] = eg3;
		eggs[3] = eg4;
		eggs[4] = eg5;
		eggs[5] = eg6;
		eggs[6] = eg7;
		
		birds = new Sprite[7];
		birds[0] = b1;
		birds[1] = b2;
		birds[2] = b3;
		birds[3] = b4;
		birds[4] = b5;
		birds[5] = b6;
		birds[6] = b7;
		
		flyBirds = new FlyBird[7];
		flyBirds[0] = fb1;
		flyBirds[1] = fb2;
		flyBirds[2] = fb3;
		flyBirds[3] = fb4;
		flyBirds[4] = fb5;
		flyBirds[5] = fb6;
		flyBirds[6] = fb7;
	}
	
	/**
	 * Hides everything, promotes next_bird to current_bird and picks a new next_bird. With
	 * ignoreGrid true, the grid is not checked, so any of 0..6 may come.
	 */
	public void genNextBird(boolean ignoreGrid) {
		
		for (int i = 0; i < 7; i++) {
			eggs[i].setVisible(false);
			
			birds[i].setVisible(false);
			birds[i].setPosition(bPos.x, bPos.y);

			flyBirds[i].setVisible(false);
			flyBirds[i].requestResetCoords();
		}
		
		// Example: with next_bird 3, slot 3 becomes current and a new value from 0..6 is rolled.
		current_bird = next_bird;
		next_bird = r.nextInt(7);
		
		// Skip to a bird type that is still present on the grid
		if (next_bird != 6 && !ignoreGrid)
		{
			boolean found = false;
			while (!found && next_bird <= 6) {
				// Maps the slot number to the type code stored in grid cells.
				int bType = AlgHelper.numberToBirdType(next_bird, 0, grid);
				
				// Scans every cell; found stays true once any cell matches bType.
				for(int i = 0; i < grid.getGridHeight(); i++) {
					for(int j = 0; j < grid.getGridWidth(); j++) {
						if (grid.getBirdType(i, j) == bType) {
							found = true;
						}
					}
				}
				if (!found) {
					// Tries the next higher number. Past 6 the loop ends, and the check below caps the stored value at 6.
					next_bird += 1;
				}
			}
		}
		
		// Example: roll 4, with types 4, 5 and 6 all absent, ends the loop at 7, and this line
		// stores 6.
		if (next_bird > 6) {
			next_bird = 6;
		}
		
		// Only the previewed egg and the current resting bird are left visible.
		eggs[next_bird].setVisible(true);
		
		birds[current_bird].setVisible(true);
	}
	
	/**
	 * Hides the resting birds and shows only the current FlyBird. It aims from the sprite's centre
	 * at its starting point toward (x, y) and passes a velocity to requestFly.
	 */
	public void shoot(int x, int y, int screen_width, int screen_height, BubbleBirdsGame app_) {
		if (NativeRes.isSoundEnabled) {
	    	NativeRes.mShootSound.start();
		}
		
		for (int i = 0; i < 7; i++) {
			birds[i].setVisible(false);
			birds[i].setPosition(bPos.x, bPos.y);

			flyBirds[i].setVisible(false);
			flyBirds[i].requestResetCoords();
		}
		flyBirds[current_bird].setVisible(true);
		
		float x_shift = flyBirds[current_bird].getInitialCoordsX();
		float y_shift = flyBirds[current_bird].getInitialCoordsY();
		
		SharedPreferences settings = app_.getSharedPreferences("BubbleBirdsFull", Context.MODE_PRIVATE);
		// Speed 0 gives screen_height/2, speed 1 (the default) screen_height/1.5, and any other
		// value the full screen_height.
		int mSpeedType = settings.getInt("speed", 1);
		
		float V = screen_height;
		if (mSpeedType == 0) {
			V /= 2.0F;
		}
		if (mSpeedType == 1) {
			V /= 1.5F;
		}
		
		float sina = 0.0F;
		float cosa = 0.0F;
		float dx = (x-flyBirds[current_bird].getWidth()/2.0F-x_shift);
		float dy = (y-flyBirds[current_bird].getHeight()/2.0F-y_shift);
		
		// cosa comes from sqrt, so it is never negative; the sign of dx restores left or right at
		// the end.
		sina = (float) (dy/Math.sqrt(dx*dx+dy*dy));
		cosa = (float) Math.sqrt(1.0F - sina*sina);
		// A shallow shot, with cosa above 1/1.4 (about 0.714), is slowed by 1.4; dx and dy come
		// from the same inputs, so the direction is unchanged. Example: screen_height 800 and
		// speed 1 give V 533.3. dx 300, dy -400 give sina -0.8 and cosa 0.6, so V is not cut and
		// the velocity is (320, -426.7).
		if (Math.abs(V*cosa) > V/1.4) {
			V = V / 1.4F;
			dx = (x-flyBirds[current_bird].getWidth()/2.0F-x_shift);
			dy = (y-flyBirds[current_bird].getHeight()/2.0F-y_shift);
			
			sina = (float) (dy/Math.sqrt(dx*dx+dy*dy));
			cosa = (float) Math.sqrt(1.0F - sina*sina);
		}
		
		if (dx >= 0) {
			flyBirds[current_bird].requestFly(V*cosa, V*sina, screen_width);
		} else {
			flyBirds[current_bird].requestFly(-V*cosa, V*sina, screen_width);
		}
	}
	
	public void saveToSharedPrefs(BubbleBirdsGame app) {
		// Uses the activity's own preferences, not the "BubbleBirdsFull" file read in shoot.
		SharedPreferences settings = app.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e = settings.edit();
		e.putInt("currentBird", current_bird);
		e.putInt("nextBird", next_bird);
		e.commit();
	}
	
	/**
	 * Restores the indices without rolling, defaulting to 0; stored values outside 0..6 would
	 * overrun the arrays below.
	 */
	public void loadFromSharedPrefs(BubbleBirdsGame app) {
		SharedPreferences settings = app.getPreferences(Context.MODE_PRIVATE);
		current_bird = settings.getInt("currentBird", 0);
		next_bird = settings.getInt("nextBird", 0);
		
		for (int i = 0; i < 7; i++) {
			eggs[i].setVisible(false);
			
			birds[i].setVisible(false);
			birds[i].setPosition(bPos.x, bPos.y);

			flyBirds[i].setVisible(false);
			flyBirds[i].requestResetCoords();
		}
		
		eggs[next_bird].setVisible(true);
		birds[current_bird].setVisible(true);
	}
	
}
