/*
 * Walks between world-map points through the menu: item 1 opens the map in STATE_MOVE, and
 * arriving loads the point's level and start, while item 0's STATE_SELECT lets the cursor wrap and
 * -7 closes the map to the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WorldMapTest extends GameTest {

    @Test
    public void travelEntersTheLevelOfEachPoint() {
        GameState game = startInMenu();
        // Down to item 1, then fire, opens the map to walk.
        press(-2);
        press(-5);
        assertEquals(72, GameState.screen);
        assertEquals(WorldMap.STATE_MOVE, WorldMap.mode);

        // No to the question: nothing moves.
        press(-2);
        stepUntil(() -> WorldMap.instance.targetX == -1 && WorldMap.instance.targetY == -1);
        // Fire puts the question up and -7 answers no.
        press(-5);
        press(-7);
        assertNull(GameState.question);
        assertFalse(WorldMap.instance.moving);

        // Point 1 is level 10, starting one tile right and ten tiles down less the 29-pixel
        // sprite.
        travelTo(1);
        assertEquals(0, GameState.screen);
        assertEquals(10, game.level);
        assertEquals(1, game.hero.direction);
        assertEquals(8, game.startX);
        assertEquals(10 * 8 - 29, game.startY);
        assertEquals(game.startX, game.hero.posX);
        assertEquals(game.startY, game.hero.posY);

        // -7 leaves the level for the menu, still on item 1, so fire reopens the map at point 1.
        press(-7);
        press(-5);
        assertEquals(1, WorldMap.selected);
        travelTo(4);
        assertEquals(0, GameState.screen);
        assertEquals(4, game.currentPoint);
        assertEquals(4, game.level);
        assertEquals(2, game.hero.direction);
        assertEquals(3 * 8, game.hero.posX);
        assertEquals(8, game.hero.posY);
    }

    @Test
    public void travelFromTheSpecialPoint99StartsAtPointZero() {
        GameState game = startInMenu();
        // From point 99 the map's cursor starts at point 0.
        game.currentPoint = 99;
        press(-2);
        press(-5);
        assertEquals(0, WorldMap.selected);
        travelTo(1);
        assertEquals(10, game.level);
    }

    @Test
    public void lookingWrapsAroundThePointsAndEndsInTheMenu() {
        GameState game = startInMenu();
        press(-5);
        assertEquals(WorldMap.STATE_SELECT, WorldMap.mode);
        assertEquals(0, WorldMap.selected);
        assertEquals(-20, WorldMap.instance.offsetY);

        // Up from point 0 wraps to 23, and down from 23 goes back to 0.
        press(-1);
        stepUntil(() -> WorldMap.instance.targetX == -1 && WorldMap.instance.targetY == -1);
        assertEquals(23, WorldMap.selected);
        assertEquals(0, WorldMap.instance.offsetY);
        press(-2);
        assertEquals(0, WorldMap.selected);

        stepUntil(() -> WorldMap.instance.targetX == -1 && WorldMap.instance.targetY == -1);
        // -7 in select mode closes the map to the menu, with the cursor kept and no level loaded.
        press(-7);
        assertEquals(1, GameState.screen);
        assertNull(WorldMap.instance);
        assertEquals(0, game.menuCursor);
        assertEquals(0, game.level);
    }
}
