/*
 * Runs one round of the maze. gameLoad builds the walls, items, exit, player and monsters once
 * from Static.MAZE. gameStart puts everything back at its start and begins play, and onUpdate then
 * drives each frame: it steers the player ball, steps the physics, counts time and items, and
 * checks for a monster or the exit. onSceneTouchEvent and onSensorChanged only write mSteerX,
 * mSteerY and the touch fields that onUpdate reads. Both endings go through showEnd, whose timer
 * calls gameStop and opens the menu, so gameLoad must run before the first gameStart.
 */
package pl.rentarex.mazeescape;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * The maze game. The player's ball, steered by tilt, swipe or touch, collects every item and
 * leaves through the exit; touching a monster ends the game. The time is the score, lower is better.
 */
public class GameScene implements IUpdateHandler, IOnSceneTouchListener, SensorEventListener
{
  SceneManager        sceneManager;
  ResourceManager     resourceManager;
  Scene mScene;
  Engine mEngine;
  SmoothCamera mCamera;
  protected HUD mHud=new HUD();
  protected boolean mGameOverShowcase=false;   // true while "Game over" or "The End" shows
  
  DataBase dataBase;
  private SensorManager mSensorManager;
  private FixedPhysicsWorld mPhysicsWorld;
  private Sprite mPlayer;
  private Body mPlayerBody;
  private Sprite mExit;
  private ArrayList<Sprite> mMonsters=new ArrayList<Sprite>();
  private ArrayList<Sprite> mItems=new ArrayList<Sprite>();
  /**
   * Each ball body's centre in metres at load time, read back by gameStart at the start of every
   * round.
   */
  private Map<Body, Vector2> mStartPositions=new HashMap<Body, Vector2>();
  private Text mTimeText, mItemsText, mEndText;
  
  /**
   * Gates onUpdate: while false there is no steering, physics step, timing or collision check,
   * which freezes the round on the end screen.
   */
  private boolean mPlaying=false;
  private float mTime;                // seconds since the start
  private int mItemsCollected;
  private int mSteering;              // 0 tilt, 1 swipe, 2 touch
  private float mSteerX, mSteerY;     // the way the ball rolls, at most 1 on each axis
  private float mTouchX, mTouchY;     // where the finger went down, or is held, in scene coordinates
  private boolean mTouching;
  
  public GameScene(SceneManager SM, Scene S, Engine E, SmoothCamera C, ResourceManager RM)
  {
    sceneManager=SM;
    resourceManager=RM;
    mScene=S;
    mEngine=E;
    mCamera=C;
    dataBase=new DataBase(sceneManager);
    mSensorManager=(SensorManager) sceneManager.getSystemService(Context.SENSOR_SERVICE);
  }
  
  protected void gameLoad()
  {
    mScene.setBackground(new Background(0.2f,0.15f,0.1f));
    // Zero gravity, so balls move only by the velocities set in gameStart and onUpdate.
    mPhysicsWorld=new FixedPhysicsWorld(60, new Vector2(0, 0), false);
    FixtureDef wallFixture=PhysicsFactory.createFixtureDef(1, 0, 0);
    // Balls bounce off walls without friction; the shared negative group lets the player and the
    // monsters pass through each other, so a catch is seen as an overlap
    FixtureDef ballFixture=PhysicsFactory.createFixtureDef(1, 1, 0);
    ballFixture.filter.groupIndex=-1;
    
    // Each character of a row is one tile, so col and row are tile coordinates; '.' and any other
    // character add nothing, and the count of 'I' characters is the item total.
    for (int row=0; row<Static.MAZE.length; row++)
    {
      for (int col=0; col<Static.MAZE[row].length(); col++)
      {
        switch (Static.MAZE[row].charAt(col))
        {
          // Walls are static boxes with no bounce or friction, and each takes its size and place
          // from its wall sprite.
          case '#': {PhysicsFactory.createBoxBody(mPhysicsWorld, addSprite(col, row, resourceManager.wallTR), BodyType.StaticBody, wallFixture);break;}
          case 'I': {mItems.add(addSprite(col, row, resourceManager.itemTR));break;}
          case 'E': {mExit=addSprite(col, row, resourceManager.exitTR);break;}
          // Only the player and the monsters get dynamic circle bodies; items and the exit are
          // plain sprites, found by overlap in onUpdate.
          case 'S': {mPlayer=addSprite(col, row, resourceManager.playerTR);mPlayerBody=addBall(mPlayer, ballFixture);break;}
          case 'M': {Sprite monster=addSprite(col, row, resourceManager.monsterTR);mMonsters.add(monster);addBall(monster, ballFixture);break;}
        }
      }
    }
    
    mTimeText=new Text(40, 20, resourceManager.creditsHeaderFont, "Time: 00000.00", mEngine.getVertexBufferObjectManager());
    mItemsText=new Text(40, 100, resourceManager.creditsHeaderFont, "Items: 00/00", mEngine.getVertexBufferObjectManager());
    mEndText=new Text(0, 500, resourceManager.creditsHeaderFont, "The End! Time: 00000.00 Best: 00000.00", mEngine.getVertexBufferObjectManager());
    mHud.attachChild(mTimeText);
    mHud.attachChild(mItemsText);
    mHud.attachChild(mEndText);
    
    mScene.registerUpdateHandler(this);
    mScene.setOnSceneTouchListener(this);
  }
  
