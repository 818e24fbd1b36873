package lanneria.pvz;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet under MicroEmulator's Headless launcher, with its record stores in files
 * under a fresh home folder, so a second start reads what the first one saved. The game's classes
 * live in the emulator's MIDlet class loader and are reached by reflection.
 */
final class Game
{
    /**
     * Key codes handed to the canvas's keyPressed.
     */
    static final int FIRE = 53;
    static final int UP = 50;
    static final int DOWN = 56;
    static final int LEFT = 52;
    static final int RIGHT = 54;
    static final int SEED = 49;
    static final int SHOVEL = 42;
    static final int MENU = 35;

    // PlantGameCanvas screens.
    static final int MENU_SCREEN = 0;
    /**
     * These must equal the values of the canvas's screen field, which screen() reads.
     */
    static final int NOTE = 1;
    static final int LEVELS = 2;
    static final int ALMANAC = 3;
    static final int SHOP = 4;
    static final int OPTIONS = 5;
    static final int CHOOSE = 6;
    static final int PLAY = 7;
    static final int PAUSE = 8;
    static final int ASK = 9;

    /**
     * Runs once per JVM on the first use of Game, before any start, so the emulator's file stores
     * go under a new empty folder.
     */
    static
    {
        try
        {
            System.setProperty("user.home", Files.createTempDirectory("pvz").toString());
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    final MIDlet midlet;
    final Object canvas;

    private Game(MIDlet midlet, Object canvas)
    {
        this.midlet = midlet;
        this.canvas = canvas;
    }

    // Starts the game on empty record stores.
    static Game start() throws Exception
    {
        // Only the record files are deleted; the suite folders stay. listFiles gives null when a
        // folder is missing, as on the first start.
        File stores = new File(System.getProperty("user.home"), ".microemulator");
        File[] suites = stores.listFiles();
        for (int i = 0; suites != null && i < suites.length; i++)
        {
            File[] records = suites[i].listFiles();
            for (int j = 0; records != null && j < records.length; j++)
            {
                records[j].delete();
            }
        }
        return restart();
    }

    // Starts the game again on the record stores the last run left.
    static Game restart() throws Exception
    {
        // Kept so the loop waits for a new MIDlet and not the one the last run left.
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "file", "--device", "org/microemu/device/large/device.xml", "lanneria.pvz.PlantMidlet"});
        long end = System.currentTimeMillis() + 10000;
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        while (midlet == before || !midlet.getClass().getName().equals("lanneria.pvz.PlantMidlet"))
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("the MIDlet did not start");
            }
            Thread.sleep(50);
            midlet = MIDletBridge.getCurrentMIDlet();
        }
        // The canvas comes from the class as the MIDlet's loader sees it; a class of that name
        // loaded by the test's own loader would have separate static fields.
        Game game = new Game(midlet, field(null, midlet.getClass().getClassLoader().loadClass("lanneria.pvz.PlantGameCanvas"), "instance"));
        // With no keys this only waits for the input queue to empty.
        game.press();
        return game;
    }

    Class type(String name) throws Exception
    {
        return midlet.getClass().getClassLoader().loadClass("lanneria.pvz." + name);
    }

    /**
     * A null target reads a static field.
     */
    static Object field(Object target, Class type, String name) throws Exception
    {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    Object get(Object target, String name) throws Exception
    {
        return field(target, target.getClass(), name);
    }

    Object get(String name) throws Exception
    {
        return get(canvas, name);
    }

    int getInt(String name) throws Exception
    {
        return ((Integer) get(name)).intValue();
    }

    void set(Object target, String name, Object value) throws Exception
    {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    Object data(String name) throws Exception
    {
        return field(null, type("GameData"), name);
    }

    String text(String table, int index) throws Exception
    {
        return ((String[]) data(table))[index];
    }

    Object save() throws Exception
    {
        return type("SaveData").getMethod("getInstance").invoke(null);
    }

    int screen() throws Exception
    {
        return getInt("screen");
    }

    Object[][] grid(String name) throws Exception
    {
        return (Object[][]) get(name);
    }

    /**
     * Presses each key in turn, the way the phone sends them, and waits until the game has handled
     * each one.
     */
    void press(int... keys) throws Exception
    {
        Method pressed = type("PlantGameCanvas").getDeclaredMethod("keyPressed", int.class);
        pressed.setAccessible(true);
        // The drain after each key makes the next key see the state the last one left.
        for (int key : keys)
        {
            pressed.invoke(canvas, key);
            drain();
        }
        // Also covers a call with no keys.
        drain();
    }

    void tap(int x, int y) throws Exception
    {
        Method pressed = type("PlantGameCanvas").getDeclaredMethod("pointerPressed", int.class, int.class);
        pressed.setAccessible(true);
        pressed.invoke(canvas, x, y);
        drain();
    }

    private void drain() throws Exception
    {
        Vector input = (Vector) get("input");
        waitFor("the keys to be handled", 5000, () -> input.isEmpty());
    }

    interface Check
    {
        boolean holds() throws Exception;
    }

    /**
     * The check runs before the deadline is tested, so a condition that already holds returns at
     * once. It is polled every 20 ms.
     */
    static void waitFor(String what, long millis, Check check) throws Exception
    {
        long end = System.currentTimeMillis() + millis;
        while (!check.holds())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    // Passes any note pages up to the main menu.
    void menu() throws Exception
    {
        // Does nothing on any screen but a note.
        while (screen() == NOTE)
        {
            press(FIRE);
        }
    }

    /**
     * Opens the seed choice of level number with the given plants unlocked and hints on, picks them
     * in order with the keys and starts the level.
     */
    void playLevel(int number, int... types) throws Exception
    {
        menu();
        Object save = save();
        set(save, "progress", number);
        set(save, "hintsOn", true);
        byte[] unlocks = (byte[]) get(save, "unlocks");
        for (int type : types)
        {
            unlocks[type] = 1;
        }
        press(FIRE);
        Object[] icons = (Object[]) get("icons");
        for (int type : types)
        {
            // A type with no icon runs past the end of the array and throws.
            int index = 0;
            while (((Integer) get(icons[index], "type")).intValue() != type)
            {
                index++;
            }
            while (getInt("cursor") != index)
            {
                press(RIGHT);
            }
            press(FIRE);
        }
        // MENU leaves the choice and starts the level.
        press(MENU);
    }

    // Takes the seed in the given slot with the 1 key, moves the cursor there and plants.
    void plant(int slot, int row, int col) throws Exception
    {
        // SEED steps through the slots; the slot must exist or this never ends.
        while (getInt("slot") != slot)
        {
            press(SEED);
        }
        moveTo(row, col);
        press(FIRE);
    }

    void moveTo(int row, int col) throws Exception
    {
        while (getInt("cursorRow") != row)
        {
            // The direction is worked out again after every step.
            press(getInt("cursorRow") < row ? DOWN : UP);
        }
        while (getInt("cursorCol") != col)
        {
            press(getInt("cursorCol") < col ? RIGHT : LEFT);
        }
    }

    // The type of the plant in a cell of the named grid, or -1 when the cell is empty.
    int typeAt(String grid, int row, int col) throws Exception
    {
        Object plant = grid(grid)[row][col];
        return plant == null ? -1 : ((Integer) get(plant, "type")).intValue();
    }

    /**
     * Stands in for the minutes a full level takes: every wave has come and the lawn is clear, so
     * the game's own frame ends the level as won.
     */
    void skipToTheEnd() throws Exception
    {
        set(canvas, "nextWave", get("waveTotal"));
        ((Vector) get("zombies")).removeAllElements();
        waitFor("the level to end", 5000, () -> screen() == NOTE);
    }

    // Turns on fast mode through the options screen and comes back to the menu.
    void fast() throws Exception
    {
        menu();
        // Fourth item down opens the options, the second option is pressed, MENU goes back.
        press(DOWN, DOWN, DOWN, DOWN, FIRE, DOWN, FIRE, MENU);
    }

    /**
     * Leaves through the main menu's exit; from other screens the phone ends the MIDlet itself.
     */
    void exit() throws Exception
    {
        menu();
        if (screen() == MENU_SCREEN)
        {
            set(canvas, "cursor", 5);
            press(FIRE);
        }
        else
        {
            set(canvas, "running", false);
            midlet.getClass().getMethod("exitRequested").invoke(midlet);
        }
        // Waits until the bridge holds another MIDlet, so a restart starts only after this one
        // ended.
        waitFor("the MIDlet to end", 5000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
