/*
 * Holds the staggered board of birds. Each cell has a pixel position, a colour type and a prebuilt
 * set of hidden sprites, and a colour is shown by making one of those sprites visible. The
 * constructor lays out the positions and creates every sprite on the scene's top layer, so later
 * calls only toggle visibility and move sprites. addRandomBirdsLine pushes every row down by one,
 * fills row 0 with random colours, flips the row stagger and then checks for a loss, while
 * checkForWin and checkForGameOver report outcomes through flags on the game object.
 * saveToSharedPrefs and loadFromSharedPrefs persist the types, the positions and the stagger flag.
 */
package com.zaldaren.bubbleBirdsFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;

public class BirdsGrid {
	/**
	 * Texture indices for the six colours; each bird_n is also the value stored in bType for a
	 * cell of that colour, and the constructor reads frames bird_n, bird_n+1 and bird_n+2.
	 */
	public int bird_1=0;
	public int bird_2=0;
	public int bird_3=0;
	public int bird_4=0;
	public int bird_5=0;
	public int bird_6=0;
	public int bird_7=0;
	/**
	 * Type reported for an empty cell; getBirdType also maps a stored 0 to it.
	 */
	public int emptyType=0;
	/**
	 * Texture indices of each colour's explosion sprite, as returned by getBlowBirdType.
	 */
	public int boom_1=0;
	public int boom_2=0;
	public int boom_3=0;
	public int boom_4=0;
	public int boom_5=0;
	public int boom_6=0;
	
	/**
	 * False while even rows start at x 0 and odd rows are indented by the leftover width;
	 * shiftCoords flips it each time a line is added.
	 */
	public boolean coordsShifted = false;
	
	/**
	 * Top-left pixel position of each cell, indexed [row][column]; bType holds each cell's type in
	 * the same layout, with 0 meaning empty.
	 */
	Point[][] grid;
	int[][] bType;
	int rowsY=0;
	
	/* birds[row][col][type][frame] */
	public Sprite[][][][] birds;
	/**
	 * Per-cell timers, reset to 0 whenever a cell gets new content or is reloaded.
	 */
	public double[][] boomDelays;
	public double[][] blinkDelays;
	
	int bW=0;
	int bH=0;

	private int _scrW = 0;
	private int _birdX = 0;
	
	private BubbleBirdsGame application = null;
	
	public BirdsGrid(int scrW, int birdX, int birdY, int nRowsY,
		int bird1, int bird2, int bird3, int bird4, int bird5, int bird6,
		int bird7, int eType,
		int boom1, int boom2, int boom3, int boom4, int boom5, int boom6,
		final BubbleBirdsGame _application, final Engine engine,
		final TextureList textures){
		
		
		application = _application;
		// The column count is how many whole birds fit the screen width, and the leftover pixels
		// become the odd-row indent: a width of 480 with birds 64 wide gives 7 columns and remainX
		// 32.
		int nx = scrW/birdX;
		int remainX = scrW-nx*birdX;
		_scrW = scrW;
		_birdX = birdX;
		
		rowsY = nRowsY;
		bird_1 = bird1;
		bird_2 = bird2;
		bird_3 = bird3;
		bird_4 = bird4;
		bird_5 = bird5;
		bird_6 = bird6;
		bird_7 = bird7;
		
		boom_1 = boom1;
		boom_2 = boom2;
		boom_3 = boom3;
		boom_4 = boom4;
		boom_5 = boom5;
		boom_6 = boom6;
		emptyType = eType;
		
		grid = new Point[rowsY][nx];
		bType = new int[rowsY][nx];
		birds = new Sprite[rowsY][nx][6][4];
		boomDelays = new double[rowsY][nx];
		blinkDelays = new double[rowsY][nx];
		
		bW = birdX;
		bH = birdY;
		
		for (int y=0; y<rowsY; y++){
			for (int x=0; x<nx; x++){
				// Even rows start at the left edge and odd rows are shifted by remainX, which
				// gives the staggered layout; rows stack downward from Crd.BANNER_Y.
				if (y%2==0)
 					grid[y][x] = new Point(bW*x, (y*bH)+Crd.BANNER_Y);
				else
					grid[y][x] = new Point(bW*x+remainX, (y*bH)+Crd.BANNER_Y);
				bType[y][x] = 0;
			}
		}
		
		for (int y=0; y<rowsY; y++){
			for (int x=0; x<nx; x++){
				boomDelays[y][x]=0;
				blinkDelays[y][x]=0;
				
				// Slots 0 to 2 of each colour hold three animation frames from the consecutive
				// texture indices bird_n+m; slot 3 below holds the explosion.
				for (int m = 0; m < 3; m++) {
					// Анимация начальное мигание
					Sprite b1 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(bird_1 + m));
					engine.getScene().getTopLayer().addEntity(b1);
					
					Sprite b2 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(bird_2 + m));
					engine.getScene().getTopLayer().addEntity(b2);

					Sprite b3 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(bird_3 + m));
					engine.getScene().getTopLayer().addEntity(b3);

					Sprite b4 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(bird_4 + m));
					engine.getScene().getTopLayer().addEntity(b4);

