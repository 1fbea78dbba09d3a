/*
 * Checks TextCatalog's quest texts for IDs 16 and 100 and its fallback for other IDs, and that a
 * key leaves the pause screen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextCatalogTest extends GameTest {

    @Test
    public void eachBlockHasItsTextsAndOtherIdsFallBack() {
        TextCatalog texts = new TextCatalog(null);
        assertEquals("Убить тренера в финале", texts.getTitle(16));
        assertEquals("Убить тренера в финальном бою.", texts.getDescription(16));
        assertEquals("Поймать Чимчара", texts.getTitle(100));
        assertEquals("Поймать Чимчара и отдать его девочке с первого города.", texts.getDescription(100));
        // IDs without text get an empty title and the fallback description.
        int[] others = {17, 99, -1};
        for (int i = 0; i < others.length; i++) {
            assertEquals("", texts.getTitle(others[i]));
            assertEquals("Нет заданий", texts.getDescription(others[i]));
        }
    }

    @Test
    public void thePauseScreenGoesBackWithTheNextKey() {
        startInMenu();
        // Fire on item 0 opens the map, where -6 brings up the pause screen.
        press(-5);
        press(-6);
        assertEquals(2, GameState.screen);
        assertEquals(0, GameState.quest);
        // Any key goes back to the map.
        press(-3);
        assertEquals(72, GameState.screen);
        assertEquals(0, WorldMap.selected);
    }
}
