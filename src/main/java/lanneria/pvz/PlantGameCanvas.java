/*
 * Runs the game loop on a thread of its own: each frame first drains the key and tap events queued
 * by the event thread, then draws, and on the lawn also simulates, whichever screen is current.
 * The screen field picks one of the numbered states; key() and frame() both switch on it, so a
 * screen change made while handling input takes effect in the same frame. Text pages wait in a
 * queue and are shown one by one on the NOTE screen before control returns to afterNote.
 * startLevel must run before the seed choice or the lawn, because it sizes the grids and fills the
 * seeds, icons and standing zombies that those screens read.
 */
package lanneria.pvz;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Runs the game on its own thread: the menus, the seed choice and the lawn, one frame at a time.
 * Keys and taps are queued by the event thread and handled at the start of the next frame.
 */
public final class PlantGameCanvas extends GameCanvas implements Runnable
{
    /**
     * Set by the constructor to the canvas being built.
     */
    static PlantGameCanvas instance;

    /**
     * Actors handled by play(): falling sky suns and, in the bowling lesson, rolled nuts, told
     * apart by uid.
     */
    Vector projectiles = new Vector();
    /**
     * Projectile objects that play() lets act on every plant of the three layers.
     */
    Vector effects = new Vector();
    /**
     * Units on the lawn; a unit is dropped once its state reaches 9.
     */
    Vector zombies = new Vector();
    /**
     * Main plant layer, rows by 9 columns; plants of type 24 and of types 26 and up act on what is
     * already here.
     */
    Plant[][] plantGrid;
    /**
     * Layer for type 20, drawn after the main plants so it covers them, and the first target in
     * attack().
     */
    Plant[][] nutGrid;
    /**
     * Layer for types 13 and 23, drawn before the others; it exists only in worlds 2 and 3 and is
     * null elsewhere, so every use checks for null.
     */
    Plant[][] lowerGrid;
    /**
     * Frames each cell stays burnt; play() counts them down while drawing, and refusal() blocks
     * planting while a count is above zero.
     */
    int[][] fireTimers;
    int sunPoints;
    /**
     * Read after SaveData.applyLevelConfig to pick the layout, the wave source, the terrain rules
     * and the LEVELS screen's unlocked worlds.
     */
    int worldIndex;
    int levelIndex;
    /**
     * Highest level choice allowed per world on the LEVELS screen, read through levelCap(world).
     */
    int levelCap;
    int levelCap1;
    int levelCap2;
    int levelCap3;
    /**
     * Number of waves; in the endless world it is the last wave's number plus one.
     */
    int waveTotal;
    int reward;
    /**
     * Zombie types of the level, passed to Unit.initSprites and shown standing on the seed choice
     * screen.
     */
    int[] zombieQueue;
    /**
     * When set, the next drawHud copies the live sun and coin totals into the counters it shows.
     */
    boolean dirty;

    /**
     * Values of screen.
     */
    private static final int MENU = 0;
    private static final int NOTE = 1;
    private static final int LEVELS = 2;
    private static final int ALMANAC = 3;
    private static final int SHOP = 4;
    private static final int OPTIONS = 5;
    private static final int CHOOSE = 6;
    private static final int PLAY = 7;
    private static final int PAUSE = 8;
    private static final int ASK = 9;

    // Keys besides the game actions of Canvas (UP, DOWN, LEFT, RIGHT, FIRE).
    private static final int SEED_KEY = 100;
    private static final int SHOVEL_KEY = 101;
    private static final int MENU_KEY = 102;

    /**
     * Target frame length; run() halves it in fast mode, and spawnWaves converts wave delays with
     * the full value, so in fast mode waves come twice as fast in real time.
     */
    private static final int FRAME_MS = 50;
    /**
     * Most seeds that can be chosen for a level.
     */
    private static final int SLOTS = 6;
    /**
     * Choice grid width; 8 icons of 30 pixels fill the 240 pixel width.
     */
    private static final int ICONS_PER_ROW = 8;
    /**
     * Frames before the first wave: 200 frames of 50 ms are 10 seconds at normal speed.
     */
    private static final int FIRST_WAVE = 200;
    /**
     * Frames between falling suns on daytime lawns.
     */
    private static final int SKY_SUN = 200;
    /**
     * Frames a bowling slot waits after a roll.
     */
    private static final int NUT_RECHARGE = 70;
    /**
     * First progress number of each world; world 1, choice 3 gives 10 + 3 = 13, and endless levels
     * count up from 33.
     */
    private static final int[] LEVEL_BASE = {0, 10, 18, 27, 33};

    /**
     * The MENU case of key() acts on the cursor index, the last index exits, and entries 1 to 4
     * also serve as headings of the screens they open.
     */
    private static final String[] MENU_ITEMS = {"\u5192\u9669\u6A21\u5F0F", "\u9009\u62E9\u5173\u5361", "\u56FE\u9274", "\u5546\u5E97", "\u9009\u9879", "\u9000\u51FA"};
    /**
     * Indexed by world 0 to 4 on the LEVELS screen.
     */
    private static final String[] WORLD_NAMES = {"\u767D\u5929", "\u9ED1\u591C", "\u6CF3\u6C60", "\u5C4B\u9876", "\u65E0\u5C3D"};
    /**
     * Index 0 resumes play, index 1 asks before leaving the level.
     */
    private static final String[] PAUSE_ITEMS = {"\u7EE7\u7EED", "\u4E3B\u83DC\u5355"};
    /**
     * Index 0 toggles hintsOn, index 1 toggles fastMode.
     */
    private static final String[] OPTION_ITEMS = {"\u63D0\u793A", "\u52A0\u901F"};
    private static final String ON = "\u5F00";
    private static final String OFF = "\u5173";
    private static final String RECHARGE = "\u51B7\u5374";
    /**
     * WON and LOST are the end-of-level page titles.
     */
    private static final String WON = "\u80DC\u5229\uFF01";
    private static final String LOST = "\u50F5\u5C38\u5403\u6389\u4E86\u4F60\u7684\u8111\u5B50\uFF01";

    private final PlantMidlet midlet;
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Events from the event thread: a one-element array holds a key code, a two-element array a
     * tap position; the Vector's own locking lets both threads use it.
     */
    private final Vector input = new Vector();
    private Thread thread;
    /**
     * Cleared when the player exits, which ends run() after the current frame.
     */
    private volatile boolean running;

