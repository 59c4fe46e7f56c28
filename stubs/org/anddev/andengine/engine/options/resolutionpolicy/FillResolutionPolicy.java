/* Stand-in for the AndEngine engine (no GL): only what the game calls. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * The camera is stretched over the whole view; RenderSurfaceView scales by view size over camera
 * size.
 */
public class FillResolutionPolicy {
}
