/*
 * Drives NameFormScreen through the game's menu: item 2 opens the name form and item 3 the choice
 * form, and confirming either sets canvas state back to 0 and returns the display to the canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NameFormScreenTest extends GameTest {

    /**
     * Waits for the form, types the entry, confirms it, and returns the newest party member's
     * name.
     */
    String confirmName(String entry) {
        NameFormScreen screen = NameFormScreen.instance;
        stepUntil(() -> midlet.display.getCurrent() == screen.form);
        screen.nameField.setString(entry);
        screen.commandAction(screen.confirmCommand, screen.form);
        assertEquals(0, canvas.state);
        stepUntil(() -> midlet.display.getCurrent() == canvas);
        return ((PartyMember) GameState.party.members.lastElement()).name;
    }

    @Test
    public void theNameIsSetAndABlankEntryKeepsIt() {
        startInMenu();
        // Two downs reach item 2, which sets canvas state 9.
        press(-2);
        press(-2);
        press(-5);
        assertEquals(9, canvas.state);
        assertEquals("Ив", confirmName("Ив"));
        // The cursor stays on item 2, so fire reopens the name form.
        press(-5);
        assertEquals("Ив", confirmName("   "));
    }

    @Test
    public void theChoiceFormStoresTheChoiceAndIsLeft() {
        startInMenu();
        assertFalse(midlet.trapOn);
        // Up from item 0 wraps to item 3.
        press(-1);
        press(-5);
        assertEquals(4, canvas.state);
        NameFormScreen screen = NameFormScreen.instance;
        assertEquals(1, screen.choiceGroup.getSelectedIndex());
        screen.choiceGroup.setSelectedIndex(0, true);
        screen.commandAction(screen.confirmCommand, screen.form);
        assertTrue(midlet.trapOn);
        assertEquals(0, canvas.state);
        stepUntil(() -> midlet.display.getCurrent() == canvas);

        press(-5);
        assertEquals(0, NameFormScreen.instance.choiceGroup.getSelectedIndex());
    }
}
