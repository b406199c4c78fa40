/*
 * Plays whole rounds through the real activity under Robolectric. The tests move the ball by
 * setting its body's transform and read private GameScene fields and HUD texts to check items,
 * endings, the best time in DataBase and the steering modes. The clock advances only through idle,
 * so the menu returns only after a wait longer than END_SCREEN_TIME.
 */
package pl.rentarex.mazeescape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.rentarex.mazeescape.Launcher.*;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest
{
  private static SceneManager play(SceneManager game)
  {
    // The scene point of the Play button; the 0.6 s wait lets the switch to the game scene
    // complete.
    tap(game, 350, 250);                       // Play
    idle(0.6);
    return game;
  }
  
  private static Body player(SceneManager game)
  {
    return field(game.gameClass, "mPlayerBody");
  }
  
  // Puts the ball on a maze tile (4 m a tile) and lets a few frames pass
  private static void moveTo(SceneManager game, int col, int row)
  {
    // The tile centre in metres: col 3 gives 3*4+2 = 14 m, the middle of a 128-pixel tile at 32
    // pixels a metre.
    player(game).setTransform(col*4+2, row*4+2, 0);
    idle(0.1);
  }
  
  private static String text(SceneManager game, String name)
  {
    return ((Text) field(game.gameClass, name)).getText().toString();
  }
  
  private static void escape(SceneManager game)
  {
    // Visits the three 'I' tiles at (3,1), (19,7) and (5,11), then the 'E' at (22,11), so the exit
    // is reached with every item.
    moveTo(game, 3, 1);
    moveTo(game, 19, 7);
    moveTo(game, 5, 11);
    moveTo(game, 22, 11);
  }
  
  @Test
  public void touchSteersToItemAndEscapeSetsBestTime()
  {
    SceneManager game=launchToMenu();
    play(game);
    assertSame(game.gameScene, game.getEngine().getScene());
    assertSame(game.gameClass.mHud, game.mCamera.getHUD());
    // The ball starts at pixel (192,192) and the first item is centred at x 448; a finger at 700
    // is more than a tile away, so the ball rolls right at full speed through the item.
    touch(game, MotionEvent.ACTION_DOWN, 700, 192);   // held right of the ball, beside the first item
    idle(1.5);
    assertEquals("Items: 1/3", text(game, "mItemsText"));
    assertTrue(game.resourceManager.musicCollect.isPlaying());
    
    escape(game);
    assertTrue(game.gameClass.mGameOverShowcase);
    assertTrue(game.resourceManager.musicTheEnd.isPlaying());
    int best=new DataBase(game).getBestScore();
    // The round spans the 1.5 s roll plus the moves, so the recorded time falls between 2000 and
    // 3000 ms.
    assertTrue(best>2000 && best<3000);
    assertTrue(text(game, "mEndText").startsWith("The End! Time: 2."));
    idle(3.1);
    assertSame(game.menuScene, game.getEngine().getScene());
  }
  
  @Test
  public void itemCountsOnceAndExitWaitsForEveryItem()
  {
    SceneManager game=play(launchToMenu());
    idle(0.5);
    moveTo(game, 19, 7);
    idle(0.3);
    assertEquals("Items: 1/3", text(game, "mItemsText"));
    // With one of three items, the exit overlap is ignored and no end screen shows.
    moveTo(game, 22, 11);
    idle(0.3);
    assertFalse(game.gameClass.mGameOverShowcase);
  }
  
  @Test
  public void monsterEndsGameBackWaitsAndNextPlayStartsAfresh()
  {
    SceneManager game=play(launchToMenu());
    idle(0.5);
    moveTo(game, 19, 7);
    Sprite monster=((List<Sprite>) field(game.gameClass, "mMonsters")).get(0);
    // Sprite pixels become metres at 32 a metre; the 48 pixels are added to the sprite's corner
    // before the division, so the ball lands on the monster.
    player(game).setTransform((monster.getX()+48)/32, (monster.getY()+48)/32, 0);
    idle(0.1);
    assertEquals("Game over", text(game, "mEndText"));
    assertTrue(game.resourceManager.musicMonster[0].isPlaying());
    assertTrue(game.resourceManager.musicGameOver.isPlaying());
    assertEquals(500, shadowOf(game.getSystemService(Vibrator.class)).getMilliseconds());
    String time=text(game, "mTimeText");
    // Back on the end screen is ignored: one second later the game scene still shows.
    pressBack(game);
    idle(1);
    assertSame(game.gameScene, game.getEngine().getScene());
    assertEquals(time, text(game, "mTimeText"));      // physics and time stopped
    // Together 1 s and 2.1 s pass END_SCREEN_TIME, so the menu is back, and a loss leaves the
    // seeded best untouched.
    idle(2.1);
    assertSame(game.menuScene, game.getEngine().getScene());
    assertEquals(99999999, new DataBase(game).getBestScore());
    
    play(game);
    assertFalse(game.gameClass.mGameOverShowcase);
    assertEquals("Items: 0/3", text(game, "mItemsText"));
    pressBack(game);
    idle(0.1);
    assertSame(game.menuScene, game.getEngine().getScene());
  }
  
  @Test
  public void slowerEscapeKeepsBetterBestTime()
  {
    SceneManager game=play(launchToMenu());
    escape(game);
    int best=new DataBase(game).getBestScore();
    idle(3.1);
    play(game);
    // The two extra seconds make the second escape slower, so its time does not replace the best,
    // while the end text still shows the stored best.
    idle(2);
    escape(game);
    assertEquals(best, new DataBase(game).getBestScore());
    assertTrue(text(game, "mEndText").endsWith("Best: "+String.format(java.util.Locale.US, "%.2f", best/1000f)));
  }
  
  @Test
  public void tiltAndSwipeRollTheBallTheirWay()
  {
    SceneManager game=launchToMenu();
    ShadowSensorManager sensors=shadowOf(game.getSystemService(SensorManager.class));
    Sensor accelerometer=ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    sensors.addSensor(accelerometer);
    game.menuClass.setSteeringPref(0);
    play(game);
    // 5 m/s² on the device y axis steers right at about 4.1 m/s from the start at 6 m.
    sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 5, 0}).build());
    idle(0.3);
    assertTrue(player(game).getPosition().x>6.5f);    // right side down: rolls right
    assertEquals(6, player(game).getPosition().y, 0.01);
    
    pressBack(game);
    idle(0.1);
    game.menuClass.setSteeringPref(1);
    play(game);
    touch(game, MotionEvent.ACTION_DOWN, 500, 500);
    // 20 px across and 200 px down: the longer axis wins, so the ball rolls straight down and x
    // stays at 6 m.
    touch(game, MotionEvent.ACTION_UP, 520, 700);     // a swipe down
    idle(0.3);
    assertEquals(6, player(game).getPosition().x, 0.01);
    assertTrue(player(game).getPosition().y>6.5f);
  }
}
