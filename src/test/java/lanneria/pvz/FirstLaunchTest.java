/*
 * Checks that a launch on empty record stores shows a hint page, then a page built from the
 * neighbour messages, before the menu, and that a second launch goes straight to the menu.
 */
package lanneria.pvz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Alone in its class, so its JVM starts the game on an empty home folder.
 */
public class FirstLaunchTest
{
    @Test
    public void neighboursNoteComesOnlyOnTheFirstLaunch() throws Exception
    {
        Game first = Game.start();
        // The first page's title is hint 7; one FIRE turns to the neighbour page, a second reaches
        // the menu.
        assertEquals(Game.NOTE, first.screen());
        assertEquals(first.text("hintMessages", 7), first.get("title"));
        first.press(Game.FIRE);
        assertEquals(first.text("neighborMessages", 1), first.get("title"));
        assertEquals(first.text("neighborMessages", 0), first.get("body"));
        first.press(Game.FIRE);
        assertEquals(Game.MENU_SCREEN, first.screen());
        first.exit();

        Game again = Game.restart();
        assertEquals(Game.MENU_SCREEN, again.screen());
        again.exit();
    }
}
