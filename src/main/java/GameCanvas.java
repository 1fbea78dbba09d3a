import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one canvas. Its loop switches to pendingScreen (0 the intro, 1 the game), updates
 * the current scene and repaints about every 50 ms; paint and keys go to that scene.
 */
public class GameCanvas extends Canvas implements Runnable {

    static Font font = Font.getDefaultFont();
    static Font charFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    GameMidlet midlet;
    int state = 0;
    // -1 when no switch is waiting.
    int pendingScreen = 0;
    int pendingState = 0;
    Scene scene;

    public GameCanvas(GameMidlet midlet) {
        this.midlet = midlet;
        GameState.canvas = this;
        setFullScreenMode(true);
    }

    public void run() {
        while (true) {
            step();
            repaint();
            try {
                // The 50 ms do not count the time step takes, so a frame is at least that long. An
                // interrupt is ignored and the loop goes on.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Synchronized with paint and keyPressed, so a scene is never swapped while it is being
     * painted or given a key. pendingScreen starts at 0, so the first step always makes the intro
     * before update runs.
     */
    synchronized void step() {
        if (pendingScreen != -1) {
            if (scene != null) {
                scene.unload();
            }
            // The intro is one shared instance, but each switch to screen 1 makes a new GameState,
            // though GameState's static fields carry over.
            scene = pendingScreen == 0 ? (Scene) IntroScreen.getInstance(this) : new GameState();
            pendingScreen = -1;
            // Cleared before reset runs, so the new scene's reset sees the new state.
            state = pendingState;
            scene.reset();
        }
        scene.update();
    }

    protected synchronized void paint(Graphics g) {
        if (scene != null) {
            scene.render(g);
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        if (scene instanceof IntroScreen) {
            ((IntroScreen) scene).skipIntro(keyCode);
        } else if (scene != null) {
            scene.handleKey(keyCode);
        }
    }
}
