/**
 * Stand-in for the SMS billing service, which cannot be had here. It answers unpaid: the point
 * stays locked and the map closes to the menu. Only a test's own call sets paid.
 */
public class SmsPurchase {

    static boolean paid = false;

    static void confirmSceneUnlock(int point) {
        if (!paid) {
            System.out.println("SMS purchase refused: point " + point + " stays locked");
            WorldMap.exit();
            return;
        }
        GameState.unlockedLevels[point - 20] = 1;
        WorldMap.instance.enterPoint();
    }
}
