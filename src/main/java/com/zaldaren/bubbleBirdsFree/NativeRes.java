/*
 * Holds the application's shared static resources: the font, the music and sound players, the
 * sound setting and a ten-entry high-score table. loadResources creates each resource only when it
 * is still null, so repeated calls reuse the same objects. It then reads the sound flag and the
 * scores from the "BubbleBirdsFull" preferences. The score methods keep the arrays sorted from
 * highest to lowest and mirror them to preference keys "score i" and "name i".
 */
package com.zaldaren.bubbleBirdsFree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;

public class NativeRes {
	public static MediaPlayer mMenuMusic=null;
	public static MediaPlayer mGameMusic=null;
	public static MediaPlayer mClickSound=null;
	public static MediaPlayer mShootSound=null;
	public static MediaPlayer mMissSound=null;
	public static MediaPlayer mBoomSound=null;
	public static MediaPlayer mNewLineSound=null;    
	public static MediaPlayer mWinSound=null;    
	public static Typeface tf=null; 
	/**
	 * Parallel arrays: names[i] belongs to scores[i], and index 0 holds the best score.
	 */
	static int[] scores=new int[10];
	static String[] names=new String[10];
	
	public static boolean isSoundEnabled=false;
	public static int lastScore=0;
	
	public static void loadResources(Activity act) {
		if (tf==null){
			tf = Typeface.createFromAsset(act.getAssets(),"font/font.ttf");
		}
		if (mMenuMusic==null){
			// Both music players loop, and they are started then paused at once, which leaves them
			// paused at the beginning.
			mMenuMusic=MediaPlayer.create(act,R.raw.s0);
			mMenuMusic.setLooping(true);
			mMenuMusic.start();
			mMenuMusic.pause();
		}
		if (mGameMusic==null){
			mGameMusic=MediaPlayer.create(act,R.raw.s1);
			mGameMusic.setLooping(true);
			mGameMusic.start();
			mGameMusic.pause();
		}
		if (mClickSound==null){
			mClickSound=MediaPlayer.create(act,R.raw.s2);
		}
		if (mShootSound==null){
			mShootSound=MediaPlayer.create(act,R.raw.s3); 
		}
		if (mMissSound==null){
			mMissSound=MediaPlayer.create(act,R.raw.s4); 
		}
		if (mBoomSound==null){
			mBoomSound=MediaPlayer.create(act,R.raw.s5); 
		}
		if (mNewLineSound==null){
			mNewLineSound=MediaPlayer.create(act,R.raw.s6); 
		}
		if (mWinSound==null){
			mWinSound=MediaPlayer.create(act,R.raw.s7); 
		}
		
		SharedPreferences preferences = act.getSharedPreferences("BubbleBirdsFull",
				BubbleBirdsFree.MODE_PRIVATE);
		// Sound defaults to on when the preference has never been written. The static false
		// applies only until this runs.
		isSoundEnabled = preferences.getBoolean("sound", true);
		loadScores(act);
	}

	public static void saveScores(Activity application) {
		SharedPreferences preferences = application.getSharedPreferences("BubbleBirdsFull",
				BubbleBirdsFree.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < 10; i++) {
			editor.putInt("score " + i, scores[i]);
			editor.putString("name " + i, names[i]);
		}
		editor.commit();
	}

	/**
	 * Returns true when num is strictly greater than any entry. Because the table is sorted, this
	 * means beating the last entry. With all ten slots at 0, any positive score qualifies, and a
	 * tie never does.
	 */
	public static boolean isHighScore(int num) {
		for (int i = 0; i < 10; i++) {
			if (num > scores[i]){
				return true;
			}
		}
		return false;
	}

	public static void insertHighScore(int num, String name, Activity application) {
		// pos stays 10 when num beats nothing, and the method then returns without saving.
		int pos = 10;
		for (int i = 0; i < 10; i++) {
			if (num > scores[i]) {
				pos = i;
				break;
			}
		}
		if (pos == 10) {
			return;
		}
		// Shifts entries down from the end so the lowest is dropped. For example, inserting 400
		// into [500,300,0,...] gives pos=1 and then [500,400,300,0,...].
		for (int i = 9; i > pos; i--) {
			scores[i] = scores[i - 1];
			names[i] = names[i - 1];
		}
		scores[pos] = num;
		names[pos] = name;
		saveScores(application);
	}

	/**
	 * Writes the same values loadScores uses as defaults, so a cleared table and a never-saved
	 * table read back alike.
	 */
	public static void clear(Activity application) {
		SharedPreferences preferences = application.getSharedPreferences("BubbleBirdsFull",
				BubbleBirdsFree.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < 10; i++) {
			editor.putInt("score " + i, 0);
			editor.putString("name " + i, "...");
			
			scores[i] = 0;
			names[i] = "...";
		}
		editor.commit();
	}
	
	public static void loadScores(Activity act) {
		SharedPreferences preferences = act.getSharedPreferences(
				"BubbleBirdsFull",BubbleBirdsFree.MODE_PRIVATE);
		for (int i = 0; i < 10; i++) {
			scores[i] = preferences.getInt("score " + i, 0);
			names[i] = preferences.getString("name " + i, "...");
		}
	}
}
