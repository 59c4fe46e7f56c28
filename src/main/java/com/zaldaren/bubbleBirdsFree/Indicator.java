/*
 * Draws a seven-frame indicator at one screen position. Slot 0 holds the empty frame, and slots 1
 * to 6 hold six consecutive texture indices starting at textureIndex. All seven sprites sit
 * stacked on the scene's top layer, and each public call hides every frame before showing exactly
 * one.
 */
package com.zaldaren.bubbleBirdsFree;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;

public class Indicator {
	int textureIndex=0;
	int emptyIndex=0;
	int x=0;
	int y=0;
	TextureList textures;
	Engine engine;
	Sprite[] sprite = new Sprite[7];
	
	Indicator(TextureList _textures,Engine _engine,int _x,int _y,int _textureIndex, int _emptyIndex){
		this.textures=_textures;
		this.engine=_engine;
		this.emptyIndex=_emptyIndex;
		this.textureIndex=_textureIndex;
		this.x=_x;
		this.y=_y;
		
		sprite[0]=new Sprite(x,y,textures.getTextureRegion(emptyIndex));
		sprite[1]=new Sprite(x,y,textures.getTextureRegion(textureIndex));
		sprite[2]=new Sprite(x,y,textures.getTextureRegion(textureIndex+1));
		sprite[3]=new Sprite(x,y,textures.getTextureRegion(textureIndex+2));
		sprite[4]=new Sprite(x,y,textures.getTextureRegion(textureIndex+3));
		sprite[5]=new Sprite(x,y,textures.getTextureRegion(textureIndex+4));
		sprite[6]=new Sprite(x,y,textures.getTextureRegion(textureIndex+5));
		
		engine.getScene().getTopLayer().addEntity(sprite[0]);
		engine.getScene().getTopLayer().addEntity(sprite[1]);
		engine.getScene().getTopLayer().addEntity(sprite[2]);
		engine.getScene().getTopLayer().addEntity(sprite[3]);
		engine.getScene().getTopLayer().addEntity(sprite[4]);
		engine.getScene().getTopLayer().addEntity(sprite[5]);
		engine.getScene().getTopLayer().addEntity(sprite[6]);
	}
	
	/**
	 * Shows frame size+1, so size must be between -1 and 5. A size of -1 shows the empty frame, as
	 * hideIndicator does, and 5 shows textureIndex+5. Any other value throws
	 * ArrayIndexOutOfBoundsException after all frames have already been hidden.
	 */
	public void showIndicatorByIndex(int size){
		for (int i=0;i<7;i++){
			sprite[i].setVisible(false);
		}
		sprite[size+1].setVisible(true);
	}
	
	public void hideIndicator(){
		for (int i=0;i<7;i++){
			sprite[i].setVisible(false);
		}
		sprite[0].setVisible(true);
	}
}
