/*
 * Runs the game scene: handleKey only stores the latest key, and update takes and clears it, then
 * keyAction lets a pending question answer first and routes the rest by screen to the level, the
 * menu, the pause screen or WorldMap. render draws that screen and lays any question over it. The
 * screen, party, question and unlock table are static, shared with WorldMap and the forms, and
 * last until resetState.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Screen 1 of GameCanvas, the game. GameState.screen picks what it shows: 0 the level, 1 the menu,
 * 2 the pause screen, 72 the world map (WorldMap.instance).
 */
public class GameState implements Scene {

    static GameCanvas canvas;
    /**
     * Null until initPlayer runs; the pause screen lists its members, so it must be set before
     * screen 2 is drawn.
     */
    static Party party;
    static int screen;
    static int frameCount;
    /**
     * Pixels per tile; WorldMapTest's start y of 10 * 8 - 29 is ten tiles down less the 29-pixel
     * sprite height in SPRITES.
     */
    static int tileWidth = 8;
    static int tileHeight = 8;
    // One entry for each of the map points 20 to 23; 0 while the point is locked.
    static int[] unlockedLevels = new int[4];
    /**
     * Set only when a question is answered with fire; in this class only resetState clears it.
     */
    static boolean confirmed;
    // The question put up by askConfirm, or null.
    static String question;
    // The current quest's ID in TextCatalog.
    static int quest;

    /**
     * Indexes 0 and 1 open the world map in STATE_SELECT or STATE_MOVE; 2 and 3 open
     * NameFormScreen's form.
     */
    static final String[] MENU_0 = {"Карта", "В путь", "Имя", "Трэпс4"};
    // Each sprite: {x, y, width, height} in the sprite sheet, then the offset {x, y} of its
    // visible part.
    static final int[][] SPRITES = {{0, 0, 15, 29, 0, 0}};

    Hero hero;
    /**
     * Where WorldMap.start opens the map.
     */
    int currentPoint;
    int level;
    int startX;
    int startY;
    int levelScreen = 0;
    boolean paused;
    int walkTick;
    int menuId;
    int menuCursor;
    int pauseReturn;
    // The key kept by handleKey until update hands it on; 0 for none.
    int key;
    Image spriteSheet;
    TextCatalog texts = new TextCatalog(this);

    /**
     * Sets every shared field back to its start, with the menu showing; canvas and the tile sizes
     * stay as they are.
     */
    static void resetState() {
        screen = 1;
        frameCount = 0;
        unlockedLevels = new int[4];
        confirmed = false;
        question = null;
        quest = 0;
        party = null;
    }

    static void initPlayer() {
        party = new Party();
        party.members.addElement(new PartyMember("Герой"));
    }

    /**
     * Puts the question up over the screen: fire answers yes and goes on to the screen as well,
     * -7 answers no.
     */
    static void askConfirm(String text) {
        question = text;
    }

    /**
     * A negative inset puts the outline outside the fill: x 20, width 200 and inset -1 outline
     * from x 19 with width 202.
     */
    static void drawFrame(Graphics g, int x, int y, int width, int height, int red, int green,
            int blue, int borderInsetX, int borderInsetY, int borderGrey, int arcWidth,
            int arcHeight, boolean filled) {
        g.setColor(red, green, blue);
        if (filled) {
            g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }
        g.setColor(borderGrey, borderGrey, borderGrey);
        g.drawRoundRect(x + borderInsetX, y + borderInsetY, width - 2 * borderInsetX,
                height - 2 * borderInsetY, arcWidth, arcHeight);
    }

    static void drawSoftKeys(Graphics g, boolean left, boolean right) {
        g.setColor(255, 255, 255);
        int y = canvas.getHeight() - GameCanvas.font.getHeight();
        if (left) {
            g.drawString("Пауза", 2, y, 0);
        }
        if (right) {
            g.drawString("Назад", canvas.getWidth() - GameCanvas.font.stringWidth("Назад") - 2, y, 0);
        }
    }

