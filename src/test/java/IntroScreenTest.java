/*
 * Checks the intro's timing: after 65 updates, or after a key, it leaves phase 0, and phase 1 ends
 * in the game's menu with canvas state 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntroScreenTest extends GameTest {

    @Test
    public void introEndsInTheMenuAndAKeyCutsTheLogoShort() {
        step();
        IntroScreen intro = (IntroScreen) canvas.scene;
        for (int i = 0; i < 63; i++) {
            step();
        }
        // The first step plus 63 more make 64 updates, still in phase 0.
        assertEquals(0, intro.phase);
        step();
        assertEquals(1, intro.phase);
        stepUntil(() -> canvas.scene instanceof GameState);
        assertEquals(1, GameState.screen);
        assertEquals(0, canvas.state);

        startGame();
        step();
        intro = (IntroScreen) canvas.scene;
        press(-5);
        assertEquals(1, intro.phase);
        assertTrue(intro.spriteY > 0);
    }
}
