/*
 * Moves one lane unit along a row, lets it fight Plant targets in that row within a few pixels,
 * and plays its removal animation. Static helpers read mission records, build random wave lists
 * and load the sprite sheets that all units share. initSprites fills the static sprites and
 * overlaySprites arrays, indexed by unit type, so it has to run before paint, animate,
 * attackTarget or updateAndPaintDying touch a type's sheet. Each tick a unit goes through one of
 * animate (walking), attackTarget (fighting) or updateAndPaintDying (removal); each of these
 * advances timers and paints in the same call, and several end by setting state to 9. Units write
 * into the shared PlantGameCanvas.instance: mission fields, the effects list and, for splitting
 * units, the zombies list.
 */
package lanneria.pvz;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Unit
{
  public boolean active;
  public boolean dying;
  /**
   * Ticks counted since the last walking step; animate compares it with the type's period and
   * resets it to 0 whenever a step is taken.
   */
  public int animTimer;
  /**
   * Ticks since the last strike in attackTarget; a strike happens once it exceeds
   * zombieStats[type][0] (doubled when slowed) and resets it to 0. An engaged type 16 uses it as
   * the clock of its hop instead.
   */
  public int attackCooldown;
  public int posX;
  public int posY;
  /**
   * Index into the frame sequence of the type's sheet, not a raw cell of the image, because
   * Sprite.setFrame indexes the sequence set by initSprites; valid values depend on that
   * sequence's length.
   */
  public int frame;
  public int type;
  public int health;
  public int slowTimer;
  public boolean slowed;
  /**
   * Starts from zombieStats[type][10]; types 11 and 15 change it while running.
   */
  public int layer;
  public int actionTimer;
  public boolean stunned;
  public int deathTimer;
  public int stunTimer;
  /**
   * Per-type alternate mode: it shows the overlay for types 1, 2, 4, 22 and 23, selects the
   * alternate movement of types 3, 15, 16 and 18, and halves the attack period of type 5.
   * updateState and animate clear it as health falls.
   */
  public boolean engaged;
  public int row;
  public int column;
  /**
   * Movement code read by moveBy: 1 adds to posY, 2 subtracts from posX, 3 subtracts from posY and
   * 4 adds to posX; any other value leaves the unit in place. Types 15 and 17 also choose their
   * mirroring from it.
   */
  public int direction;
  public boolean splitPending;
  /**
   * For type 8 it is true while a burst is running; for an engaged type 3 it says whether the hop
   * also shifts posX.
   */
  public boolean moving;
  /**
   * Counts frame toggles in a type-8 burst; the split fires once it exceeds 4.
   */
  public int burstCounter;
  /**
   * Tick counter for the type-8 toggle interval and for the type-3 hop.
   */
  public int moveCounter;
  public int lastBounceUid;
  /**
   * Added to arcBaseX in updateArc to give the horizontal step of the type-16 arc.
   */
  public int arcOffset;
  /**
   * Number of arc steps taken since the arc last restarted from startX and startY.
   */
  public int arcStep;
  /**
   * Horizontal origin of the current type-16 arc; animate moves it to posX each time the unit has
   * dropped below startY.
   */
  public int startX;
  /**
   * Ground line of type 16: arc height is measured from it, and the walk and the hop are painted
   * at it instead of at posY.
   */
  public int startY;
  /**
   * Status read by the caller. The shown code sets 9 when the unit is finished and may be removed,
   * 5 while a type-3 hop runs, and 4 when a type-12 unit touches a type-17 target.
   */
  public int state;
  /**
   * spawnTime of the last target an engaged type 16 hopped over, so that the same target makes it
   * return 2 at once afterwards.
   */
  public long lastHitId;
  public boolean trapKilled;
  /**
   * Sheets shared by every unit and indexed by type; the frame and position set for one unit are
   * overwritten by the next unit painted, so each paint path sets both before painting.
   */
  public static Sprite[] sprites;
  /**
   * Sheets for overlays, effects and special modes; unlike sprites it is built once and kept
   * across later initSprites calls.
   */
  public static Sprite[] overlaySprites;
  /**
   * Fixed-point terms used by updateArc with scale 100000; the six-argument constructor sets both.
   */
  public int arcBaseX;
  public int arcBaseY;

  public Unit()
  {
  }

  /**
   * Reads one record of the /res/mission<mission> resource, stores its header fields in the canvas
   * and returns its spawn entries as 6-byte arrays in file order. Any exception during the read is
   * swallowed, so the caller gets whatever entries were added before it, possibly none, and the
   * canvas fields may be only partly updated.
   */
  public static Vector loadMissionData(int mission, int record)
  {
    // Each mission file holds several records. Row 2*mission of missionRecords gives the byte
    // offset of the record and row 2*mission+1 gives its length. Both tables must stay in
    // sync with the resource file.
    int offset = GameData.missionRecords[(mission << 1)][record];
    int length = GameData.missionRecords[((mission << 1) + 1)][record];
    Vector entries = new Vector();
    InputStream in = null;
    try
    {
      in = new String().getClass().getResourceAsStream(new StringBuffer().append("/res/mission").append(mission).toString());
      in.skip(offset);
      byte[] data = new byte[length];
      // readFully waits for all length bytes and throws EOFException on a short resource; the
      // catch swallows it before any canvas field has been changed.
      new DataInputStream(in).readFully(data);
      // Record layout: byte0 = waveTotal, byte1 = reward, byte2 = queue length n, then n queue
      // bytes, then 6-byte entries. Example: length 3 + 2 + 12 holds a queue of 2 and two entries.
      PlantGameCanvas.instance.waveTotal = data[0];
      PlantGameCanvas.instance.reward = data[1];
      // data[2] is a signed byte, so a queue length above 127 becomes negative, the array
      // allocation throws and the catch ends the read with no entries.
      int[] queue = new int[data[2]];
      for (int k = 0; k < queue.length; k++)
        queue[k] = data[(k + 3)];
      PlantGameCanvas.instance.zombieQueue = queue;
      // the rest of the record is a list of 6-byte spawn entries
      for (int k = 3 + queue.length; k < data.length; k += 6)
      {
        // If the bytes after the queue are not a multiple of 6, the last arraycopy reads past the
        // end and throws; the catch drops that fragment while the complete entries stay in the
        // Vector.
        byte[] entry = new byte[6];
        System.arraycopy(data, k, entry, 0, 6);
        entries.addElement(entry);
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      try
      {
        // Closing in finally releases the stream whether the read succeeded or not.
        in.close();
      }
      catch (IOException e)
      {
      }
    }
    return entries;
  }

  /**
   * buildWaves generates a random 20-wave level. round scales the budget and typesByCost[i]
   * lists the unit types costing i. Each result entry is {wave, lane, kind, type, count, delay}.
   * The distinct types used are written to zombieQueue.
   */
  public static Vector buildWaves(int round, int[][] typesByCost)
  {
    Vector waves = new Vector();
    // Distinct unit types used, in first-seen order, with -1 marking the unused tail; with 22
    // slots, a 23rd distinct type is never recorded.
    int[] types = new int[22];
    for (int k = 0; k < types.length; k++)
      types[k] = -1;
    // wave is a byte because it is stored directly into byte 0 of each entry below.
    for (byte wave = 0; wave < 20; wave++)
    {
      int budget = 0;
      byte delay = 0;
      switch (wave)
      {
      case 0:
      case 1:
      case 2:
        // delay goes into byte 5 of every entry of the wave; waves 8 and 18 start from 30 instead
        // of 25, and wave 19 uses 0.
        delay = (byte)(25 - GameData.randomBelow(5));
        // The budget grows by 6 per round and by 1 every few waves. Example: round 2 gives 13 for
        // waves 0 to 2, 18 for waves 16 to 18 and 54 for wave 19.
        budget = 6 * round + 1;
        break;
      case 3:
      case 4:
      case 5:
        delay = (byte)(25 - GameData.randomBelow(5));
        budget = 6 * round + 2;
        break;
      case 6:
      case 7:
        delay = (byte)(25 - GameData.randomBelow(5));
        budget = 6 * round + 3;
        break;
      case 8:
        delay = (byte)(30 - GameData.randomBelow(5));
        budget = 6 * round + 3;
        break;
      case 9:
        delay = (byte)(25 - GameData.randomBelow(5));
        // Waves 9 and 19 are the big ones, with three times the budget of the preceding tier.
        // Example: round 1 gives budget = 9 * 3 = 27.
        budget = (6 * round + 3) * 3;
        break;
      case 10:
      case 11:
      case 12:
        delay = (byte)(25 - GameData.randomBelow(5));
        budget = 6 * round + 4;
        break;
      case 13:
      case 14:
      case 15:
        delay = (byte)(25 - GameData.randomBelow(5));
        budget = 6 * round + 5;
        break;
      case 16:
      case 17:
        delay = (byte)(25 - GameData.randomBelow(5));
        budget = 6 * round + 6;
        break;
      case 18:
        delay = (byte)(30 - GameData.randomBelow(5));
        budget = 6 * round + 6;
        break;
      case 19:
        delay = 0;
        budget = (6 * round + 6) * 3;
      }
      // Each candidate is {cost, index into typesByCost[cost]}, so the type can be found again
      // later; cost is also the price of one unit of that type.
      Vector candidates = new Vector();
      // Only tiers up to the budget are considered, walking from expensive to cheap. Each unit
      // type has a coin-flip chance to be picked, so a wave can end up with no candidates.
      for (int cost = typesByCost.length - 1; cost >= 0; cost--)
        if ((cost <= budget) && (typesByCost[cost] != null) && (typesByCost[cost].length != 0))
          for (int index = 0; index < typesByCost[cost].length; index++)
            if (GameData.randomBelow(2) == 1)
            {
              candidates.addElement(new int[] { cost, index });
              // Adds the picked type to the distinct list unless it is already there; the scan
              // stops at the first match or the first free slot.
              for (int k = 0; k < types.length; k++)
              {
                if (types[k] == typesByCost[cost][index])
                  break;
                if (types[k] == -1)
                {
                  types[k] = typesByCost[cost][index];
                  break;
                }
              }
            }
      Vector picks = new Vector();
      int spent = 0;
      for (int i = 0; i < candidates.size(); i++)
      {
        int[] candidate = (int[])candidates.elementAt(i);
        // spent is the budget used so far; fits is how many of this candidate still fit. A random
        // count of at least 1 is taken, and it is kept only if it leaves strictly unspent budget.
        // Because of that strict check, exact fits are rejected.
        int fits = (budget - spent) / candidate[0];
        if (fits > 0)
        {
          // Example: budget 13, spent 0 and a cost-3 candidate give fits 4; a count of 2 spends 6.
          // A later cost-5 candidate gets fits 1 and count 1, and 13 > 11 keeps it, so 11 is
          // spent.
          int count = GameData.randomBelow(fits);
          if (count <= 0)
            count = 1;
          if (budget > spent + candidate[0] * count)
          {
            spent += candidate[0] * count;
            picks.addElement(new int[] { typesByCost[candidate[0]][candidate[1]], count });
          }
        }
      }
      // The leftover budget becomes that many type-0 units; in the example above this adds {0, 2}.
      if (spent < budget)
        picks.addElement(new int[] { 0, budget - spent });
      if ((wave == 9) || (wave == 19))
      {
        // Waves 9 and 19 also get one kind-5 entry: a single type-1 unit in one random lane, and
        // type 1 is added to the distinct list.
        int lane = GameData.randomBelow(5);
        waves.addElement(new byte[] { wave, (byte)lane, 5, 1, 1, delay });
        for (int k = 0; k < types.length; k++)
        {
          if (types[k] == 1)
            break;
          if (types[k] == -1)
          {
            types[k] = 1;
            break;
          }
        }
      }
      for (int i = 0; i < picks.size(); i++)
      {
        int[] pick = (int[])picks.elementAt(i);
        // Each pick is spread over 5 lanes: count / 5 in every lane, plus the remainder added one
        // unit at a time to random lanes. Example: 12 gives 2 per lane and two extra units, such
        // as 3,2,2,3,2.
        int perLane = pick[1] / 5;
        int extra = pick[1] % 5;
        int[] lanes = new int[5];
        int count;
        for (int k = 0; k < extra; k++)
        {
          lanes[GameData.randomBelow(5)] += 1;
        }
        for (int lane = 0; lane < 5; lane++)
        {
          count = perLane + lanes[lane];
          // Lanes left at 0 get no entry; counts are cast to byte, so a lane total must stay at or
          // below 127.
          if (count > 0)
            waves.addElement(new byte[] { wave, (byte)lane, 0, (byte)pick[0], (byte)count, delay });
        }
      }
    }
    // The recorded types form a prefix that ends at the first -1; that prefix replaces
    // zombieQueue, including any queue set earlier by loadMissionData.
    int count = 0;
    for (int k = 0; k < types.length; k++)
    {
      if (types[k] < 0)
        break;
      count++;
    }
    int[] queue = new int[count];
    System.arraycopy(types, 0, queue, 0, queue.length);
    PlantGameCanvas.instance.zombieQueue = queue;
    return waves;
  }

  /**
   * Reads a resource that holds a 4-byte big-endian length followed by that many bytes of encoded
   * image, then decodes it with Image.createImage. It returns null if opening, reading or closing
   * throws an Exception; the decode step at the end is outside the try, so its errors reach the
   * caller.
   */
  public static Image loadImage(String name)
  {
    byte[] data = null;
    try
    {
      InputStream in = new String().getClass().getResourceAsStream(name);
      // 4-byte big-endian length prefix, followed by the image data
      int length = in.read() & 0xFF;
      length <<= 8;
      length |= in.read() & 0xFF;
      length <<= 8;
      length |= in.read() & 0xFF;
      length <<= 8;
      length |= in.read() & 0xFF;
      // Example: prefix bytes 0x00 0x00 0x01 0x2C give a length of 300.
      data = new byte[length];
      // A single read may return fewer bytes than requested, so the buffer is filled in full.
      new DataInputStream(in).readFully(data);
      in.close();
      System.gc();
    }
    catch (Exception e)
    {
      System.gc();
      return null;
    }
    return Image.createImage(data, 0, data.length);
  }

  /**
   * Loads a plain image file by resource path through Image.createImage(String); an IOException
   * gives null instead of an image.
   */
  public static Image loadImageSafe(String name)
  {
    Image image = null;
    try
    {
      image = Image.createImage(name);
    }
    catch (IOException e)
    {
    }
    return image;
  }

  /**
   * initSprites loads each sprite sheet at most once per call, indexed by unit type. Several types
   * share sheet 0 or 10. The sprites array is recreated on every call, so old sheets are dropped.
   * zombieStats[t][2] and [3] are the frame width and height.
   */
  public static void initSprites(int[] types)
  {
    // A new 24-slot array, one slot for each type 0 to 23; slots for types that are not in the
    // argument stay null until a later call loads them.
    sprites = new Sprite[24];
    for (int i = 0; i < types.length; i++)
      switch (types[i])
      {
      // Types 0, 1, 2 and 4 share sheet 0. Its sequence maps walk indices 0 to 3 onto cells
      // 2,1,2,0, attack indices 4 and 5 onto cells 3 and 4, and collapse indices 6 to 8 onto cells
      // 5 to 7.
      case 0:
      case 1:
      case 2:
      case 4:
        if (sprites[0] == null)
        {
          sprites[0] = new Sprite(loadImage("/bin/z0"), GameData.zombieStats[0][2], GameData.zombieStats[0][3]);
          sprites[0].setFrameSequence(new int[] { 2, 1, 2, 0, 3, 4, 5, 6, 7 });
        }
        break;
      case 3:
        if (sprites[3] == null)
          sprites[3] = new Sprite(loadImage("/bin/z3"), GameData.zombieStats[3][2], GameData.zombieStats[3][3]);
        break;
      case 5:
        if (sprites[5] == null)
        {
          sprites[5] = new Sprite(loadImage("/bin/z5"), GameData.zombieStats[5][2], GameData.zombieStats[5][3]);
          sprites[5].setFrameSequence(new int[] { 2, 1, 2, 0, 3, 4, 7, 6, 7, 5, 8, 9, 10, 11, 12 });
        }
        break;
      case 6:
        // Type 6 also needs sheet 0, because updateAndPaintDying draws its collapse from sheet 0.
        if (sprites[0] == null)
        {
          sprites[0] = new Sprite(loadImage("/bin/z0"), GameData.zombieStats[0][2], GameData.zombieStats[0][3]);
          sprites[0].setFrameSequence(new int[] { 2, 1, 2, 0, 3, 4, 5, 6, 7 });
        }
        if (sprites[6] == null)
        {
          sprites[6] = new Sprite(loadImage("/bin/z6"), GameData.zombieStats[6][2], GameData.zombieStats[6][3]);
          sprites[6].setFrameSequence(new int[] { 2, 1, 2, 0, 3, 4 });
        }
        break;
      case 7:
        if (sprites[7] == null)
          sprites[7] = new Sprite(loadImage("/bin/z7"), GameData.zombieStats[7][2], GameData.zombieStats[7][3]);
        break;
      // Type 8 also loads sheet 9, because attackTarget spawns type-9 units from it.
      case 8:
        if (sprites[8] == null)
        {
          sprites[8] = new Sprite(loadImage("/bin/z8"), GameData.zombieStats[8][2], GameData.zombieStats[8][3]);
          sprites[8].setFrameSequence(new int[] { 1, 0, 1, 2, 3, 4, 5 });
        }
        if (sprites[9] == null)
        {
          sprites[9] = new Sprite(loadImage("/bin/z9"), GameData.zombieStats[9][2], GameData.zombieStats[9][3]);
          sprites[9].setFrameSequence(new int[] { 0, 1, 3, 2, 3, 4, 5, 6, 7 });
        }
        break;
      // paint, animate, attackTarget and updateAndPaintDying all draw types 22 and 23 from
      // sprites[10], so slots 22 and 23 are never filled.
      case 10:
      case 22:
      case 23:
        if (sprites[10] == null)
          sprites[10] = new Sprite(loadImage("/bin/z10"), GameData.zombieStats[10][2], GameData.zombieStats[10][3]);
        break;
      // These types keep the default sequence, so their frame indices are raw cells; the file name
      // is built from the type number.
      case 11:
      case 14:
      case 19:
        if (sprites[types[i]] == null)
          sprites[types[i]] = new Sprite(loadImage(new StringBuffer().append("/bin/z").append(types[i]).toString()), GameData.zombieStats[types[i]][2], GameData.zombieStats[types[i]][3]);
        break;
      case 12:
        if (sprites[types[i]] == null)
        {
          sprites[types[i]] = new Sprite(loadImage(new StringBuffer().append("/bin/z").append(types[i]).toString()), GameData.zombieStats[types[i]][2], GameData.zombieStats[types[i]][3]);
          sprites[12].setFrameSequence(new int[] { 2, 1, 2, 0, 3 });
        }
        break;
      case 13:
        if (sprites[types[i]] == null)
        {
          sprites[types[i]] = new Sprite(loadImage(new StringBuffer().append("/bin/z").append(types[i]).toString()), GameData.zombieStats[types[i]][2], GameData.zombieStats[types[i]][3]);
          sprites[13].setFrameSequence(new int[] { 2, 1, 2, 0 });
        }
        break;
      case 15:
        if (sprites[15] == null)
        {
          sprites[15] = new Sprite(loadImage("/bin/z15"), GameData.zombieStats[15][2], GameData.zombieStats[15][3]);
          sprites[15].setFrameSequence(new int[] { 2, 0, 2, 1, 3, 4, 5 });
        }
        break;
      case 16:
        if (sprites[16] == null)
          sprites[16] = new Sprite(loadImage("/bin/z16"), GameData.zombieStats[16][2], GameData.zombieStats[16][3]);
        break;
      case 17:
        if (sprites[17] == null)
        {
          sprites[17] = new Sprite(loadImage("/bin/z17"), GameData.zombieStats[17][2], GameData.zombieStats[17][3]);
          sprites[17].setFrameSequence(new int[] { 2, 0, 2, 1, 3, 4, 5 });
        }
        break;
      // Type 18 also needs sheet 0, because animate and attackTarget draw it from sheet 0 once it
      // is no longer engaged.
      case 18:
        if (sprites[18] == null)
        {
          sprites[18] = new Sprite(loadImage("/bin/z18"), GameData.zombieStats[18][2], GameData.zombieStats[18][3]);
          sprites[18].setFrameSequence(new int[] { 2, 1, 2, 0 });
        }
        if (sprites[0] == null)
        {
          sprites[0] = new Sprite(loadImage("/bin/z0"), GameData.zombieStats[0][2], GameData.zombieStats[0][3]);
          sprites[0].setFrameSequence(new int[] { 2, 1, 2, 0, 3, 4, 5, 6, 7 });
        }
        break;
      // This case has no break, so control runs on into case 21, whose check finds sheet 21
      // already loaded.
      case 20:
        if (sprites[20] == null)
        {
          sprites[20] = new Sprite(loadImage("/bin/z20"), GameData.zombieStats[20][2], GameData.zombieStats[20][3]);
          sprites[20].setFrameSequence(new int[] { 2, 0, 2, 1, 3, 4, 5, 6 });
        }
        if (sprites[21] == null)
        {
          sprites[21] = new Sprite(loadImage("/bin/z21"), GameData.zombieStats[21][2], GameData.zombieStats[21][3]);
          sprites[21].setFrameSequence(new int[] { 0, 1, 0, 2, 3, 4, 5 });
        }
      case 21:
        if (sprites[21] == null)
        {
          sprites[21] = new Sprite(loadImage("/bin/z21"), GameData.zombieStats[21][2], GameData.zombieStats[21][3]);
          sprites[21].setFrameSequence(new int[] { 0, 1, 0, 2, 3, 4, 5 });
        }
      }
    // overlaySprites is static and is built only while null, so it is loaded once and survives
    // later calls that rebuild sprites.
    if (overlaySprites == null)
    {
      overlaySprites = new Sprite[GameData.zombieProperties.length];
      // Each overlay takes its frame width and height from columns 0 and 1 of its zombieProperties
      // row; the later columns of that row hold the per-frame offsets read by paintOverlay.
      overlaySprites[0] = new Sprite(loadImage("/bin/flag"), GameData.zombieProperties[0][0], GameData.zombieProperties[0][1]);
      overlaySprites[1] = new Sprite(loadImage("/bin/hat1"), GameData.zombieProperties[1][0], GameData.zombieProperties[1][1]);
      overlaySprites[2] = new Sprite(loadImage("/bin/hat2"), GameData.zombieProperties[2][0], GameData.zombieProperties[2][1]);
      // Slots 5 and 8 come from plain image files through loadImageSafe, not from the
      // length-prefixed /bin format.
      overlaySprites[5] = new Sprite(loadImageSafe("/res/zombie_dead_boom.png"), GameData.zombieProperties[5][0], GameData.zombieProperties[5][1]);
      overlaySprites[6] = new Sprite(loadImage("/bin/z13b"), GameData.zombieProperties[6][0], GameData.zombieProperties[6][1]);
      overlaySprites[7] = new Sprite(loadImage("/bin/z15_under"), GameData.zombieProperties[7][0], GameData.zombieProperties[7][1]);
      overlaySprites[8] = new Sprite(loadImageSafe("/res/zombie18_ladder.png"), GameData.zombieProperties[8][0], GameData.zombieProperties[8][1]);
      overlaySprites[9] = new Sprite(loadImage("/bin/ball"), GameData.zombieProperties[9][0], GameData.zombieProperties[9][1]);
      // Slot 10 takes its frame size from projectileStats row 2 instead of zombieProperties.
      overlaySprites[10] = new Sprite(loadImage("/bin/g"), GameData.projectileStats[2][0], GameData.projectileStats[2][1]);
    }
  }

  /**
   * Stats come from the zombieStats row for the type: [6] health, [10] initial layer. Types
   * in the first group start engaged, with moving set and burstCounter 10. Type 9 gets only moving
   * and burstCounter. Type 16 sets up its arc and then returns before those two assignments. All
   * other types return straight away.
   */
  public Unit(int type, int row, int column, int x, int y, int direction)
  {
    this.arcBaseX = 951060;
    this.arcBaseY = 309020;
    this.type = type;
    this.row = row;
    this.column = column;
    this.posX = x;
    this.posY = y;
    // Only health and layer are copied from the table; speed, damage and periods are read from
    // zombieStats on each use, so changing that table also changes units that already exist.
    this.health = GameData.zombieStats[this.type][6];
    this.direction = direction;
    this.slowed = false;
    this.layer = GameData.zombieStats[this.type][10];
    switch (this.type)
    {
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 15:
    case 18:
    case 22:
    case 23:
      this.engaged = true;
      break;
    case 9:
      break;
    case 16:
      this.arcBaseX = 951060;
      this.arcBaseY = 309020;
      // For type 16, startX and startY fix the origin of the first arc, and arcOffset with
      // arcBaseX sets its horizontal step (see updateArc).
      this.arcOffset = -1100000;
      this.startX = this.posX;
      this.startY = y;
      this.engaged = true;
    // Type 16 falls into default and returns, so it gets neither moving nor burstCounter.
    default:
      return;
    }
    // Only the engaged group and type 9 reach these two assignments.
    this.moving = true;
    this.burstCounter = 10;
  }

  /**
   * Draws the overlay for this unit's type at an offset that follows the body frame. The switch
   * picks overlay sprite i and zombieProperties row j; any type not listed keeps sprite 0 and row
   * 0.
   */
  public void paintOverlay(Graphics paramGraphics)
  {
    int i = 0;
    int j = 0;
    switch (this.type)
    {
    case 1:
      i = 0;
      j = 0;
      break;
    case 2:
      i = 1;
      j = 1;
      break;
    case 4:
      i = 2;
      j = 2;
      break;
    case 6:
      i = 3;
      j = 3;
      break;
    case 22:
      i = 1;
      j = 10;
      break;
    case 23:
      i = 2;
      j = 11;
    }
    // Offsets come in x,y pairs after the two size columns: frame 0 reads columns 2 and 3 and
    // frame 5 reads columns 12 and 13, so a row needs 2*(highest frame + 2) columns.
    overlaySprites[i].setPosition(this.posX + GameData.zombieProperties[j][((this.frame + 1) << 1)], this.posY + GameData.zombieProperties[j][((this.frame + 1 << 1) + 1)]);
    overlaySprites[i].paint(paramGraphics);
  }

  /**
   * Draws the unit in its current frame without advancing any timer. For most types it then draws
   * Actor.sprites[8] aligned to the unit's bottom edge; types 11, 12 and 14, and an engaged type
   * 15, get no such sprite.
   */
  public void paint(Graphics paramGraphics)
  {
    switch (this.type)
    {
    case 0:
    case 2:
    case 4:
      sprites[0].setFrame(this.frame);
      sprites[0].setPosition(this.posX, this.posY);
      sprites[0].paint(paramGraphics);
      // The overlay is drawn after the body, so it appears in front; type 1 below draws it first,
      // so it appears behind.
      if (this.engaged)
        paintOverlay(paramGraphics);
      // y = posY + body height - sprite height puts both bottom edges on one line. Example: a body
      // 60 px tall and a sprite 10 px tall put the sprite at posY + 50.
      Actor.sprites[8].setPosition(this.posX, this.posY + sprites[0].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
      return;
    case 1:
      if (this.engaged)
        paintOverlay(paramGraphics);
      sprites[0].setFrame(this.frame);
      sprites[0].setPosition(this.posX, this.posY);
      sprites[0].paint(paramGraphics);
      Actor.sprites[8].setPosition(this.posX, this.posY + sprites[0].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
      return;
    case 3:
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      // For this type and the group below, the sprite is shifted right by a third of the body
      // width.
      Actor.sprites[8].setPosition(this.posX + sprites[this.type].getWidth() / 3, this.posY + sprites[this.type].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
      return;
    case 5:
    case 7:
    case 8:
    case 9:
    case 10:
    case 13:
    case 16:
    case 17:
    case 18:
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      Actor.sprites[8].setPosition(this.posX + sprites[this.type].getWidth() / 3, this.posY + sprites[this.type].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
      return;
    case 6:
      sprites[6].setFrame(this.frame);
      sprites[6].setPosition(this.posX, this.posY);
      sprites[6].paint(paramGraphics);
      Actor.sprites[8].setPosition(this.posX, this.posY + sprites[6].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
      return;
    case 11:
    case 12:
    case 14:
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      return;
    case 15:
      // While engaged, type 15 shows only overlay 7, moved down by zombieProperties[7][3], in
      // whatever frame animate last set on it.
      if (this.engaged)
      {
        overlaySprites[7].setPosition(this.posX, this.posY + GameData.zombieProperties[7][3]);
        overlaySprites[7].paint(paramGraphics);
        return;
      }
      sprites[this.type].setFrame(this.frame);
      // Transform 2 is Sprite.TRANS_MIRROR, so a unit moving in direction 2 (posX decreasing) is
      // drawn mirrored.
      if (this.direction == 2)
        sprites[this.type].setTransform(2);
      else
        sprites[this.type].setTransform(0);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      Actor.sprites[8].setPosition(this.posX + sprites[this.type].getWidth() / 3, this.posY + sprites[this.type].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
      return;
    case 19:
    case 20:
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      // wide units get a row of overlapping shadows
      for (int i = 0; i < sprites[this.type].getWidth() / (Actor.sprites[8].getWidth() / 2); i++)
      {
        // Copies are spaced half a sprite width apart. Example: a body 80 px wide and a sprite 20
        // px wide give 80 / 10 = 8 copies at x offsets 0 to 70; the sprite must be at least 2 px
        // wide, or the loop bound divides by zero.
        Actor.sprites[8].setPosition(this.posX + i * Actor.sprites[8].getWidth() / 2, this.posY + sprites[this.type].getHeight() - Actor.sprites[8].getHeight());
        Actor.sprites[8].paint(paramGraphics);
      }
      return;
    case 21:
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      Actor.sprites[8].setPosition(this.posX, this.posY + sprites[this.type].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
      return;
    case 22:
    case 23:
      sprites[10].setFrame(this.frame);
      sprites[10].setPosition(this.posX, this.posY);
      sprites[10].paint(paramGraphics);
      if (this.engaged)
        paintOverlay(paramGraphics);
      Actor.sprites[8].setPosition(this.posX, this.posY + sprites[10].getHeight() - Actor.sprites[8].getHeight());
      Actor.sprites[8].paint(paramGraphics);
    }
  }

  /**
   * This is called once per tick for a unit being removed. It always returns 0, and it signals
   * completion by setting state to 9. Active units play the shared explosion sheet. Inactive
   * units that are not dying play their own collapse frames.
   */
  public int updateAndPaintDying(Graphics paramGraphics)
  {
    // Active units take the explosion path below. Inactive units that are dying finish at once,
    // and the others play a per-type collapse.
    if (this.active)
    {
      switch (this.type)
      {
      case 0:
      case 1:
      case 2:
      case 4:
      case 5:
      case 6:
      case 13:
      case 15:
      case 17:
      case 18:
      case 21:
        // Example: deathTimer 1 to 10 shows explosion frame 0 and 11 to 15 frame 1; on tick 16
        // frame 1 is painted once more while the effect roll runs and state becomes 9.
        this.deathTimer += 1;
        if (this.deathTimer > 10)
          overlaySprites[5].setFrame(1);
        else
          overlaySprites[5].setFrame(0);
        if (this.deathTimer > 15)
        {
          // There is a 1-in-10 chance that a burnt unit leaves a type-3 effect behind. This is
          // rolled on every tick after 15, up to whenever the caller acts on state.
          if (GameData.randomBelow(10) == 5)
          {
            PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 3, this.row, this.column, this.posX, this.posY, 5, 280));
          }
          this.state = 9;
        }
        overlaySprites[5].setPosition(this.posX, this.posY);
        overlaySprites[5].paint(paramGraphics);
        break;
      case 3:
      case 7:
      case 8:
      case 9:
      case 16:
      case 19:
        // Same 16-tick timing as the group above, but this group uses explosion frames 2 and 3.
        this.deathTimer += 1;
        if (this.deathTimer > 10)
          overlaySprites[5].setFrame(3);
        else
          overlaySprites[5].setFrame(2);
        if (this.deathTimer > 15)
        {
          if (GameData.randomBelow(10) == 5)
          {
            PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 3, this.row, this.column, this.posX, this.posY, 5, 280));
          }
          this.state = 9;
        }
        overlaySprites[5].setPosition(this.posX, this.posY);
        overlaySprites[5].paint(paramGraphics);
        break;
      case 20:
        this.deathTimer += 1;
        // Type 20 holds index 7 for 13 ticks and still paints on the tick that sets state 9.
        sprites[this.type].setFrame(7);
        if (this.deathTimer > 12)
          this.state = 9;
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        break;
      case 12:
        // Type 12 counts actionTimer in both branches; it paints on ticks 1 to 10 and finishes on
        // tick 11 without painting.
        this.actionTimer += 1;
        sprites[this.type].setFrame(4);
        if (this.actionTimer > 10)
          this.state = 9;
        else
        {
          sprites[this.type].setPosition(this.posX, this.posY);
          sprites[this.type].paint(paramGraphics);
        }
        break;
      case 10:
      case 11:
      case 14:
      case 22:
      case 23:
        // These types are removed on the first call, with nothing drawn.
        this.state = 9;
      }
      return 0;
    }
    // An inactive unit that is dying is dropped at once, with no animation.
    if (this.dying)
    {
      this.state = 9;
      return 0;
    }
    switch (this.type)
    {
    case 0:
    case 1:
    case 2:
    case 4:
    case 6:
    case 18:
      // Example: ticks 1 to 5 show index 6, ticks 6 to 10 index 7 and ticks 11 to 15 index 8,
      // which are cells 5, 6 and 7 of sheet 0; tick 16 sets state 9 without painting.
      this.actionTimer += 1;
      if (this.actionTimer > 15)
      {
        this.state = 9;
      }
      else
      {
        if (this.actionTimer > 10)
          sprites[0].setFrame(8);
        else if (this.actionTimer > 5)
          sprites[0].setFrame(7);
        else if (this.actionTimer > 0)
          sprites[0].setFrame(6);
        sprites[0].setPosition(this.posX, this.posY);
        sprites[0].paint(paramGraphics);
      }
      break;
    case 3:
    case 7:
    case 8:
    case 9:
    case 10:
    case 11:
    case 14:
    case 16:
    case 19:
    case 21:
      this.actionTimer += 1;
      // The last index of the frame sequence is the collapse pose; with the default sequence it is
      // the last cell of the sheet. It paints on ticks 1 to 10 and finishes on tick 11.
      sprites[this.type].setFrame(sprites[this.type].getFrameSequenceLength() - 1);
      if (this.actionTimer > 10)
        this.state = 9;
      else
      {
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
      }
      break;
    case 5:
      // Type 5 shows index 12 for ticks 1 to 5 and 13 for ticks 6 to 10; tick 11 selects 14, the
      // last of its 15 entries, but finishes without painting.
      this.actionTimer += 1;
      if (this.actionTimer > 10)
        sprites[this.type].setFrame(14);
      else if (this.actionTimer > 5)
        sprites[this.type].setFrame(13);
      else if (this.actionTimer > 0)
        sprites[this.type].setFrame(12);
      if (this.actionTimer > 10)
        this.state = 9;
      else
      {
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
      }
      break;
    case 20:
      this.actionTimer += 1;
      sprites[this.type].setFrame(6);
      if (this.actionTimer > 10)
      {
        // On tick 11 type 20 adds a kind-4 effect whose last argument is the unit's bottom y, then
        // finishes.
        int i = 40 + GameData.randomBelow(40);
        PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 4, this.row, this.column, this.posX, this.posY, i, this.posY + sprites[this.type].getHeight()));
        this.state = 9;
      }
      else
      {
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
      }
      break;
    case 12:
      this.actionTimer += 1;
      sprites[this.type].setFrame(4);
      if (this.actionTimer > 10)
        this.state = 9;
      else
      {
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
      }
      break;
    case 13:
      // Centres a kind-1 effect on the unit and finishes in the same call. Example: a 40x60 unit
      // with projectileStats[1][1] and [1][2] both 10 places the effect at (posX + 15, posY + 25).
      PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 1, this.row, this.column, this.posX + GameData.zombieStats[this.type][2] / 2 - GameData.projectileStats[1][1] / 2, this.posY + GameData.zombieStats[this.type][3] / 2 - GameData.projectileStats[1][2] / 2, 0, 0));
      this.state = 9;
      break;
    case 15:
      this.actionTimer += 1;
      sprites[this.type].setFrame(sprites[this.type].getFrameSequenceLength() - 1);
      if (this.actionTimer > 10)
      {
        this.state = 9;
      }
      else
      {
        if (this.direction == 2)
          sprites[this.type].setTransform(2);
        else
          sprites[this.type].setTransform(0);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
      }
      break;
    case 17:
      // Type 17 leaves a kind-3 effect and finishes in one call, with no collapse frames.
      PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 3, this.row, this.column, this.posX, this.posY, 5, 280));
      this.state = 9;
      break;
    case 22:
    case 23:
      this.actionTimer += 1;
      sprites[10].setFrame(sprites[10].getFrameSequenceLength() - 1);
      if (this.actionTimer > 10)
        this.state = 9;
      else
      {
        sprites[10].setPosition(this.posX, this.posY);
        sprites[10].paint(paramGraphics);
      }
      break;
    default:
      // Types not listed above wait 16 ticks and draw nothing.
      this.actionTimer += 1;
      if (this.actionTimer > 15)
        this.state = 9;
    }
    return 0;
  }

  /**
   * animate is the walking-state tick. A step fires once animTimer exceeds the period in
   * zombieStats[t][12], and slowed doubles that period. Frame wrap ranges differ per type and
   * must match the sequences set in initSprites.
   */
  public void animate(Graphics paramGraphics)
  {
    switch (this.type)
    {
    case 0:
    case 2:
    case 4:
      // Example: a period of 4 lets animTimer count 0 to 4, and the step comes on the sixth call,
      // when it is 5; slowed doubles the period to 8, so a step comes every tenth call.
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[0].setFrame(this.frame);
      sprites[0].setPosition(this.posX, this.posY);
      sprites[0].paint(paramGraphics);
      // The overlay is painted only while engaged, so it disappears once updateState clears
      // engaged.
      if (this.engaged)
        paintOverlay(paramGraphics);
      break;
    case 1:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      // Type 1 keeps its overlay behind the body here too, the same order as in paint.
      if (this.engaged)
        paintOverlay(paramGraphics);
      sprites[0].setFrame(this.frame);
      sprites[0].setPosition(this.posX, this.posY);
      sprites[0].paint(paramGraphics);
      break;
    case 3:
      if (this.engaged)
      {
        // Engaged type 3 moves with its own period zombieProperties[4][3] and distance [4][2], and
        // cycles indices 0 to 2.
        if (this.animTimer > (this.slowed ? GameData.zombieProperties[4][3] << 1 : GameData.zombieProperties[4][3]))
        {
          moveBy(GameData.zombieProperties[4][2]);
          this.frame += 1;
          if (this.frame > 2)
            this.frame = 0;
          this.animTimer = 0;
        }
        else
        {
          this.animTimer += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        break;
      }
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 2)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 21:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 5:
      if (this.engaged)
      {
        // Type 5 leaves engaged mode below 5 health here, in addition to the check in updateState.
        if (this.health < 5)
          this.engaged = false;
        if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
        {
          step();
          this.frame += 1;
          if (this.frame > 3)
            this.frame = 0;
          this.animTimer = 0;
        }
        else
        {
          this.animTimer += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        break;
      }
      // Non-engaged type 5 steps on half its period, or on the full period when slowed, so it
      // walks twice as often.
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] : GameData.zombieStats[this.type][12] / 2))
      {
        step();
        // Trace: from any index below 6 the next is 7, then 8 and 9, and 10 wraps back to 6,
        // giving the cycle 7,8,9,6.
        if (this.frame < 6)
          this.frame = 6;
        this.frame += 1;
        if (this.frame > 9)
          this.frame = 6;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 6:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[6].setFrame(this.frame);
      sprites[6].setPosition(this.posX, this.posY);
      sprites[6].paint(paramGraphics);
      break;
    case 7:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 2)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 8:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 9:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        // From 0 the first step gives 2 (1 is raised to 2), then 3, 4 and 5, and 6 wraps to 2.
        if (this.frame < 2)
          this.frame = 2;
        if (this.frame > 5)
          this.frame = 2;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 10:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        if (this.frame == 0)
          this.frame = 1;
        else
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 11:
      // Type 11 is put on layer 2 while walking, and attackTarget sets it back to layer 1 when it
      // reaches a target.
      this.layer = 2;
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 12:
      // Types 12, 14 and 19 ignore slowed and always use the plain period.
      if (this.animTimer > GameData.zombieStats[this.type][12])
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 13:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 14:
      if (this.animTimer > GameData.zombieStats[this.type][12])
      {
        step();
        if (this.frame == 0)
          this.frame = 1;
        else
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 15:
      if (this.engaged)
      {
        // Engaged type 15 moves on the period zombieProperties[7][2], which slowed does not
        // change, and is drawn only as overlay 7.
        if (this.animTimer > GameData.zombieProperties[7][2])
        {
          step();
          if (this.frame == 0)
            this.frame = 1;
          else
            this.frame = 0;
          this.animTimer = 0;
        }
        else
        {
          this.animTimer += 1;
        }
        overlaySprites[7].setFrame(this.frame);
        overlaySprites[7].setPosition(this.posX, this.posY + GameData.zombieProperties[7][3]);
        overlaySprites[7].paint(paramGraphics);
        // Once it passes the left edge it surfaces at x 0 on layer 1 and turns to direction 4, so
        // it then walks toward increasing x.
        if (this.posX < 0)
        {
          this.layer = 1;
          this.engaged = false;
          this.posX = 0;
          this.direction = 4;
        }
      }
      else
      {
        if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
        {
          step();
          this.frame += 1;
          if (this.frame > 3)
            this.frame = 0;
          this.animTimer = 0;
        }
        else
        {
          this.animTimer += 1;
        }
        sprites[this.type].setFrame(this.frame);
        if (this.direction == 2)
        {
          sprites[this.type].setTransform(2);
        }
        else
        {
          sprites[this.type].setTransform(0);
          // Moving toward increasing x past 280 ends the unit by setting state 9.
          if (this.posX > 280)
            this.state = 9;
        }
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
      }
      break;
    case 16:
      if (this.engaged)
      {
        // When the arc has carried the unit below its ground line, a new arc starts from the
        // current x. With the constructor's values and startY 100, posY is 99 at arcStep 7 and 107
        // at arcStep 8, which starts the next arc.
        if (this.posY > this.startY)
        {
          this.startX = this.posX;
          this.arcStep = 0;
        }
        if (this.animTimer > (this.slowed ? GameData.zombieProperties[12][0] << 1 : GameData.zombieProperties[12][0]))
        {
          // An arc step comes once animTimer passes zombieProperties[12][0], doubled when slowed.
          this.arcStep += 1;
          updateArc();
          this.frame = 0;
          this.animTimer = 0;
        }
        else
        {
          this.animTimer += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        break;
      }
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        if (this.frame == 1)
          this.frame = 2;
        else
          this.frame = 1;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      // Walking type 16 is drawn at startY, so height left over from an arc is not shown.
      sprites[this.type].setPosition(this.posX, this.startY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 17:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      // Type 17 mirrors the other way round from type 15: transform 0 in direction 2 and
      // TRANS_MIRROR otherwise; it also ends past x 280 whenever it is not in direction 2.
      if (this.direction == 2)
      {
        sprites[this.type].setTransform(0);
      }
      else
      {
        sprites[this.type].setTransform(2);
        if (this.posX > 280)
          this.state = 9;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 18:
      if (this.engaged)
      {
        // Engaged type 18 walks on half its period (the full period when slowed) with its own
        // sheet; after it disengages it uses the normal period and sheet 0.
        if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] : GameData.zombieStats[this.type][12] / 2))
        {
          step();
          this.frame += 1;
          if (this.frame > 3)
            this.frame = 0;
          this.animTimer = 0;
        }
        else
        {
          this.animTimer += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        break;
      }
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[0].setFrame(this.frame);
      sprites[0].setPosition(this.posX, this.posY);
      sprites[0].paint(paramGraphics);
      break;
    case 19:
      if (this.animTimer > GameData.zombieStats[this.type][12])
      {
        step();
        if (this.frame == 1)
          this.frame = 0;
        else
          this.frame = 1;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 20:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        this.frame += 1;
        if (this.frame > 3)
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[this.type].setFrame(this.frame);
      sprites[this.type].setPosition(this.posX, this.posY);
      sprites[this.type].paint(paramGraphics);
      break;
    case 22:
    case 23:
      if (this.animTimer > (this.slowed ? GameData.zombieStats[this.type][12] << 1 : GameData.zombieStats[this.type][12]))
      {
        step();
        if (this.frame == 0)
          this.frame = 1;
        else
          this.frame = 0;
        this.animTimer = 0;
      }
      else
      {
        this.animTimer += 1;
      }
      sprites[10].setFrame(this.frame);
      sprites[10].setPosition(this.posX, this.posY);
      sprites[10].paint(paramGraphics);
      if (this.engaged)
        paintOverlay(paramGraphics);
    }
  }

  /**
   * Tries to fight the given target this tick and returns a code. 0 means no fight: a null target,
   * an inactive one for most types, another row, too far away, the tick a type-3 hop starts, or
   * type 17 below 10 health. 1 means in reach and painted here, except type 12, which is not
   * painted. 2 comes from types 8, 14, 15, 16, 18 and 19 in their special modes, and 9 from type
   * 13 when its effect fires. Strikes lower the target's health.
   */
  public int attackTarget(Graphics paramGraphics, Plant paramPlant)
  {
    int i = 0;
    switch (this.type)
    {
    case 0:
    case 2:
    case 4:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      // Reach means the same row and a horizontal gap below 20 px in either direction; type 21
      // uses 15 px and type 20 uses 30 px.
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        // Example: zombieStats[t][0] = 10 lets the cooldown count 0 to 10, so the strike comes on
        // the 12th call in reach; slowed makes it every 22nd call.
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          // Damage comes from zombieStats[t][5]. A target goes to state 4 only when health
          // drops strictly below 0, so a target left at exactly 0 survives.
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          // Switching between two attack indices on each strike gives a two-frame swing.
          if (this.frame == 4)
            this.frame = 5;
          else
            this.frame = 4;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[0].setFrame(this.frame);
        sprites[0].setPosition(this.posX, this.posY);
        sprites[0].paint(paramGraphics);
        if (this.engaged)
          paintOverlay(paramGraphics);
        i = 1;
      }
      break;
    case 5:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        // engaged units attack twice as fast
        int j = this.engaged ? GameData.zombieStats[this.type][0] / 2 : GameData.zombieStats[this.type][0];
        // Example: a period of 20 becomes 10 when engaged, 20 when engaged and slowed, and 40 when
        // only slowed.
        int k = this.slowed ? j << 1 : j;
        if (this.attackCooldown > k)
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.engaged)
          {
            if (this.frame == 4)
              this.frame = 5;
            else
              this.frame = 4;
          }
          else if (this.frame == 10)
            this.frame = 11;
          else
            this.frame = 10;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 10:
      // Types 9, 10, 11, 12, 20, 22 and 23 check only for null, so they also reach targets that
      // are not active.
      if (paramPlant == null)
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 2)
            this.frame = 3;
          else
            this.frame = 2;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 11:
      if (paramPlant == null)
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        // Reaching a target puts type 11 back on layer 1; animate puts it on layer 2 again while
        // walking.
        this.layer = 1;
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 1)
            this.frame = 2;
          else
            this.frame = 1;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 12:
      if (paramPlant == null)
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        // Type 12 deals damage every tick it overlaps, with no cooldown. Touching a type-17 target
        // sets state 4.
        paramPlant.health -= GameData.zombieStats[this.type][5];
        if (paramPlant.health < 0)
          paramPlant.state = 4;
        if (paramPlant.type == 17)
          this.state = 4;
        i = 1;
      }
      break;
    case 14:
      // Type 14 never fights and returns 2 whatever the target is.
      i = 2;
      break;
    case 21:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 15))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 4)
            this.frame = 5;
          else
            this.frame = 4;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 22:
    case 23:
      if (paramPlant == null)
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 2)
            this.frame = 3;
          else
            this.frame = 2;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[10].setFrame(this.frame);
        sprites[10].setPosition(this.posX, this.posY);
        sprites[10].paint(paramGraphics);
        if (this.engaged)
          paintOverlay(paramGraphics);
        i = 1;
      }
      break;
    case 1:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 4)
            this.frame = 5;
          else
            this.frame = 4;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        if (this.engaged)
          paintOverlay(paramGraphics);
        sprites[0].setFrame(this.frame);
        sprites[0].setPosition(this.posX, this.posY);
        sprites[0].paint(paramGraphics);
        i = 1;
      }
      break;
    case 15:
      if (this.engaged)
      {
        // Engaged type 15 returns 2 without looking at the target.
        i = 2;
      }
      else
      {
        if ((paramPlant == null) || (!paramPlant.active))
          return 0;
        if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
        {
          if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
          {
            paramPlant.health -= GameData.zombieStats[this.type][5];
            if (paramPlant.health < 0)
              paramPlant.state = 4;
            if (this.frame == 4)
              this.frame = 5;
            else
              this.frame = 4;
            this.attackCooldown = 0;
          }
          else
          {
            this.attackCooldown += 1;
          }
          sprites[this.type].setFrame(this.frame);
          if (this.direction == 2)
            sprites[this.type].setTransform(2);
          else
            sprites[this.type].setTransform(0);
          sprites[this.type].setPosition(this.posX, this.posY);
          sprites[this.type].paint(paramGraphics);
          i = 1;
        }
      }
      break;
    case 3:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if (this.engaged)
      {
        // state 5 marks an engaged type 3 in mid-hop. The unit lifts 10 px at the midpoint,
        // lands after zombieProperties[4][4] ticks and then disengages. moving false means it
        // stays on the same x.
        if (this.state == 5)
        {
          this.frame = 3;
          // Example: zombieProperties[4][4] = 10 means counts 0 to 4 wait, at 5 the unit lifts and
          // moves, counts 6 to 10 wait and at 11 it lands; with moving set, posX drops twice by
          // zombieProperties[4][5].
          if (this.moveCounter > GameData.zombieProperties[4][4])
          {
            if (this.moving)
              this.posX -= GameData.zombieProperties[4][5];
            this.posY += 10;
            this.moveCounter = 0;
            this.engaged = false;
          }
          else if (this.moveCounter == GameData.zombieProperties[4][4] / 2)
          {
            if (this.moving)
              this.posX -= GameData.zombieProperties[4][5];
            this.moveCounter += 1;
            this.posY -= 10;
          }
          else
          {
            this.moveCounter += 1;
          }
          sprites[3].setFrame(3);
          sprites[3].setPosition(this.posX, this.posY);
          sprites[3].paint(paramGraphics);
          i = 1;
        }
        else if ((paramPlant.row == this.row) && (this.posX - paramPlant.posX < 20))
        {
          // Only the signed gap is tested here, so a target in the row less than 20 px to the
          // left, or anywhere to the right, starts the hop.
          this.state = 5;
          // Over a type-20 target the unit keeps its x only if that grid cell holds a type-18
          // plant; over any other target it keeps its x only when the target itself is type 18.
          if (paramPlant.type == 20)
          {
            Plant inside = PlantGameCanvas.instance.plantGrid[paramPlant.row][paramPlant.col];
            if ((inside != null) && (inside.type == 18))
            {
              this.moving = false;
              break;
            }
            this.moving = true;
            break;
          }
          this.moving = (paramPlant.type != 18);
        }
        break;
      }
      // When not engaged, type 3 strikes only a target on its left that is less than 20 px away.
      if ((paramPlant.row == this.row) && (this.posX - paramPlant.posX < 20) && (this.posX > paramPlant.posX))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 4)
            this.frame = 5;
          else
            this.frame = 4;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 18:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if (this.engaged)
      {
        // Engaged type 18 acts once on a target to its left: it adds a kind-2 effect centred on
        // the target's width at the unit's foot line minus the overlay-8 height, deactivates the
        // target without touching its health, leaves engaged mode and returns 2.
        if ((paramPlant.row == this.row) && (this.posX - paramPlant.posX < 20) && (this.posX > paramPlant.posX))
        {
          PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 2, paramPlant.row, paramPlant.col, paramPlant.posX + GameData.plantStats[paramPlant.type][3] / 2, this.posY + sprites[this.type].getHeight() - GameData.zombieProperties[8][1], 0, 0));
          paramPlant.active = false;
          this.engaged = false;
          i = 2;
        }
        break;
      }
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 4)
            this.frame = 5;
          else
            this.frame = 4;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[0].setFrame(this.frame);
        sprites[0].setPosition(this.posX, this.posY);
        sprites[0].paint(paramGraphics);
        i = 1;
      }
      break;
    case 6:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 4)
            this.frame = 5;
          else
            this.frame = 4;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[6].setFrame(this.frame);
        sprites[6].setPosition(this.posX, this.posY);
        sprites[6].paint(paramGraphics);
        i = 1;
      }
      break;
    case 7:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 3)
            this.frame = 4;
          else
            this.frame = 3;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 8:
      // Type 8 ignores the target: a burst starts each time attackCooldown passes its period, and
      // the frame is set to the first burst index.
      if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
      {
        this.moving = true;
        this.frame = 4;
        this.attackCooldown = 0;
      }
      else
      {
        this.attackCooldown += 1;
      }
      if (this.moving)
      {
        // During a burst the frame toggles on every 7th call (every 12th when slowed), since
        // moveCounter counts 0 to 5 before 6 passes the test.
        if (this.moveCounter > (this.slowed ? 10 : 5))
        {
          if (this.frame == 4)
            this.frame = 5;
          else
            this.frame = 4;
          // burstCounter is tested before it is incremented, so the first burst, starting from 0,
          // toggles six times before the split, and later bursts, restarting at 1, toggle five
          // times.
          if (this.burstCounter > 4)
          {
            this.moving = false;
            this.splitPending = true;
            this.burstCounter = 0;
          }
          this.burstCounter += 1;
          this.moveCounter = 0;
        }
        else
        {
          this.moveCounter += 1;
        }
        if (this.splitPending)
        {
          // spawn type-9 units in the rows above and below and on both sides
          if (this.row - 1 >= 0)
          {
            // Units added above and below stand on their row's line from getRowOffset, raised by
            // the type-9 frame height.
            int k = GameData.getRowOffset(PlantGameCanvas.instance.worldIndex, this.row - 1) - GameData.zombieStats[9][3];
            PlantGameCanvas.instance.zombies.addElement(create(9, this.row - 1, this.column, this.posX, k, this.direction));
          }
          PlantGameCanvas.instance.zombies.addElement(create(9, this.row, this.column, this.posX - 30, this.posY, this.direction));
          // The row below is used only while row + 1 is less than levelLayouts[world][2][5].
          if (this.row + 1 < GameData.levelLayouts[PlantGameCanvas.instance.worldIndex][2][5])
          {
            int k = GameData.getRowOffset(PlantGameCanvas.instance.worldIndex, this.row + 1) - GameData.zombieStats[9][3];
            PlantGameCanvas.instance.zombies.addElement(create(9, this.row + 1, this.column, this.posX, k, this.direction));
          }
          PlantGameCanvas.instance.zombies.addElement(create(9, this.row, this.column, this.posX + 30, this.posY, this.direction));
          this.splitPending = false;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      else
      {
        // Between bursts type 8 is not painted here and returns 2.
        i = 2;
      }
      break;
    case 9:
      if (paramPlant == null)
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          paramPlant.health -= GameData.zombieStats[this.type][5];
          if (paramPlant.health < 0)
            paramPlant.state = 4;
          if (this.frame == 6)
            this.frame = 7;
          else
            this.frame = 6;
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 13:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if ((paramPlant.row != this.row) || (Math.abs(paramPlant.posX - this.posX) >= 20))
        break;
      if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
      {
        PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 1, this.row, this.column, this.posX + GameData.zombieStats[this.type][2] / 2 - GameData.projectileStats[1][1] / 2, this.posY + GameData.zombieStats[this.type][3] / 2 - GameData.projectileStats[1][2] / 2, 0, 0));
        // Nothing here resets attackCooldown, so while the unit stays in reach, each later call
        // takes this branch again and adds another effect.
        i = 9;
      }
      else
      {
        this.attackCooldown += 1;
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 19:
      if ((paramPlant == null) || (paramPlant.row != this.row))
        return 0;
      // Once its body reaches past x 240, type 19 returns 2 and does not strike.
      if (this.posX + sprites[this.type].getWidth() > 240)
      {
        i = 2;
      }
      else
      {
        if ((!paramPlant.active) || (paramPlant.posX > this.posX))
          return 0;
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          // A shot is fired on every second cooldown expiry: one expiry sets index 2, and the next
          // adds a kind-0 effect aimed at the target and sets index 3.
          if (this.frame == 2)
          {
            PlantGameCanvas.instance.effects.addElement(Projectile.create(this.type, 0, this.row, this.column, this.posX, this.posY, paramPlant.posX, paramPlant.posY));
            this.frame = 3;
          }
          else
          {
            this.frame = 2;
          }
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 20:
      if (paramPlant == null)
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 30))
      {
        if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
        {
          // Type 20 deals no health damage: every second cooldown expiry sets the target's state
          // to 4 directly.
          if (this.frame == 4)
          {
            this.frame = 5;
            paramPlant.state = 4;
          }
          else
          {
            this.frame = 4;
          }
          this.attackCooldown = 0;
        }
        else
        {
          this.attackCooldown += 1;
        }
        sprites[this.type].setFrame(this.frame);
        sprites[this.type].setPosition(this.posX, this.posY);
        sprites[this.type].paint(paramGraphics);
        i = 1;
      }
      break;
    case 16:
      if ((paramPlant == null) || (!paramPlant.active))
        return 0;
      if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
      {
        if (this.engaged)
        {
          // Engaged type 16 passes each target once: a target whose spawnTime equals lastHitId
          // makes it return 2 at once.
          if (this.lastHitId == paramPlant.spawnTime)
            return 2;
          this.attackCooldown += 1;
          // The hop lasts 29 calls: on counts 8 to 14 the unit is drawn 10 px above startY and
          // otherwise at startY; past 28 it records the target and returns 2, unless the target is
          // type 18, which ends engaged mode instead.
          if (this.attackCooldown > 28)
          {
            if (paramPlant.type != 18)
            {
              this.lastHitId = paramPlant.spawnTime;
              this.attackCooldown = 0;
              return 2;
            }
            this.engaged = false;
          }
          else if (this.attackCooldown > 21)
            sprites[this.type].setPosition(this.posX, this.startY);
          else if (this.attackCooldown > 14)
            sprites[this.type].setPosition(this.posX, this.startY);
          else if (this.attackCooldown > 7)
            sprites[this.type].setPosition(this.posX, this.startY - 10);
          else if (this.attackCooldown > 0)
            sprites[this.type].setPosition(this.posX, this.startY);
          this.frame = 0;
          sprites[this.type].setFrame(this.frame);
          sprites[this.type].paint(paramGraphics);
        }
        else
        {
          if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
          {
            paramPlant.health -= GameData.zombieStats[this.type][5];
            if (paramPlant.health < 0)
              paramPlant.state = 4;
            if (this.frame == 3)
              this.frame = 4;
            else
              this.frame = 3;
            this.attackCooldown = 0;
          }
          else
          {
            this.attackCooldown += 1;
          }
          sprites[this.type].setFrame(this.frame);
          sprites[this.type].setPosition(this.posX, this.startY);
          sprites[this.type].paint(paramGraphics);
        }
        i = 1;
      }
      break;
    case 17:
      // Below 10 health type 17 turns to direction 4 and returns 0, leaving its target.
      if (this.health < 10)
      {
        this.direction = 4;
      }
      else
      {
        if ((paramPlant == null) || (!paramPlant.active))
          return 0;
        if ((paramPlant.row == this.row) && (Math.abs(paramPlant.posX - this.posX) < 20))
        {
          if (this.attackCooldown > (this.slowed ? GameData.zombieStats[this.type][0] << 1 : GameData.zombieStats[this.type][0]))
          {
            paramPlant.health -= GameData.zombieStats[this.type][5];
            if (paramPlant.health < 0)
              paramPlant.state = 4;
            if (this.frame == 4)
              this.frame = 5;
            else
              this.frame = 4;
            this.attackCooldown = 0;
          }
          else
          {
            this.attackCooldown += 1;
          }
          sprites[this.type].setFrame(this.frame);
          sprites[this.type].setPosition(this.posX, this.posY);
          sprites[this.type].paint(paramGraphics);
          i = 1;
        }
      }
    }
    return i;
  }

  /**
   * Ends engaged mode as health falls: type 1 below 5, type 3 never here, and every other type
   * below 10. Because paint and animate draw the overlay only while engaged, types 1, 2, 4, 22 and
   * 23 lose it at that point.
   */
  public void updateState()
  {
    if (!this.engaged)
      return;
    switch (this.type)
    {
    case 1:
      if (this.health < 5)
        this.engaged = false;
      break;
    case 3:
      break;
    default:
      if (this.health < 10)
        this.engaged = false;
    }
  }

  /**
   * Takes one walking step of zombieStats[type][1] pixels in the unit's direction through moveBy.
   */
  public void step()
  {
    moveBy(GameData.zombieStats[this.type][1]);
  }

  public void moveBy(int distance)
  {
    switch (this.direction)
    {
    case 1:
      this.posY += distance;
      break;
    case 2:
      this.posX -= distance;
      break;
    case 3:
      this.posY -= distance;
      break;
    case 4:
      this.posX += distance;
    }
  }

  // parabolic jump in fixed point (scale 100000)
  public void updateArc()
  {
    // Example with the constructor's values: arcBaseX + arcOffset = -148940, so arcStep 1 gives
    // startX - 1 and arcStep 2 gives startX - 2, because integer division truncates toward zero.
    this.posX = (this.startX + (this.arcBaseX + this.arcOffset) * this.arcStep / 100000);
    // The term subtracted from startY is (arcBaseY*s - 100000*s*s + 400000*s) / 100000. Example
    // with startY 100: s = 1 gives 93, s = 4 gives 87, s = 7 gives 99 and s = 8 gives 107, so the
    // unit rises, falls and crosses its ground line at step 8. startY*100000 must stay within int
    // range, so startY must be below 21475.
    this.posY = ((this.startY * 100000 - (this.arcBaseY * this.arcStep - this.arcStep * 100000 * this.arcStep + this.arcStep * 400000)) / 100000);
  }

  /**
   * Forwards to the six-argument constructor; attackTarget uses it to add the type-9 units when a
   * type-8 unit splits.
   */
  public static Unit create(int type, int row, int column, int x, int y, int direction)
  {
    return new Unit(type, row, column, x, y, direction);
  }
}
