/*
 * Stand-in for the VSERV ad service, which is not part of this project and is not rebuilt here:
 * it shows no ad and hands control straight on to the game.
 */
import java.util.Hashtable;

public class VSERV_BCI_CLASS_000 {
    private static Sharp started;
    private final Sharp midlet;

    public VSERV_BCI_CLASS_000(Sharp midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /**
     * Sets the game's initial values once in a run of the MIDlet, then shows its screen.
     */
    public void showAtStart() {
        if (started != midlet) {
            started = midlet;
            midlet.VSERV_BCI_orgApp_Start_000();
        }
        midlet.VSERV_BCI_orgApp_Start_001();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
