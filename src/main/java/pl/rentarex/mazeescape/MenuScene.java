/*
 * Builds and runs the main menu inside one AndEngine scene that holds three areas at different
 * world positions: the main menu around (960,540), credits around (2880,540) and settings around
 * (960,1620). The camera pans between these areas instead of switching scenes. menuLoad must run
 * first: it creates and attaches every sprite and text, registers touch areas, sets the tick marks
 * and music from stored preferences, then calls menuStart. Sprite touch handlers call the start
 * and back methods, which set mMenuState, move the SmoothCamera and slide sprites in with
 * MoveModifiers. Each preference lives in its own SharedPreferences file, and every getter and
 * setter also pushes the value into the SceneManager.
 */
package pl.rentarex.mazeescape;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.games.Games;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class MenuScene
{
  SceneManager        sceneManager;
  ResourceManager     resourceManager;
  Scene mScene;
  Engine mEngine;
  SmoothCamera mCamera;
  /**
   * Background tiles in 3 rows of 4 columns, each 1024 units square, covering the world from (0,0)
   * to (4096,3072).
   */
  private Sprite[][]  mDirtSprite=new Sprite[3][4];
  /**
   * Buttons 0 to 4 sit on the main screen. Index 5 calls menuBack and index 6 opens the store
   * search; both start off-screen and are slid in by startCredits or startSettings.
   */
  private Sprite[]    mMenuSprite=new Sprite[7];
  /**
   * Settings buttons; each one passes its own array index to settingSwitch.
   */
  private Sprite[]    mSettingsSprite=new Sprite[6];
  /**
   * Ticks 0 to 2 show music, sound and vibration. Tick 3 is a single marker that moves to the
   * chosen steering button.
   */
  private Sprite[]    mSettingsTickSprite=new Sprite[4];
  /**
   * Five rating stars; the three left ones call badRate and the two right ones call goodRate.
   */
  private Sprite[]    mCreditsStar=new Sprite[5];  
  private Text[]      mCreditsText=new Text[10];
  
  protected int mMenuState=0;            // 0 means normal state, 1 means Credits, 2 means Settings
  
  DataBase dataBase;

  /**
   * Only stores the shared references; the scene content is built later by menuLoad.
   */
  public MenuScene(SceneManager SM, Scene S, Engine E, SmoothCamera C, ResourceManager RM)
  {
    sceneManager=SM;
    resourceManager=RM;
    mScene=S;
    mEngine=E;
    mCamera=C;
    dataBase=new DataBase(sceneManager);
  }
  
  /**
   * Must be called once before any other menu method, since all the arrays are filled here and the
   * handlers index into them.
   */
  protected void menuLoad()
  {
    // Set the background
    mScene.setBackground(new Background(0.0f,0.0f,0.0f));
    
    // DIRT
    for (int i=0; i<mDirtSprite.length; i++)
    {
      for (int j=0; j<mDirtSprite[i].length; j++)
      {
        // Tile at row i, column j is placed at (j*1024, i*1024); for example i=2, j=3 gives
        // (3072,2048), the bottom-right tile.
        mDirtSprite[i][j]=new Sprite(j*1024, i*1024, resourceManager.dirtTR, mEngine.getVertexBufferObjectManager());
        mScene.attachChild(mDirtSprite[i][j]);
      }
      
    }
    
    // MAIN MENU
    
    mMenuSprite[0]=new Sprite(0.0f, 0.0f, resourceManager.menuTR[0], mEngine.getVertexBufferObjectManager())
    {
      // Every button handler follows this pattern: it acts only while the sprite is visible and
      // only on the down action, and it returns true even otherwise, so the touch counts as
      // handled.
      @Override
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            startGame();
          }  
        }
        return true;
      }
    };
    
    mMenuSprite[1]=new Sprite(0.0f, 0.0f, resourceManager.menuTR[1], mEngine.getVertexBufferObjectManager()){
      @Override
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            startTop();
          }
        }
        return true;
      }
    };
    
    mMenuSprite[2]=new Sprite(0.0f, 0.0f, resourceManager.menuTR[2], mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            startAchieve();
          }
        }
        return true;
      }
    };
    
    mMenuSprite[3]=new Sprite(0.0f, 0.0f, resourceManager.menuTR[3], mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            startSettings();
          }
        }
            return true;
      }
    };
    
    mMenuSprite[4]=new Sprite(0.0f, 0.0f, resourceManager.menuTR[4], mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {  
            startCredits();
          }
        }
        return true;
      }
    };
    
    mMenuSprite[5]=new Sprite(0.0f, 0.0f, resourceManager.menuTR[5], mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            menuBack();
          }
        }
        return true;
      }
    };
    
    mMenuSprite[6]=new Sprite(0.0f, 0.0f, resourceManager.menuTR[6], mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            moreGames();
          }
        }
        return true;
      }
    };
    
    // Buttons 0 to 3 form a 2x2 grid and button 4 is at x=1300. Buttons 5 and 6 start at y=-500,
    // above the world, and stay unseen until a MoveModifier brings them down.
    mMenuSprite[0].setPosition(100, 25);
    mMenuSprite[1].setPosition(700, 25);
    mMenuSprite[2].setPosition(100, 543);
    mMenuSprite[3].setPosition(700, 543);
    mMenuSprite[4].setPosition(1300, 25);
    mMenuSprite[5].setPosition(2880, -500);
    mMenuSprite[6].setPosition(1500, -500);
    
    for (int i=0; i<mMenuSprite.length; i++) 
    {
      mScene.attachChild(mMenuSprite[i]);
      mScene.registerTouchArea(mMenuSprite[i]);
    }
    
    // SETTINGS
    
    for (int i=0; i<mSettingsSprite.length; i++) 
    {
      // A final copy is needed so each anonymous sprite captures its own index (0 to 5) instead of
      // the loop variable.
      final int settingIndex =i;
      mSettingsSprite[i]=new Sprite(0, 0, resourceManager.settingsTR[i], mEngine.getVertexBufferObjectManager())
      {
        @Override
        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
        {
          if (isVisible())
          {
            if (pSceneTouchEvent.isActionDown())
            {  
              settingSwitch(settingIndex);
            }
          }
          return true;
        }
      };
    }
    
    // These positions lie in the settings area, which the camera shows when centred at (960,1620).
    mSettingsSprite[0].setPosition(100,1105);
    mSettingsSprite[1].setPosition(700,1105);
    mSettingsSprite[2].setPosition(1300,1105);
    mSettingsSprite[3].setPosition(100,1623);
    mSettingsSprite[4].setPosition(700,1623);
    mSettingsSprite[5].setPosition(100,1879);
    
    for (int i=0; i<mSettingsSprite.length; i++) 
    {
      mScene.attachChild(mSettingsSprite[i]);
      mScene.registerTouchArea(mSettingsSprite[i]);
    }
    
    for(int i=0; i<mSettingsTickSprite.length; i++)
    {
      // Ticks are only attached, never registered as touch areas, so taps pass to the buttons
      // beneath them.
      mSettingsTickSprite[i]=new Sprite(0.0f, 0.0f, resourceManager.settingsTickTR, mEngine.getVertexBufferObjectManager());
      mScene.attachChild(mSettingsTickSprite[i]);
    }
    

    // Each tick sits 428 right and 18 down from its button; for example button 0 at (100,1105)
    // gives its tick (528,1123).
    mSettingsTickSprite[0].setPosition(528,1123);
    mSettingsTickSprite[1].setPosition(1128,1123);
    mSettingsTickSprite[2].setPosition(1728,1123);
    // These steering positions match settingSwitch cases 3 to 5. A stored value outside 0..2
    // matches no case and leaves the marker at (0,0).
    switch (getSteeringPref())
    {
      case 0: {mSettingsTickSprite[3].setPosition(528,1640);break;} 
      case 1: {mSettingsTickSprite[3].setPosition(1128,1640);break;}
      case 2: {mSettingsTickSprite[3].setPosition(528,1896);break;}
    }
    
    // CREDITS
    
    mCreditsText[0]=new Text(3000,3100,resourceManager.creditsHeaderFont,"Developed by:", sceneManager.getVertexBufferObjectManager());
    // These start positions are overwritten when startCredits animates each text from its own
    // start point.
    mCreditsText[1]=new Text(3000,3180,resourceManager.creditsTextFont,"Alex \"Dev\" Smith", sceneManager.getVertexBufferObjectManager());
    mCreditsText[2]=new Text(3000,3230,resourceManager.creditsTextFont,"dev@studio.example", sceneManager.getVertexBufferObjectManager());
    
    mCreditsText[3]=new Text(3000,3300,resourceManager.creditsHeaderFont,"Icons from:", sceneManager.getVertexBufferObjectManager());
    mCreditsText[4]=new Text(3000,3380,resourceManager.creditsTextFont,"www.flaticon.com", sceneManager.getVertexBufferObjectManager());

    mCreditsText[5]=new Text(3000,3450,resourceManager.creditsHeaderFont,"Music from:", sceneManager.getVertexBufferObjectManager());
    mCreditsText[6]=new Text(3000,3530,resourceManager.creditsTextFont,"www.freesound.org", sceneManager.getVertexBufferObjectManager());
    
    mCreditsText[7]=new Text(3000,3600,resourceManager.creditsHeaderFont,"Game Engine:", sceneManager.getVertexBufferObjectManager());
    mCreditsText[8]=new Text(3000,3680,resourceManager.creditsTextFont,"www.andengine.org", sceneManager.getVertexBufferObjectManager());
    
    // Created with all needed glyphs, then switched to the visible caption
    mCreditsText[9]=new Text(3000, 3800,resourceManager.creditsHeaderFont,"RateisgmThnkyouHavefun :)", sceneManager.getVertexBufferObjectManager());
    // AndEngine sizes a Text's glyph buffer from its initial string, so the long initial string
    // leaves room for the later, shorter captions "Rate this game:", "Thank you :)" and "Have fun
    // :)".
    mCreditsText[9].setText("Rate this game:");
    
    // Three lowest stars count as a bad rate, two highest as a good rate
    
    mCreditsStar[0]=new Sprite(40, 3900, resourceManager.creditsStarTR, mEngine.getVertexBufferObjectManager())
    {
      @Override
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            badRate();
          }     
        }
        return true;
      }
    };
    // Stars are registered as touch areas even when later hidden; their handlers check isVisible,
    // so hidden stars ignore taps.
    mScene.registerTouchArea(mCreditsStar[0]);
        
    mCreditsStar[1]=new Sprite(240, 3900, resourceManager.creditsStarTR, mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            badRate();
          }
        }
        return true;
      }
    };
    mScene.registerTouchArea(mCreditsStar[1]);
    
    mCreditsStar[2]=new Sprite(440, 3900, resourceManager.creditsStarTR, mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {
            badRate();
          }
        }
        return true;
      }
    };
    mScene.registerTouchArea(mCreditsStar[2]);
        
    mCreditsStar[3]=new Sprite(640, 3900, resourceManager.creditsStarTR, mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {                   
            // Stars 3 and 4 also open the store page through goodRate; stars 0 to 2 only record
            // the rating.
            goodRate();
          }
        }
        return true;
      }
    };
    mScene.registerTouchArea(mCreditsStar[3]);
       
    mCreditsStar[4]=new Sprite(840, 3900, resourceManager.creditsStarTR, mEngine.getVertexBufferObjectManager())
    {
      public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X, float Y)
      {
        if (isVisible())
        {
          if (pSceneTouchEvent.isActionDown())
          {                  
            goodRate();
          }
        }
        return true;
      }
    };
    mScene.registerTouchArea(mCreditsStar[4]);
    
    for (int i=0; i<mCreditsText.length; i++)
      mScene.attachChild(mCreditsText[i]);
    for (int i=0; i<mCreditsStar.length; i++)
      mScene.attachChild(mCreditsStar[i]);
    
    // Disabling Rate stars if already rated
    if(getRatePreference()==false)
    {
      // ratePref false means the game was already rated, so the stars start hidden.
      for (int i=0; i<mCreditsStar.length; i++)
        mCreditsStar[i].setVisible(false);
    }
    
    // Setting ticks in SettingsScreen
    if(getMusicPref()==true)
      sceneManager.playTheme();
    else
      mSettingsTickSprite[0].setVisible(false);
    
    // Music is handled above because it also starts the theme; the sound and vibration ticks only
    // need hiding when off.
    if(getSoundPref()==false)
      mSettingsTickSprite[1].setVisible(false);
    
    if(getVibrationPref()==false)
      mSettingsTickSprite[2].setVisible(false);
    
    // Run Menu Scene
    menuStart();
  }
  
  
  /**
   * Uses the Direct setters so the camera jumps without animating. It also resets zoom to 1 and
   * clears any chased entity, so the menu is framed correctly whatever state the shared camera was
   * left in.
   */
  protected void menuStart()
  {
    // Turn camera to Main Menu position (Center of Screen)
    
    mCamera.setCenterDirect(960,540);
    mCamera.setZoomFactorDirect(1.0f);
    mCamera.setChaseEntity(null);
    
    mMenuState=0; // 0 means we are in Menu State 
  }
  
  /**
   * SmoothCamera.setCenter animates toward the target at the max velocity. At 5000 units per
   * second, returning from credits (x=2880) to x=960 covers 1920 units in about 0.4 s.
   */
  protected void menuBack()
  {
    mCamera.setMaxVelocity(5000, 5000);
    mCamera.setCenter(960, 540);
    sceneManager.playSwipe();
    mMenuState=0;
  }
  
  /**
   * Leaves the menu; mMenuState is not changed here.
   */
  protected void startGame()
  {
    sceneManager.playSwipe();
    sceneManager.showScene(SceneManager.allScenes.GAME);
  }
  
  /**
   * Pans right to the credits area and slides the back button, the store button, the texts and the
   * stars into view.
   */
  protected void startCredits()
  {
    mMenuState=1; // 1 means we are in Credits
    mCamera.setMaxVelocity(5000, 5000);
    mCamera.setCenter(2880, 540);
    sceneManager.playSwipe();
    
    // The caption must change before the modifiers below are built, because text 9's getWidth is
    // read once, when its modifier is created, to centre it.
    if (getRatePreference()==false)
    {
      for (int i=0; i<mCreditsStar.length; i++)
        mCreditsStar[i].setVisible(false);
      mCreditsText[9].setText("Have fun :)");
    }
    
    // MoveModifier arguments are duration, fromX, toX, fromY, toY. Here the back button drops from
    // y=-500 to 25 at x=2020, and the store button rises from 1500 to 543.
    mMenuSprite[5].registerEntityModifier(new MoveModifier(1, 2020, 2020, -500, 25, EaseBackInOut.getInstance()));
    mMenuSprite[6].registerEntityModifier(new MoveModifier(1, 2020, 2020, 1500, 543, EaseBackInOut.getInstance()));

    // Each text is centred on x=2900 or x=3500 by subtracting half its width; for example, a width
    // of 300 lands at x=2750. The texts all drop from y=-500.
    mCreditsText[0].registerEntityModifier(new MoveModifier(1,3000,2900-mCreditsText[0].getWidth()/2,-500,50, EaseBackInOut.getInstance()));
    mCreditsText[1].registerEntityModifier(new MoveModifier(1,3000,2900-mCreditsText[1].getWidth()/2,-500,140, EaseBackInOut.getInstance()));
    mCreditsText[2].registerEntityModifier(new MoveModifier(1,3000,2900-mCreditsText[2].getWidth()/2,-500,210, EaseBackInOut.getInstance()));
    mCreditsText[3].registerEntityModifier(new MoveModifier(1,3000,3500-mCreditsText[3].getWidth()/2,-500,210, EaseBackInOut.getInstance()));
    mCreditsText[4].registerEntityModifier(new MoveModifier(1,3000,3500-mCreditsText[4].getWidth()/2,-500,300, EaseBackInOut.getInstance()));
    mCreditsText[5].registerEntityModifier(new MoveModifier(1,3000,2900-mCreditsText[5].getWidth()/2,-500,400, EaseBackInOut.getInstance()));
    mCreditsText[6].registerEntityModifier(new MoveModifier(1,3000,2900-mCreditsText[6].getWidth()/2,-500,490, EaseBackInOut.getInstance()));
    mCreditsText[7].registerEntityModifier(new MoveModifier(1,3000,3500-mCreditsText[7].getWidth()/2,-500,490, EaseBackInOut.getInstance()));
    mCreditsText[8].registerEntityModifier(new MoveModifier(1,3000,3500-mCreditsText[8].getWidth()/2,-500,580, EaseBackInOut.getInstance()));
    mCreditsText[9].registerEntityModifier(new MoveModifier(1,3000,3200-mCreditsText[9].getWidth()/2,1500,800, EaseBackInOut.getInstance()));
    // Durations grow from 1 s to 3 s and start heights grow from 1500 to 2300, so the stars arrive
    // one after another at y=860, centred 200 apart from x=2800 to x=3600.
    mCreditsStar[0].registerEntityModifier(new MoveModifier(1,3200,2800-mCreditsStar[0].getWidth()/2,1500,860, EaseBackInOut.getInstance()));
    mCreditsStar[1].registerEntityModifier(new MoveModifier(1.5f,3200,3000-mCreditsStar[1].getWidth()/2,1700,860, EaseBackInOut.getInstance()));
    mCreditsStar[2].registerEntityModifier(new MoveModifier(2,3200,3200-mCreditsStar[2].getWidth()/2,1900,860, EaseBackInOut.getInstance()));
    mCreditsStar[3].registerEntityModifier(new MoveModifier(2.5f,3200,3400-mCreditsStar[3].getWidth()/2,2100,860, EaseBackInOut.getInstance()));
    mCreditsStar[4].registerEntityModifier(new MoveModifier(3,3200,3600-mCreditsStar[4].getWidth()/2,2300,860, EaseBackInOut.getInstance()));
  }
  
  /**
   * Pans down to the settings area and slides the back button up from y=2000 to 1623 at x=1300.
   */
  protected void startSettings()
  {
    mMenuState=2; // 2 means we are in Settings
    mCamera.setMaxVelocity(5000, 5000);
    mCamera.setCenter(960, 1620);
    sceneManager.playSwipe();
    
    mMenuSprite[5].registerEntityModifier(new MoveModifier(1, 1300, 1300, 2000, 1623, EaseBackInOut.getInstance()));
  }
  
  /**
   * When connected, opens the Play Games achievements screen with request code 1; otherwise it
   * starts a connection. The login preference is set to true in both branches.
   */
  private void startAchieve()
  {
    if (sceneManager.mClient.isConnected())
    {
      sceneManager.setLoginPreference(true);
      sceneManager.startActivityForResult(Games.Achievements.getAchievementsIntent(sceneManager.mClient), 1);  
    }
    else
    {
      sceneManager.setLoginPreference(true);
      sceneManager.mClient.connect();
    }
    // Set whether or not the client was connected; 1 marks achievements here and 2 marks
    // leaderboards in startTop.
    sceneManager.afterConnection=1;
    sceneManager.playSwipe();
  }
  
  /**
   * Same flow as startAchieve, but opens the list of all leaderboards.
   */
  private void startTop()
  {
    if (sceneManager.mClient.isConnected())
    {
      sceneManager.setLoginPreference(true);
      sceneManager.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(sceneManager.mClient) ,1);  
    }
    else
    {
      sceneManager.setLoginPreference(true);
      sceneManager.mClient.connect();
    }
    sceneManager.afterConnection=2;
    sceneManager.playSwipe();
  }
  
  /**
   * Hides the stars and shows the thank-you caption. It stores ratePref false so the stars stay
   * hidden later, opens the store page through the market URI scheme and sends achievement 5.
   */
  private void goodRate()
  {
    for (int i=0; i<mCreditsStar.length; i++)
      mCreditsStar[i].setVisible(false);
    mCreditsText[9].setText("Thank you :)");
    // The new caption has a different width, so the x position is recomputed to stay centred on
    // 3200 while y is kept.
    mCreditsText[9].setPosition(3200-mCreditsText[9].getWidth()/2, mCreditsText[9].getY());
    setRatePreference(false);
    String myUrl = "market://details?id="+ "pl.rentarex.mazeescape";
    sceneManager.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
    new PlayGames(sceneManager).sendAchieve(5);
  }
  
  /**
   * Same as goodRate but without opening the store page.
   */
  private void badRate()
  {
    for (int i=0; i<mCreditsStar.length; i++)
      mCreditsStar[i].setVisible(false);
    mCreditsText[9].setText("Thank you :)");
    mCreditsText[9].setPosition(3200-mCreditsText[9].getWidth()/2, mCreditsText[9].getY());
    setRatePreference(false);
    new PlayGames(sceneManager).sendAchieve(5);
  }
  
  /**
   * Opens a store search by publisher through an ACTION_VIEW intent.
   */
  private void moreGames()
  {
    String myUrl = "market://search?q=pub:"+ "ExampleStudio";
    sceneManager.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
  }
  
  protected void checkAchieves() // Sends the rating achievement if the game was already rated
  {
    // Depends on ratePref being false only after goodRate or badRate stored it; a fresh install
    // defaults to true and sends nothing.
    if(getRatePreference()==false)
      new PlayGames(sceneManager).sendAchieve(5);
  }
  
  private void settingSwitch(int settingIndex) // Manages touched buttons
  {
    switch (settingIndex){
    // Cases 0 to 2 flip the stored flag; their setters already update the tick visibility. Cases 3
    // to 5 move the steering marker here because setSteeringPref does not touch any sprite.
    case 0: {setMusicPref(!getMusicPref());break;}
    case 1: {setSoundPref(!getSoundPref());break;}
    case 2: {setVibrationPref(!getVibrationPref());break;}
    case 3: {setSteeringPref(0);mSettingsTickSprite[3].setPosition(528,1640);break;}
    case 4: {setSteeringPref(1);mSettingsTickSprite[3].setPosition(1128,1640);break;}
    case 5: {setSteeringPref(2);mSettingsTickSprite[3].setPosition(528,1896);break;}
    }
  }
  
  
  /**
   * Defaults to true when nothing is stored. Each call also pushes the value into SceneManager, so
   * reading it in menuLoad syncs SceneManager with storage.
   */
  public boolean getSoundPref()
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("soundPref", Context.MODE_PRIVATE);
    boolean soundPref=prefs.getBoolean("soundPref", true);
    sceneManager.setSoundPreference(soundPref);
    return soundPref;
  }

  public void setSoundPref(boolean soundPref)
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("soundPref", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putBoolean("soundPref", soundPref);
    // apply writes to disk in the background, but later getBoolean calls on the same preferences
    // see the new value at once.
    prefsEditor.apply();
    mSettingsTickSprite[1].setVisible(soundPref);
    sceneManager.setSoundPreference(soundPref);
  }
  
  public boolean getMusicPref()
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("musicPref", Context.MODE_PRIVATE);
    boolean musicPref=prefs.getBoolean("musicPref", true);
    sceneManager.setMusicPreference(musicPref);
    return musicPref;
  }
  
  public void setMusicPref(boolean musicPref)
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("musicPref", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putBoolean("musicPref", musicPref);
    prefsEditor.apply();
    mSettingsTickSprite[0].setVisible(musicPref);
    sceneManager.setMusicPreference(musicPref);
    // The theme starts or stops at once, so toggling the setting takes effect without reloading
    // the menu.
    if (musicPref==true)
      sceneManager.playTheme();
    else
      sceneManager.stopTheme();
    
  }
  
  public boolean getVibrationPref()
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("vibrationPref", Context.MODE_PRIVATE);
    boolean vibrationPref=prefs.getBoolean("vibrationPref", true);
    sceneManager.setVibrationPreference(vibrationPref);
    return vibrationPref;
  }
  
  public void setVibrationPref(boolean vibrationPref)
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("vibrationPref", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putBoolean("vibrationPref", vibrationPref);
    prefsEditor.apply();
    mSettingsTickSprite[2].setVisible(vibrationPref);
    sceneManager.setVibrationPreference(vibrationPref);
    // Called on every toggle, whether turning vibration on or off, after SceneManager already
    // holds the new preference.
    sceneManager.setVibrate(1000);
    
  }

  public int getSteeringPref()
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("steeringPref", Context.MODE_PRIVATE);
    // Defaults to 2, which puts the steering marker at (528,1896) on first run.
    int steeringPref=prefs.getInt("steeringPref", 2);
    sceneManager.setSteeringPreference(steeringPref);
    return steeringPref;
  }
  
  public void setSteeringPref(int steeringPref)
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("steeringPref", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putInt("steeringPref", steeringPref);
    prefsEditor.apply();
    sceneManager.setSteeringPreference(steeringPref);
    
  }
  
  /**
   * true means not yet rated. The default of true shows the stars on a fresh install, and goodRate
   * or badRate store false.
   */
  public boolean getRatePreference()
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("ratePref", Context.MODE_PRIVATE);
    boolean ratePref=prefs.getBoolean("ratePref", true);
    return ratePref;
  }
  
  /**
   * Within this class it is only called with false, from goodRate and badRate.
   */
  public void setRatePreference(boolean ratePref)
  {
    SharedPreferences prefs = sceneManager.getSharedPreferences("ratePref", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putBoolean("ratePref", ratePref);
    prefsEditor.apply();
  }
  
}
