/*
 * Checks that the game reaches the main menu and that pressing UP then FIRE there ends the MIDlet.
 */
package lanneria.pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startsToTheMenuAndExitEndsIt() throws Exception
    {
        Game game = Game.start();
        game.menu();
        assertEquals(Game.MENU_SCREEN, game.screen());
        game.press(Game.UP, Game.FIRE);
        // Polls for up to 5000 ms until the emulator no longer reports this game's MIDlet as
        // current.
        Game.waitFor("the MIDlet to end", 5000, () -> org.microemu.MIDletBridge.getCurrentMIDlet() != game.midlet);
        assertFalse((Boolean) game.get("running"));
    }
}
