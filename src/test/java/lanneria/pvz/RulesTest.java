/*
 * Checks planting rules by playing short levels set up with playLevel. Each test unlocks a few
 * plants, usually sets sun to 1000 so cost never refuses, then plants by slot and cell. It reads
 * the plant grids and the hint the canvas shows after each refusal. As the asserts show, plantGrid
 * holds a cell's main plant, nutGrid a pumpkin over it and lowerGrid a lily pad or pot under it.
 * The last two tests drive the pause and options screens and a restart.
 */
package lanneria.pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Planting rules, the shovel, the pause menu and the options, played through the canvas's keys.
 */
public class RulesTest
{
    /**
     * Plant type ids; playLevel picks seeds in the order given, so that order sets the slot
     * numbers passed to plant.
     */
    private static final int PEA = 0;
    private static final int SUNFLOWER = 1;
    private static final int CHERRY = 2;
    private static final int PUFF = 8;
    private static final int DOOM = 12;
    private static final int LILY = 13;
    private static final int SPIKE = 17;
    private static final int PUMPKIN = 20;
    private static final int POT = 23;
    private static final int COFFEE = 24;
    private static final int TWIN = 27;

    /**
     * Returns entry index of the game's hintMessages table.
     */
    private static String hint(Game game, int index) throws Exception
    {
        return game.text("hintMessages", index);
    }

    @Test
    public void sunRechargeAndTakenCellRefusalsKeepTheCell() throws Exception
    {
        Game game = Game.start();
        game.playLevel(2, PEA, SUNFLOWER, CHERRY);
        // After the pea at 0,0, 50 sun remain.
        game.plant(0, 0, 0);
        assertEquals(PEA, game.typeAt("plantGrid", 0, 0));
        assertEquals(50, game.getInt("sunPoints"));

        // The cherry is refused with only 50 sun: the expected hint joins hints 2, 12, the number
        // 150 and hint 13, and the sun is untouched.
        game.plant(2, 1, 0);
        assertEquals(-1, game.typeAt("plantGrid", 1, 0));
        assertEquals(hint(game, 2) + hint(game, 12) + 150 + hint(game, 13), game.get("hint"));
        assertEquals(50, game.getInt("sunPoints"));

        // Even with 1000 sun a second pea is refused at once with hint 11, the recharge the test
        // name speaks of.
        game.set(game.canvas, "sunPoints", 1000);
        game.plant(0, 1, 0);
        assertEquals(-1, game.typeAt("plantGrid", 1, 0));
        assertEquals(hint(game, 11), game.get("hint"));

        // A sunflower on the pea's cell is refused with hint 20; the pea stays and no sun is
        // spent.
        game.plant(1, 0, 0);
        assertEquals(PEA, game.typeAt("plantGrid", 0, 0));
        assertEquals(hint(game, 20), game.get("hint"));
        assertEquals(1000, game.getInt("sunPoints"));
        game.exit();
    }

    @Test
    public void upgradeGoesOnlyOnItsBasePlantAndReplacesIt() throws Exception
    {
        Game game = Game.start();
        game.playLevel(2, SUNFLOWER, TWIN);
        game.set(game.canvas, "sunPoints", 1000);
        // The twin alone on an empty cell is refused with its label from labelFor as the hint;
        // after a sunflower is planted there, the twin takes its place.
        game.plant(1, 0, 0);
        assertEquals(-1, game.typeAt("plantGrid", 0, 0));
        assertEquals(labelFor(game, TWIN), game.get("hint"));
        game.plant(0, 0, 0);
        game.plant(1, 0, 0);
        assertEquals(TWIN, game.typeAt("plantGrid", 0, 0));
        game.exit();
    }

    /**
     * Calls the static GameData.labelForKey with the plant type.
     */
    private static Object labelFor(Game game, int key) throws Exception
    {
        return game.type("GameData").getMethod("labelForKey", int.class).invoke(null, key);
    }

    @Test
    public void coffeeWakesOnlyASleeperAndPumpkinGoesOverAPlant() throws Exception
    {
        Game game = Game.start();
        game.playLevel(2, PUFF, PUMPKIN, COFFEE);
        game.set(game.canvas, "sunPoints", 1000);
        // Coffee on an empty cell gets hint 9; on the sleeping puff it wakes it and the cell keeps
        // the same puff object.
        game.plant(2, 0, 0);
        assertEquals(hint(game, 9), game.get("hint"));
        game.plant(0, 0, 0);
        Object puff = game.grid("plantGrid")[0][0];
        assertEquals(Boolean.TRUE, game.get(puff, "sleeping"));
        game.plant(2, 0, 0);
        assertFalse((Boolean) game.get(puff, "sleeping"));
        assertEquals(puff, game.grid("plantGrid")[0][0]);

        // The pumpkin goes into nutGrid and leaves the puff in plantGrid.
        game.plant(1, 0, 0);
        assertEquals(PUMPKIN, game.typeAt("nutGrid", 0, 0));
        assertEquals(PUFF, game.typeAt("plantGrid", 0, 0));
        game.exit();
    }