  // A sprite centred on a maze tile
  private Sprite addSprite(int col, int row, TextureRegion region)
  {
    // The top-left corner is the tile corner plus half the spare room: a 96-pixel-wide region at
    // col 2 gives x = 256 + 16 = 272.
    Sprite sprite=new Sprite(col*Static.TILE+(Static.TILE-region.getWidth())/2, row*Static.TILE+(Static.TILE-region.getHeight())/2, region, mEngine.getVertexBufferObjectManager());
    mScene.attachChild(sprite);
    return sprite;
  }
  
  private Body addBall(Sprite sprite, FixtureDef fixture)
  {
    // The circle is sized from the sprite, and the connector moves the sprite to the body after
    // each physics step.
    Body body=PhysicsFactory.createCircleBody(mPhysicsWorld, sprite, BodyType.DynamicBody, fixture);
    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body));
    // cpy keeps a separate vector, so the stored start does not follow the body as it moves.
    mStartPositions.put(body, body.getPosition().cpy());
    return body;
  }
  
  /**
   * Every visit starts afresh: balls back at their tiles, monsters moving right, items back, time
   * at zero, and the steering read from the settings.
   */
  protected void gameStart()
  {
    for (Map.Entry<Body, Vector2> start : mStartPositions.entrySet())
    {
      start.getKey().setTransform(start.getValue(), 0);
      // Only the player starts still; each monster gets MONSTER_SPEED to the right and, with its
      // elastic, frictionless fixture, bounces off walls from there.
      start.getKey().setLinearVelocity(start.getKey()==mPlayerBody ? 0 : Static.MONSTER_SPEED, 0);
    }
    for (Sprite item : mItems)
      item.setVisible(true);
    // Clearing the counters and the steering here is what lets a replay after a win or a loss
    // start from zero.
    mItemsCollected=0;
    mTime=0;
    mSteerX=0;
    mSteerY=0;
    mTouching=false;
    mEndText.setVisible(false);
    mGameOverShowcase=false;
    
    // Only tilt needs the accelerometer; gameStop unregisters the listener whichever mode was
    // chosen.
    mSteering=sceneManager.getSteeringPreference();
    if (mSteering==0)
      mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    // The camera follows the ball, because the maze is larger than one screen.
    mCamera.setChaseEntity(mPlayer);
    mPlaying=true;
  }
  
  protected void gameStop()
  {
    // showEnd's timer calls this; the listener is unregistered whether or not tilt registered it.
    mPlaying=false;
    mSensorManager.unregisterListener(this);
    mHud.setVisible(false);
  }
  
  @Override
  public void onUpdate(float pSecondsElapsed)
  {
    if (!mPlaying)
      return;
    
    if (mSteering==2)
    {
      // Touch: the ball rolls toward the held finger, slowing down within a tile of it
      float dx=mTouching ? mTouchX-mPlayerBody.getPosition().x*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT : 0;
      float dy=mTouching ? mTouchY-mPlayerBody.getPosition().y*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT : 0;
      // The body position is in metres, so it is multiplied by the pixel ratio to compare it with
      // the touch in scene pixels. Dividing by at least one tile keeps full speed beyond a tile
      // and scales it down closer in: 64 px away gives 64/128 = 0.5, so 4 m/s; 512 px away gives
      // 1, so 8 m/s; no finger gives 0, a stop.
      float length=Math.max(Static.TILE, (float) Math.hypot(dx, dy));
      mSteerX=dx/length;
      mSteerY=dy/length;
    }
    // The velocity is set every frame, so a collision only deflects the player until the next
    // frame; in tilt and swipe modes the steering comes straight from the listeners.
    mPlayerBody.setLinearVelocity(mSteerX*Static.PLAYER_SPEED, mSteerY*Static.PLAYER_SPEED);
    // The physics steps only here, so it stops whenever mPlaying is false.
    mPhysicsWorld.onUpdate(pSecondsElapsed);
    mTime+=pSecondsElapsed;
    mTimeText.setText("Time: "+format(mTime));
    
    for (Sprite item : mItems)
    {
      // A collected item is hidden, so it counts once
      if (item.isVisible() && mPlayer.collidesWith(item))
      {
        item.setVisible(false);
        mItemsCollected++;
        sceneManager.playCollect();
      }
    }
    mItemsText.setText("Items: "+mItemsCollected+"/"+mItems.size());
    
    // Monsters are checked before the exit, so a frame that touches both ends in Game over; the
    // return skips the exit check.
    for (Sprite monster : mMonsters)
    {
      if (mPlayer.collidesWith(monster))
      {
        sceneManager.playMonster();
        sceneManager.setVibrate(500);
        sceneManager.playGameOver();
        showEnd("Game over");
        return;
      }
    }
    
    // The exit lets the player out only once every item is collected
    if (mItemsCollected==mItems.size() && mPlayer.collidesWith(mExit))
    {
      sceneManager.playTheEnd();
      int score=Math.round(mTime*1000);     // milliseconds; the seeded best of 99999999 means none yet
      // Only a strictly lower time replaces the best: 2.3456 s rounds to 2346 ms and replaces a
      // best of 2400, while an equal time leaves it.
      if (score<dataBase.getBestScore())
        dataBase.setBestScore(score);
      // The score is sent in milliseconds whether or not it beats the best; PlayGames drops it
      // when not signed in.
      new PlayGames(sceneManager).sendScore(score);
      // The best is read back after the update, so a new record shows the same value as the time.
      showEnd("The End! Time: "+format(score/1000f)+" Best: "+format(dataBase.getBestScore()/1000f));
    }
  }
  
  /**
   * Stops the physics and shows the end screen, which ignores back, for END_SCREEN_TIME seconds,
   * then stops the game and shows the menu.
   */
  private void showEnd(String text)
  {
    // mPlaying goes false first, so later frames skip physics, timing and checks, and an ending is
    // taken only once.
    mPlaying=false;
    mGameOverShowcase=true;
    mEndText.setText(text);
    // The width is read after setText, so the new text is centred across SCREEN_WIDTH; the y from
    // gameLoad stays.
    mEndText.setPosition(Static.SCREEN_WIDTH/2-mEndText.getWidth()/2, mEndText.getY());
    mEndText.setVisible(true);
    mEngine.registerUpdateHandler(new TimerHandler(Static.END_SCREEN_TIME, new ITimerCallback()
    {
      @Override
      public void onTimePassed(final TimerHandler pTimerHandler)
      {
        // The handler removes itself, so it fires only once.
        mEngine.unregisterUpdateHandler(pTimerHandler);
        gameStop();
        sceneManager.showScene(SceneManager.allScenes.MENU);
      }
    }));
  }
  
  private static String format(float seconds)
  {
    // Locale.US keeps a dot as the decimal sign on every device: 2.5 gives "2.50".
    return String.format(Locale.US, "%.2f", seconds);
  }
  
  @Override
  public void reset()
  {
  }
  
  /**
   * Swipe: the ball rolls along the longer axis of the last swipe. Touch: it rolls toward the
   * finger while it is held.
   */
  @Override
  public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
  {
    // A lift always ends a hold; in swipe mode the lift, compared with the down point, sets the
    // direction.
    if (pSceneTouchEvent.isActionUp())
    {
      mTouching=false;
      if (mSteering==1)
      {
        float dx=pSceneTouchEvent.getX()-mTouchX;
        float dy=pSceneTouchEvent.getY()-mTouchY;
        // Only the longer axis counts, and ties go vertical: down at (500,500) and up at (520,700)
        // give dx 20 and dy 200, so steering (0, 1), straight down; a tap without movement gives
        // (0, 0) and stops the ball.
        mSteerX=Math.abs(dx)>Math.abs(dy) ? Math.signum(dx) : 0;
        mSteerY=Math.abs(dx)>Math.abs(dy) ? 0 : Math.signum(dy);
      }
    }
    else if (pSceneTouchEvent.isActionDown() || mSteering==2)
    {
      mTouchX=pSceneTouchEvent.getX();
      mTouchY=pSceneTouchEvent.getY();
      mTouching=true;
    }
    return true;
  }
  
  /**
   * Tilt: the game is landscape, so the device's y axis runs along the screen's x axis and its x
   * axis along the screen's y axis.
   */
  @Override
  public void onSensorChanged(SensorEvent event)
  {
    // Dividing by standard gravity turns tilt into a fraction of full speed: 5 m/s² on y gives
    // 0.51, about 4.1 m/s to the right; the z value is not used.
    mSteerX=event.values[1]/SensorManager.GRAVITY_EARTH;
    mSteerY=event.values[0]/SensorManager.GRAVITY_EARTH;
  }
  
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }
}
