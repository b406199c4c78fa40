/*
 * Tests the Play Games sign-in flow with a Robolectric shadow account. Buttons sign in first and
 * open their screen once connected, and a missing account starts a resolution with request code
 * 1001. The stored login preference is cleared on failure, destroy disconnects, and a stored login
 * that connects at start resends the rating achievement.
 */
package pl.rentarex.mazeescape;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pl.rentarex.mazeescape.Launcher.*;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest
{
  private static void addGoogleAccount(Context context)
  {
    // Gives the shadow AccountManager a Google account, so a connection can succeed.
    shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
  }
  
  @Test
  public void achievementsSignInFirstThenOpen()
  {
    SceneManager game=launchToMenu();
    addGoogleAccount(game);
    tap(game, 350, 768);                       // Achievements
    // The first tap only starts connecting; after 0.1 s of clock, the achievements screen opens
    // with request code 1.
    assertNull(shadowOf(game).getNextStartedActivityForResult());
    idle(0.1);
    IntentForResult screen=shadowOf(game).getNextStartedActivityForResult();
    assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());
    assertEquals(1, screen.requestCode);
    // Once connected, the tap opens the screen with no wait.
    tap(game, 350, 768);                       // signed in: at once
    assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(game).getNextStartedActivityForResult().intent.getAction());
  }
  
  @Test
  public void backAtTopMenuThenDestroyDisconnects()
  {
    ActivityController<SceneManager> controller=Robolectric.buildActivity(SceneManager.class).setup();
    SceneManager game=controller.get();
    idle(1.1);
    addGoogleAccount(game);
    tap(game, 350, 768);                       // Achievements: signs in
    idle(0.1);
    assertTrue(game.mClient.isConnected());
    pressBack(game);
    assertTrue(game.isFinishing());
    controller.pause().stop().destroy();
    assertFalse(game.mClient.isConnected());
  }
  
  @Test
  public void topWithoutAccountResolvesThenOpensLeaderboards()
  {
    SceneManager game=launchToMenu();
    tap(game, 950, 250);                       // Top
    idle(0.1);
    // Without an account the connection needs a resolution, started with request code 1001, and
    // the login preference stays false.
    assertEquals(1001, shadowOf(game).getNextStartedActivityForResult().requestCode);
    assertFalse(game.getLoginPreference());
    addGoogleAccount(game);                    // the player picks an account
    // Reports the resolution as successful, so the client connects, the preference turns true and
    // the pending leaderboards screen opens.
    game.onActivityResult(1001, Activity.RESULT_OK, null);
    idle(0.1);
    assertTrue(game.getLoginPreference());
    assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(game).getNextStartedActivityForResult().intent.getAction());
  }
  
  @Test
  public void storedLoginSignsInAtStartAndResendsRating()
  {
    Context context=RuntimeEnvironment.getApplication();
    // Written before launch, so the activity finds a stored login and an earlier rating at start.
    context.getSharedPreferences("loginPreference", Context.MODE_PRIVATE).edit().putBoolean("loginPreference", true).commit();
    context.getSharedPreferences("ratePref", Context.MODE_PRIVATE).edit().putBoolean("ratePref", false).commit();
    addGoogleAccount(context);
    SceneManager game=launchToMenu();
    assertTrue(game.mClient.isConnected());
    assertTrue(game.mClient.mAchievements.getBoolean("achievement_rate"));
  }
  
  @Test
  public void resultsReconnectOrSignOutWithTheirToast()
  {
    SceneManager game=launchToMenu();
    addGoogleAccount(game);
    // Each pair holds a result code and the toast text it must show.
    int[][] results={{GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, R.string.logged_out}, {GamesActivityResultCodes.RESULT_SIGN_IN_FAILED, R.string.connection_error}, {GamesActivityResultCodes.RESULT_APP_MISCONFIGURED, R.string.authorization_error}};
    for (int[] result : results)
    {
      // Connects first each time, so the failure result has a live connection to end.
      game.onActivityResult(1001, Activity.RESULT_OK, null);
      idle(0.1);
      assertTrue(game.mClient.isConnected());
      game.onActivityResult(1001, result[0], null);
      assertFalse(game.mClient.isConnected());
      assertFalse(game.getLoginPreference());
      assertEquals(game.getString(result[1]), ShadowToast.getTextOfLatestToast());
    }
  }
  
  @Test
  public void failureAfterStoredLoginStartsOneResolution()
  {
    SceneManager game=launchToMenu();
    game.setLoginPreference(true);
    game.mClient.connect();
    idle(0.1);
    // The stored login fails without an account, so a resolution starts and the preference is
    // cleared.
    assertEquals(1001, shadowOf(game).getNextStartedActivityForResult().requestCode);
    assertFalse(game.getLoginPreference());
    // Setting the preference again and reconnecting starts no second resolution.
    game.setLoginPreference(true);
    game.mClient.connect();
    idle(0.1);
    assertNull(shadowOf(game).getNextStartedActivityForResult());
  }
}
