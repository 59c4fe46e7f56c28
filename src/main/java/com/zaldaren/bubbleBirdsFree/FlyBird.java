/*
 * Moves the launched bird across the screen each frame, lands it in the hex grid on contact, and
 * then handles matches, falling birds, scoring and misses. requestFly starts a flight, and
 * onManagedUpdate advances it in three substeps, bouncing off the side walls and probing one step
 * ahead through calcIntersections. On contact, stopFlyBird writes the bird into the grid, the
 * sprite is hidden and sent back to its start point, and the match check is put off to the next
 * update through the remove_* fields. removeNearBirds then flood-fills same-type neighbours,
 * clears groups of three or more plus every bird no longer linked to row 0, and updates the score,
 * the miss counters and the save flag.
 */
package com.zaldaren.bubbleBirdsFree;

import android.graphics.Point;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class FlyBird extends Sprite {
	/**
	 * Spawn position captured in the constructor; every landing and every requested reset returns
	 * the sprite here.
	 */
	private Point initialCoords = null;
	
	/**
	 * Set by requestResetCoords and consumed at the start of the next onManagedUpdate, so the move
	 * happens during the update pass.
	 */
	private boolean resetCoords = false;
	
	/**
	 * True while the bird is in flight; requestFly ignores new requests until a landing clears it.
	 */
	public boolean doFly = false;
	float vx = 0, vy = 0;
	/**
	 * Right edge used for wall bounces, taken from requestFly; it stays 0 until the first flight.
	 */
	int scrWidth = 0;	
	Nest nest = null;
	BirdsGrid grid = null;
	Engine engine =  null;
	TextureList textures = null;
	BubbleBirdsGame application = null;
	
	/**
	 * Type of the occupied cell that stopped the last flight, passed to AlgHelper.numberToBirdType
	 * when the bird lands.
	 */
	int obstacleType = 0;
	
	/**
	 * Match request written by stopFlyBird and handled on the following update.
	 */
	boolean removeBirdsRequested = false;
	int remove_x = 0, remove_y = 0, remove_type = 0;
	
	/**
	 * Fixed-capacity lists of (row, col) pairs filled by the flood fills; each holds at most 300
	 * cells, so a fill must not reach more than that.
	 */
	int[] nearBirdList_x = new int[300], nearBirdList_y = new int[300];
	int nearBirdCount = 0;
	int[] birdList_x = new int[300], birdList_y = new int[300];
	int birdCount = 0;
	Point pb = new Point();
	
	public FlyBird(final float pX, final float pY, final TextureRegion pTextureRegion, 
			final Nest _nest, final BirdsGrid _grid, final Engine _engine, final TextureList _textures,
			final BubbleBirdsGame _application) {
		super(pX, pY, pTextureRegion);
		initialCoords = new Point((int)pX, (int)pY); 
		nest = _nest;
		grid = _grid;
		textures = _textures;
		engine = _engine;
		application = _application;
	}
	
	public void requestResetCoords() {
		resetCoords = true;
	}
	
	public void requestFly(float vX, float vY, int width) {
		// A flight already under way keeps its velocity and width, and the call returns without
		// change.
		if (doFly) return;
		vx = vX;
		vy = vY;
		doFly = true;
		scrWidth = width;
	}
	
	public float getInitialCoordsX() {return initialCoords.x;}
	public float getInitialCoordsY() {return initialCoords.y;}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		
		if (resetCoords) {
			resetCoords = false;
			setPosition(initialCoords.x, initialCoords.y);
		}
		
		// Runs the match check queued by stopFlyBird during the previous update, when the grid
		// already holds the landed bird.
		if (removeBirdsRequested) {
			removeBirdsRequested = false;
			removeNearBirds(remove_x, remove_y, remove_type);
		}
		
		if (doFly) {
			
			float time = pSecondsElapsed;
			// Frame time is capped at 1/20 s and split into three substeps, so one frame moves the
			// bird at most three short steps; e.g. 0.1 s becomes 0.05 s, then about 0.0167 s per
			// substep.
			if (time > 1/20.0f) time = 1/20.0f;
			time = time/3.0f;
			
			for (int i = 0; i < 3; i++) {
				
				setPosition(mX+vx*time, mY+vy*time);
				
				// The side walls reflect the horizontal speed and clamp the sprite inside 0 to
				// scrWidth minus its width.
				if (mX < 0) {
					vx = -vx;
					mX = 0;
				}
				
				if (mX+getWidth() > scrWidth) {
					vx = -vx;
					mX = scrWidth-getWidth();
				}
				
				// Steps one more substep ahead as a probe. The collision test gets the centre of
				// the position before the probe, so a landing snaps to the cell nearest the last
				// free spot. If nothing is hit, the probe is undone.
				setPosition(mX+vx*time, mY+vy*time);
				if (calcIntersections(mX - vx * time + Crd.BIRD_SIZE / 2.0f, mY - vy * time + Crd.BIRD_SIZE / 2.0f)) {
					// A landing ends the substep loop because the sprite has already been hidden
					// and moved back to its start.
					break;
				} else {
					setPosition(mX-vx*time, mY-vy*time);
				}
			}
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Scans every grid cell and lands the bird, returning true, when an occupied cell's centre is
	 * closer than 0.7 bird sizes to this sprite's centre, or when the sprite is above
	 * Crd.BANNER_Y. The BANNER_Y test is only evaluated while looking at an occupied cell. old_x
	 * and old_y are the centre used to choose the landing cell.
	 */
	public boolean calcIntersections(float old_x, float old_y) {
		
		for (int i = 0; i < grid.getGridHeight(); i++)
			for (int j = 0; j < grid.getGridWidth(); j++) {
				boolean doStop = false;
				if (grid.getBirdType(i, j) != grid.emptyType) {
					float x1,x2,y1,y2;
					x1 = grid.getPoint(i, j).x+Crd.BIRD_SIZE/2.0f;
					x2 = mX+Crd.BIRD_SIZE/2.0f;
					y1 = grid.getPoint(i, j).y+Crd.BIRD_SIZE/2.0f;
					y2 = mY+Crd.BIRD_SIZE/2.0f;
					// With a BIRD_SIZE of 40 the threshold is 28, so centres 30 apart keep flying
					// and centres 25 apart stop.
					if (BirdsGrid.getFlatDistance(x1, y1, x2, y2) < Crd.BIRD_SIZE*0.7f  || mY < Crd.BANNER_Y) { // STOP !
						doStop = true;
					}
				}
				if (doStop) {
					obstacleType = grid.getBirdType(i, j);
					// getNearestGridPoint picks the landing cell from the pre-probe centre, and
					// nest.current_bird is passed on as the number stopFlyBird converts into a
					// bird type.
					stopFlyBird(grid.getNearestGridPoint(
							Crd.BIRD_SIZE, Crd.BIRD_SIZE, old_x, old_y), nest.current_bird);		
					doFly = false;
					// The sprite is parked at its spawn point and hidden, and requestResetCoords
					// repeats the move on the next update.
					setPosition(initialCoords.x, initialCoords.y);
					requestResetCoords();
					this.setVisible(false);
					// A next bird is generated only while the grid still reports colours.
					if (grid.getColorsCount() != 0) nest.genNextBird(false);
					application.requestSave  = true;
                    return true;
				}
			}
		
		return false;
	}
	
	/**
	 * Writes the landed bird into cell pos with frame 0 shown, then queues removeNearBirds for the
	 * next update instead of running it now.
	 */
	private void stopFlyBird (Point pos, int number) {
		int bType = AlgHelper.numberToBirdType(number, obstacleType, grid);
		grid.setBirdType(pos.x, pos.y, bType);
		grid.setBirdVisible(pos.x, pos.y, AlgHelper.prefsBirdTypeToNumber(bType, grid), 0, true);
		
		// Remove near birds
		removeBirdsRequested = true;
		remove_x = pos.x; remove_y = pos.y; remove_type = bType;
	}
	
	/**
	 * Flood-fills the same-type group around the landed cell; three or more is a match, and
	 * anything less counts as a miss.
	 */
	private void removeNearBirds(int row, int col, int type) {
		nearBirdCount = 0;
		buildNearBirdsList(row, col, type);
		if (nearBirdCount >= 3) {
			
			// Each matched cell hides all 6 by 4 frame slots, shows slot 3 of its type, starts a
			// 0.55 boom delay and is emptied, so later fills no longer see it.
			for (int i = 0; i < nearBirdCount; i++) {
				for (int j = 0; j < 6; j++)
					for (int k = 0; k < 4; k++)
						grid.setBirdVisible(nearBirdList_x[i], nearBirdList_y[i], j, k, false);
				grid.setBirdVisible(nearBirdList_x[i], nearBirdList_y[i], 
						AlgHelper.prefsBirdTypeToNumber(grid.getBirdType(nearBirdList_x[i], nearBirdList_y[i]), grid), 3, true);
				grid.blinkDelays[nearBirdList_x[i]][nearBirdList_y[i]] = 0;
				grid.boomDelays[nearBirdList_x[i]][nearBirdList_y[i]] = 0.55;
				grid.setBirdType(nearBirdList_x[i], nearBirdList_y[i], grid.emptyType);
			}
			
			// Birds no longer connected to the top row are removed as well
			birdCount = 0;
			// Starting a fill from every column of row 0 marks all birds still hanging from the
			// top; any occupied cell left unmarked falls.
			for (int i = 0; i < grid.getGridWidth(); i++)
				buildConnectedBirdsList(0, i, grid);
			int dropped = 0;
			for (int i2 = 0; i2 < grid.getGridHeight(); i2++)
			for (int j2 = 0; j2 < grid.getGridWidth(); j2++) {
				if (grid.getBirdType(i2, j2) != grid.emptyType && 
						!birdListContains(i2, j2)) {
					dropped++;
					for (int k2 = 0; k2 < 6; k2++)
                        for (int l2 = 0; l2 < 4; l2++)
                        	grid.setBirdVisible(i2, j2, k2, l2, false);
					grid.setBirdVisible(i2, j2, 
							AlgHelper.prefsBirdTypeToNumber(grid.getBirdType(i2, j2), grid), 3, true);
                    grid.setBirdType(i2, j2, grid.emptyType);
                    grid.blinkDelays[i2][j2] = 0;
                    grid.boomDelays[i2][j2] = 0.55;
				}
			}
			
			// Drop bonus: one bird gives 10, and d birds give (2d-3)*10, e.g. 3 birds give 30 and
			// 5 give 70. The text for the larger case is refreshed by the call below.
			if (dropped == 1) {application.score += 10; application.doChangeScoreText();}
			if (dropped > 1) {application.score += (dropped*2-3)*10;}
			
			grid.checkForWin();
		
			// Match points are 2n-3 for a group of n, e.g. 3 birds give 3 and 4 give 5, added
			// after checkForWin.
			application.score += nearBirdCount*2-3;
			application.doChangeScoreText();
			// The board and score after the match are saved, except once the win message is pending.
			if (!application.doShowWinMessage)
				application.requestSave = true;
			if (NativeRes.isSoundEnabled) NativeRes.mBoomSound.start();
		} else {
			// MISS !
			application.missCur--;
			if (application.missCur <= 0) {
				application.missMax--;
 				if (application.missMax < 1) application.missMax = 6;
				application.doAddNewBirdsLine();
				application.missCur = application.missMax;
			} else {
				if (NativeRes.isSoundEnabled)
				NativeRes.mMissSound.start();
			}
			application.doUpdateIndicator();
			grid.checkForGameOver();
			if (!application.doShowLostMessage)
				application.requestSave = true;
		}
		
	}
	
	// Building near list	
	private boolean nearBirdListContains(int row, int col) {
		// Linear scan over the entries filled so far, so each fill costs time quadratic in its
		// size.
		for (int i = 0; i < nearBirdCount; i++) {
			if (nearBirdList_y[i] == col && nearBirdList_x[i] == row) return true;
		}
		return false;
	}
	
	private boolean birdListContains(int row, int col) {
		for (int i = 0; i < birdCount; i++) {
			if (birdList_y[i] == col && birdList_x[i] == row) return true;
		}
		return false;
	}
	
	/**
	 * Recursive depth-first fill that adds (row, col) when it holds type and visits up to six hex
	 * neighbours. Each neighbour is checked against the list first, so a cell is added at most
	 * once. Recursion depth grows with group size.
	 */
	private void buildNearBirdsList (int row, int col, int type) {
		if (grid.getBirdType(row, col) == type) {
			nearBirdList_x[nearBirdCount] = row;
			nearBirdList_y[nearBirdCount] = col;
			nearBirdCount++;
			
			if (row > 0 && !nearBirdListContains(row-1, col)) {
				buildNearBirdsList(row-1, col, type); // TOP
			}

			if (row < grid.getGridHeight()-1 && !nearBirdListContains(row+1, col)) {
				buildNearBirdsList(row+1, col, type); // BOTTOM
			}

			if (col > 0 && !nearBirdListContains(row, col-1)) {
				buildNearBirdsList(row, col-1, type); // LEFT
			}

			if (col < grid.getGridWidth()-1 && !nearBirdListContains(row, col+1)) {
				buildNearBirdsList(row, col+1, type); // RIGHT
			}
			
			// Diagonal neighbours depend on row parity. With coordsShifted false, even rows reach
			// col-1 and odd rows reach col+1; true swaps the parities. E.g. unshifted, (2,5) links
			// to (1,4) and (3,4), while (3,5) links to (2,6) and (4,6).
			if (!grid.coordsShifted) {
				if (row % 2 == 0) {
					if (row > 0 && col > 0 && !nearBirdListContains(row-1, col-1)) {
						buildNearBirdsList(row-1, col-1, type); // T-L			
					}
				} else {
					if (row > 0 && col < grid.getGridWidth()-1 && !nearBirdListContains(row-1, col+1)) {
						buildNearBirdsList(row-1, col+1, type); // T-R			
					}
				}
				if (row % 2 == 0) {
					if (row < grid.getGridHeight()-1 && col > 0 && !nearBirdListContains(row+1, col-1)) {
						buildNearBirdsList(row+1, col-1, type); // B-L			
					}
				} else {
					if (row < grid.getGridHeight()-1 && col < grid.getGridWidth()-1 && !nearBirdListContains(row+1, col+1)) {
						buildNearBirdsList(row+1, col+1, type); // B-R			
					}				
				}
			} else {
				if (row % 2 == 1) {
					if (row > 0 && col > 0 && !nearBirdListContains(row-1, col-1)) {
						buildNearBirdsList(row-1, col-1, type); // T-L			
					}
				} else {
					if (row > 0 && col < grid.getGridWidth()-1 && !nearBirdListContains(row-1, col+1)) {
						buildNearBirdsList(row-1, col+1, type); // T-R			
					}
				}
				if (row % 2 == 1) {
					if (row < grid.getGridHeight()-1 && col > 0 && !nearBirdListContains(row+1, col-1)) {
						buildNearBirdsList(row+1, col-1, type); // B-L			
					}
				} else {
					if (row < grid.getGridHeight()-1 && col < grid.getGridWidth()-1 && !nearBirdListContains(row+1, col+1)) {
						buildNearBirdsList(row+1, col+1, type); // B-R			
					}				
				}				
			}
		}
	}
	
	/**
	 * Same six-neighbour fill as buildNearBirdsList, but it matches any non-empty cell and records
	 * into birdList; the caller resets birdCount.
	 */
	public void buildConnectedBirdsList (int row, int col, BirdsGrid grid) {
		if (grid.getBirdType(row, col) != grid.emptyType) {
			birdList_x[birdCount] = row;
			birdList_y[birdCount] = col;
			birdCount++;
			
			// The straight-up step needs row > 1, so from row 1 it does not step straight up to
			// row 0; the diagonal steps below use row > 0.
			if (row > 1 && !birdListContains(row-1, col)) {
				buildConnectedBirdsList(row-1, col, grid); // TOP
			}

			if (row < grid.getGridHeight()-1  && !birdListContains(row+1, col)) {
				buildConnectedBirdsList(row+1, col, grid); // BOTTOM
			}

			if (col > 0 && !birdListContains(row, col-1)) {
				buildConnectedBirdsList(row, col-1, grid); // LEFT
			}

			if (col < grid.getGridWidth()-1 && !birdListContains(row, col+1)) {
				buildConnectedBirdsList(row, col+1, grid); // RIGHT
			}
			
			if (!grid.coordsShifted) {
				if (row % 2 == 0) {
					if (row > 0 && col > 0 && !birdListContains(row-1, col-1)) {
						buildConnectedBirdsList(row-1, col-1, grid); // T-L			
					}
				} else {
					if (row > 0 && col < grid.getGridWidth()-1 && !birdListContains(row-1, col+1)) {
						buildConnectedBirdsList(row-1, col+1, grid); // T-R			
					}
				}
				if (row % 2 == 0) {
					if (row < grid.getGridHeight()-1 && col > 0 && !birdListContains(row+1, col-1)) {
						buildConnectedBirdsList(row+1, col-1, grid); // B-L			
					}
				} else {
					if (row < grid.getGridHeight()-1 && col < grid.getGridWidth()-1 && !birdListContains(row+1, col+1)) {
						buildConnectedBirdsList(row+1, col+1, grid); // B-R			
					}				
				}
			} else {
				if (row % 2 == 1) {
					if (row > 0 && col > 0 && !birdListContains(row-1, col-1)) {
						buildConnectedBirdsList(row-1, col-1, grid); // T-L			
					}
				} else {
					if (row > 0 && col < grid.getGridWidth()-1 && !birdListContains(row-1, col+1)) {
						buildConnectedBirdsList(row-1, col+1, grid); // T-R			
					}
				}
				if (row % 2 == 1) {
					if (row < grid.getGridHeight()-1 && col > 0 && !birdListContains(row+1, col-1)) {
						buildConnectedBirdsList(row+1, col-1, grid); // B-L			
					}
				} else {
					if (row < grid.getGridHeight()-1 && col < grid.getGridWidth()-1 && !birdListContains(row+1, col+1)) {
						buildConnectedBirdsList(row+1, col+1, grid); // B-R			
					}				
				}				
			}
		}
	}
	
}
