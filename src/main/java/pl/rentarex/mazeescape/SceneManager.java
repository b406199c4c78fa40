/*
 * Runs the maze game as an AndEngine activity: it sets up the engine and camera, shows a splash
 * screen, then after one second loads the sounds, menu and game and switches to the menu.
 * showScene moves between the splash, menu and game, and the current one is held as 0, 1 or 2 in
 * currentScene. sceneTransition fades each switch out with a black rectangle on a shared HUD.
 * Sound, music, vibration and steering choices live only in fields, while the sign-in flag is kept
 * in SharedPreferences. The Google Play Games client callbacks and onActivityResult update that
 * flag. The back key acts according to currentScene.
 */
package pl.rentarex.mazeescape;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.plus.Plus;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class SceneManager extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * showScene maps these three values to currentScene 0, 1 and 2.
     */
    public enum allScenes{
        SPLASH,
        MENU,
        GAME
    }

    /**
     * Inside the anonymous Runnables below, this would mean the Runnable, so this field is passed
     * as the Context for Toast.
     */
    SceneManager sceneManager = this;
    ResourceManager resourceManager;
    Scene splashScene;
    Scene menuScene;
    Scene gameScene;
    /**
     * A full-screen black rectangle on mHud that every menu or game transition fades from opaque
     * to clear.
     */
    Rectangle fadeRect;
    SmoothCamera mCamera;

    /**
     * Both are created on the first showScene call for their scene and reused after that.
     */
    GameScene gameClass = null;
    MenuScene menuClass = null;

    /**
     * 0 is splash, 1 is menu and 2 is game; showScene does nothing when asked for the scene
     * already shown.
     */
    private int currentScene = 0;
    /**
     * Chooses what onConnected opens: 0 nothing, 1 the achievements screen, 2 all leaderboards.
     */
    protected int afterConnection = 0;

    /**
     * Holds fadeRect; it is put on the camera at the start of every transition and swapped for the
     * game's own HUD once a fade into the game ends.
     */
    private HUD mHud = new HUD();

    /**
     * All default to on, and the setters below change only these fields, never storage.
     */
    private boolean mSoundPreference = true;
    private boolean mVibrationPreference = true;
    private boolean mMusicPreference = true;
    private int mSteeringPreference = 0;

    /**
     * Set while a sign-in resolution screen is open so that a second one is not started;
     * onActivityResult clears it.
     */
    private boolean mResolvingError = false;
    protected GoogleApiClient mClient;
    private Vibrator vibrator;

    @Override
    public final void onPause(){
        // The theme is paused whatever the music preference is.
        super.onPause();
        stopTheme();
    }

    @Override
    public final void onResume(){
        // playTheme does nothing until resourceManager and its theme exist, so an early resume is
        // harmless.
        super.onResume();
        if(mMusicPreference){
            playTheme();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // mClient is built in onCreateScene, which may not have run yet.
        if(mClient != null){
            mClient.disconnect();
        }
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions){
        // Caps engine updates at 60 per second.
        return new LimitedFPSEngine(pEngineOptions, 60);
    }

    @Override
    public EngineOptions onCreateEngineOptions(){

        // The camera covers the fixed game size; 5000 is the maximum pan speed on each axis and
        // 2.0 the zoom speed.
        mCamera = new SmoothCamera(0, 0, Static.SCREEN_WIDTH, Static.SCREEN_HEIGHT, 5000, 5000, 2.0f);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float width = metrics.widthPixels;
        float height = metrics.heightPixels;
        // Dimensions are swapped so width is always the long side, as the game is landscape-only
        // even if metrics arrive in portrait.
        if(width < height){
            float temp = width;
            width = height;
            height = temp;
        }

        // After the swap width >= height, so the else branch only runs for a square display and
        // gives 1.0.
        float ratio;
        if(width > height){
            ratio = width/height;
        }else{
            ratio = height/width;
        }

        EngineOptions engineOptions;

        // Only ratios between 1.6 and 1.8 keep the device shape. For example, 1920x1080 gives 1.78
        // and keeps it, while 2340x1080 gives 2.17 and 1280x1024 gives 1.25, and both fall back to
        // 16:9.
        if(ratio < 1.6 || ratio > 1.8){
            engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(16, 9), mCamera);
        }else{
            engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(width, height), mCamera);
        }

        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getRenderOptions().setMultiSampling(true);
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);

        return engineOptions;
    }

    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback onCreateResourcesCallback) throws Exception{
        // Only the splash texture is loaded here, so the splash can appear at once; everything
        // else loads in the timer in onCreateScene.
        resourceManager = new ResourceManager(sceneManager);
        resourceManager.loadSplash();
        onCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback onCreateSceneCallback) throws Exception{

        fadeRect = new Rectangle(0, 0, Static.SCREEN_WIDTH, Static.SCREEN_HEIGHT, getVertexBufferObjectManager());
        fadeRect.setColor(0, 0, 0);
        // The rectangle starts invisible, so nothing covers the splash until the first transition.
        fadeRect.setAlpha(0);
        fadeRect.setVisible(true);
        mHud.attachChild(fadeRect);

        splashScene = new Scene();
        splashScene.setBackground(new Background(0, 0, 0));

        final Sprite splash = new Sprite(0, 0, resourceManager.splashTR, mEngine.getVertexBufferObjectManager());
        // The offsets of 320 and 400 from the screen centre center the sprite only if its region
        // is 640 by 800.
        splash.setPosition(Static.SCREEN_WIDTH/2-320, Static.SCREEN_HEIGHT/2-400);
        splashScene.attachChild(splash);

        // The splash is handed over before the client and timer are built, so it shows while the
        // rest is prepared.
        onCreateSceneCallback.onCreateSceneFinished(splashScene);

        // This activity serves as both the connection listener and the failure listener.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this, this, this);
        builder.addApi(Games.API).addApi(Plus.API).addScope(Games.SCOPE_GAMES).addScope(Plus.SCOPE_PLUS_LOGIN);
        mClient = builder.build();

        // setVibrate relies on this field, so it must not be called before this point.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
        {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                // Unregistering first makes the timer fire exactly once.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                resourceManager.loadSounds();
                resourceManager.loadMenu();
                resourceManager.loadGame();
                showScene(allScenes.MENU);
                // The client connects only if the stored flag is true, so a player who signed out
                // or never signed in is not prompted at start-up.
                if(getLoginPreference()){
                    mClient.connect();
                }
            }
        }));
    }

    @Override
    public void onPopulateScene(Scene scene, IGameInterface.OnPopulateSceneCallback onPopulateSceneCallback) throws Exception{
        onPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * SPLASH is set directly, with no fade and no guard. MENU and GAME reuse their Scene objects.
     * The first time, they call menuLoad, or gameLoad followed by gameStart; after that they call
     * only menuStart or gameStart.
     */
    public void showScene(allScenes scene){
        switch(scene){
            case SPLASH:
                mEngine.setScene(splashScene);
                currentScene = 0;
                break;
            case MENU:
                if(!(currentScene == 1)){
                    if(menuScene == null){
                        menuScene = new Scene();
                    }
                    sceneTransition(menuScene);
                    if(menuClass == null){
                        menuClass = new MenuScene(this, menuScene, mEngine, mCamera, resourceManager);
                        menuClass.menuLoad();
                    }else{
                        menuClass.menuStart();
                    }
                    currentScene = 1;
                }
                break;
            case GAME:
                if(!(currentScene == 2)){
                    if(gameScene == null){
                        gameScene = new Scene();
                    }
                    sceneTransition(gameScene);
                    if(gameClass == null){
                        gameClass = new GameScene(this, gameScene, mEngine, mCamera, resourceManager);
                        gameClass.gameLoad();
                        gameClass.gameStart();
                    }else{
                        gameClass.gameStart();
                    }
                    currentScene = 2;
                }
                break;
        }
    }

    protected void setSoundPreference(boolean soundPreference){
        mSoundPreference = soundPreference;
    }

    protected void setMusicPreference(boolean musicPreference){
        mMusicPreference = musicPreference;
    }

    protected void setVibrationPreference(boolean vibrationPreference){
        mVibrationPreference = vibrationPreference;
    }

    protected void setSteeringPreference(int steeringPreference){
        mSteeringPreference = steeringPreference;
    }

    protected int getSteeringPreference(){
        return mSteeringPreference;
    }

    /**
     * Vibrates only when the vibration preference is on.
     */
    protected void setVibrate(int milliseconds){
        if(mVibrationPreference){
            vibrator.vibrate(milliseconds);
        }
    }

    public void sceneTransition(final Scene toscene){
        // The plain HUD with fadeRect is put on the camera at once, which hides any game HUD
        // during the fade.
        mCamera.setHUD(mHud);
        // The scene change and the fade are posted to the update thread, so they happen between
        // engine updates and not mid-frame.
        mEngine.runOnUpdateThread(new Runnable() {
            public void run(){
                mEngine.setScene(toscene);
                fadeRect.registerEntityModifier(new FadeOutModifier(0.5f){
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        // The game's HUD takes the camera only after the fade into the game ends;
                        // a fade into the menu leaves mHud in place.
                        if(toscene == gameScene){
                            mCamera.setHUD(gameClass.mHud);
                            gameClass.mHud.setVisible(true);
                        }
                    }
                });
            }
        });
    }

    public void playTheme(){
        if(resourceManager != null && resourceManager.musicTheme != null){
            // If the theme is already playing it is rewound, otherwise it starts; either way it is
            // set to loop.
            if(resourceManager.musicTheme.isPlaying()){
                resourceManager.musicTheme.seekTo(0);
            }else{
                resourceManager.musicTheme.play();
            }
            resourceManager.musicTheme.setLooping(true);
        }
    }

    public void stopTheme(){
        if(resourceManager != null && resourceManager.musicTheme != null){
            resourceManager.musicTheme.pause();
        }
    }

    public void playSwipe(){
        // Each sound effect follows the same pattern: do nothing when sound is off, rewind the
        // sound if it is playing, otherwise start it. They assume the timer in onCreateScene has
        // already loaded the sounds.
        if(mSoundPreference){
            if(resourceManager.musicSwipe.isPlaying()){
                resourceManager.musicSwipe.seekTo(0);
            }else{
                resourceManager.musicSwipe.play();
            }
        }
    }

    public void playMonster(){
        if(mSoundPreference){
            Random rand = new Random();
            // Picks one monster sound at random; with three sounds, mid is 0, 1 or 2. nextInt
            // throws if the array is empty.
            int mid = rand.nextInt(resourceManager.musicMonster.length);
            if(resourceManager.musicMonster[mid].isPlaying()){
                resourceManager.musicMonster[mid].seekTo(0);
            }else{
                resourceManager.musicMonster[mid].play();
            }
        }
    }

    public void playCollect(){
        if(mSoundPreference) {
            if (resourceManager.musicCollect.isPlaying()) {
                resourceManager.musicCollect.seekTo(0);
            } else {
                resourceManager.musicCollect.play();
            }
        }
    }

    public void playGameOver(){
        if(mSoundPreference){
            if(resourceManager.musicGameOver.isPlaying()){
                resourceManager.musicGameOver.seekTo(0);
            }else{
                resourceManager.musicGameOver.play();
            }
        }
    }

    public void playTheEnd(){
        if(mSoundPreference){
            if(resourceManager.musicTheEnd.isPlaying()){
                resourceManager.musicTheEnd.seekTo(0);
            }else{
                resourceManager.musicTheEnd.play();
            }
        }
    }

    public void onBackPressed(){
        // In the game, back is ignored while the game-over screen shows; otherwise it stops the
        // game and returns to the menu. In the menu, state 0 closes the activity and any other
        // state steps back inside the menu. On the splash, the activity closes.
        if(currentScene == 2){
            if(!gameClass.mGameOverShowcase){
                gameClass.gameStop();
                showScene(allScenes.MENU);
            }
        }else if(currentScene == 1){
            if(menuClass.mMenuState == 0){
                finish();
            }else{
                menuClass.menuBack();
            }
        }else{
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent){
        mResolvingError = false;
        if (responseCode == RESULT_OK) {
            mClient.reconnect();
        } else if(responseCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED){
            setLoginPreference(false);
            mClient.disconnect();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sceneManager, getString(R.string.logged_out), Toast.LENGTH_LONG).show();
                }
            });
        }else if(responseCode == GamesActivityResultCodes.RESULT_SIGN_IN_FAILED){
            setLoginPreference(false);
            mClient.disconnect();
            sceneManager.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(sceneManager, getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                }
            });
        }else if(responseCode == GamesActivityResultCodes.RESULT_APP_MISCONFIGURED){
            setLoginPreference(false);
            mClient.disconnect();
            sceneManager.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(sceneManager, getString(R.string.authorization_error), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onConnected(Bundle bundle){
        // Stores the sign-in flag so that later launches connect automatically. menuClass must
        // already exist here; the first connect runs only after showScene(MENU) has created it.
        setLoginPreference(true);
        menuClass.checkAchieves();
        // afterConnection is read here but not cleared.
        switch(afterConnection){
            case 0:
                break;

            case 1:
                startActivityForResult(Games.Achievements.getAchievementsIntent(mClient), 1);
                break;

            case 2:
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mClient), 1);
                break;
        }
    }

    @Override
    public void onConnectionSuspended(int i){

    }

    @Override
    public void onConnectionFailed(ConnectionResult result){
        // Failures are handled only while the stored flag is true, and it is cleared first, so a
        // later failure is ignored until a sign-in succeeds.
        if(getLoginPreference()){
            setLoginPreference(false);
            if (!mResolvingError) {
                if (result.hasResolution()) {
                    try {
                        mResolvingError = true;
                        // The result of the resolution screen comes back through onActivityResult,
                        // which clears mResolvingError and reconnects when it succeeds.
                        result.startResolutionForResult(this, 1001);
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution cannot be launched, the client simply tries to connect
                        // again.
                        mClient.connect();
                    }
                } else {
                    // With no resolution available the flag stays set until onActivityResult
                    // clears it.
                    mResolvingError = true;
                }
            }
        }
    }

    public boolean getLoginPreference(){
        // The file and key share the same name.
        SharedPreferences loginPreference = getSharedPreferences("loginPreference", MODE_PRIVATE);
        // A missing value reads as false, so on a first launch the client does not connect
        // automatically.
        return loginPreference.getBoolean("loginPreference", false);
    }

    public void setLoginPreference(boolean login){
        SharedPreferences loginPreference = getSharedPreferences("loginPreference", MODE_PRIVATE);
        SharedPreferences.Editor loginPreferenceEditor = loginPreference.edit();
        loginPreferenceEditor.putBoolean("loginPreference", login);
        // apply writes to disk in the background, but the new value is read back at once by
        // getLoginPreference through the same SharedPreferences.
        loginPreferenceEditor.apply();
    }
}