					Sprite b5 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(bird_5 + m));
					engine.getScene().getTopLayer().addEntity(b5);

					Sprite b6 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(bird_6 + m));
					engine.getScene().getTopLayer().addEntity(b6);
					
					birds[y][x][0][m] = b1;
					birds[y][x][1][m] = b2;
					birds[y][x][2][m] = b3;
					birds[y][x][3][m] = b4;
					birds[y][x][4][m] = b5;
					birds[y][x][5][m] = b6;
					
					// Every sprite starts hidden, since every cell begins empty with bType 0.
					b1.setVisible(false);
					b2.setVisible(false);
					b3.setVisible(false);
					b4.setVisible(false);
					b5.setVisible(false);
					b6.setVisible(false);
				}

				// Взрыв
				Sprite b1 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(boom_1));
					engine.getScene().getTopLayer().addEntity(b1);

				Sprite b2 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(boom_2));
					engine.getScene().getTopLayer().addEntity(b2);

				Sprite b3 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(boom_3));
					engine.getScene().getTopLayer().addEntity(b3);

				Sprite b4 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(boom_4));
					engine.getScene().getTopLayer().addEntity(b4);

				Sprite b5 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(boom_5));
					engine.getScene().getTopLayer().addEntity(b5);

				Sprite b6 = new Sprite(getPoint(y, x).x, getPoint(y, x).y, textures
						.getTextureRegion(boom_6));
					engine.getScene().getTopLayer().addEntity(b6);
					
					
				birds[y][x][0][3] = b1;
				birds[y][x][1][3] = b2;
				birds[y][x][2][3] = b3;
				birds[y][x][3][3] = b4;
				birds[y][x][4][3] = b5;
				birds[y][x][5][3] = b6;

				b1.setVisible(false);
				b2.setVisible(false);
				b3.setVisible(false);
				b4.setVisible(false);
				b5.setVisible(false);
				b6.setVisible(false);
			}
		}
 	}
	
	/**
	 * Indices are [row][column][colour 0 to 5][slot 0 to 3], with slot 3 the explosion.
	 */
	public void setBirdVisible(int y, int x, int type, int animation, boolean visible){
		birds[y][x][type][animation].setVisible(visible);
	}
	
	public boolean getBirdVisible(int y, int x, int type, int animation){
		return birds[y][x][type][animation].isVisible();
	}
	
	public Point getPoint(int i1, int i2){
		return grid[i1][i2];
	}
	
	/**
	 * Column count is taken from row 0, so the grid must have at least one row.
	 */
	public int getGridWidth(){
		return grid[0].length;
	}
	
	public int getGridHeight(){
		return grid.length;
	}
	
	/**
	 * Does nothing unless overrideColors is set or some colour is still on the board. A bird in
	 * the bottom row is dropped by the shift, so a bird that moves from the second-last row into
	 * the last row triggers the loss check at the end.
	 */
	public void addRandomBirdsLine(Engine engine,
		TextureList textures, boolean overrideColors){
		if (overrideColors || getColorsCount()!=0) {
			
			if (NativeRes.isSoundEnabled) NativeRes.mNewLineSound.start();
			for(int x = 0; x < getGridWidth(); x++){
				// The bottom row is cleared first because the copy below only overwrites
				// visibility from the row above it.
				boomDelays[getGridHeight()-1][x] = 0;
				blinkDelays[getGridHeight()-1][x] = 0;
				for (int y = 0; y < 6; y++){
					for (int z = 0; z < 4; z++){
						birds[getGridHeight()-1][x][y][z].setVisible(false);
					}
				}
			}
			
			// Walks from the bottom up so that each row copies from a row not yet overwritten; the
			// sprites themselves stay in their own cells and only their visibility moves.
			for(int y = getGridHeight()-1; y > 0; y--){
				for(int x = 0; x < getGridWidth(); x++){
					boomDelays[y][x] = 0;
					blinkDelays[y][x] = 0;
					for (int z = 0; z < 6; z++){
						for (int zz = 0; zz < 4; zz++){
							birds[y][x][z][zz].setVisible(birds[y-1][x][z][zz].isVisible());
							birds[y][x][z][zz].setPosition(getPoint(y,x).x, getPoint(y,x).y);
						}
					}
				}
			}
			
			// Colours are read before the shift, as in the check above, so at least one is allowed
			// even when the only birds left were in the bottom row that the shift drops.
			boolean colorsLeft[] = getColors();
			// bType moves the same way, bottom up, so row 0 keeps its old types until it is
			// refilled.
			for(int y = getGridHeight()-1; y > 0; y--){
				for(int x = 0; x < getGridWidth(); x++){
					bType[y][x] = bType[y-1][x];
				}
			}
			
			Random r = new Random();
			for(int i = 0; i < getGridWidth(); i++){
				boolean next = false;
				// Each column retries until a draw lands on an allowed colour. The ifs run in
				// ascending order and the last one that passes wins, so d picks the highest
				// allowed colour whose threshold is below d: with all colours allowed, d = 0.7
				// gives bird_5, and if colour 4 is absent it gives bird_4. The check at the top of
				// the method guarantees at least one allowed colour, so the loop ends.
				while(!next){
					float d = r.nextFloat();
					
					// Reset to bird_1 on every draw, so a rejected draw leaves no other colour
					// behind.
					setBirdType(0, i, bird_1);

					if (d <= 0.166F && ( colorsLeft[0] || overrideColors))
						next = true;
					
					if (d > 0.166F && (colorsLeft[1] || overrideColors)) { next = true; setBirdType(0, i, bird_2); }
					if (d > 0.33F && (colorsLeft[2] || overrideColors)) { next = true; setBirdType(0, i, bird_3);}
					if (d > 0.5F && (colorsLeft[3] || overrideColors)) { next = true; setBirdType(0, i, bird_4);}
					if (d > 0.66F && (colorsLeft[4] || overrideColors)) { next = true; setBirdType(0, i, bird_5);}
					if (d > 0.83F && (colorsLeft[5] || overrideColors)) { next = true; setBirdType(0, i, bird_6);}
				}
			}
			
			for(int x = 0; x < getGridWidth(); x++){
				boomDelays[0][x] = 0;
				blinkDelays[0][x] = 0;
				for (int y = 0; y < 6; y++){
					for (int z = 0; z < 4; z++){
						birds[0][x][y][z].setVisible(false);
					}
				}

				// Shows frame 0 of the chosen colour; number 6 means the cell stays empty.
				int type = AlgHelper.prefsBirdTypeToNumber(getBirdType(0, x),this);
				if (type!=6) {
					birds[0][x][type][0].setVisible(true);
				}
			}
			
			// Flipping the stagger keeps each moved row at its old horizontal offset: a row that
			// was even and unshifted is now odd, and after the flip the odd rows are the unshifted
			// ones. The loop after it moves every sprite to its new position.
			shiftCoords();
			
			for(int y = 0; y < getGridHeight(); y++){
				for(int x = 0; x < getGridWidth(); x++){
					for (int z = 0; z < 6; z++){
						for (int zz = 0; zz < 4; zz++){
							birds[y][x][z][zz].setPosition(getPoint(y,x).x, getPoint(y,x).y);
						}
					}
				}
			}
			
			// Must run after the bType shift, since it reads the bottom row.
			checkForGameOver();
		}
	}
	
	/**
	 * Index i is true when colour bird_(i+1) occupies any cell; empty cells set nothing.
	 */
	public boolean[] getColors(){
		boolean[] res = new boolean[6];
		for (int i=0; i<6; i++) res[i] = false;
		
		for (int y = 0; y < getGridHeight(); y++){
			for (int x = 0; x < getGridWidth(); x++){
				if (getBirdType(y, x) == bird_1) res[0] = true;
				if (getBirdType(y, x) == bird_2) res[1] = true;
				if (getBirdType(y, x) == bird_3) res[2] = true;
				if (getBirdType(y, x) == bird_4) res[3] = true;
				if (getBirdType(y, x) == bird_5) res[4] = true;
				if (getBirdType(y, x) == bird_6) res[5] = true;
			}
		}
		return res;
	}
	
	public int getColorsCount(){
		boolean[] bl = getColors();
		int res = 0;
		for (int i=0; i<6; i++){
			if (bl[i]) res++;
		}
		return res;
	}
	
	public int getBirdType(int y, int x){
		// A stored 0 counts as empty, so a fresh or zeroed cell reads as emptyType.
		return bType[y][x]!=0 ? bType[y][x] : emptyType ;
	}
	
	/**
	 * Maps the stored colour to its explosion texture; an empty or unknown type gives emptyType.
	 */
	public int getBlowBirdType(int y, int x) {
		if (bType[y][x]==bird_1) return boom_1;
		if (bType[y][x]==bird_2) return boom_2; 
		if (bType[y][x]==bird_3) return boom_3; 
		if (bType[y][x]==bird_4) return boom_4; 
		if (bType[y][x]==bird_5) return boom_5; 
		if (bType[y][x]==bird_6) return boom_6; 
		return emptyType;
	}
	
	public void setBirdType(int y, int x, int b_type){
		bType[y][x] = b_type;
	}
	
	/**
	 * Rebuilds every position with the row parity swapped when coordsShifted becomes true, and
	 * restores the constructor layout when it becomes false; sprites are not moved here.
	 */
	public void shiftCoords(){
		int nx = _scrW/_birdX;
		int remainX = _scrW - nx*_birdX;
		
		coordsShifted = !coordsShifted;
	    if (coordsShifted) {
		    	    for (int y=0; y< rowsY; y++){
						for (int x=0; x<nx; x++){
							if (y%2==1)
			 					grid[y][x] = new Point(bW*x, (y*bH)+Crd.BANNER_Y);
							else
								grid[y][x] = new Point(bW*x+remainX, (y*bH)+Crd.BANNER_Y);
						}
		    	    }
	    } else {
	    	    for (int y=0; y< rowsY; y++){
					for (int x=0; x<nx; x++){
						if (y%2==0)
		 					grid[y][x] = new Point(bW*x, (y*bH)+Crd.BANNER_Y);
						else
							grid[y][x] = new Point(bW*x+remainX, (y*bH)+Crd.BANNER_Y);
					}
	    	    }
	    }
	}

	/**
	 * Finds the empty cell whose centre, its top-left point plus half the given size, is closest
	 * to (x, y). The result packs the row into Point.x and the column into Point.y, and it is (-1,
	 * -1) when no cell is empty. When distances are equal, the first cell in row order wins
	 * because the comparison is strict.
	 */
	public Point getNearestGridPoint(float birdWidth,float birdHeight, float x, float y) {
		float minDistance = Float.MAX_VALUE;
		int pY = -1;
		int pX = -1;
		for (int yy = 0; yy < getGridHeight(); yy++) {
			for (int xx = 0; xx < getGridWidth(); xx++) {
				if (getBirdType(yy, xx) == emptyType
						&& getFlatDistance(x, y, getPoint(yy, xx).x + birdWidth / 2, 
							getPoint(yy, xx).y + birdHeight / 2) < minDistance) {
					minDistance = getFlatDistance(x, y, getPoint(yy, xx).x
							+ birdWidth / 2, getPoint(yy, xx).y + birdHeight
							/ 2);
					pY = yy;
					pX = xx;
				}
			}
		}
		return new Point(pY,pX);
	}
	
	public static float getFlatDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
	}
	
	/**
	 * Sets the loss flag when any cell in the bottom row is occupied and clears the saved-game
	 * marker in the BubbleBirdsFull preferences; this repeats once for each occupied cell in that
	 * row.
	 */
	public void checkForGameOver() {
		for (int x = 0; x < getGridWidth(); x++) {
			if (getBirdType(getGridHeight()-1, x) != emptyType) {
				this.application.doShowLostMessage = true;
				
				SharedPreferences myPrefs = application.getSharedPreferences("BubbleBirdsFull", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = myPrefs.edit();
				editor.putBoolean("hasSavedGame", false);
				editor.commit();
			}
		}
	}
	
	/**
	 * Returns at the first occupied cell, so the win flag is set only when the whole board is
	 * empty.
	 */
	public void checkForWin() {
		for (int x = 0; x < getGridWidth(); x++) {
			for (int y = 0; y < getGridHeight(); y++) {
				if (getBirdType(y, x) != emptyType) return;
			}
		}
		this.application.doShowWinMessage = true;
	}
	
	/**
	 * Types are stored as numbers 0 to 6 rather than as texture indices, under keys built from the
	 * row and column, together with every cell's position and the stagger flag.
	 */
	public void saveToSharedPrefs() {
		SharedPreferences myPrefs = this.application.getPreferences(Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = myPrefs.edit();
	    
	    editor.putInt("gridWidth", getGridWidth());
	    editor.putInt("gridHeight", getGridHeight());
	    for (int y = 0; y < getGridHeight(); y++) {
	    	for (int x = 0; x < getGridWidth(); x++) {
	    		editor.putInt("bType " + y + " " + x,AlgHelper.prefsBirdTypeToNumber(getBirdType(y, x), this) );
	    	}
	    }
	    editor.putBoolean("isCoordsShifted", coordsShifted);
	    for (int y = 0; y < getGridHeight(); y++) {
	    	for (int x = 0; x < getGridWidth(); x++) {
	    		editor.putInt("point " + y + " " + x + " x", getPoint(y,x).x);
	    		editor.putInt("point " + y + " " + x + " y", getPoint(y,x).y);
	    	}
	    }
	   
	    editor.commit();
	}
	
	/**
	 * Rebuilds grid and bType at the saved size, but birds, boomDelays and blinkDelays keep their
	 * constructed size, so the saved dimensions must not exceed it. A missing type key reads as 0
	 * and so loads as bird_1, and the positions come from storage rather than from shiftCoords.
	 */
	public void loadFromSharedPrefs(Engine engine) {
		SharedPreferences myPrefs = this.application
				.getPreferences(Context.MODE_PRIVATE);
		grid = new Point[myPrefs.getInt("gridHeight", 0)][myPrefs.getInt("gridWidth", 0)];
		bType = new int[myPrefs.getInt("gridHeight", 0)][myPrefs.getInt("gridWidth", 0)];
		for (int y = 0; y < myPrefs.getInt("gridHeight", 0); y++) {
			for (int x = 0; x < myPrefs.getInt("gridWidth", 0); x++) {
				grid[y][x] = new Point(myPrefs.getInt("point " + y + " " + x
						+ " x", 0), myPrefs.getInt("point " + y + " " + x + " y", 0));
				bType[y][x] = AlgHelper.prefsNumberToBirdType(myPrefs.getInt("bType "
						+ y + " " + x, 0),this);
				boomDelays[y][x] = 0;
				blinkDelays[y][x] = 0;
			}
		}
		coordsShifted = myPrefs.getBoolean("isCoordsShifted", false);
		
		// Every sprite is hidden and moved to its saved cell, and then frame 0 of each occupied
		// cell's colour is shown.
		for(int y = 0; y < getGridHeight(); y++){
			for(int x = 0; x < getGridWidth(); x++){
				for (int z = 0; z < 6; z++){
					for (int zz = 0; zz < 4; zz++){
						birds[y][x][z][zz].setVisible(false);
						birds[y][x][z][zz].setPosition(grid[y][x].x,grid[y][x].y);
					}
				}
			}
		}
		
		for (int y = 0; y < getGridHeight(); y++) {
			for (int x = 0; x < getGridWidth(); x++) {
				int type = AlgHelper.prefsBirdTypeToNumber(getBirdType(y, x),this);
				if (type != 6) {
					birds[y][x][type][0].setVisible(true);
				}
			}
		}
	}
}
