package com.zaldaren.bubbleBirdsFree;

/**
 * Screen-size dependent layout values kept in mutable static fields shared by the whole game. The
 * initial values are the 480x800 layout. So anything read before initCoords runs, or after a call
 * with an unmatched size, uses that layout.
 */
public class Crd {
	
	/** SPECIFIED PROGRAMMATICALLY **/ 

	public static int CAMERA_WIDTH = 480;  //camera width
	public static int CAMERA_HEIGHT = 800; //camera height
	public static int SCORE_POSITION_Y = 740; // Y coordinate of score/level/shots layout 
	public static int FONT_SIZE = 52; // size of middle font
	public static int FONT_SIZE_SMALL = 28; // size of small font
	public static int FONT_SIZE_SCORES = 22; // size of small font in scores menu
	public static int INDICATOR_X = 333; // position of NEXT bird indicator
	public static int INDICATOR_Y = 703; // position of NEXT bird indicator
	public static int GAME_MENU_X = 19; //  position of buttons in game menu
	public static int GAME_MENU_Y = 703; //  position of buttons in game menu
	public static int GAME_MSG_WIN_X = 57; // position of background of "game won" message
	public static int GAME_MSG_WIN_Y = 197;// position of background of "game won" message
	public static int GAME_MSG_LOST_X = 57; // position of background of "game lost" message
	public static int GAME_MSG_LOST_Y = 197;// position of background of "game lost" message
	public static int WIN_LOST_OK_X = 162; // button "OK" on Game Won/Lost popup
	public static int WIN_LOST_OK_Y = 235; // button "OK" on Game Won/Lost popup
	public static int NEW_GAME_X = 117;  // button "NEW GAME" on main menu
	public static int NEW_GAME_Y = 234;  // button "NEW GAME" on main menu
	public static int CONTINUE_X = 130;  // button "CONTINUE" on main menu
	public static int CONTINUE_Y = 303;  // button "CONTINUE" on main menu
	public static int SETTINGS_X = 131; // button "SETTINGS" on main menu
	public static int SETTINGS_Y = 436; // button "SETTINGS" on main menu
	public static int SCORES_X = 97; // button "HI-SCORES" on main menu
	public static int SCORES_Y = 367; // button "HI-SCORES" on main menu
	public static int ABOUT_X = 169; // button "ABOUT" on main menu
	public static int ABOUT_Y = 497; // button "ABOUT" on main menu
	public static int EXIT_X = 188; // button "EXIT" on main menu
	public static int EXIT_Y = 561;  // button "EXIT" on main menu
	public static int LOGO_X = 147; // publisher logo position
	public static int LOGO_Y= 620;  // publisher logo position
	public static int HEAD_X = 97;      // game logo position
	public static int HEAD_Y = 74; 		// game logo position
	public static int NEW_GAME_BG_X = 57; // background of "new game" message
	public static int NEW_GAME_BG_Y = 197; // background of "new game" message
	public static int NEW_GAME_YES_X = 129; // button "YES" in "new game" message
	public static int NEW_GAME_YES_Y = 502; // button "YES" in "new game" message
	public static int NEW_GAME_NO_X = 237; // button "NO" in "new game" message
	public static int NEW_GAME_NO_Y = 501; // button "NO" in "new game" message
	public static int SHOOT_BOTTOMLINE = 660; // Y coordinate of bottom electric line
	public static int BIRD_SIZE = 50; // size of bird
	public static int SETTINGS_BG_X = 57; // background of settings 
	public static int SETTINGS_BG_Y = 146; // background of settings
	public static int LO_SPEED_X = 185; // first button in settings
	public static int LO_SPEED_Y = 274; // first button in settings
	public static int MED_SPEED_X = 165; // second button
	public static int MED_SPEED_Y = 318; // second button
	public static int HI_SPEED_X = 175; // third button
	public static int HI_SPEED_Y = 371; // third button
	public static int CLEAR_X = 121; // "CLEAR HI-SCORES" button 
	public static int CLEAR_Y = 415; // "CLEAR HI-SCORES" button 
	public static int SOUND_YES_X = 202; // "SOUND On" button
	public static int SOUND_YES_Y = 558; // "SOUND On" button
	public static int SOUND_NO_X = 220; // "SOUND OFF" button
	public static int SOUND_NO_Y = 558; // "SOUND OFF" button
	public static int CLEAR_YES_X = 133; // "YES" in "Are you sure?"
	public static int CLEAR_YES_Y = 458; // "YES" in "Are you sure?"
	public static int CLEAR_NO_X = 247; // "No" in "Are you sure?"
	public static int CLEAR_NO_Y = 457; // "No" in "Are you sure?"
	public static int BACK_X = 368; // "BACK" in settings
	public static int BACK_Y = 740; // "BACK" in settings
	public static int HI_BG_X = 57; // "Congrats!"
	public static int HI_BG_Y = 196; // "Congrats!"
	public static int HI_OK_X = 109; // "OK" button on "Congrats!" popup
	public static int HI_OK_Y = 540; // "OK" button on "Congrats!" popup
	public static int NAME_Y = 500; // first element in hi-score
	public static int SCORES_NAME_X = 80; // name in hi-scores list
	public static int SCORES_SCORE_X = 340; // score in hi-scores list
	public static int SCORES_START_Y = 170; // first name
	public static int SCORES_END_Y = 630; // last name
	public static int SCORES_BACK_X = 344; // back button in score 
	public static int SCORES_BACK_Y = 698; // back button in score 
	public static int ABOUT_MENU_X = 20; // buttons in menu of about
	public static int ABOUT_MENU_Y = 703; //buttons in menu of about
	public static int BIRD_COORD_X = 215; // hero's coordinates
	public static int BIRD_COORD_Y = 659; // hero's coordinates
	public static int EGG_COORD_X = 185; // egg position
	public static int EGG_COORD_Y = 644; // egg position
	public static int NEST_COORD_X = 138;
	public static int NEST_COORD_Y = 689;
	public static int BIRDS_ROWS = 12;// number of rows in board
	public static int BANNER_Y = 75; // coordinate' y of banner
	
	
	/**
	 * Folder prefix for graphics, one per supported size, kept with a trailing slash.
	 */
	public static String gfx = "gfx800/"; // folder of graphics	
	

