/*
 * Checks the menu through taps at scene coordinates. It covers the splash-to-menu timing, camera
 * moves between the menu, settings and credits regions, the settings ticks and their persistence
 * across launches, the rating stars and store links, and the theme music following pause and
 * resume. The regions sit one screen apart, so settings taps add 1080 to y and credits taps add
 * 1920 to x.
 */
package pl.rentarex.mazeescape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.rentarex.mazeescape.Launcher.*;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest
{
  @Test
  public void startShowsSplashThenMenuWithTheme()
  {
    SceneManager game=launch();
    assertSame(game.splashScene, game.getEngine().getScene());
    // The splash still shows at 0.9 s and is gone by 1.1 s.
    idle(0.9);
    assertSame(game.splashScene, game.getEngine().getScene());
    idle(0.2);
    assertSame(game.menuScene, game.getEngine().getScene());
    assertTrue(game.resourceManager.musicTheme.isPlaying());
    idle(0.6);
    // Another 0.6 s lets the fade rectangle become fully clear.
    assertEquals(0, game.fadeRect.getAlpha(), 0);
  }
  
  @Test
  public void buttonsAndBackKeyMoveBetweenMenuRegions()
  {
    SceneManager game=launchToMenu();
    tap(game, 950, 760);                       // Settings
    idle(1.1);
    assertEquals(2, game.menuClass.mMenuState);
    // Settings moves the camera centre down one screen height: 540 + 1080 = 1620.
    assertEquals(1620, game.mCamera.getCenterY(), 0);
    tap(game, 1550, 1850);                     // Back, risen into the settings view
    idle(0.5);
    assertEquals(0, game.menuClass.mMenuState);
    assertEquals(540, game.mCamera.getCenterY(), 0);
    assertTrue(game.resourceManager.musicSwipe.isPlaying());
    
    tap(game, 1550, 250);                      // Credits
    idle(1.1);
    assertEquals(1, game.menuClass.mMenuState);
    // Credits moves it right one screen width, 960 + 1920 = 2880; back returns it, and only a
    // second back at the top menu finishes the activity.
    assertEquals(2880, game.mCamera.getCenterX(), 0);
    pressBack(game);
    idle(0.5);
    assertEquals(960, game.mCamera.getCenterX(), 0);
    assertFalse(game.isFinishing());
    pressBack(game);
    assertTrue(game.isFinishing());
  }
  
  @Test
  public void settingsFlipTicksAndComeBackOnNextLaunch()
  {
    SceneManager game=launchToMenu();
    tap(game, 950, 760);                       // Settings
    idle(1.1);
    Sprite[] ticks=field(game.menuClass, "mSettingsTickSprite");
    Vibrator vibrator=game.getSystemService(Vibrator.class);
    // Each tap flips its setting at once, without idle, and the tick hides when a setting is off.
    tap(game, 350, 1330);                      // Music off: the theme stops at once
    assertFalse(ticks[0].isVisible());
    assertFalse(game.resourceManager.musicTheme.isPlaying());
    tap(game, 950, 1330);                      // Sound off
    assertFalse(ticks[1].isVisible());
    tap(game, 1550, 1330);                     // Vibration off: no vibration
    assertFalse(ticks[2].isVisible());
    assertFalse(shadowOf(vibrator).isVibrating());
    // Turning vibration on gives a 1000 ms vibration as feedback.
    tap(game, 1550, 1330);                     // Vibration on: 1000 ms
    assertTrue(ticks[2].isVisible());
    assertEquals(1000, shadowOf(vibrator).getMilliseconds());
    // The fourth tick marks the steering mode, and each choice moves it; the check reads the
    // coordinate that changes.
    assertEquals(528, ticks[3].getX(), 0);     // Touch, the default
    assertEquals(1896, ticks[3].getY(), 0);
    tap(game, 310, 1738);                      // Tilt
    assertEquals(1640, ticks[3].getY(), 0);
    tap(game, 910, 1738);                      // Swipe
    assertEquals(1128, ticks[3].getX(), 0);
    
    // A second launch reads the stored settings: music and sound stay off, vibration stays on, and
    // swipe is steering mode 1.
    SceneManager next=launchToMenu();
    ticks=field(next.menuClass, "mSettingsTickSprite");
    assertFalse(next.resourceManager.musicTheme.isPlaying());
    assertFalse(ticks[0].isVisible());
    assertFalse(ticks[1].isVisible());
    assertTrue(ticks[2].isVisible());
    assertEquals(1128, ticks[3].getX(), 0);
    assertEquals(1, next.getSteeringPreference());
  }
  
  @Test
  public void lowStarThanksWithoutStoreAndStaysRated()
  {
    SceneManager game=launchToMenu();
    tap(game, 1550, 250);                      // Credits
    idle(3.1);
    Sprite[] stars=field(game.menuClass, "mCreditsStar");
    Text caption=((Text[]) field(game.menuClass, "mCreditsText"))[9];
    // The lowest star hides every star, thanks the player without opening the store, centres the
    // caption on x 3200 and stores ratePref as false.
    tap(game, 2800, 950);                      // the lowest star
    for (Sprite star : stars)
      assertFalse(star.isVisible());
    assertEquals("Thank you :)", caption.getText());
    assertEquals(3200-caption.getWidth()/2, caption.getX(), 0.01);
    assertFalse(game.getSharedPreferences("ratePref", Context.MODE_PRIVATE).getBoolean("ratePref", true));
    assertNull(shadowOf(game).getNextStartedActivity());
    
    pressBack(game);
    // On a second credits visit, the stored rating keeps the stars hidden and shows the other
    // caption.
    tap(game, 1550, 250);
    idle(1.1);
    assertEquals("Have fun :)", caption.getText());
    for (Sprite star : stars)
      assertFalse(star.isVisible());
  }
  
  @Test
  public void highStarOpensStorePage()
  {
    SceneManager game=launchToMenu();
    tap(game, 1550, 250);                      // Credits
    idle(3.1);
    // The highest star thanks the player and also starts an ACTION_VIEW of the app's store page.
    tap(game, 3600, 950);                      // the highest star
    assertEquals("Thank you :)", ((Text[]) field(game.menuClass, "mCreditsText"))[9].getText());
    Intent store=shadowOf(game).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=pl.rentarex.mazeescape", store.getDataString());
  }
  
  @Test
  public void moreGamesOpensPublisherSearch()
  {
    SceneManager game=launchToMenu();
    tap(game, 1550, 250);                      // Credits
    idle(1.1);
    // More games starts a store search, not a result activity.
    tap(game, 2270, 768);                      // More games
    assertEquals("market://search?q=pub:ExampleStudio", shadowOf(game).getNextStartedActivity().getDataString());
  }
  
  @Test
  public void themeFollowsActivityWhileMusicIsOn()
  {
    ActivityController<SceneManager> controller=Robolectric.buildActivity(SceneManager.class).setup();
    SceneManager game=controller.get();
    idle(1.1);
    // Pause stops the theme and resume restarts it, but only while the music setting is on.
    controller.pause();
    assertFalse(game.resourceManager.musicTheme.isPlaying());
    controller.resume();
    assertTrue(game.resourceManager.musicTheme.isPlaying());
    game.menuClass.setMusicPref(false);
    controller.pause().resume();
    assertFalse(game.resourceManager.musicTheme.isPlaying());
  }
}
