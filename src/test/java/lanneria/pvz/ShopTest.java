/*
 * Drives the game's shop and almanac through simulated key presses and checks the results through
 * named fields and data tables. Each test starts a Game, steers it to a screen with key presses,
 * then compares screen ids, titles and bodies with the game's own text tables, and reads coins and
 * unlock flags from the save. The first test also restarts the game to check that a purchase
 * persists.
 */
package lanneria.pvz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The shop and the almanac.
 */
public class ShopTest
{
    private static void openShop(Game game, int coins) throws Exception
    {
        game.menu();
        // Coins are set in the save before entering the shop, so the purchase is checked against
        // this balance.
        game.set(game.save(), "coins", coins);
        game.press(Game.DOWN, Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(Game.SHOP, game.screen());
    }

    @Test
    public void purchaseUnlocksThePlantForGood() throws Exception
    {
        Game game = Game.start();
        openShop(game, 6000);
        game.press(Game.FIRE);
        assertEquals(Game.ASK, game.screen());
        assertEquals(game.text("itemDescriptions", 12), game.get("title"));
        // The second FIRE confirms the purchase; the drop from 6000 to 1000 coins implies a price
        // of 5000.
        game.press(Game.FIRE);
        assertEquals(1000, game.get(game.save(), "coins"));
        assertEquals(1, ((byte[]) game.get(game.save(), "unlocks"))[26]);
        game.press(Game.FIRE, Game.FIRE);
        assertEquals(game.text("hintMessages", 9), game.get("body"));
        game.press(Game.FIRE, Game.MENU);
        game.exit();

        // The restart shows that the coins and unlock flag were saved, not just held in memory.
        Game again = Game.restart();
        assertEquals(1000, again.get(again.save(), "coins"));
        again.press(Game.FIRE);
        Object[] icons = (Object[]) again.get("icons");
        // The newest icon must have type 26, the same index as the unlock flag set by the
        // purchase.
        assertEquals(26, again.get(icons[icons.length - 1], "type"));
        again.exit();
    }

    @Test
    public void purchaseWithTooFewCoinsChangesNothing() throws Exception
    {
        Game game = Game.start();
        openShop(game, 4999);
        // DOWN moves to the next item, whose unlock flag at index 27 must stay 0 and the balance
        // unchanged.
        game.press(Game.DOWN, Game.FIRE, Game.FIRE);
        assertEquals(game.text("itemDescriptions", 11), game.get("body"));
        assertEquals(4999, game.get(game.save(), "coins"));
        assertEquals(0, ((byte[]) game.get(game.save(), "unlocks"))[27]);
        game.exit();
    }

    @Test
    public void almanacShowsTheEntryUnderTheCursor() throws Exception
    {
        Game game = Game.start();
        game.menu();
        game.press(Game.DOWN, Game.DOWN, Game.FIRE);
        assertEquals(Game.ALMANAC, game.screen());
        game.press(Game.RIGHT);
        // The title can change after the key press, so this polls for up to 2000 ms.
        Game.waitFor("the second plant", 2000, () -> game.text("plantNames", 1).equals(game.get("title")));
        String body = (String) game.get("body");
        assertTrue(body.startsWith(game.text("plantDescriptions", 1)));
        assertTrue(body.contains(game.text("plantFlavorTexts", 1)));
        // The test expects two LEFT presses from the second plant to land on the last zombie
        // entry.
        game.press(Game.LEFT, Game.LEFT);
        String[] zombies = (String[]) game.data("zombieNames");
        Game.waitFor("the last zombie", 2000, () -> zombies[zombies.length - 1].equals(game.get("title")));
        assertEquals(((String[]) game.data("zombieDescriptions"))[zombies.length - 1], game.get("body"));
        game.exit();
    }
}