	/**
	 * Copies one fixed layout into the fields when the camera size exactly matches 480x800,
	 * 480x854 or 320x480. The three checks are disjoint, so at most one branch runs. Any other
	 * size, including a swapped pair such as 800x480, changes nothing and the previous values
	 * stay.
	 */
	public static void initCoords(int cameraWidth, int cameraHeight) {
		
		// 480x800 screens
		if(cameraWidth == 480 && cameraHeight == 800) {
			
			// Same values as the field defaults; repeating them restores this layout if another
			// size was set earlier.
			CAMERA_WIDTH = 480;  //camera width
			CAMERA_HEIGHT = 800;
			SCORE_POSITION_Y = 740; 
			FONT_SIZE = 52; 
			FONT_SIZE_SMALL = 28; 
			FONT_SIZE_SCORES = 22; 
			INDICATOR_X = 333; 
			INDICATOR_Y = 703; 
			GAME_MENU_X = 19; 
			GAME_MENU_Y = 703;
			GAME_MSG_WIN_X = 57; 
			GAME_MSG_WIN_Y = 197; 
			GAME_MSG_LOST_X = 57; 
			GAME_MSG_LOST_Y = 197; 
			WIN_LOST_OK_X = 162;
			WIN_LOST_OK_Y = 235; 
			NEW_GAME_X = 117;
			NEW_GAME_Y = 234;
			CONTINUE_X = 130;
			CONTINUE_Y = 303; 
			SETTINGS_X = 131; 
			SETTINGS_Y = 436; 
			SCORES_X = 97; 
			SCORES_Y = 367; 
			ABOUT_X = 169; 
			ABOUT_Y = 497; 
			EXIT_X = 188;
			EXIT_Y = 561; 
			LOGO_X = 147;
			LOGO_Y= 620; 
			HEAD_X = 97;      
			HEAD_Y = 74; 		
			NEW_GAME_BG_X = 57; 
			NEW_GAME_BG_Y = 197; 
			NEW_GAME_YES_X = 129; 
			NEW_GAME_YES_Y = 502; 
			NEW_GAME_NO_X = 237; 
			NEW_GAME_NO_Y = 501; 
			SHOOT_BOTTOMLINE = 660;
			BIRD_SIZE = 50; 
			SETTINGS_BG_X = 57; 
			SETTINGS_BG_Y = 146; 
			LO_SPEED_X = 185; 
			LO_SPEED_Y = 274; 
			MED_SPEED_X = 165;  
			MED_SPEED_Y = 318;
			HI_SPEED_X = 175; 
			HI_SPEED_Y = 371;
			CLEAR_X = 121;
			CLEAR_Y = 415;
			SOUND_YES_X = 202;
			SOUND_YES_Y = 558;
			SOUND_NO_X = 220;
			SOUND_NO_Y = 558;
			CLEAR_YES_X = 133;
			CLEAR_YES_Y = 458;
			CLEAR_NO_X = 247;
			CLEAR_NO_Y = 457;
			BACK_X = 368;
			BACK_Y = 740;
			HI_BG_X = 57;
			HI_BG_Y = 196;
			HI_OK_X = 109;
			HI_OK_Y = 540;
			NAME_Y = 500;
			SCORES_NAME_X = 80;
			SCORES_SCORE_X = 340;
			SCORES_START_Y = 170;
			SCORES_END_Y = 630;
			SCORES_BACK_X = 344;
			SCORES_BACK_Y = 698;
			ABOUT_MENU_X = 20;
			ABOUT_MENU_Y = 703; 
			BIRD_COORD_X = 215;
			BIRD_COORD_Y = 659; 
			EGG_COORD_X = 185;
			EGG_COORD_Y = 644; 
			NEST_COORD_X = 138; 
			NEST_COORD_Y = 689; 
			BIRDS_ROWS = 12;
			BANNER_Y = 75; 
			gfx = "gfx800/"; 	
			
		} 	
		
		// 480x854 screens
		if(cameraWidth == 480 && cameraHeight == 854) {
			
			// Built from the 480x800 layout for 54 extra pixels of height. Items near the bottom
			// move down by the full 54 (SCORE_POSITION_Y 740 to 794, BIRD_COORD_Y 659 to 713).
			// Most menu and popup items move by half of it, 27 (NEW_GAME_Y 234 to 261, EXIT_Y 561
			// to 588).
			CAMERA_WIDTH = 480;  //camera width
			CAMERA_HEIGHT = 854;
			SCORE_POSITION_Y = 794; 
			FONT_SIZE = 52; 
			FONT_SIZE_SMALL = 28; 
			FONT_SIZE_SCORES = 22; 
			INDICATOR_X = 333; 
			INDICATOR_Y = 757; 
			GAME_MENU_X = 19; 
			GAME_MENU_Y = 757;
			GAME_MSG_WIN_X = 0; 
			GAME_MSG_WIN_Y = 0; 
			GAME_MSG_LOST_X = 0; 
			GAME_MSG_LOST_Y = 0; 
			WIN_LOST_OK_X = 162;
			WIN_LOST_OK_Y = 262; 
			NEW_GAME_X = 117;
			NEW_GAME_Y = 261;
			CONTINUE_X = 130;
			CONTINUE_Y = 330; 
			SETTINGS_X = 131; 
			SETTINGS_Y = 463; 
			SCORES_X = 97; 
			SCORES_Y = 394; 
			ABOUT_X = 169; 
			ABOUT_Y = 524; 
			EXIT_X = 188;
			EXIT_Y = 588; 
			LOGO_X = 147;
			LOGO_Y= 647; 
			HEAD_X = 97;      
			HEAD_Y = 101; 		
			NEW_GAME_BG_X = 0; 
			NEW_GAME_BG_Y = 0; 
			NEW_GAME_YES_X = 129; 
			NEW_GAME_YES_Y = 529; 
			NEW_GAME_NO_X = 237; 
			NEW_GAME_NO_Y = 528; 
			// The shooting line stays at 660 as on 800-high screens, while BIRDS_ROWS rises from
			// 12 to 13.
			SHOOT_BOTTOMLINE = 660;
			BIRD_SIZE = 50; 
			SETTINGS_BG_X = 0; 
			SETTINGS_BG_Y = 0; 
			LO_SPEED_X = 185; 
			LO_SPEED_Y = 301; 
			MED_SPEED_X = 165;  
			MED_SPEED_Y = 345;
			HI_SPEED_X = 175; 
			HI_SPEED_Y = 398;
			CLEAR_X = 121;
			CLEAR_Y = 442;
			SOUND_YES_X = 202;
			SOUND_YES_Y = 585;
			SOUND_NO_X = 220;
			SOUND_NO_Y = 585;
			CLEAR_YES_X = 133;
			CLEAR_YES_Y = 485;
			CLEAR_NO_X = 247;
			CLEAR_NO_Y = 484;
			BACK_X = 368;
			BACK_Y = 767;
			HI_BG_X = 57;
			HI_BG_Y = 223;
			HI_OK_X = 109;
			HI_OK_Y = 567;
			NAME_Y = 527;
			SCORES_NAME_X = 80;
			SCORES_SCORE_X = 340;
			SCORES_START_Y = 237;
			SCORES_END_Y = 657;
			SCORES_BACK_X = 344;
			SCORES_BACK_Y = 725;
			ABOUT_MENU_X = 20;
			ABOUT_MENU_Y = 730; 
			BIRD_COORD_X = 215;
			BIRD_COORD_Y = 713; 
			EGG_COORD_X = 185;
			EGG_COORD_Y = 698; 
			NEST_COORD_X = 138; 
			NEST_COORD_Y = 743; 
			BIRDS_ROWS = 13;
			BANNER_Y = 75;
			gfx = "gfx854/"; 	
			
		} 
		
		
		// 320x480 screens
		if(cameraWidth == 320 && cameraHeight == 480) {
			
			// Smaller layout: birds are 38 pixels instead of 50, the shooting line sits at 400,
			// and fonts shrink (FONT_SIZE 52 to 26).
			CAMERA_WIDTH = 320;  //camera width
			CAMERA_HEIGHT = 480; //camera height
			SCORE_POSITION_Y = 453; // Y coordinate of score/level/shots layout 
			FONT_SIZE = 26; // size of middle font
			FONT_SIZE_SMALL = 22; // size of small font
			FONT_SIZE_SCORES = 18; // size of small font in scores menu
			INDICATOR_X = 224; // position of NEXT bird indicator
			INDICATOR_Y = 449; // position of NEXT bird indicator
			GAME_MENU_X = 10; //  position of buttons in game menu
			GAME_MENU_Y = 450; //  position of buttons in game menu
			GAME_MSG_WIN_X = 37; // position of background of "game won" message
			GAME_MSG_WIN_Y = 103;// position of background of "game won" message
			GAME_MSG_LOST_X = 37; // position of background of "game lost" message
			GAME_MSG_LOST_Y = 103;// position of background of "game lost" message
			WIN_LOST_OK_X = 100; // button "OK" on Game Won/Lost popup
			WIN_LOST_OK_Y = 170; // button "OK" on Game Won/Lost popup
			NEW_GAME_X = 100;  // button "NEW GAME" on main menu
			NEW_GAME_Y = 117;  // button "NEW GAME" on main menu
			CONTINUE_X = 107;  // button "CONTINUE" on main menu
			CONTINUE_Y = 163;  // button "CONTINUE" on main menu
			SETTINGS_X = 99; // button "SETTINGS" on main menu
			SETTINGS_Y = 261; // button "SETTINGS" on main menu
			SCORES_X = 83; // button "HI-SCORES" on main menu
			SCORES_Y = 212; // button "HI-SCORES" on main menu
			ABOUT_X = 121; // button "ABOUT" on main menu
			ABOUT_Y = 306; // button "ABOUT" on main menu
			EXIT_X = 134; // button "EXIT" on main menu
			EXIT_Y = 356;  // button "EXIT" on main menu
			LOGO_X = 147; // publisher logo position
			LOGO_Y= 620;  // publisher logo position
			HEAD_X = 65;      // game logo position
			HEAD_Y = 4; 		// game logo position
			NEW_GAME_BG_X = 37; // background of "new game" message
			NEW_GAME_BG_Y = 103; // background of "new game" message
			NEW_GAME_YES_X = 99; // button "YES" in "new game" message
			NEW_GAME_YES_Y = 314; // button "YES" in "new game" message
			NEW_GAME_NO_X = 168; // button "NO" in "new game" message
			NEW_GAME_NO_Y = 315; // button "NO" in "new game" message
			SHOOT_BOTTOMLINE = 400; // Y coordinate of bottom electric line
			BIRD_SIZE = 38; // size of bird
			SETTINGS_BG_X = 0; // background of settings 
			SETTINGS_BG_Y = 0; // background of settings
			LO_SPEED_X = 139; // first button in settings
			LO_SPEED_Y = 148; // first button in settings
			MED_SPEED_X = 118;  // second button
			MED_SPEED_Y = 176;
			HI_SPEED_X = 136; // third button
			HI_SPEED_Y = 204;// third button
			CLEAR_X = 107;
			CLEAR_Y = 318;
			SOUND_YES_X = 141;
			SOUND_YES_Y = 280;
			SOUND_NO_X = 145;
			SOUND_NO_Y = 280;
			CLEAR_YES_X = 91;// "YES" in "Are you sure?"
			CLEAR_YES_Y = 295;// "YES" in "Are you sure?"
			CLEAR_NO_X = 181;// "No" in "Are you sure?"
			CLEAR_NO_Y = 295;// "No" in "Are you sure?"
			BACK_X = 247;// "BACK" in settings
			BACK_Y = 445;// "BACK" in settings
			// HI_BG_X, HI_BG_Y, HI_OK_X, HI_OK_Y and NAME_Y are not assigned in this branch. They
			// keep whatever the fields already hold, which is the 480x800 values if no other size
			// was set before.
			SCORES_NAME_X = 50; // name in hi-scores list
			SCORES_SCORE_X = 220; // score in hi-scores list
			SCORES_START_Y = 105; // first name
			SCORES_END_Y = 365; // last name
			SCORES_BACK_X = 247; // back button in score 
			SCORES_BACK_Y = 445; // back button in score 
			ABOUT_MENU_X = 10; // buttons in menu of about
			ABOUT_MENU_Y = 450;//buttons in menu of about
			BIRD_COORD_X = 142;
			BIRD_COORD_Y = 407;
			EGG_COORD_X = 125;
			EGG_COORD_Y = 405; 
			// The nest sits against the hero as in the other layouts (77 left, 30 down), scaled to
			// the 38-pixel bird.
			NEST_COORD_X = 83; 
			NEST_COORD_Y = 430; 
			BIRDS_ROWS = 10; 
			BANNER_Y = 50; 
			gfx = "gfx480/"; 	
		} 
		
	}   

}