    @Test
    public void shovelDigsTheTopPlantOfACell() throws Exception
    {
        Game game = Game.start();
        game.playLevel(2, PEA, PUMPKIN);
        game.set(game.canvas, "sunPoints", 1000);
        game.plant(0, 3, 4);
        game.plant(1, 3, 4);
        // The cursor stays at 3,4 after planting, so the first dig takes the pumpkin and the
        // second the pea below it.
        game.press(Game.SHOVEL, Game.FIRE);
        assertEquals(-1, game.typeAt("nutGrid", 3, 4));
        assertEquals(PEA, game.typeAt("plantGrid", 3, 4));
        game.press(Game.SHOVEL, Game.FIRE);
        assertEquals(-1, game.typeAt("plantGrid", 3, 4));
        game.exit();
    }

    @Test
    public void waterTakesALilyPadFirst() throws Exception
    {
        Game game = Game.start();
        // As the asserts show, row 2 of level 18 is water: a pea there is refused with hint 16, a
        // lily on dry row 0 with hint 17, a spike on the lily with hint 22, while a pea on the
        // lily is accepted.
        game.playLevel(18, PEA, LILY, SPIKE);
        game.set(game.canvas, "sunPoints", 1000);
        game.plant(0, 2, 0);
        assertEquals(-1, game.typeAt("plantGrid", 2, 0));
        assertEquals(hint(game, 16), game.get("hint"));
        game.plant(1, 0, 0);
        assertEquals(-1, game.typeAt("lowerGrid", 0, 0));
        assertEquals(hint(game, 17), game.get("hint"));
        game.plant(1, 2, 0);
        assertEquals(LILY, game.typeAt("lowerGrid", 2, 0));
        game.plant(2, 2, 0);
        assertEquals(-1, game.typeAt("plantGrid", 2, 0));
        assertEquals(hint(game, 22), game.get("hint"));
        game.plant(0, 2, 0);
        assertEquals(PEA, game.typeAt("plantGrid", 2, 0));
        game.exit();
    }

    @Test
    public void roofTakesAPotFirstAndPotsOnlyTheRoof() throws Exception
    {
        Game game = Game.start();
        // On level 27 a pea without a pot is refused with hint 18; after the pot, pot and pea
        // share the cell in lowerGrid and plantGrid.
        game.playLevel(27, PEA, POT);
        game.set(game.canvas, "sunPoints", 1000);
        game.plant(0, 1, 1);
        assertEquals(-1, game.typeAt("plantGrid", 1, 1));
        assertEquals(hint(game, 18), game.get("hint"));
        game.plant(1, 1, 1);
        game.plant(0, 1, 1);
        assertEquals(POT, game.typeAt("lowerGrid", 1, 1));
        assertEquals(PEA, game.typeAt("plantGrid", 1, 1));
        game.exit();

        // A fresh start on level 2 refuses the pot with hint 19.
        Game day = Game.start();
        day.playLevel(2, POT);
        day.plant(0, 1, 1);
        assertEquals(hint(day, 19), day.get("hint"));
        day.exit();
    }

    @Test
    public void doomCraterRefusesPlantsUntilItHeals() throws Exception
    {
        Game game = Game.start();
        game.playLevel(10, PEA, DOOM);
        game.set(game.canvas, "sunPoints", 1000);
        // After the doom plant, the crater's timer is nonzero and a pea there is refused with hint
        // 21; setting the timer to 2 lets the game count it down to 0 quickly, and the pea is then
        // accepted.
        game.plant(1, 2, 2);
        Game.waitFor("the crater", 5000, () -> ((int[][]) game.get("fireTimers"))[2][2] > 0);
        game.plant(0, 2, 2);
        assertEquals(-1, game.typeAt("plantGrid", 2, 2));
        assertEquals(hint(game, 21), game.get("hint"));
        ((int[][]) game.get("fireTimers"))[2][2] = 2;
        Game.waitFor("the crater to heal", 5000, () -> ((int[][]) game.get("fireTimers"))[2][2] == 0);
        game.plant(0, 2, 2);
        assertEquals(PEA, game.typeAt("plantGrid", 2, 2));
        game.exit();
    }

    @Test
    public void pauseMenuGoesOnOrBackToTheMenuAfterAsking() throws Exception
    {
        Game game = Game.start();
        game.playLevel(2, PEA);
        // MENU pauses and FIRE goes on; MENU, DOWN and FIRE open the ask screen titled hint 23,
        // and FIRE there returns to the menu.
        game.press(Game.MENU);
        assertEquals(Game.PAUSE, game.screen());
        game.press(Game.FIRE);
        assertEquals(Game.PLAY, game.screen());
        game.press(Game.MENU, Game.DOWN, Game.FIRE);
        assertEquals(Game.ASK, game.screen());
        assertEquals(hint(game, 23), game.get("title"));
        game.press(Game.FIRE);
        assertEquals(Game.MENU_SCREEN, game.screen());
        game.exit();
    }

    @Test
    public void optionsSurviveARestart() throws Exception
    {
        Game game = Game.start();
        game.menu();
        // Four DOWN presses and FIRE open the options; FIRE turns hintsOn on and DOWN, FIRE turns
        // fast mode on, the same pair Game.fast presses.
        game.press(Game.DOWN, Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE, Game.FIRE, Game.DOWN, Game.FIRE);
        assertEquals(Boolean.TRUE, game.get(game.save(), "hintsOn"));
        // MENU leaves the options so exit can use the main menu's exit.
        game.press(Game.MENU);
        game.exit();

        Game again = Game.restart();
        // Both flags are read back from the record store after the restart.
        assertEquals(Boolean.TRUE, again.get(again.save(), "hintsOn"));
        assertEquals(Boolean.TRUE, again.get(again.save(), "fastMode"));
        again.exit();
    }
}
