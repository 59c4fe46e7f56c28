/*
 * Lets the player enter a name with an Android EditText and an image button. Pressing the button
 * stores NativeRes.lastScore under the typed name and reopens the main menu. Pressing back reopens
 * the menu without storing anything.
 */
package com.zaldaren.bubbleBirdsFree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class BubbleBirdsName extends Activity {


	private ImageView button = null;
	private EditText text = null;
	
	  @Override
	  public void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.name);
		
		// Определяем размеры экрана
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Crd.initCoords(dm.widthPixels, dm.heightPixels);
		
		text = (EditText)this.findViewById(R.id.EditText);
		text.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// Selects the whole prompt only while the field still shows it, so typing replaces
				// it. Returning false lets the EditText handle the touch as usual.
				if(event.getAction() == MotionEvent.ACTION_DOWN && text.getText().toString().equals("Enter your name")) {
						text.selectAll();
				}
				
				return false;
			}
		});
		button = (ImageView)this.findViewById(R.id.ImageView02);
		
		button.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				// Saves on ACTION_DOWN. If the prompt text was never changed, it is stored as the
				// name.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					NativeRes.insertHighScore(NativeRes.lastScore, text.getText().toString(), BubbleBirdsName.this);
					startActivity(new Intent(BubbleBirdsName.this, BubbleBirdsFree.class));
					BubbleBirdsName.this.finish();
				}
				// Returning true consumes every event on the button, including the ones that are
				// ignored.
				return true;
			}
		});

	  }
	  
	  @Override
	    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		  	// Back goes to the menu without inserting a score.
		  	if(keyCode == KeyEvent.KEYCODE_BACK){
		  		startActivity(new Intent(BubbleBirdsName.this, BubbleBirdsFree.class));
		  		BubbleBirdsName.this.finish();
		  		return true;
		  	}		  		
		    else
		      		return super.onKeyDown(keyCode, event);
	           
	    }


}
