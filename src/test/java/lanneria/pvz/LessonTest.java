/*
 * Plays the level 4 lesson in fast mode with hints on. The test waits on the canvas's lesson step
 * counter while the lesson asks for the shovel and for digging. It clears the three starting
 * plants with the shovel, then plants nuts from slot 0 and watches the projectiles vector until
 * one hits a zombie.
 */
package lanneria.pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * The shovel lesson of level 4 and the bowling it leads to.
 */
public class LessonTest
{
    @Test
    public void lessonWaitsForTheShovelThenBowlingNutsHitAndBounce() throws Exception
    {
        Game game = Game.start();
        game.fast();
        game.set(game.save(), "progress", 4);
        game.set(game.save(), "hintsOn", true);
        game.press(Game.FIRE);
        assertEquals(Game.PLAY, game.screen());
        assertEquals(3, countPlants(game));
        // Waits for step 16, then three seconds more, to show the lesson stays there until the
        // shovel key is pressed.
        Game.waitFor("the line that asks for the shovel", 20000, () -> game.getInt("lesson") == 16);
        Thread.sleep(3000);
        assertEquals(16, game.getInt("lesson"));
        game.press(Game.SHOVEL);
        Game.waitFor("the line that asks to dig", 5000, () -> game.getInt("lesson") == 17);
        // The three starting plants sit at rows 0, 2 and 4 in columns 0, 1 and 2; the shovel is
        // taken again whenever a dig has put it away.
        for (int row = 0; row < 5; row += 2)
        {
            if (!((Boolean) game.get("shovel")))
            {
                game.press(Game.SHOVEL);
            }
            game.moveTo(row, row / 2);
            game.press(Game.FIRE);
        }
        assertEquals(0, countPlants(game));
        Game.waitFor("the lesson to end", 20000, () -> game.getInt("lesson") == -1);

        Vector projectiles = (Vector) game.get("projectiles");
        // A nut planted at column 5 launches nothing and shows hint 10.
        game.plant(0, 0, 5);
        assertEquals(0, projectiles.size());
        assertEquals(game.text("hintMessages", 10), game.get("hint"));

        Vector zombies = (Vector) game.get("zombies");
        // Waits until the first zombie is left of x 200, so a nut planted at column 0 of its row
        // will reach it.
        Game.waitFor("a zombie on the lawn", 30000, () -> !zombies.isEmpty() && ((Integer) game.get(zombies.elementAt(0), "posX")) < 200);
        Object zombie = zombies.elementAt(0);
        game.plant(0, (Integer) game.get(zombie, "row"), 0);
        assertEquals(1, projectiles.size());
        Object nut = projectiles.elementAt(0);
        // The bowled nut is the first and only projectile, with uid 1.
        assertEquals(1, game.get(nut, "uid"));
        Game.waitFor("the nut to hit", 10000, () -> ((Integer) game.get(zombie, "state")) == 4);
        // Once the zombie's state reads 4 after the hit, the nut's direction is no longer 4, which
        // the test name calls a bounce.
        assertNotEquals(4, game.get(nut, "direction"));
        game.exit();
    }

    /**
     * Counts the non-null cells over every row of plantGrid.
     */
    private static int countPlants(Game game) throws Exception
    {
        int n = 0;
        for (Object[] row : game.grid("plantGrid"))
        {
            for (Object plant : row)
            {
                n += plant != null ? 1 : 0;
            }
        }
        return n;
    }
}
