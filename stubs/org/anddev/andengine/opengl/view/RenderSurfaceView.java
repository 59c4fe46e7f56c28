/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A plain view in place of the GL surface: it paints the visible entities of the engine's scene,
 * layer by layer, scaled from camera to view, and hands its touches to the scene in camera
 * coordinates.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
		pEngine.setRenderSurfaceView(this);
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		final Scene scene = this.mEngine == null ? null : this.mEngine.getScene();
		if (scene == null) {
			return;
		}
		final Camera camera = this.mEngine.getCamera();
		pCanvas.save();
		pCanvas.scale(this.getWidth() / camera.getWidth(), this.getHeight() / camera.getHeight());
		pCanvas.translate(-camera.getMinX(), -camera.getMinY());
		for (int l = 0; l < scene.getLayerCount(); l++) {
			final Layer layer = scene.getLayer(l);
			for (int i = 0; i < layer.getEntityCount(); i++) {
				final RectangularShape entity = layer.getEntity(i);
				if (entity.isVisible()) {
					entity.onDraw(pCanvas);
				}
			}
		}
		pCanvas.restore();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final Scene scene = this.mEngine == null ? null : this.mEngine.getScene();
		if (scene == null || this.getWidth() == 0 || this.getHeight() == 0) {
			return false;
		}
		final Camera camera = this.mEngine.getCamera();
		final float x = camera.getMinX() + pEvent.getX() * camera.getWidth() / this.getWidth();
		final float y = camera.getMinY() + pEvent.getY() * camera.getHeight() / this.getHeight();
		scene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		return true;
	}
}
