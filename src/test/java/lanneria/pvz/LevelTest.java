/*
 * Covers level data and whole rounds. One test compares the canvas's level fields with the raw
 * bytes of the first mission resource. Others play a round to a win or a loss in fast mode and
 * restart to see what the record store kept. The roof test adds money bag zombies by hand, through
 * moneyBag, to check a mine trap and a cherry burn.
 */
package lanneria.pvz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Vector;
import java.util.stream.IntStream;

import org.junit.Test;

public class LevelTest
{
    /**
     * Type ids as the game's tables use them: MONEY_BAG is passed as a zombie type, CHERRY, MINE
     * and POT as plant types for playLevel.
     */
    private static final int SUN = 13;
    private static final int MONEY_BAG = 17;
    private static final int CHERRY = 2;
    private static final int MINE = 4;
    private static final int POT = 23;

    @Test
    public void levelLoadsItsRecordFromTheMissionFile() throws Exception
    {
        Game game = Game.start();
        game.menu();
        game.press(Game.FIRE);
        assertEquals(Game.CHOOSE, game.screen());
        // Reads the first 28 bytes of mission0 in one read: byte 0 is the wave total, byte 1 the
        // reward, byte 3 the one queued zombie type, and six-byte wave records follow from byte 4,
        // giving (28 - 4) / 6 = 4 waves.
        byte[] record = new byte[28];
        try (InputStream in = LevelTest.class.getResourceAsStream("/res/mission0"))
        {
            assertEquals(record.length, in.read(record));
        }
        assertEquals(record[0], game.getInt("waveTotal"));
        assertEquals(record[1], game.getInt("reward"));
        assertArrayEquals(new int[] {record[3]}, (int[]) game.get("zombieQueue"));
        Vector waves = (Vector) game.get("waves");
        assertEquals((record.length - 4) / 6, waves.size());
        assertArrayEquals(new byte[] {record[4], record[5], record[6], record[7], record[8], record[9]}, (byte[]) waves.elementAt(0));

        // The last roof level queues the money bag zombie and has a wave that spawns it.
        Vector roof = (Vector) game.type("Unit").getMethod("loadMissionData", int.class, int.class).invoke(null, 3, 5);
        // zombieQueue is read from the canvas after loadMissionData(3, 5), so that call has
        // refilled it; in the returned waves byte 3 is the zombie type the next check matches.
        assertTrue(IntStream.of((int[]) game.get("zombieQueue")).anyMatch(type -> type == MONEY_BAG));
        assertTrue(roof.stream().anyMatch(wave -> ((byte[]) wave)[3] == MONEY_BAG));
        game.exit();
    }

    @Test
    public void firstLevelIsWonAndItsPlantStaysUnlockedAfterARestart() throws Exception
    {
        Game game = Game.start();
        game.fast();
        // FIRE, FIRE and MENU go from the menu through the seed choice into level 0.
        game.press(Game.FIRE, Game.FIRE, Game.MENU);
        assertEquals(Game.PLAY, game.screen());
        // At lesson step 4, SEED and FIRE plant at the starting cursor, row 2 column 0; at step 9
        // with 100 sun, SEED, RIGHT and FIRE plant the next seed one column right.
        Game.waitFor("the lesson to ask for a seed", 20000, () -> game.getInt("lesson") == 4);
        game.press(Game.SEED, Game.FIRE);
        Game.waitFor("the lesson to ask for another plant", 20000, () -> game.getInt("lesson") == 9 && game.getInt("sunPoints") >= 100);
        game.press(Game.SEED, Game.RIGHT, Game.FIRE);
        Object[][] plants = game.grid("plantGrid");
        assertNotNull(plants[2][0]);
        assertNotNull(plants[2][1]);
        // Even in fast mode a full round may take up to two minutes.
        Game.waitFor("the level to be won", 120000, () -> game.screen() == Game.NOTE);
        assertEquals(game.text("hintMessages", 6), game.get("title"));
        // The win note's body starts with the name of plant 1, the plant the level unlocked.
        assertTrue(((String) game.get("body")).startsWith(game.text("plantNames", 1)));
        game.exit();

        Game again = Game.restart();
        // After the restart progress is 1, the seed choice shows two icons and the next level
        // queues zombie types 0 and 2.
        assertEquals(1, game.get(again.save(), "progress"));
        again.press(Game.FIRE);
        assertEquals(2, ((Object[]) again.get("icons")).length);
        assertArrayEquals(new int[] {0, 2}, (int[]) again.get("zombieQueue"));
        again.exit();
    }

