import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;

/**
 * Runs the game's canvas in headless MicroEmulator: each step is one turn of GameCanvas' loop, an
 * update and a paint.
 */
abstract class GameTest {

    static {
        // Starts the emulator once per class, before any Display or Image is made, with a 240 ×
        // 320 screen.
        org.microemu.app.Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "240", "320"});
    }

    GameMidlet midlet;
    GameCanvas canvas;
    Graphics screen;

    @Before
    public void startGame() {
        IntroScreen.instance = null;
        NameFormScreen.instance = null;
        WorldMap.instance = null;
        SmsPurchase.paid = false;
        midlet = new GameMidlet();
        // The canvas is never made current and its thread never started, so the game moves only
        // through step().
        midlet.display = Display.getDisplay(midlet);
        canvas = new GameCanvas(midlet);
        screen = Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics();
    }

    void step() {
        canvas.step();
        canvas.paint(screen);
    }

    /** Steps until done holds, failing after 3000 steps. */
    void stepUntil(BooleanSupplier done) {
        // 3000 steps are 150 s of game time at 50 ms each.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            step();
        }
        assertTrue(done.getAsBoolean());
    }

    void press(int key) {
        canvas.keyPressed(key);
        // One step so that update acts on the key.
        step();
    }

    /** Skips the intro and waits for the game's menu. */
    GameState startInMenu() {
        step();
        // The first step made the intro; fire skips it.
        press(-5);
        stepUntil(() -> canvas.scene instanceof GameState);
        return (GameState) canvas.scene;
    }

    /** Moves the map's cursor to the point, then confirms the walk and waits for it to end. */
    void travelTo(int point) {
        while (WorldMap.selected != point) {
            // Each press moves the cursor one point, and the next press waits until its scrolling
            // stops.
            press(point < WorldMap.selected ? -1 : -2);
            stepUntil(() -> WorldMap.instance.targetX == -1 && WorldMap.instance.targetY == -1);
        }
        // The first fire puts the question up; the second answers yes.
        press(-5);
        press(-5);
        stepUntil(() -> GameState.screen != 72);
    }
}
