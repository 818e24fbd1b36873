/*
 * Drives the level choice and endless rounds through the Game helper. Each test starts on empty
 * record stores and sets saved progress or unlocks on the save object. It steers the canvas with
 * keys and ends a round at once with skipToTheEnd. It then reads the save back, sometimes after a
 * restart, to show the record store kept it.
 */
package lanneria.pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The level choice and the endless rounds.
 */
public class ChoiceTest
{
    @Test
    public void levelChoiceOffersWhatTheCapsAllowAndReplaysGiveNoReward() throws Exception
    {
        Game game = Game.start();
        game.menu();
        game.set(game.save(), "progress", 12);
        game.press(Game.DOWN, Game.FIRE);
        assertEquals(Game.LEVELS, game.screen());
        // With progress 12, twelve RIGHT presses from the first entry stop at choice 9, which the
        // next line pins as the cap for this row.
        for (int i = 0; i < 12; i++)
        {
            game.press(Game.RIGHT);
        }
        assertEquals(9, game.getInt("levelChoice"));
        // On the row reached with DOWN, four RIGHT presses end at choice 2, so this row has its
        // own, lower cap.
        game.press(Game.DOWN, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT);
        assertEquals(2, game.getInt("levelChoice"));
        // Choosing on the next row starts no level: it shows a note page whose body is hint 24,
        // and FIRE returns to the level screen.
        game.press(Game.DOWN, Game.FIRE);
        assertEquals(Game.NOTE, game.screen());
        assertEquals(game.text("hintMessages", 24), game.get("body"));
        game.press(Game.FIRE);
        assertEquals(Game.LEVELS, game.screen());

        // UP, one RIGHT and FIRE open level 11 at the seed choice, below the saved progress of 12,
        // so this round is a replay.
        game.press(Game.UP, Game.RIGHT, Game.FIRE);
        assertEquals(11, game.getInt("level"));
        assertEquals(Game.CHOOSE, game.screen());
        game.press(Game.FIRE, Game.MENU);
        game.skipToTheEnd();
        assertEquals("\u80DC\u5229\uFF01", game.get("title"));
        // Winning the replay shows the expected title but leaves progress at 12 rather than moving
        // it on.
        assertEquals(12, game.get(game.save(), "progress"));
        game.exit();
    }

    @Test
    public void replayedLevelWithItsPlantUnlockedPaysCoinsThatSurviveARestart() throws Exception
    {
        Game game = Game.start();
        game.menu();
        game.set(game.save(), "progress", 3);
        game.press(Game.DOWN, Game.FIRE, Game.RIGHT, Game.RIGHT, Game.FIRE);
        assertEquals(2, game.getInt("level"));
        ((byte[]) game.get(game.save(), "unlocks"))[game.getInt("reward")] = 1;
        game.press(Game.FIRE, Game.MENU);
        game.skipToTheEnd();
        assertEquals(game.text("neighborMessages", 10), game.get("body"));
        // The win pays 50 coins and progress stays at 3, since level 2 was already passed.
        assertEquals(50, game.get(game.save(), "coins"));
        assertEquals(3, game.get(game.save(), "progress"));
        game.exit();

        // restart keeps the record stores, so the 50 coins are read back from file.
        Game again = Game.restart();
        assertEquals(50, again.get(again.save(), "coins"));
        again.exit();
    }

    @Test
    public void endlessRoundIsWonAndItsLawnComesBackAfterARestart() throws Exception
    {
        Game game = Game.start();
        // Level 33 with plant type 0 unlocked; the asserts show it uses world index 4, has 20
        // waves and queues at least one zombie.
        game.playLevel(33, 0);
        assertEquals(4, game.getInt("worldIndex"));
        assertEquals(20, game.getInt("waveTotal"));
        assertTrue(((int[]) game.get("zombieQueue")).length > 0);
        game.plant(0, 1, 1);
        // Sun is read after the plant is paid for, so it can be compared with the value the lawn
        // comes back with.
        int sun = game.getInt("sunPoints");
        game.skipToTheEnd();
        // Winning level 33 moves progress on to 34.
        assertEquals(34, game.get(game.save(), "progress"));
        game.exit();

        Game again = Game.restart();
        // After the restart FIRE brings the endless lawn back: the planted cell holds type 0, its
        // neighbour is still empty and the sun matches the saved value.
        again.press(Game.FIRE);
        assertEquals(0, again.typeAt("plantGrid", 1, 1));
        assertEquals(-1, again.typeAt("plantGrid", 1, 2));
        assertEquals(sun, again.getInt("sunPoints"));
        again.exit();
    }
}
