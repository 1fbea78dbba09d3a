/*
 * Plays the game's intro as a Scene. It first holds a logo on white. It then animates a sprite
 * falling and landing on black, with a bouncing overlay, and fades in a title text. When the fade
 * is done it asks the canvas to switch screens. reset() must run before update() and render(),
 * because it builds the frame table, loads both images and sets the landing height. Each update()
 * call advances one step through timer, phase, frameCounter, landed and the fade values, and
 * render() only reads that state. One shared instance is kept until unload() drops it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IntroScreen implements Scene {

    GameCanvas canvas;
    static IntroScreen instance = null;
    byte phase = 0;
    int timer = 0;
    Image logoImage = null;
    public Image spriteSheet;
    /**
     * Rows of {x, y, width, height} in spriteSheet; update and render index them by frameIndex,
     * and row 8 is always the bouncing overlay.
     */
    int[][] frames;
    /**
     * Step counter reused by every stage: the fall needs it at 0, then it counts landing frames,
     * then it restarts at 1 for the bounce and again at 1 for the fade hold.
     */
    int frameCounter = 0;
    int drawOffset = 0;
    /**
     * Bottom edge of the current frame; render places the frame's top at spriteY minus the frame
     * height.
     */
    int spriteY = 0;
    int stopY = 0;
    int frameIndex = 0;
    boolean landed = false;
    int bounceSpeed = 0;
    int bounceY = 0;
    /**
     * Gray level of the title text, where 0 means not started; the landed branch of update uses
     * fadeRed alone to choose between bounce, fade and hold.
     */
    int fadeRed = 0;
    int fadeGreen = 0;
    int fadeBlue = 0;

    int getFrameWidth(int index) {
        return this.frames[index][2];
    }

    int getFrameHeight(int index) {
        return this.frames[index][3];
    }

    public static IntroScreen getInstance(GameCanvas canvas) {
        if (instance == null) {
            instance = new IntroScreen(canvas);
        }
        return instance;
    }

    public IntroScreen(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public void unload() {
        spriteSheet = null;
        logoImage = null;
        frames = null;
        // Clearing instance makes the next getInstance build a new screen, which then needs reset
        // again.
        instance = null;

        System.gc();
    }

    public void reset() {

        phase = 0;
        GameState.resetState();
        GameState.initPlayer();
        // each frame: {x, y, width, height} in the sprite sheet
        frames = new int[][]{
            {0, 0, 15, 29},
            {15, 0, 17, 26},
            {32, 0, 24, 15},
            {32, 15, 29, 16},
            {61, 0, 40, 39},
            {101, 0, 43, 52},
            {0, 31, 33, 31},
            {0, 62, 88, 77},
            {88, 52, 50, 51}
        };
        logoImage = GameMidlet.loadImage(logoImage, "/logo1.png");
        spriteSheet = GameMidlet.loadImage(this.spriteSheet, "/lxs.png");
        frameCounter = 0;
        drawOffset = 0;
        spriteY = 0;
        // Integer division comes first: a 320-pixel canvas gives 320/3 = 106, times 2 = 212.
        stopY = canvas.getHeight() / 3 * 2;
        frameIndex = 0;

        landed = false;
        bounceSpeed = 0;
        bounceY = 0;

    }

    public void update() {

        // The logo holds for 65 calls; skipIntro pushes timer past that limit so the next call
        // moves on.
        if (phase == 0) {
            timer++;
            if (timer < 65) {
                return;
            }
            phase = 1;

        }

        // Falls 10 pixels per call. With stopY 212, the check at spriteY 200 switches to frame 1
        // and the sprite reaches 220, so the next call goes on to the landing frames.
        if (spriteY < stopY && frameCounter == 0) {
            if (spriteY + 20 >= stopY) {
                frameIndex = 1;
            }
            spriteY += 10;
            return;
        }

        if (!landed) {

            frameCounter++;

            // Counts 1-11 step through frames 2 to 5: counts 1-2 give 2, 3-5 give 3, 6-8 give 4
            // and 9-11 give 5.
            if (frameCounter < 12) {
                frameIndex = 2 + frameCounter / 3;
                return;
            }
            if (frameCounter < 15) {
                if (frameCounter == 12) {
                    // Frame 5 is 52 tall, so this raises the baseline by 32 once, before the three
                    // 2-pixel rises.
                    spriteY -= frames[5][3];
                    spriteY += 20;
                }
                spriteY -= 2;
                frameIndex = 6;
                return;

            }
            if (frameCounter < 16) {
                frameIndex = 7;
                spriteY--;
                if (frameCounter == 15) {
                    landed = true;
                    bounceSpeed = 10;
                    // The overlay starts 10 pixels above the sprite's baseline.
                    bounceY = spriteY - 10;
                    frameCounter = 1;
                }
            }

        } else {
            if (fadeRed == 0) {
                frameCounter++;
                if (frameCounter < 20) {
                    // frameCounter/2 is odd for counts 2-3 and 6-7, which move up, and even for
                    // counts 4-5 and 8-9, which move down; the step bounceSpeed/2 shrinks because
                    // bounceSpeed drops every call.
                    if (frameCounter / 2 % 2 == 0) {
                        bounceY += bounceSpeed / 2;
                        bounceSpeed--;
                    } else {
                        bounceY -= bounceSpeed / 2;
                        bounceSpeed--;
                    }
                    // Counts 2 to 13 bounce, then the fade starts.
                    if (frameCounter == 13) {
                        fadeRed = 1;
                        fadeGreen = 1;
                        fadeBlue = 1;
                        frameCounter = 1;
                    }
                }
            } else if (fadeRed == 255 && fadeGreen == 255 && fadeBlue == 255) {
                frameCounter++;
                if (frameCounter == 10) {
                    canvas.pendingScreen = 1;
                    canvas.pendingState = 0;
                }
            } else {
                // Starting from 1, 26 calls of +10 reach 261, which is clamped to 255. The hold
                // branch then counts frameCounter up to 10 before requesting screen 1 with state
                // 0.
                fadeRed += 10;
                fadeGreen += 10;
                fadeBlue += 10;
                if (fadeRed >= 255) {
                    fadeRed = 255;
                }
                if (fadeGreen >= 255) {
                    fadeGreen = 255;
                }
                if (fadeBlue >= 255) {
                    fadeBlue = 255;
                }
            }
        }
    }

    public void render(Graphics g) {
        if (phase == 0) {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
            // Shift binds looser than subtraction, so this is (width - logo width) / 2, which
            // centers the logo.
            g.drawImage(logoImage, canvas.getWidth() - logoImage.getWidth() >> 1, canvas.getHeight() - logoImage.getHeight() >> 1, 0);
            return;
        }
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        // Centered horizontally, with the frame's bottom edge at spriteY.
        drawClipped(g, spriteSheet, canvas.getWidth() - frames[frameIndex][2] >> 1, spriteY - frames[frameIndex][3], frames[frameIndex][0], frames[frameIndex][1], frames[frameIndex][2], frames[frameIndex][3]);

        if (landed) {
            drawClipped(g, spriteSheet, canvas.getWidth() - frames[8][2] >> 1, bounceY - frames[8][3], frames[8][0], frames[8][1], frames[8][2], frames[8][3]);
        }

        if (fadeRed != 0) {
            g.setColor(fadeRed, fadeGreen, fadeBlue);
            String text = "Покемод";
            int textX = canvas.getWidth() - GameCanvas.charFont.stringWidth(text) >> 1;
            // The text sits two font heights below the sprite's baseline.
            int textY = spriteY + GameCanvas.charFont.getHeight() * 2;
            g.drawString(text, textX, textY, 0);
        }
        // Leaves the color white for whatever draws next.
        g.setColor(255, 255, 255);
    }

    /**
     * Draws only the source rectangle. It clips to the destination, then places the whole sheet so
     * that (sourceX, sourceY) lands on (destX, destY), then restores the full-canvas clip.
     */
    public void drawClipped(Graphics g, Image image, int destX, int destY, int sourceX, int sourceY, int outputWidth, int outputHeight) {

        g.setClip(destX, destY, outputWidth, outputHeight);
        g.drawImage(image, destX - sourceX, destY - sourceY, 0);

        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());

    }

    public void skipIntro(int key) {
        timer = 999;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void handleKey(int keyCode) {
    }
}