    /**
     * Draws the text in lines no wider than width, broken at spaces, and returns the y below them.
     */
    static int drawWrapped(Graphics g, String text, int x, int y, int width) {
        String line = "";
        int start = 0;
        // The loop runs once past the last space: indexOf gives -1, end becomes the length, start
        // passes it and the loop stops. Empty text draws one empty line.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            // The non-empty check keeps a word wider than width on a line of its own instead of
            // breaking before it.
            if (line.length() > 0 && GameCanvas.font.stringWidth(line + " " + word) > width) {
                g.drawString(line, x, y, 0);
                y += GameCanvas.font.getHeight();
                line = word;
            } else {
                line = line.length() == 0 ? word : line + " " + word;
            }
            start = end + 1;
        }
        g.drawString(line, x, y, 0);
        return y + GameCanvas.font.getHeight();
    }

    public void reset() {
        hero = new Hero();
        openMenu(0, true);
    }

    public void handleKey(int keyCode) {
        // A second press before the next update replaces the first.
        key = keyCode;
    }

    public void update() {
        frameCount++;
        // Copied and cleared first so each key acts once; update and keyPressed share GameCanvas'
        // lock, so no key slips in between.
        int k = key;
        resetKeys();
        if (k != 0) {
            keyAction(k);
        }
        // Updated every frame, key or not.
        if (screen == 72) {
            WorldMap.instance.update();
        }
    }

    void keyAction(int k) {
        // While a question is up only -5 and -7 count; fire sets confirmed, and the same key still
        // reaches the screen below.
        if (question != null) {
            if (k != -5 && k != -7) {
                return;
            }
            question = null;
            if (k == -7) {
                return;
            }
            confirmed = true;
        }
        switch (screen) {
            case 0:
                if (k == -6) {
                    showPause();
                } else if (k == -7) {
                    openMenu(0, false);
                }
                break;
            case 1:
                menuKey(k);
                break;
            // Any key leaves the pause screen.
            case 2:
                screen = pauseReturn;
                break;
            case 72:
                WorldMap.instance.handleKey(k);
                break;
        }
    }

    void menuKey(int k) {
        if (k == -1 || k == -2) {
            // Wraps: with 4 items, up adds 3, so 0 goes to 3, and down turns 3 into 0.
            menuCursor = (menuCursor + (k == -1 ? MENU_0.length - 1 : 1)) % MENU_0.length;
        } else if (k == -7) {
            setScreen(levelScreen);
        } else if (k == -5 && menuCursor < 2) {
            WorldMap.start(this, currentPoint, menuCursor == 0 ? WorldMap.STATE_SELECT : WorldMap.STATE_MOVE, menuId, 1);
        } else if (k == -5) {
            // Item 2 sets canvas state 9 and item 3 state 4; the form then takes the display from
            // the canvas until it is confirmed.
            canvas.state = menuCursor == 2 ? 9 : 4;
            NameFormScreen form = NameFormScreen.getInstance(canvas);
            form.buildForm();
            canvas.midlet.display.setCurrent(form.form);
        }
    }

    public void render(Graphics g) {
        int width = canvas.getWidth();
        int lineHeight = GameCanvas.font.getHeight();
        switch (screen) {
            case 0:
                drawBackground(g);
                int[] rect = getSpriteRect(hero.spriteId, hero);
                drawSprite(g, getSpriteImage(1, hero), hero.posX, hero.posY, hero.spriteId, rect[0], rect[1], rect[2], rect[3], hero);
                drawSoftKeys(g, true, true);
                break;
            case 1:
                drawBackground(g);
                // Tall enough for every item plus 10 pixels; items start 5 pixels below its top at
                // 40.
                drawFrame(g, 20, 40, width - 40, lineHeight * MENU_0.length + 10, 0, 0, 100, -1, -1, 200, 2, 2, true);
                for (int i = 0; i < MENU_0.length; i++) {
                    g.setColor(i == menuCursor ? 0xFFFF00 : 0xFFFFFF);
                    g.drawString(MENU_0[i], 30, 45 + i * lineHeight, 0);
                }
                drawSoftKeys(g, false, true);
                break;
            case 2:
                drawBackground(g);
                g.setColor(255, 255, 255);
                int y = drawWrapped(g, texts.getTitle(quest), 5, 5, width - 10);
                y = drawWrapped(g, texts.getDescription(quest), 5, y + lineHeight, width - 10);
                for (int i = 0; i < party.members.size(); i++) {
                    g.drawString(((PartyMember) party.members.elementAt(i)).name, 5, y + lineHeight * (i + 1), 0);
                }
                break;
            case 72:
                WorldMap.instance.paint(g);
                break;
        }
        // Drawn last so it covers the screen, a third of the way down, with room for three lines.
        if (question != null) {
            int top = canvas.getHeight() / 3;
            drawFrame(g, 10, top, width - 20, lineHeight * 3 + 10, 0, 0, 100, -1, -1, 200, 2, 2, true);
            g.setColor(255, 255, 255);
            drawWrapped(g, question, 15, top + 5, width - 30);
        }
    }

    public void unload() {
    }

    void drawBackground(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
    }

    /**
     * Returns SPRITES' own row, not a copy.
     */
    int[] getSpriteRect(int spriteId, Hero hero) {
        return SPRITES[spriteId];
    }

    int getSpriteHeight(Hero hero) {
        return SPRITES[hero.spriteId][3];
    }

    int[] getSpriteOffset(Hero hero) {
        return new int[]{SPRITES[hero.spriteId][4], SPRITES[hero.spriteId][5]};
    }

    Image getSpriteImage(int kind, Hero hero) {
        // One sheet for every kind, loaded once.
        spriteSheet = GameMidlet.loadImage(spriteSheet, "/lxs.png");
        return spriteSheet;
    }

    /**
     * Draws the sheet's rectangle at x, y, mirrored while the hero faces left.
     */
    void drawSprite(Graphics g, Image image, int x, int y, int spriteId, int sourceX, int sourceY,
            int width, int height, Hero hero) {
        g.drawRegion(image, sourceX, sourceY, width, height,
                hero.direction == -1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, 0);
    }

    void loadLevel(int level, int x, int y, int direction) {
        this.level = level;
        startX = x;
        startY = y;
        hero.direction = direction;
    }

    void resetKeys() {
        key = 0;
    }

    void setScreen(int screen) {
        GameState.screen = screen;
    }

    void showPause() {
        // Kept so the next key goes back to this screen.
        pauseReturn = screen;
        screen = 2;
    }

    /**
     * Shows menu id; fromTop puts the cursor on its first item, false keeps it where it was.
     */
    void openMenu(int id, boolean fromTop) {
        menuId = id;
        // False keeps the cursor, so -7 from the level reopens the menu on the item last chosen.
        if (fromTop) {
            menuCursor = 0;
        }
        screen = 1;
    }

    void setActive(boolean active) {
        paused = !active;
    }

    void pauseLevel() {
        paused = true;
    }
}
