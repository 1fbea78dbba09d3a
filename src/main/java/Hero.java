/**
 * The player's figure on the map and in the level.
 */
public class Hero {

    /**
     * Indexes GameState.SPRITES, where only 0 is defined.
     */
    int spriteId = 0;
    // 1 right, -1 left, 2 down, 0 up.
    int direction = 1;
    int posX;
    int posY;
    int animCounter;
}
