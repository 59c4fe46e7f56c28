/*
 * Keeps a ten-entry high-score table in descending order, loaded from and saved to the activity's
 * private preferences under the keys "score i" and "name i". createScoresSprites turns the table
 * into name and score texts, each with a copy offset one pixel right. insertHighScore places a new
 * score, shifts lower entries down and saves at once.
 */
package com.zaldaren.bubbleBirdsFree;

import android.content.Context;
import android.content.SharedPreferences;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class HiScores {
	
	/**
	 * Index 0 holds the best score, and insertHighScore keeps the order descending.
	 */
	int[] scores = new int[10];
	String[] names = new String[10];
	public ChangeableText[] sprites = new ChangeableText[10];
	public ChangeableText[] shadows = new ChangeableText[10];
	public ChangeableText[] spritesS = new ChangeableText[10];
	public ChangeableText[] shadowsS = new ChangeableText[10];
	
	public HiScores () {}
	
	public void loadScores(BubbleBirdsFree application) {
		SharedPreferences preferences = application.getPreferences(
				Context.MODE_PRIVATE);
		for (int i = 0; i < 10; i++) {
			scores[i] = preferences.getInt("score "+i, 0);
			names[i] = preferences.getString("name "+i, "...");
			// References are cleared so the next createScoresSprites call builds fresh texts.
			shadows[i] = null;
			sprites[i] = null;
			shadowsS[i] = null;
			spritesS[i] = null;
		}
	}
	
	public void createScoresSprites(Engine engine, Font font, Font shadowFont, int start_y, int end_y,
			int x_name, int x_score) {
		for (int i = 0; i < 10; i++) {
			// Text objects are created only when missing, so repeated calls reuse them; the
			// 25-character placeholder fixes each one's capacity.
			if (shadows[i] == null) shadows[i] = new ChangeableText(0, 0, 
					font, "wwwwwwwwwwwwwwwwwwwwwwwww");
			if (sprites[i] == null) sprites[i] = new ChangeableText(0, 0,
					shadowFont, "wwwwwwwwwwwwwwwwwwwwwwwww");
			
			if (shadowsS[i] == null) shadowsS[i] = new ChangeableText(0, 0, 
					font, "wwwwwwwwwwwwwwwwwwwwwwwww");
			if (spritesS[i] == null) spritesS[i] = new ChangeableText(0, 0,
					shadowFont, "wwwwwwwwwwwwwwwwwwwwwwwww");
			
			// Rows are spaced evenly; e.g. start_y 100 and end_y 400 give 100, 130, ..., 370, and
			// end_y itself is never a row.
			float k = start_y+(i*((end_y-start_y)/10.0f));
			
			sprites[i].setPosition(x_name, (int)k);
			shadows[i].setPosition(x_name+1, (int)k);
			spritesS[i].setPosition(x_score, (int)k);
			shadowsS[i].setPosition(x_score+1, (int)k);
			sprites[i].setText(names[i]);
			shadows[i].setText(names[i]);
			spritesS[i].setText(""+scores[i]);
			shadowsS[i].setText(""+scores[i]);
		}
	}
	
	public void saveScores(BubbleBirdsFree application) {
		SharedPreferences preferences = application.getPreferences(
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < 10; i++) {
			editor.putInt("score "+i, scores[i]);
			editor.putString("name "+i, names[i]);
		}
		editor.commit();
	}
	
	/**
	 * A score qualifies only if it is strictly greater than some entry; a score equal to the
	 * lowest entry does not.
	 */
	public boolean isHighScore(int num) {
		boolean rv = false;
		for (int i = 0; i < 10; i++) {
			if (num > scores[i]) {
				rv = true;
				break;
			}
		}
		return rv;
	}
	
	public void insertHighScore(int num, String name, BubbleBirdsFree application) {
		// pos stays 10 when no slot qualifies. E.g. scores 50, 40, 30 with num 35 give pos 2, and
		// the last entry falls off the end.
		int pos = 10;
		for (int i = 0; i < 10; i++) {
			if (num > scores[i]) {
				pos = i;
				break;
			}
		}
		if (pos != 10) {
			for (int i = 9; i > pos; i--) {
				scores[i] = scores[i-1];
				names[i] = names[i-1];
			}
			scores[pos] = num;
			names[pos] = name;
			saveScores(application);
		}
	}
	
	/**
	 * Resets both the stored preferences and the in-memory table; existing texts keep their old
	 * values until createScoresSprites runs again.
	 */
	public void clear(BubbleBirdsFree application) {
		SharedPreferences preferences = application.getPreferences(
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < 10; i++) {
			editor.putInt("score "+i, 0);
			editor.putString("name "+i, "...");
			scores[i] = 0;
			names[i] = "...";
		}
		editor.commit();
	}

}
