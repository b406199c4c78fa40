/*
 * Loads textures from assets/gfx, music from assets/mfx and two generated fonts into package
 * fields that the scenes read directly. Each load method must run before the scene that uses its
 * fields. Every asset failure is rethrown as an IllegalStateException, so a missing file stops the
 * game at load and never leaves a null field.
 */
package pl.rentarex.mazeescape;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * Loads the art (assets/gfx), fonts and sounds (assets/mfx) that the scenes use.
 */
public class ResourceManager
{
  SceneManager sceneManager;
  
  TextureRegion splashTR;
  TextureRegion dirtTR;
  TextureRegion[] menuTR=new TextureRegion[7];      // Play, Top, Achievements, Settings, Credits, Back, More games
  TextureRegion[] settingsTR=new TextureRegion[6];  // Music, Sound, Vibration, then the steering modes Tilt, Swipe, Touch
  TextureRegion settingsTickTR;
  TextureRegion creditsStarTR;
  TextureRegion wallTR, playerTR, monsterTR, itemTR, exitTR;
  Font creditsHeaderFont;
  Font creditsTextFont;
  Music musicTheme, musicSwipe, musicCollect, musicGameOver, musicTheEnd;
  Music[] musicMonster=new Music[1];
  
  public ResourceManager(SceneManager SM)
  {
    sceneManager=SM;
  }
  
  protected void loadSplash()
  {
    splashTR=loadTexture("splash");
  }
  
  protected void loadSounds()
  {
    musicTheme=loadMusic("theme");
    musicSwipe=loadMusic("swipe");
    musicMonster[0]=loadMusic("monster");
    musicCollect=loadMusic("collect");
    musicGameOver=loadMusic("game_over");
    musicTheEnd=loadMusic("the_end");
  }
  
  protected void loadMenu()
  {
    dirtTR=loadTexture("dirt");
    String[] menu={"play", "top", "achievements", "settings", "credits", "back", "more_games"};
    // Each name array and its texture array must keep the same length and order, since the index
    // picks the button; a shorter name array throws.
    for (int i=0; i<menuTR.length; i++)
      menuTR[i]=loadTexture("menu_"+menu[i]);
    String[] settings={"music", "sound", "vibration", "tilt", "swipe", "touch"};
    for (int i=0; i<settingsTR.length; i++)
      settingsTR[i]=loadTexture("settings_"+settings[i]);
    settingsTickTR=loadTexture("tick");
    creditsStarTR=loadTexture("star");
    // Both fonts use the default bold typeface in white and differ only in size: 64 for headers
    // and the game HUD, 44 for text.
    creditsHeaderFont=loadFont(64);
    creditsTextFont=loadFont(44);
  }
  
  protected void loadGame()
  {
    wallTR=loadTexture("wall");
    playerTR=loadTexture("player");
    monsterTR=loadTexture("monster");
    itemTR=loadTexture("item");
    exitTR=loadTexture("exit");
  }
  
  private TextureRegion loadTexture(String name)
  {
    try
    {
      AssetBitmapTexture texture=new AssetBitmapTexture(sceneManager.getTextureManager(), sceneManager.getAssets(), "gfx/"+name+".png");
      // load() readies the texture before a region is cut from it, and the region covers the whole
      // image.
      texture.load();
      return TextureRegionFactory.extractFromTexture(texture);
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
  
  private Music loadMusic(String name)
  {
    try
    {
      // The activity is passed as the Context that opens the asset.
      return MusicFactory.createMusicFromAsset(sceneManager.getMusicManager(), sceneManager, "mfx/"+name+".ogg");
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
  }
  
  private Font loadFont(float size)
  {
    // A 1024 by 1024 texture holds the font's glyphs; load() readies it before use.
    Font font=FontFactory.create(sceneManager.getFontManager(), sceneManager.getTextureManager(), 1024, 1024, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), size, Color.WHITE);
    font.load();
    return font;
  }
}
