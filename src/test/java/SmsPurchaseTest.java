/*
 * Travels to point 22 twice: unpaid, which keeps unlockedLevels[2] at 0 and closes the map to the
 * menu, then with SmsPurchase.paid set, which unlocks the point and enters level 27.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SmsPurchaseTest extends GameTest {

    @Test
    public void aLockedPointIsEnteredOnlyWhenPaid() {
        GameState game = startInMenu();
        press(-2);
        press(-5);
        travelTo(22);
        assertEquals(1, GameState.screen);
        assertNull(WorldMap.instance);
        assertEquals(0, GameState.unlockedLevels[2]);
        assertEquals(0, game.level);

        SmsPurchase.paid = true;
        press(-5);
        travelTo(22);
        assertEquals(1, GameState.unlockedLevels[2]);
        assertEquals(0, GameState.screen);
        assertEquals(27, game.level);
    }
}
