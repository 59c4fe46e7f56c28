/*
 * Converts between the grid's texture-based bird types and the small numbers 0 to 6 used for
 * random picks and saved games.
 */
package com.zaldaren.bubbleBirdsFree;

public class AlgHelper {
	/**
	 * Numbers 0 to 5 give the six colours, 6 gives the caller's obstacle type, and any other
	 * number gives an empty cell.
	 */
	public static int numberToBirdType(int number, int obstacleType, BirdsGrid grid) {
		switch (number) {
	        case 0: 
	        	return grid.bird_1;
	        case 1: 
	        	return grid.bird_2;
	        case 2: 
	        	return grid.bird_3;
	        case 3: 
	        	return grid.bird_4;
	        case 4: 
	        	return grid.bird_5;
	        case 5: 
	        	return grid.bird_6;
	        case 6:
	        	return obstacleType;
	        	default: return grid.emptyType;
		}
	}
	/* 0 - 5 - просто цвета, 6 - пустая клетка */
	public static int prefsBirdTypeToNumber(int b_type, BirdsGrid grid){
		// Checked in order, so any type that matches none of the colours, emptyType included, maps
		// to 6.
		if (b_type == grid.bird_1) return 0;
		else if (b_type == grid.bird_2) return 1;
		else if (b_type == grid.bird_3) return 2;
		else if (b_type == grid.bird_4) return 3;
		else if (b_type == grid.bird_5) return 4;
		else if (b_type == grid.bird_6) return 5;
		else if (b_type == grid.emptyType) return 6;
		else return 6;
	}
	
	/**
	 * Inverse of prefsBirdTypeToNumber: 6 and any out-of-range number give emptyType.
	 */
	public static int prefsNumberToBirdType(int number, BirdsGrid grid){
		if (number == 0) return grid.bird_1;
		else if (number == 1) return grid.bird_2;
		else if (number == 2) return grid.bird_3;
		else if (number == 3) return grid.bird_4;
		else if (number == 4) return grid.bird_5;
		else if (number == 5) return grid.bird_6;
		else if (number == 6) return grid.emptyType;
		else return grid.emptyType;
	}
}
