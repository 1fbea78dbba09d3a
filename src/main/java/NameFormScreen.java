/*
 * Builds an LCDUI form for one of two canvas states and handles its commands. State 4 gets a
 * two-option choice that mirrors midlet.trapOn, and state 9 gets a short name field. buildForm
 * must be called with canvas.state already set, because that state picks the builder; the caller
 * then displays form. Any command returns the canvas to state 0, shows the canvas and drops the
 * shared instance.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NameFormScreen implements CommandListener {
   
    GameCanvas canvas;
    static NameFormScreen instance = null;


    public Form form; // The form currently being built and shown

    // --- Menu-related ---
    Command enterCommand;
    Command confirmCommand;

    // --- Form components ---
    ChoiceGroup choiceGroup = null;
    TextField nameField;

    public NameFormScreen(GameCanvas canvas) {
        this.canvas = canvas;
    }
    
    public static NameFormScreen getInstance(GameCanvas canvas) {
        if (instance == null) {
            instance = new NameFormScreen(canvas);
        }
        return instance;
    }
    
    /**
     * Both enterCommand and the builder's confirmCommand end up on the form, and this object
     * listens to both.
     */
    public void buildForm() {
        enterCommand = new Command("Вести", Command.SCREEN, 1);
        // Build the form based on current state
        switch (canvas.state) {
            case 4:
                buildChoiceForm();
                break;
            case 9:
                buildNameForm();
                break;
        }
    // Add the enter command 
    form.addCommand(enterCommand);
    form.setCommandListener(this);
    }

    // -----------------
    // Form builders
    // -----------------
    void buildNameForm() {
        form = new Form("Имя");
        confirmCommand = new Command("Звание", Command.SCREEN, 1);
        // The name is limited to 3 characters, with any input allowed.
        nameField = new TextField("Имя", "", 3, TextField.ANY);
        form.append(nameField);
        form.addCommand(confirmCommand);
    }

    void buildChoiceForm() {
        form = new Form("Трэпс4");
        confirmCommand = new Command("Звание", Command.SCREEN, 1);
        choiceGroup = new ChoiceGroup("Трэпс6", Choice.EXCLUSIVE);
        choiceGroup.append("Трэпс7", null);
        choiceGroup.append("Трэпс8", null);
        // Preselects option 0 when trapOn is set and option 1 otherwise, so confirming without a
        // change keeps the setting.
        if (canvas.midlet.trapOn) {
            choiceGroup.setSelectedIndex(0, true);
        } else {
            choiceGroup.setSelectedIndex(1, true);
        }
        form.append(choiceGroup);
        form.addCommand(confirmCommand);
    }

    // -----------------
    // Command handling
    // -----------------

    public void commandAction(Command c, Displayable d) {
        // Commands are ignored unless the canvas is still in state 4 or 9.
        switch (canvas.state) {
            case 4:
            case 9:
                handleCommand(c, d);
                break;
       
        }
    }

    /**
     * Any command returns to state 0 and shows the canvas again. Only the confirm command changes
     * the name, or on the choice form the setting.
     */
    void handleCommand(Command c, Displayable d) {
        if (c.equals(confirmCommand) && canvas.state == 4) {
            // Option 0 maps to trapOn true.
            canvas.midlet.trapOn = choiceGroup.getSelectedIndex() == 0;
        } else if (c.equals(confirmCommand)) {
            // Blank or whitespace-only input keeps the current name; anything else is given to the
            // last member of the party.
            String name = nameField.getString().trim();
            if (!name.equals("")) {
                ((PartyMember) GameState.party.members.elementAt(GameState.party.members.size() - 1)).name = name;
            }
        }
        // The canvas state is cleared before release runs.
        canvas.state = 0;
            release();
        canvas.midlet.display.setCurrent(canvas);
     
    }

    private void release() {
        switch (canvas.state) {
        
            case 4:
                releaseChoiceForm();
                break;
            case 9:
                releaseNameForm();
                break;
        }
        // With instance cleared, the next getInstance builds a new screen.
        form = null;
        instance = null;
        System.gc();
    }

    private void releaseNameForm() {
       
        confirmCommand = null;
        nameField = null;
        
    }

    private void releaseChoiceForm() {
    
        confirmCommand = null;
        choiceGroup = null;
    }

}
