/*
 * Keeps one MIDI player: the first start builds it from the bundled resource and loops it
 * endlessly, later starts resume that same player, and any failure is silently ignored.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the sound "/" + name + ".mid" in a loop until it is stopped.
 */
class Effects {
    private final String name;
    Player player;

    Effects(String name) {
        this.name = name;
    }

    public void startMenuSound() {
        try {
            // The player is built only once, so a stop then start resumes it instead of reopening
            // the stream.
            if (player == null) {
                player = Manager.createPlayer(getClass().getResourceAsStream("/" + name + ".mid"), "audio/midi");
                player.setLoopCount(-1);
            }
            player.start();
        } catch (Exception e) {}
    }

    public void stopMenu() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {}
    }
}
