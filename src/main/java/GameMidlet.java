import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: one full-screen GameCanvas on the display, and its loop.
 */
public class GameMidlet extends MIDlet {

    Display display;
    // The choice form's setting; its first choice means on.
    boolean trapOn;

    /**
     * Returns the image it is given if that is already loaded, else loads it from the path.
     */
    static Image loadImage(Image image, String path) {
        // Callers keep the result in their own field, so each file is read once.
        if (image != null) {
            return image;
        }
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            // A missing image becomes an unchecked exception whose message is only the path.
            throw new RuntimeException(path);
        }
    }

    protected void startApp() {
        // startApp comes again after a pause; the canvas and its loop are made once.
        if (display == null) {
            display = Display.getDisplay(this);
            GameCanvas canvas = new GameCanvas(this);
            display.setCurrent(canvas);
            new Thread(canvas).start();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
