/*
 * Holds test helpers shared by the other tests. launch builds and starts SceneManager through
 * Robolectric, and idle advances the main Looper clock that drives the engine. touch and tap send
 * touches given in scene coordinates, pressBack sends the back key, and field reads private fields
 * by reflection. Its own test prints which scene is shown and where the camera is centred.
 */
package pl.rentarex.mazeescape;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.SmoothCamera;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part: Robolectric plays Android. It starts SceneManager as Android does, lets the
 * clock run past the splash and prints what the screen holds. Tests use its helpers to run the
 * clock and to touch the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
  static SceneManager launch()
  {
    return Robolectric.buildActivity(SceneManager.class).setup().get();
  }
  
  static SceneManager launchToMenu()
  {
    SceneManager game=launch();
    // 1.1 s is past the splash, so the menu shows when this returns.
    idle(1.1);
    return game;
  }
  
  // The engine ticks on the main Looper, driven by the host clock
  static void idle(double seconds)
  {
    ShadowLooper.idleMainLooper(Math.round(seconds*1000), TimeUnit.MILLISECONDS);
  }
  
  // A touch on the content view at a point of the scene shown
  static void touch(SceneManager game, int action, float sceneX, float sceneY)
  {
    View view=((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    SmoothCamera camera=game.mCamera;
    // Maps a scene point to view pixels through the camera's current bounds: a camera covering x
    // 960 to 2880 on a 960-pixel-wide view puts scene x 1920 at view x 480.
    float x=(sceneX-camera.getXMin())*view.getWidth()/camera.getWidth();
    float y=(sceneY-camera.getYMin())*view.getHeight()/camera.getHeight();
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }
  
  static void tap(SceneManager game, float sceneX, float sceneY)
  {
    touch(game, MotionEvent.ACTION_DOWN, sceneX, sceneY);
    touch(game, MotionEvent.ACTION_UP, sceneX, sceneY);
  }
  
  static void pressBack(SceneManager game)
  {
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }
  
  @SuppressWarnings("unchecked")
  static <T> T field(Object owner, String name)
  {
    try
    {
      // getDeclaredField searches only the runtime class itself, not its superclasses; a name it
      // lacks becomes an IllegalStateException.
      java.lang.reflect.Field field=owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return (T) field.get(owner);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }
  
  static String screen(SceneManager game)
  {
    Object shown=game.getEngine().getScene();
    // Any scene other than the three known ones reads as none.
    String name=shown==game.splashScene ? "splash" : shown==game.menuScene ? "menu" : shown==game.gameScene ? "game" : "none";
    return "scene: "+name+", camera centre: "+game.mCamera.getCenterX()+","+game.mCamera.getCenterY();
  }
  
  @Test
  public void start()
  {
    SceneManager game=launch();
    System.out.println("Maze Escape at start, "+screen(game));
    idle(1.5);
    System.out.println("Maze Escape after 1.5 s, "+screen(game));
  }
}