    private int screen = MENU;
    /**
     * Shared by the menu, shop, options, pause and seed choice screens, and reset when they open.
     */
    private int cursor;
    // Text pages shown one after another on the NOTE screen, each {title, body}; then back to
    // afterNote.
    private final Vector pages = new Vector();
    private int afterNote = MENU;
    /**
     * Title and body of the current NOTE page; ASK shows its question in title, and ALMANAC
     * rewrites both every frame.
     */
    private String title;
    private String body;
    /**
     * First wrapped text line shown on NOTE and ALMANAC; only the lower bound of zero is kept
     * here.
     */
    private int scroll;
    // The screen and cursor the ASK screen's question came from.
    private int askBack;
    private int askCursor;

    private int levelWorld;
    private int levelChoice;
    /**
     * Almanac entry: plant indexes come first, then zombie indexes after the last plant.
     */
    private int entry;

    /**
     * Progress number of the level being played; won() compares it with save.progress.
     */
    private int level;
    private int rows;
    /**
     * Byte arrays, each read as wave number at 0, row at 1, zombie type at 3, count at 4 and delay
     * in seconds at 5.
     */
    private Vector waves;
    private int nextWave;
    private int waveTimer;
    private int skyTimer;
    /**
     * Chosen plant types, or nut actor types in the bowling lesson; recharge holds frames left for
     * the same slot index.
     */
    private int[] seeds = new int[0];
    private int[] recharge = new int[0];
    private Plant[] icons;
    private Unit[] standing;
    /**
     * Selected seed slot, -1 when none.
     */
    private int slot = -1;
    private boolean shovel;
    private int cursorRow;
    private int cursorCol;
    private boolean bowling;
    /**
     * Id given to each rolled nut, counting up from 1; a uid above zero makes play() treat an
     * actor as a rolling nut.
     */
    private int nutCount;
    /**
     * Plants placed during this level, read by the lesson checks.
     */
    private int planted;
    /**
     * Index into GameData.tutorialLines, or -1; while a lesson runs no waves spawn and the level
     * cannot be won.
     */
    private int lesson = -1;
    private int lessonEnd;
    private int lessonTimer;
    private String hint;
    /**
     * Frames the hint stays on screen; 40 frames are 2 seconds at normal speed.
     */
    private int hintTimer;
    /**
     * Sun and coin values drawn by the HUD, refreshed only when dirty is set.
     */
    private int shownSun;
    private int shownCoins;

    PlantGameCanvas(PlantMidlet midlet)
    {
        // Passing false keeps key events flowing to keyPressed.
        super(false);
        this.midlet = midlet;
        instance = this;
        setFullScreenMode(true);
        SaveData save = SaveData.getInstance();
        // The neighbour's note comes once, on the very first launch.
        if (!save.firstLaunch)
        {
            addPage(GameData.hintMessages[7], "");
            addPage(GameData.neighborMessages[1], GameData.neighborMessages[0]);
            // A true flag records that the note was shown, and it is saved at once so a later
            // launch skips it.
            save.firstLaunch = true;
            save.save(1);
            // Shows the first queued page now and returns to MENU after the last.
            showPages(MENU);
        }
    }

    void start()
    {
        // A second call does nothing while a thread exists.
        if (thread == null)
        {
            running = true;
            thread = new Thread(this);
            thread.start();
        }
    }

