import javax.microedition.lcdui.Graphics;

/**
 * A screen that GameCanvas drives: reset when it becomes current, then update and render every
 * frame, handleKey for each key, unload when the next screen takes over.
 */
public interface Scene {

    void reset();

    void update();

    void render(Graphics g);

    void handleKey(int keyCode);

    /**
     * Called on the old scene before the new one's reset.
     */
    void unload();
}