    @Test
    public void moneyBagZombieTrappedOnTheRoofPaysACoinAndBurntLeavesTheLawn() throws Exception
    {
        Game game = Game.start();
        game.fast();
        // Level 32 with pot, mine and cherry; sun is set to 1000 so cost never refuses a plant.
        game.playLevel(32, POT, MINE, CHERRY);
        game.set(game.canvas, "sunPoints", 1000);
        // Pot then mine in the same roof cell; the mine's frame turning 1 is taken as armed before
        // the zombie is dropped on it.
        game.plant(0, 2, 2);
        game.plant(1, 2, 2);
        Object mine = game.grid("plantGrid")[2][2];
        Game.waitFor("the mine to arm", 10000, () -> ((Integer) game.get(mine, "frame")) == 1);
        Object trapped = moneyBag(game, 2, 2);
        // The trapped money bag zombie's coin must reach the save's counter as 50, and the zombie
        // is left in state 9.
        Game.waitFor("the coin to reach the counter", 10000, () -> ((Integer) game.get(game.save(), "coins")) == 50);
        assertEquals(9, game.get(trapped, "state"));

        // A pot then a cherry at row 1 column 6 burn the second money bag zombie, which must then
        // be removed from the zombies vector.
        game.plant(0, 1, 6);
        game.plant(2, 1, 6);
        Object burnt = moneyBag(game, 1, 6);
        Vector zombies = (Vector) game.get("zombies");
        Game.waitFor("the burnt zombie to leave", 10000, () -> !zombies.contains(burnt));
        game.exit();
    }

    // Puts a money bag zombie (a sheet 40 high) on the roof, standing in the given cell.
    private static Object moneyBag(Game game, int row, int col) throws Exception
    {
        // Both lookups take 3 as their first argument; the zombie starts 5 right of the column's x
        // and 40 above the row offset, the height of its sheet, with 8 and 2 passed as they are.
        int x = ((Integer) game.type("GameData").getMethod("getLayoutValue", int.class, int.class).invoke(null, 3, col)).intValue();
        int y = ((Integer) game.type("GameData").getMethod("getRowOffset", int.class, int.class).invoke(null, 3, row)).intValue();
        Object zombie = game.type("Unit").getMethod("create", int.class, int.class, int.class, int.class, int.class, int.class)
            .invoke(null, MONEY_BAG, row, 8, x + 5, y - 40, 2);
        ((Vector) game.get("zombies")).addElement(zombie);
        // Adding it straight to the canvas's zombies vector lets the running frame move and hit it
        // like any spawned zombie.
        return zombie;
    }

    @Test
    public void lawnWithoutPlantsIsLost() throws Exception
    {
        Game game = Game.start();
        game.fast();
        Object save = game.save();
        // Level 2 is played with no plants at all, so a zombie crosses the lawn.
        game.set(save, "progress", 2);
        game.press(Game.FIRE, Game.FIRE, Game.MENU);
        assertEquals(Game.PLAY, game.screen());
        // Coins picked up before the loss are kept.
        game.set(save, "coins", 50);
        // The loss note's title starts with the expected string, and progress stays at 2.
        Game.waitFor("a zombie to pass the lawn", 120000, () -> game.screen() == Game.NOTE);
        assertTrue(((String) game.get("title")).startsWith("\u50F5\u5C38"));
        assertEquals(2, game.get(save, "progress"));
        game.exit();

        Game again = Game.restart();
        // The 50 coins set during the lost round are still there after the restart.
        assertEquals(50, again.get(again.save(), "coins"));
        again.exit();
    }
}