    public void run()
    {
        // The GameCanvas buffer is fetched once; flushGraphics copies it to the screen each frame.
        Graphics g = getGraphics();
        while (running)
        {
            long began = System.currentTimeMillis();
            handleInput();
            g.setFont(font);
            frame(g);
            flushGraphics();
            // Time left in the frame: a 12 ms frame sleeps 38 ms at normal speed and 13 ms in fast
            // mode; an overlong frame still sleeps 1 ms.
            long wait = (SaveData.getInstance().fastMode ? FRAME_MS / 2 : FRAME_MS) - (System.currentTimeMillis() - began);
            try
            {
                Thread.sleep(wait > 0 ? wait : 1);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    /**
     * True when the two boxes, each given by its top-left corner and size, overlap.
     */
    static boolean intersects(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
    {
        // Edges are strict, so boxes that merely touch do not overlap: (0,0,10,10) and (10,0,5,5)
        // fail at 10 < 10.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    protected void keyPressed(int keyCode)
    {
        // Runs on the event thread, so it only queues the code for the game thread.
        input.addElement(new int[] {keyCode});
    }

    protected void pointerPressed(int x, int y)
    {
        input.addElement(new int[] {x, y});
    }

    private void handleInput()
    {
        // Handled first in, first out; an element is removed only after it is handled, and events
        // queued meanwhile are handled in this same frame.
        while (!input.isEmpty())
        {
            int[] event = (int[]) input.elementAt(0);
            if (event.length == 2)
            {
                tap(event[0], event[1]);
            }
            else
            {
                key(action(event[0]));
            }
            input.removeElementAt(0);
        }
    }

    /**
     * Maps the keypad and the listed soft key codes to the game's actions, then falls back to the
     * canvas game actions.
     */
    private int action(int keyCode)
    {
        switch (keyCode)
        {
        case KEY_NUM1:
            return SEED_KEY;
        case KEY_STAR:
            return SHOVEL_KEY;
        case KEY_POUND:
        case -6:
        case -7:
            return MENU_KEY;
        case KEY_NUM2:
            return UP;
        case KEY_NUM8:
            return DOWN;
        case KEY_NUM4:
            return LEFT;
        case KEY_NUM6:
            return RIGHT;
        case KEY_NUM5:
            return FIRE;
        }
        try
        {
            return getGameAction(keyCode);
        }
        catch (IllegalArgumentException e)
        {
            // Codes without a game action become 0, which NOTE still treats as turning the page.
            return 0;
        }
    }

    private void key(int key)
    {
        SaveData save = SaveData.getInstance();
        switch (screen)
        {
        case NOTE:
            if (key == UP || key == DOWN)
            {
                // Any key other than UP or DOWN turns the page.
                scroll = Math.max(0, scroll + (key == UP ? -1 : 1));
            }
            else
            {
                nextPage();
            }
            return;
        case MENU:
            // moveCursor has already handled UP and DOWN; other keys besides FIRE are ignored.
            if (moveCursor(key, MENU_ITEMS.length) || key != FIRE)
            {
                return;
            }
            switch (cursor)
            {
            case 0:
                // Adventure continues at the saved progress.
                startLevel(save.progress);
                return;
            case 1:
                // Called with the saved progress before LEVELS opens, whose drawing and keys read
                // worldIndex and the level caps.
                SaveData.applyLevelConfig(save.progress);
                levelWorld = 0;
                levelChoice = 0;
                screen = LEVELS;
                return;
            case 2:
                entry = 0;
                scroll = 0;
                screen = ALMANAC;
                return;
            case 3:
                cursor = 0;
                screen = SHOP;
                return;
            case 4:
                cursor = 0;
                screen = OPTIONS;
                return;
            default:
                running = false;
                midlet.exitRequested();
                return;
            }
        case LEVELS:
            if (key == UP || key == DOWN)
            {
                // Adding 4 modulo 5 steps back one world, so UP from world 0 reaches world 4 and
                // DOWN from world 4 reaches world 0.
                levelWorld = (levelWorld + (key == UP ? 4 : 1)) % 5;
                levelChoice = 0;
            }
            else if (key == LEFT && levelChoice > 0)
            {
                levelChoice--;
            }
            else if (key == RIGHT && levelChoice < levelCap(levelWorld))
            {
                levelChoice++;
            }
            else if (key == FIRE)
            {
                // A world past worldIndex is locked; a page explains it and returns to LEVELS.
                if (levelWorld > worldIndex)
                {
                    addPage(WORLD_NAMES[levelWorld], GameData.hintMessages[24]);
                    showPages(LEVELS);
                }
                else
                {
                    // World 2, choice 4 starts level 18 + 4 = 22.
                    startLevel(LEVEL_BASE[levelWorld] + levelChoice);
                }
            }
            else if (key == MENU_KEY)
            {
                toMenu();
            }
            return;
        case ALMANAC:
            int entries = GameData.plantNames.length + GameData.zombieNames.length;
            if (key == LEFT || key == RIGHT)
            {
                // Adding entries - 1 steps back with wrap, so LEFT from entry 0 reaches the last
                // zombie.
                entry = (entry + (key == LEFT ? entries - 1 : 1)) % entries;
                scroll = 0;
            }
            else if (key == UP || key == DOWN)
            {
                scroll = Math.max(0, scroll + (key == UP ? -1 : 1));
            }
            else if (key == MENU_KEY)
            {
                toMenu();
            }
            return;
        case SHOP:
            if (moveCursor(key, 4))
            {
                return;
            }
            if (key == MENU_KEY)
            {
                toMenu();
            }
            else if (key == FIRE)
            {
                // Shop item cursor sells plant 26 + cursor; an owned one only gets a page.
                if (save.unlocks[26 + cursor] == 1)
                {
                    addPage(GameData.plantNames[26 + cursor], GameData.hintMessages[9]);
                    showPages(SHOP);
                }
                else
                {
                    // The ASK screen's FIRE answer leads to buy().
                    ask(GameData.itemDescriptions[12], SHOP);
                }
            }
            return;
        case OPTIONS:
            if (moveCursor(key, OPTION_ITEMS.length))
            {
                return;
            }
            if (key == MENU_KEY)
            {
                toMenu();
            }
            else if (key == FIRE)
            {
                if (cursor == 0)
                {
                    save.hintsOn = !save.hintsOn;
                }
                else
                {
                    save.fastMode = !save.fastMode;
                }
                // Either option change is saved at once.
                save.save(1);
            }
            return;
        case CHOOSE:
            chooseKey(key);
            return;
        case PLAY:
            playKey(key);
            return;
        case PAUSE:
            if (moveCursor(key, PAUSE_ITEMS.length))
            {
                return;
            }
            // MENU_KEY and the first item resume; FIRE on the second item asks before leaving.
            if (key == MENU_KEY || (key == FIRE && cursor == 0))
            {
                screen = PLAY;
            }
            else if (key == FIRE)
            {
                ask(GameData.hintMessages[23], PAUSE);
            }
            return;
        case ASK:
            // The cursor of the screen that asked is restored whatever the answer; any key but
            // FIRE just returns there.
            cursor = askCursor;
            if (key != FIRE)
            {
                screen = askBack;
            }
            else if (askBack == PAUSE)
            {
                toMenu();
            }
            else
            {
                buy(save);
            }
            return;
        }
    }

    private boolean moveCursor(int key, int count)
    {
        if (key == UP || key == DOWN)
        {
            // Wraps both ways: with 6 items, UP from 0 adds 5 and lands on 5.
            cursor = (cursor + (key == UP ? count - 1 : 1)) % count;
            return true;
        }
        return false;
    }

    private void tap(int x, int y)
    {
        if (screen == NOTE)
        {
            nextPage();
        }
        else if (screen == PLAY)
        {
            // The top 44 pixels are the seed bar, 36 pixels per slot, so x = 80 picks slot 2.
            if (y < 44)
            {
                if (x / 36 < seeds.length)
                {
                    pickSeed(x / 36);
                }
            }
            else if (x >= 200 && y >= 262 && y < 298)
            {
                playKey(SHOVEL_KEY);
            }
            else
            {
                for (int r = 0; r < rows; r++)
                {
                    for (int c = 0; c < 9; c++)
                    {
                        // A tap inside a cell moves the cursor there and plants as FIRE would.
                        if (x >= cellX(c) && x < cellX(c + 1) && y >= rowTop(r) && y < GameData.getRowOffset(worldIndex, r))
                        {
                            cursorRow = r;
                            cursorCol = c;
                            playKey(FIRE);
                        }
                    }
                }
            }
        }
    }

    private void ask(String question, int back)
    {
        title = question;
        // Kept so the cursor can be restored once the question is answered.
        askCursor = cursor;
        askBack = back;
        screen = ASK;
    }

    // A purchase in the shop: items 0 to 3 sell plants 26 to 29 for 5000 coins each.
    private void buy(SaveData save)
    {
        // Too few coins leaves coins and unlocks unchanged and only queues a page.
        if (save.coins < 5000)
        {
            addPage(GameData.plantNames[26 + cursor], GameData.itemDescriptions[11]);
        }
        else
        {
            save.coins -= 5000;
            save.unlocks[26 + cursor] = 1;
            save.save(1);
            addPage(GameData.hintMessages[6], GameData.plantNames[26 + cursor]);
        }
        // Both outcomes show their page and come back to the shop.
        showPages(SHOP);
    }

    private int levelCap(int world)
    {
        switch (world)
        {
        case 0:
            return levelCap;
        case 1:
            return levelCap1;
        case 2:
            return levelCap2;
        case 3:
            return levelCap3;
        default:
            // Endless choices follow progress past 33: progress 36 allows choices 0 to 3, and
            // progress below 33 gives 0.
            return Math.max(0, SaveData.getInstance().progress - LEVEL_BASE[4]);
        }
    }

    private void addPage(String pageTitle, String pageBody)
    {
        pages.addElement(new String[] {pageTitle, pageBody});
    }

    private void showPages(int after)
    {
        // If no page is queued, nextPage goes straight to after.
        afterNote = after;
        screen = NOTE;
        nextPage();
    }

    private void nextPage()
    {
        scroll = 0;
        // An empty queue ends the NOTE screen.
        if (pages.isEmpty())
        {
            screen = afterNote;
            return;
        }
        String[] page = (String[]) pages.elementAt(0);
        pages.removeElementAt(0);
        title = page[0];
        body = page[1];
    }

    private void toMenu()
    {
        // Only the moving lists are cleared; startLevel replaces the grids.
        zombies.removeAllElements();
        projectiles.removeAllElements();
        effects.removeAllElements();
        cursor = 0;
        screen = MENU;
    }

    /**
     * Loads level number (as SaveData.progress counts them) and opens its seed choice.
     */
    private void startLevel(int number)
    {
        SaveData save = SaveData.getInstance();
        level = number;
        SaveData.applyLevelConfig(number);
        if (worldIndex < 4)
        {
            // Worlds 0 to 3 load scripted waves; the endless world builds waves from the level
            // number.
            waves = Unit.loadMissionData(worldIndex, levelIndex);
        }
        else
        {
            waves = Unit.buildWaves(number - LEVEL_BASE[4], GameData.zombieTypesByCost);
            // Counts waves by the last entry's wave number: a last wave numbered 9 gives 10 waves.
            waveTotal = ((byte[]) waves.lastElement())[0] + 1;
            reward = 0;
        }
        Unit.initSprites(zombieQueue);
        // The shadow under every zombie is the kind 8 sheet.
        Actor.create(0, 8, 0, 0, 0, 0, 0, 0);
        // Row count comes from the world's layout.
        rows = GameData.levelLayouts[worldIndex][2][5];
        plantGrid = new Plant[rows][9];
        nutGrid = new Plant[rows][9];
        // Only worlds 2 and 3 have the lower layer.
        lowerGrid = worldIndex == 2 || worldIndex == 3 ? new Plant[rows][9] : null;
        fireTimers = new int[rows][9];
        zombies.removeAllElements();
        projectiles.removeAllElements();
        effects.removeAllElements();
        sunPoints = 150;
        // The endless world restores a saved lawn: 45 main cells, 45 nut cells in row-major order,
        // then the sun total in four bytes, high byte first.
        byte[] grid = worldIndex == 4 ? save.loadGrid() : null;
        if (grid != null)
        {
            for (int i = 0; i < 45; i++)
            {
                // A negative byte leaves the cell empty, since setPlant skips types below 0.
                setPlant(plantGrid, grid[i], i / 9, i % 9);
                setPlant(nutGrid, grid[45 + i], i / 9, i % 9);
            }
            // Masking stops sign extension: bytes 0, 0, 1, 44 give 256 + 44 = 300.
            sunPoints = ((grid[90] & 0xff) << 24) + ((grid[91] & 0xff) << 16) + ((grid[92] & 0xff) << 8) + (grid[93] & 0xff);
        }
        dirty = true;
        nextWave = 0;
        waveTimer = FIRST_WAVE;
        skyTimer = 0;
        slot = -1;
        shovel = false;
        // With 5 rows the cursor starts on row 2 at the left edge.
        cursorRow = rows / 2;
        cursorCol = 0;
        planted = 0;
        hintTimer = 0;
        bowling = number == 4;
        lesson = -1;
        if (number == 0 || number == 1 || number == 4)
        {
            lesson = number == 0 ? 0 : number == 1 ? 11 : 14;
            lessonEnd = number == 0 ? 10 : number == 1 ? 13 : 21;
            lessonTimer = 0;
        }
        standing = new Unit[zombieQueue.length];
        for (int i = 0; i < standing.length; i++)
        {
            // Eight per row, 29 pixels apart, rows 50 pixels apart from y 216: zombie 9 stands at
            // (29, 266).
            standing[i] = Unit.create(zombieQueue[i], 0, 0, i % 8 * 29, 216 + i / 8 * 50, 2);
        }
        if (bowling)
        {
            // The lesson's lawn: peashooters to dig up, then rolling nuts instead of seeds.
            for (int r = 0; r < rows; r += 2)
            {
                // Places type 0 at (0,0), (2,1), (4,2) on a five-row lawn.
                setPlant(plantGrid, 0, r, r / 2);
            }
            seeds = new int[] {14, 15, 16};
            for (int i = 0; i < seeds.length; i++)
            {
                // Each nut type gets an Actor.create call before play, as the shadow sheet does
                // above.
                Actor.create(0, seeds[i], 0, 0, 0, 0, 0, 0);
            }
            recharge = new int[seeds.length];
            // The bowling lesson skips the seed choice.
            screen = PLAY;
            return;
        }
        Vector unlocked = new Vector();
        // Every unlocked type from 0 to 29 becomes an icon, in type order.
        for (int t = 0; t < 30; t++)
        {
            if (save.unlocks[t] == 1)
            {
                unlocked.addElement(Plant.create(t, 0, 0, 0, 0));
            }
        }
        icons = new Plant[unlocked.size()];
        unlocked.copyInto(icons);
        seeds = new int[0];
        cursor = 0;
        screen = CHOOSE;
    }

    private void setPlant(Plant[][] grid, int type, int r, int c)
    {
        if (type >= 0)
        {
            // The plant's y is its row's offset minus the type's value at index 4; a type below 0
            // leaves the cell unchanged.
            grid[r][c] = Plant.create(type, r, c, cellX(c), GameData.getRowOffset(worldIndex, r) - GameData.plantStats[type][4]);
        }
    }

    private void chooseKey(int key)
    {
        if (key == LEFT || key == RIGHT)
        {
            // LEFT and RIGHT wrap over all icons; UP and DOWN move a whole row only when the
            // target icon exists.
            cursor = (cursor + (key == LEFT ? icons.length - 1 : 1)) % icons.length;
        }
        else if (key == UP && cursor >= ICONS_PER_ROW)
        {
            cursor -= ICONS_PER_ROW;
        }
        else if (key == DOWN && cursor + ICONS_PER_ROW < icons.length)
        {
            cursor += ICONS_PER_ROW;
        }
        else if (key == FIRE)
        {
            // FIRE toggles the type: seeds {0, 3} with type 3 become {0}; with type 5 they become
            // {0, 3, 5}, unless 6 are already picked.
            int type = icons[cursor].type;
            int[] picked = new int[seeds.length + 1];
            int n = 0;
            for (int i = 0; i < seeds.length; i++)
            {
                if (seeds[i] != type)
                {
                    picked[n++] = seeds[i];
                }
            }
            if (n == seeds.length && n < SLOTS)
            {
                picked[n++] = type;
            }
            seeds = new int[n];
            System.arraycopy(picked, 0, seeds, 0, n);
        }
        else if (key == MENU_KEY)
        {
            // Play cannot start with no seeds; drawChoice shows the hint and counts it down.
            if (seeds.length == 0)
            {
                hint = GameData.hintMessages[4];
                hintTimer = 40;
                return;
            }
            recharge = new int[seeds.length];
            hintTimer = 0;
            screen = PLAY;
        }
    }

    private void playKey(int key)
    {
        if (key == MENU_KEY)
        {
            cursor = 0;
            screen = PAUSE;
        }
        else if (key == SEED_KEY)
        {
            // Steps to the next seed and wraps to the first, starting at 0 when none is picked.
            pickSeed(slot + 1 < seeds.length ? slot + 1 : 0);
        }
        else if (key == SHOVEL_KEY)
        {
            shovel = !shovel;
            // Toggling the shovel either way drops the picked seed.
            slot = -1;
            if (shovel)
            {
                showHint(GameData.hintMessages[3]);
            }
        }
        else if (key == UP && cursorRow > 0)
        {
            cursorRow--;
        }
        else if (key == DOWN && cursorRow < rows - 1)
        {
            cursorRow++;
        }
        else if (key == LEFT && cursorCol > 0)
        {
            cursorCol--;
        }
        else if (key == RIGHT && cursorCol < 8)
        {
            cursorCol++;
        }
        else if (key == FIRE)
        {
            plantAtCursor();
        }
    }

    private void pickSeed(int i)
    {
        if (i < seeds.length)
        {
            slot = i;
            shovel = false;
        }
    }

    private void showHint(String text)
    {
        if (SaveData.getInstance().hintsOn)
        {
            hint = text;
            hintTimer = 40;
        }
    }

    private void plantAtCursor()
    {
        int r = cursorRow;
        int c = cursorCol;
        if (shovel)
        {
            // The shovel removes the topmost layer first: nut, then main plant, then lower; the
            // shovel turns off after one use even if nothing was there.
            Plant[][] top = nutGrid[r][c] != null ? nutGrid : plantGrid[r][c] != null ? plantGrid : lowerGrid;
            if (top != null)
            {
                top[r][c] = null;
            }
            shovel = false;
            return;
        }
        if (slot < 0)
        {
            return;
        }
        int type = seeds[slot];
        // Recharge is checked before the cost.
        if (recharge[slot] > 0)
        {
            showHint(GameData.hintMessages[11]);
            return;
        }
        if (bowling)
        {
            // Nuts roll only left of the red line at column 3.
            if (cellX(c) >= cellX(3))
            {
                showHint(GameData.hintMessages[10]);
                return;
            }
            // Rolled nuts cost no sun; the uid above zero sends them through checkHit in play().
            Actor nut = Actor.create(0, type, r, 0, cellX(c), GameData.getRowOffset(worldIndex, r) - GameData.actorStats[type][2], 0, 0);
            nut.uid = ++nutCount;
            projectiles.addElement(nut);
            recharge[slot] = NUT_RECHARGE;
            slot = -1;
            return;
        }
        // Cost is column 10 of the plant stats and recharge is column 12.
        int cost = GameData.plantStats[type][10];
        if (sunPoints < cost)
        {
            showHint(GameData.hintMessages[2] + GameData.hintMessages[12] + cost + GameData.hintMessages[13]);
            return;
        }
        String refusal = refusal(type, r, c);
        if (refusal != null)
        {
            showHint(refusal);
            return;
        }
        Plant base = plantGrid[r][c];
        // refusal() has already made sure the main plant here exists and sleeps, so type 24 wakes
        // it and takes no cell.
        if (type == 24)
        {
            base.sleeping = false;
        }
        else
        {
            // Type 20 goes to the nut layer, types 13 and 23 to the lower layer, and all others,
            // upgrades from 26 on included, to the main layer in place of what is there.
            setPlant(type == 20 ? nutGrid : type == 13 || type == 23 ? lowerGrid : plantGrid, type, r, c);
        }
        sunPoints -= cost;
        // Makes the HUD show the new sun total.
        dirty = true;
        recharge[slot] = GameData.plantStats[type][12];
        slot = -1;
        planted++;
    }

    /**
     * The hint that keeps plant type from cell (r, c), or null when it may go there.
     */
    private String refusal(int type, int r, int c)
    {
        // Checks run in order: burnt cell, waking, upgrades, lower-layer plants, occupied layer,
        // then water and roof rules.
        if (fireTimers[r][c] > 0)
        {
            return GameData.hintMessages[21];
        }
        Plant base = plantGrid[r][c];
        if (type == 24)
        {
            return base != null && base.sleeping ? null : GameData.hintMessages[9];
        }
        if (type >= 26)
        {
            // An upgrade needs a main plant whose column 11 names this type.
            return base != null && GameData.plantStats[base.type][11] == type ? null : GameData.labelForKey(type);
        }
        // Only rows 2 and 3 of world 2 are water.
        boolean water = worldIndex == 2 && (r == 2 || r == 3);
        Plant under = lowerGrid != null ? lowerGrid[r][c] : null;
        if (type == 13 || type == 23)
        {
            if (type == 13 && !water)
            {
                return GameData.hintMessages[17];
            }
            if (type == 23 && worldIndex != 3)
            {
                return GameData.hintMessages[19];
            }
            // A lower-layer plant needs that layer empty.
            return under == null ? null : GameData.hintMessages[20];
        }
        // Type 20 checks the nut layer; other types check the main layer.
        if ((type == 20 ? nutGrid : plantGrid)[r][c] != null)
        {
            return GameData.hintMessages[20];
        }
        // Types 4 and 17 are refused on water even on top of a lower plant.
        if (water && (type == 4 || type == 17))
        {
            return GameData.hintMessages[22];
        }
        // Water and roof cells need a lower plant first.
        if (water && under == null)
        {
            return GameData.hintMessages[16];
        }
        if (worldIndex == 3 && under == null)
        {
            return GameData.hintMessages[18];
        }
        return null;
    }

    private void frame(Graphics g)
    {
        g.setColor(0x203020);
        // The whole screen is cleared every frame before the current screen draws.
        g.fillRect(0, 0, getWidth(), getHeight());
        switch (screen)
        {
        case NOTE:
        case ASK:
            g.setColor(0xFFFFFF);
            GameData.drawWrappedText(g, title, 220, 10, 40, 18, 0, -1);
            if (screen == NOTE)
            {
                // Only NOTE has a body; ASK shows just its question.
                GameData.drawWrappedText(g, body, 220, 10, 90, 18, scroll, 11);
            }
            break;
        case MENU:
            drawList(g, null, MENU_ITEMS, cursor, MENU_ITEMS.length);
            break;
        case LEVELS:
            String[] worlds = new String[5];
            for (int w = 0; w < 5; w++)
            {
                // The selected world shows its choice one-based: choice 0 reads "< 1 >".
                worlds[w] = WORLD_NAMES[w] + (w == levelWorld ? "  < " + (levelChoice + 1) + " >" : "");
            }
            // Worlds past worldIndex are greyed by passing worldIndex + 1 as the enabled count.
            drawList(g, MENU_ITEMS[1], worlds, levelWorld, worldIndex + 1);
            break;
        case ALMANAC:
            int plants = GameData.plantNames.length;
            if (entry < plants)
            {
                title = GameData.plantNames[entry];
                // Plant entries list description, flavour text, cost and recharge.
                body = GameData.plantDescriptions[entry] + "\n" + GameData.plantFlavorTexts[entry] + "\n" + GameData.hintMessages[13] + ": " + GameData.plantStats[entry][10] + "\n" + RECHARGE + ": " + GameData.plantStats[entry][12];
            }
            else
            {
                title = GameData.zombieNames[entry - plants];
                body = GameData.zombieDescriptions[entry - plants];
            }
            g.setColor(0xFFFFFF);
            g.drawString(MENU_ITEMS[2], 120, 10, Graphics.TOP | Graphics.HCENTER);
            g.drawString(title, 10, 40, 0);
            GameData.drawWrappedText(g, body, 220, 10, 70, 18, scroll, 12);
            break;
        case SHOP:
            String[] items = new String[4];
            for (int i = 0; i < 4; i++)
            {
                items[i] = GameData.plantNames[26 + i];
            }
            drawList(g, MENU_ITEMS[3], items, cursor, items.length);
            g.setColor(0xFFFFFF);
            // The item text is followed by the coin total and a closing bracket.
            GameData.drawWrappedText(g, GameData.itemDescriptions[cursor] + SaveData.getInstance().coins + ")", 220, 10, 200, 18, 0, -1);
            break;
        case OPTIONS:
            SaveData save = SaveData.getInstance();
            drawList(g, MENU_ITEMS[4], new String[] {OPTION_ITEMS[0] + ": " + (save.hintsOn ? ON : OFF), OPTION_ITEMS[1] + ": " + (save.fastMode ? ON : OFF)}, cursor, 2);
            break;
        case CHOOSE:
            drawChoice(g);
            break;
        case PAUSE:
            drawList(g, GameData.hintMessages[14], PAUSE_ITEMS, cursor, PAUSE_ITEMS.length);
            break;
        default:
            // Only PLAY reaches this branch.
            play(g);
        }
    }

    // Draws a centred list; items from index enabled on are greyed out.
    private void drawList(Graphics g, String heading, String[] items, int selected, int enabled)
    {
        g.setColor(0xFFFFFF);
        if (heading != null)
        {
            g.drawString(heading, 120, 20, Graphics.TOP | Graphics.HCENTER);
        }
        for (int i = 0; i < items.length; i++)
        {
            // The selected colour wins over grey; rows are 24 pixels apart from y 60.
            g.setColor(i == selected ? 0xFFE040 : i < enabled ? 0xFFFFFF : 0x808080);
            g.drawString(items[i], 120, 60 + i * 24, Graphics.TOP | Graphics.HCENTER);
        }
    }

    private void drawChoice(Graphics g)
    {
        drawSeedBar(g);
        g.setColor(0xFFFFFF);
        g.drawString(GameData.hintMessages[0], 120, 50, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < icons.length; i++)
        {
            int x = i % ICONS_PER_ROW * 30;
            int y = 70 + i / ICONS_PER_ROW * 30;
            // Icon positions are rewritten each frame from the 30 pixel grid: icon 9 sits at (32,
            // 102).
            icons[i].posX = x + 2;
            icons[i].posY = y + 2;
            icons[i].draw(g);
            g.setColor(i == cursor ? 0xFFE040 : 0x808080);
            g.drawRect(x, y, 29, 29);
        }
        g.setColor(0xFFFFFF);
        g.drawString(GameData.hintMessages[1], 120, 196, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < standing.length; i++)
        {
            standing[i].paint(g);
        }
        if (seeds.length == 0)
        {
            g.drawString(hintTimer > 0 ? hint : GameData.hintMessages[5], 120, 300, Graphics.TOP | Graphics.HCENTER);
        }
        // The choice screen counts the hint down here, since drawHud does not run.
        if (hintTimer > 0)
        {
            hintTimer--;
        }
    }

    private void drawSeedBar(Graphics g)
    {
        for (int i = 0; i < seeds.length; i++)
        {
            int x = 2 + i * 36;
            g.setColor(0x806030);
            g.fillRect(x, 2, 34, 40);
            // The clip keeps each sprite inside its 34 by 40 slot and is reset to the full screen
            // right after.
            g.setClip(x, 2, 34, 40);
            if (bowling)
            {
                Actor.sprites[seeds[i]].setTransform(0);
                Actor.sprites[seeds[i]].setFrame(0);
                Actor.sprites[seeds[i]].setPosition(x + 2, 4);
                Actor.sprites[seeds[i]].paint(g);
            }
            else
            {
                Plant.sprites[seeds[i]].setFrame(0);
                Plant.sprites[seeds[i]].setPosition(x + 4, 4);
                Plant.sprites[seeds[i]].paint(g);
                g.setColor(0xFFFFFF);
                g.drawString("" + GameData.plantStats[seeds[i]][10], x + 17, 28, Graphics.TOP | Graphics.HCENTER);
            }
            g.setClip(0, 0, getWidth(), getHeight());
            if (screen == PLAY && recharge[i] > 0)
            {
                g.setColor(0x404040);
                // The grey bar shrinks with recharge: 35 of 70 frames left covers 20 of 40 pixels.
                g.fillRect(x, 2, 34, 40 * recharge[i] / (bowling ? NUT_RECHARGE : GameData.plantStats[seeds[i]][12]));
                // Recharge counts down only here, while the bar is drawn on PLAY, so pausing stops
                // it.
                recharge[i]--;
            }
            g.setColor(i == slot ? 0xFFE040 : 0x000000);
            g.drawRect(x, 2, 33, 39);
        }
    }

    private int cellX(int c)
    {
        // Column 9 maps to the right edge, 240, so cellX(c + 1) - cellX(c) gives any column's
        // width.
        return c < 9 ? GameData.getLayoutValue(worldIndex, c) : 240;
    }

    private int rowTop(int r)
    {
        // A row's top is the previous row's bottom offset; row 0 adds two layout values.
        return r > 0 ? GameData.getRowOffset(worldIndex, r - 1) : GameData.levelLayouts[worldIndex][2][3] + GameData.levelLayouts[worldIndex][1][0];
    }

    /**
     * One frame of play: the lawn, the waves, the plants, the zombies, the plants' shots and the
     * zombies' effects, then the counters and the end of the level.
     */
    private void play(Graphics g)
    {
        // Index 4 of the layout marks a day lawn; only day lawns get sky suns and striped green
        // rows.
        boolean day = GameData.levelLayouts[worldIndex][2][4] == 1;
        for (int r = 0; r < rows; r++)
        {
            boolean water = worldIndex == 2 && (r == 2 || r == 3);
            g.setColor(water ? 0x3070C0 : worldIndex == 3 ? 0x905040 : day ? (r % 2 == 0 ? 0x40A040 : 0x389038) : (r % 2 == 0 ? 0x205828 : 0x1C5024));
            g.fillRect(0, rowTop(r), 240, GameData.getRowOffset(worldIndex, r) - rowTop(r));
            for (int c = 0; c < 9; c++)
            {
                if (fireTimers[r][c] > 0)
                {
                    // Burnt cells count down only while drawn.
                    fireTimers[r][c]--;
                    g.setColor(0x302010);
                    g.fillRect(cellX(c) + 2, rowTop(r) + 2, cellX(c + 1) - cellX(c) - 4, GameData.getRowOffset(worldIndex, r) - rowTop(r) - 4);
                }
            }
        }
        if (bowling)
        {
            g.setColor(0xFF0000);
            // Marks the edge that plantAtCursor checks for rolled nuts.
            g.drawLine(cellX(3), rowTop(0), cellX(3), GameData.getRowOffset(worldIndex, rows - 1));
        }
        g.setColor(shovel ? 0xFF4040 : 0xFFFFFF);
        g.drawRect(cellX(cursorCol), rowTop(cursorRow), cellX(cursorCol + 1) - cellX(cursorCol) - 1, GameData.getRowOffset(worldIndex, cursorRow) - rowTop(cursorRow) - 1);
        if (lesson < 0)
        {
            // While a lesson runs, waves wait and won() cannot be reached.
            spawnWaves();
        }
        // The pre-increment fires on the 201st frame, then restarts the count.
        if (day && !bowling && ++skyTimer > SKY_SUN)
        {
            skyTimer = 0;
            projectiles.addElement(Actor.create(0, 3, 0, 0, 20 + GameData.randomBelow(200), 50, 5, 260));
        }
        // The lower layer is drawn first so later layers cover it.
        for (int r = 0; r < rows && lowerGrid != null; r++)
        {
            for (int c = 0; c < 9; c++)
            {
                drawPlant(g, lowerGrid, r, c);
            }
        }
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < 9; c++)
            {
                Plant p = plantGrid[r][c];
                if (p == null)
                {
                    continue;
                }
                boolean done = false;
                // Each main plant is offered to live zombies until one update returns true.
                for (int i = 0; i < zombies.size() && !done; i++)
                {
                    Unit z = (Unit) zombies.elementAt(i);
                    done = live(z) && p.update(g, z);
                }
                // draw runs only when no update call returned true.
                if (!done && !p.update(g, null))
                {
                    p.draw(g);
                }
                // A plant in state 4 is removed after its frame.
                if (p.state == 4)
                {
                    plantGrid[r][c] = null;
                }
            }
        }
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < 9; c++)
            {
                drawPlant(g, nutGrid, r, c);
            }
        }
        boolean lost = false;
        for (int i = 0; i < zombies.size(); i++)
        {
            Unit z = (Unit) zombies.elementAt(i);
            if (z.state == 9)
            {
                // Decrementing i after a removal keeps the loop on the next element.
                zombies.removeElementAt(i--);
                continue;
            }
            if (z.state == 4)
            {
                // Dying zombies only animate; they stay in the list until state 9.
                z.updateAndPaintDying(g);
                continue;
            }
            z.updateState();
            // A stunned zombie is painted but neither attacks nor moves this frame.
            if (z.stunned)
            {
                z.paint(g);
                if (--z.stunTimer <= 0)
                {
                    z.stunned = false;
                }
                continue;
            }
            if (z.slowed && --z.slowTimer <= 0)
            {
                z.slowed = false;
            }
            int result = attack(g, z);
            // Result 9 from attack removes the zombie; results 0 and 2 let it animate.
            if (result == 9)
            {
                zombies.removeElementAt(i--);
                continue;
            }
            if (result == 0 || result == 2)
            {
                z.animate(g);
            }
            // Lost once a zombie's right edge, posX plus its width stat, passes the left edge of
            // the screen.
            lost |= z.posX + GameData.zombieStats[z.type][2] < 0;
        }
        for (int i = 0; i < projectiles.size(); i++)
        {
            Actor a = (Actor) projectiles.elementAt(i);
            int result = 0;
            if (a.uid > 0)
            {
                // A rolled nut stops checking zombies at the first result of 9 and is then not
                // drawn.
                for (int j = 0; j < zombies.size() && result != 9; j++)
                {
                    Unit z = (Unit) zombies.elementAt(j);
                    result = live(z) ? a.checkHit(z) : 0;
                }
                if (result != 9)
                {
                    a.drawRotating(g);
                }
            }
            else
            {
                boolean area = false;
                boolean any = false;
                for (int j = 0; j < zombies.size() && result != 9; j++)
                {
                    Unit z = (Unit) zombies.elementAt(j);
                    if (live(z))
                    {
                        any = true;
                        // Result 5 from any zombie marks an area hit and puts the actor into state
                        // 4.
                        result = a.actOn(g, z);
                        area |= result == 5;
                    }
                }
                if (!any)
                {
                    // With no live zombie the actor still acts once, on null.
                    result = a.actOn(g, null);
                    area = result == 5;
                }
                if (area)
                {
                    a.state = 4;
                }
                if (result != 9)
                {
                    a.drawAndUpdate(g);
                }
            }
            if (result == 9 || a.state == 9)
            {
                projectiles.removeElementAt(i--);
            }
        }
        for (int i = 0; i < effects.size(); i++)
        {
            Projectile e = (Projectile) effects.elementAt(i);
            e.draw(g);
            int result = 0;
            boolean area = false;
            boolean any = false;
            Plant[][][] grids = {plantGrid, nutGrid, lowerGrid};
            // The layers are tried in order and the loop stops at a null layer, which can only be
            // the lower one.
            for (int k = 0; k < grids.length && grids[k] != null && result != 9; k++)
            {
                for (int cell = 0; cell < rows * 9 && result != 9; cell++)
                {
                    Plant p = grids[k][cell / 9][cell % 9];
                    if (p != null)
                    {
                        any = true;
                        result = e.update(g, p);
                        area |= result == 5;
                    }
                }
            }
            if (!any)
            {
                result = e.update(g, null);
                area = result == 5;
            }
            if (area)
            {
                e.state = 4;
            }
            if (result == 9 || e.state == 9)
            {
                effects.removeElementAt(i--);
            }
        }
        // The HUD is drawn last so it covers the lawn.
        drawHud(g);
        if (lost)
        {
            // toMenu must run before showPages, which sets NOTE; the other order would leave MENU
            // showing with the page already taken.
            SaveData.getInstance().save(1);
            addPage(LOST, "");
            toMenu();
            showPages(MENU);
        }
        else if (lesson < 0 && nextWave >= waveTotal && zombies.isEmpty())
        {
            won();
        }
    }

    private boolean live(Unit z)
    {
        // States 4 and 9 count as out of play for targeting.
        return z.state != 4 && z.state != 9;
    }

    private void drawPlant(Graphics g, Plant[][] grid, int r, int c)
    {
        Plant p = grid[r][c];
        if (p != null)
        {
            p.draw(g);
            if (p.state == 4)
            {
                grid[r][c] = null;
            }
        }
    }

    /**
     * Lets zombie z try the plants of its row from left to right, a pumpkin before the plant in it,
     * and returns the first non-zero answer of attackTarget.
     */
    private int attack(Graphics g, Unit z)
    {
        // attackTarget(null) is used only when the zombie's whole row is empty.
        boolean any = false;
        for (int c = 0; c < 9; c++)
        {
            Plant[] cell = {nutGrid[z.row][c], plantGrid[z.row][c], lowerGrid != null ? lowerGrid[z.row][c] : null};
            for (int k = 0; k < 3; k++)
            {
                if (cell[k] != null)
                {
                    any = true;
                    int result = z.attackTarget(g, cell[k]);
                    if (result != 0)
                    {
                        return result;
                    }
                }
            }
        }
        return any ? 0 : z.attackTarget(g, null);
    }

    private void spawnWaves()
    {
        // The timer is counted down before any wave spawns.
        if (waveTimer > 0)
        {
            waveTimer--;
            return;
        }
        if (nextWave >= waveTotal)
        {
            return;
        }
        // Every entry with the current wave number spawns, so one wave can fill several rows and
        // types.
        for (int i = 0; i < waves.size(); i++)
        {
            byte[] wave = (byte[]) waves.elementAt(i);
            if (wave[0] != nextWave)
            {
                continue;
            }
            for (int n = 0; n < wave[4]; n++)
            {
                int type = wave[3];
                int y = GameData.getRowOffset(worldIndex, wave[1]) - GameData.zombieStats[type][3];
                // Zombies start off screen, 25 pixels apart with up to 19 pixels of jitter: zombie
                // 2 starts between x 290 and 309.
                zombies.addElement(Unit.create(type, wave[1], 8, 240 + n * 25 + GameData.randomBelow(20), y, 2));
            }
            // The delay byte is the pause, in seconds, before the next wave.
            waveTimer = wave[5] * 1000 / FRAME_MS;
        }
        // Advances even when no entry matched this number.
        nextWave++;
    }

    private void won()
    {
        SaveData save = SaveData.getInstance();
        // A reward plant that is already unlocked becomes coins.
        if (save.mapSlot(reward) == 48)
        {
            save.coins += GameData.projectileStats[2][3];
            addPage(WON, GameData.neighborMessages[10]);
        }
        else if (level == save.progress)
        {
            // Plant rewards unlock only on the first clear of the frontier level.
            if (reward >= 1 && reward <= 25)
            {
                save.unlocks[reward] = 1;
                addPage(GameData.hintMessages[6], GameData.plantNames[reward] + "\n" + GameData.plantDescriptions[reward]);
            }
            else if (reward >= 30)
            {
                // Rewards from 30 up index the neighbour messages, 30 giving entry 0; reward 37
                // gets its own title.
                addPage(reward == 37 ? GameData.hintMessages[15] : GameData.hintMessages[8], GameData.neighborMessages[reward - 30]);
            }
        }
        // Progress moves only when the frontier level is cleared; the endless world also saves
        // with 2.
        if (level == save.progress)
        {
            save.progress++;
            if (worldIndex == 4)
            {
                save.save(2);
            }
        }
        save.save(1);
        // Makes sure at least one end page shows.
        if (pages.isEmpty())
        {
            addPage(WON, "");
        }
        // Same order as for a loss: toMenu first, then the pages.
        toMenu();
        showPages(MENU);
    }

    private void drawHud(Graphics g)
    {
        // Drawing the seed bar here also ticks each slot's recharge.
        drawSeedBar(g);
        SaveData save = SaveData.getInstance();
        if (dirty)
        {
            shownSun = sunPoints;
            shownCoins = save.coins;
            dirty = false;
        }
        g.setColor(0xF0D020);
        // Sun icon, then coin icon, each beside its counter.
        g.fillArc(5, 260, 18, 18, 0, 360);
        g.setColor(0xC0A040);
        g.fillArc(5, 282, 14, 14, 0, 360);
        g.setColor(0xFFFFFF);
        g.drawString("" + shownSun, 28, 262, 0);
        g.drawString("" + shownCoins, 28, 282, 0);
        g.setColor(shovel ? 0xFFE040 : 0x806030);
        // The same box that tap() treats as the shovel.
        g.fillRect(200, 262, 36, 36);
        g.setColor(0xFFFFFF);
        g.drawString(GameData.hintMessages[3], 218, 272, Graphics.TOP | Graphics.HCENTER);
        if (lesson >= 0)
        {
            g.setColor(0xFFFFC0);
            GameData.drawWrappedText(g, GameData.tutorialLines[lesson], 230, 5, 48, 16, 0, 2);
            if (lessonDone())
            {
                // Each finished line moves to the next; after lessonEnd the lesson ends and waves
                // begin.
                lesson = lesson < lessonEnd ? lesson + 1 : -1;
                lessonTimer = 0;
            }
        }
        if (hintTimer > 0)
        {
            hintTimer--;
            g.setColor(0xFFFFFF);
            g.drawString(hint, 120, 302, Graphics.TOP | Graphics.HCENTER);
        }
    }

    // A lesson line that asks for an action waits for it; the others stay three seconds.
    private boolean lessonDone()
    {
        // Lesson 4 waits for a seed, 5 for one plant, 9 for two, 12 for three plants of type 1, 16
        // for the shovel and 17 for an empty main layer.
        switch (lesson)
        {
        case 4:
            return slot >= 0;
        case 5:
            return planted > 0;
        case 9:
            return planted > 1;
        case 12:
            return countPlants(1) >= 3;
        case 16:
            return shovel;
        case 17:
            return countPlants(-1) == 0;
        default:
            // The count passes 60 on the 61st frame, about 3 seconds at normal speed.
            return ++lessonTimer > 60;
        }
    }

    // Plants of the given type on the lawn, or of every type when type is -1.
    private int countPlants(int type)
    {
        int n = 0;
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < 9; c++)
            {
                // Only the main layer is counted.
                if (plantGrid[r][c] != null && (type < 0 || plantGrid[r][c].type == type))
                {
                    n++;
                }
            }
        }
        return n;
    }
}
