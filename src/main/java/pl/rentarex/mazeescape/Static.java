/*
 * Holds the fixed screen size, tile size, speeds, end-screen time and maze layout that the scenes
 * read.
 */
package pl.rentarex.mazeescape;

/**
 * Constants shared by the scenes, and the maze of the game.
 */
public class Static
{
  public static final int DATABASE_VERSION=1;
  
  // The fixed logical screen that the camera covers
  public static final int SCREEN_WIDTH=1920;
  public static final int SCREEN_HEIGHT=1080;
  
  // One maze character is a TILE by TILE square: # wall, . floor, S start, M monster, I item, E exit
  public static final int TILE=128;
  /**
   * All 13 rows have 24 characters, so the maze is 3072 by 1664 pixels, larger than the 1920 by
   * 1080 screen; it holds three items, two monsters, one start and one exit.
   */
  public static final String[] MAZE={
    "########################",
    "#S.I...#.......#.......#",
    "#.####.#.#####.#.#####.#",
    "#.#....#.#...#.#.#...#.#",
    "#.#.####.#.#.#.#.#.#.#.#",
    "#.#......#.#...#...#...#",
    "#.########.#########.###",
    "#M.........#.......I...#",
    "#.########.#.###.#####.#",
    "#.#......#.#.#.......#.#",
    "#.#.####.#.#.#.#####.#.#",
    "#...#I...#...#..M....#E#",
    "########################"
  };
  
  // Speeds in metres per second; monsters start moving right
  public static final float PLAYER_SPEED=8;
  /**
   * At the 32 pixels a metre that GameScene uses, a tile is 4 m, so the player crosses one in half
   * a second.
   */
  public static final float MONSTER_SPEED=4;
  
  // How long the end screens stay, in seconds
  public static final float END_SCREEN_TIME=3;
}
