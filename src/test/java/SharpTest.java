import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * The game, played in MicroEmulator as a player would. The emulator starts once and the
 * game keeps static state, so the tests run in name order, each leaving the game where the next
 * one begins.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SharpTest {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    static Sharp game;
    static DisplayAccess display;

    @BeforeClass
    public static void startHost() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Sharp"});
        game = (Sharp) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            Thread.sleep(1);
        }
    }

    static <T> T await(Class<T> screen) throws InterruptedException {
        await(screen.getName(), () -> screen.isInstance(display.getCurrent()));
        return screen.cast(display.getCurrent());
    }

    static void press(int... keys) {
        for (int key : keys) {
            display.keyPressed(key);
            display.keyReleased(key);
        }
    }

    /** Moves the menu marker to the entry and opens it. */
    static void open(int entry) throws InterruptedException {
        MenuList menu = await(MenuList.class);
        press(UP, UP, UP, UP, UP);
        for (int i = 0; i < entry; i++) {
            press(DOWN);
        }
        await("entry " + entry, () -> menu.sn == entry);
        press(SELECT);
    }

    static SharpCanvas newGame() throws InterruptedException {
        open(0);
        await(Loader.class);
        return await(SharpCanvas.class);
    }

    static int storedHighScore() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("HIGH SCORE", false);
        return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readInt();
    }

    static boolean musicPlaying() {
        return game.menuList.mEffects.player.getState() == Player.STARTED;
    }

    /** Holds the bullet where the birds fly until the score reaches the given value. */
    static void shootUntil(SharpCanvas canvas, int score) throws InterruptedException {
        canvas.bullet.setX(60);
        canvas.bullet.setY(20);
        await("score " + score, () -> SharpCanvas.myscore >= score);
        canvas.bullet.setY(-45);
    }

    /** Logo, splash, then the menu with its music; a first run stores the high score 20. */
    @Test
    public void a01StartShowsLogoSplashThenMenuWithMusic() throws Exception {
        await(Logo.class);
        await(SplashScreen.class);
        await(MenuList.class);
        assertTrue(musicPlaying());
        assertEquals(20, storedHighScore());
    }

    /** The marker moves over six entries and stops at both ends; the left soft key opens. */
    @Test
    public void a02MenuMarkerIsClampedAndOpensTheEntry() throws Exception {
        MenuList menu = await(MenuList.class);
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        Thread.sleep(300);
        assertEquals(5, menu.sn);
        assertEquals(75, menu.py);
        press(Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2,
                Canvas.KEY_NUM2, Canvas.KEY_NUM2);
        Thread.sleep(300);
        assertEquals(0, menu.sn);
        assertEquals(35, menu.py);
        press(Canvas.KEY_NUM8, SOFT_LEFT);
        await(help.class);
        press(SOFT_RIGHT);
        await(MenuList.class);
    }

    /** The instructions open from the menu and SELECT goes back. */
    @Test
    public void a03InstructionsOpenAndGoBack() throws Exception {
        open(1);
        await(help.class);
        press(SELECT);
        await(MenuList.class);
    }

    /** The high-score screen shows the stored value. */
    @Test
    public void a04HighScoreShowsTheStoredValue() throws Exception {
        open(2);
        assertEquals(20, await(highScoreScreen.class).score);
        press(SOFT_RIGHT);
        await(MenuList.class);
    }

    /** SELECT and the left soft key apply the choice; the right soft key does not. */
    @Test
    public void a05SettingsTurnTheMusicOffAndOn() throws Exception {
        open(3);
        await(Settings.class);
        press(DOWN, SELECT);
        await(MenuList.class);
        assertFalse(Settings.on);
        assertFalse(musicPlaying());

        open(3);
        await(Settings.class);
        press(UP, SOFT_LEFT);
        await(MenuList.class);
        assertTrue(Settings.on);
        assertTrue(musicPlaying());

        open(3);
        await(Settings.class);
        press(Canvas.KEY_NUM8, SOFT_RIGHT);
        await(MenuList.class);
        assertTrue(Settings.on);
        assertTrue(musicPlaying());
    }

    /** The about screen opens from the menu and the right soft key goes back. */
    @Test
    public void a06AboutOpensAndGoesBack() throws Exception {
        open(4);
        await(About.class);
        press(SOFT_RIGHT);
        await(MenuList.class);
    }

    /** The loading screen draws each ball as it comes while a fresh game is built. */
    @Test
    public void a07NewGameLoadsAFreshGame() throws Exception {
        open(0);
        Loader loader = await(Loader.class);
        Graphics g = Image.createImage(128, 128).getGraphics();
        for (int balls = 0; balls < 3; balls++) {
            int count = loader.count;
            while (loader.count == count) {
                Thread.yield();
            }
            loader.paint(g);
        }
        SharpCanvas canvas = await(SharpCanvas.class);
        assertEquals(3, canvas.sps.length);
        assertEquals(2, SharpCanvas.trg);
        assertEquals(0, SharpCanvas.myscore);
        assertEquals(0, SharpCanvas.im);
    }

    /** The player moves within 0..113, FIRE shoots upward, a hit scores 50. */
    @Test
    public void a08PlayMovesShootsAndHits() throws Exception {
        SharpCanvas canvas = await(SharpCanvas.class);
        display.keyPressed(RIGHT);
        await("right edge", () -> canvas.aSprite.getX() == 113);
        Thread.sleep(100);
        display.keyReleased(RIGHT);
        assertEquals(113, canvas.aSprite.getX());
        display.keyPressed(LEFT);
        await("left edge", () -> canvas.aSprite.getX() == 0);
        Thread.sleep(100);
        display.keyReleased(LEFT);
        assertEquals(0, canvas.aSprite.getX());

        press(SELECT);
        await("the bullet flying", () -> canvas.bullet.getY() < 80);
        await("the bullet parked", () -> canvas.bullet.getY() == -45);

        shootUntil(canvas, 50);
        await("the bird falling", () -> {
            for (SharpSprite bird : canvas.sps) {
                if (bird != null && bird.getY() > 100) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(50, SharpCanvas.myscore);
        assertEquals(1, SharpCanvas.li);
    }

    /** A game that ends above the stored high score stores it and shows it. */
    @Test
    public void a09GameOverAboveTheHighScoreStoresIt() throws Exception {
        SharpCanvas canvas = await(SharpCanvas.class);
        await("game over", () -> canvas.score == "Game Over");
        assertEquals(50, await(highScoreScreen.class).score);
        assertEquals(50, storedHighScore());
        press(SELECT);
        await(MenuList.class);
    }

    /** The next level has 3 more birds, a target 2 higher, the next background. */
    @Test
    public void a10LevelClearedStartsTheNextLevel() throws Exception {
        SharpCanvas first = newGame();
        shootUntil(first, 100);
        await("cleared", () -> first.score == "Cleared");
        await(Loader.class);
        SharpCanvas next = await(SharpCanvas.class);
        assertNotSame(first, next);
        assertEquals(6, next.sps.length);
        assertEquals(4, SharpCanvas.trg);
        assertEquals(1, SharpCanvas.im);
        assertEquals(100, SharpCanvas.myscore);

        await(highScoreScreen.class);
        press(SELECT);
    }

    /** Pause stops the birds; Resume sets them flying on from where they were. */
    @Test
    public void a11PauseStopsTheBirdsAndResumeGoesOn() throws Exception {
        SharpCanvas canvas = newGame();
        display.commandAction(canvas.pause, canvas);
        Thread.sleep(200);
        int x = canvas.sps[0].getX();
        Thread.sleep(300);
        assertEquals(x, canvas.sps[0].getX());

        display.commandAction(canvas.resume, canvas);
        await("flying again", () -> canvas.sps[0] != null && canvas.sps[0].getX() != x);
        assertEquals(x, canvas.sps[0].getX(), 20);
    }

    /** After the host pauses and resumes, the game screen gets a fresh input thread. */
    @Test
    public void a12HostPauseAndResumeRestartsTheInputThread() throws Exception {
        SharpCanvas canvas = await(SharpCanvas.class);
        Thread before = canvas.t1;
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame(canvas, display.getCurrent());
        assertNotSame(before, canvas.t1);
        assertTrue(canvas.t1.isAlive());
        assertEquals(100, game.highscore);
    }

    /** A game that ends not above the high score goes back to the menu. */
    @Test
    public void a13GameOverNotAboveTheHighScoreGoesToTheMenu() throws Exception {
        SharpCanvas canvas = await(SharpCanvas.class);
        // y 10 lies just outside the hit band, so every bird flies through the bullet
        canvas.bullet.setX(60);
        canvas.bullet.setY(10);
        await("game over", () -> canvas.score == "Game Over");
        await(MenuList.class);
        assertEquals(0, SharpCanvas.myscore);
        assertEquals(100, storedHighScore());
    }

    /** Exit stops the music and the MIDlet is destroyed. */
    @Test
    public void a14ExitStopsTheMusicAndEndsTheMidlet() throws Exception {
        Player music = game.menuList.mEffects.player;
        open(5);
        await("destroyed", () -> MIDletBridge.getCurrentMIDlet() != game);
        assertFalse(music.getState() == Player.STARTED);
    }

    /** The next start of the game reads the stored high score again. */
    @Test
    public void a15NextStartReadsTheStoredHighScore() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        Sharp next = (Sharp) MIDletBridge.getCurrentMIDlet();
        assertNotSame(game, next);
        DisplayAccess nextDisplay = MIDletBridge.getMIDletAccess().getDisplayAccess();
        await("the logo", () -> nextDisplay.getCurrent() instanceof Logo);
        assertEquals(100, next.highscore);
    }

    /** The quit key ends the MIDlet on the logo, before the menu is built. */
    @Test
    public void a16QuitOnTheLogoEndsTheMidlet() throws Exception {
        Sharp next = (Sharp) MIDletBridge.getCurrentMIDlet();
        assertTrue(MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof Logo);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-11);
        await("destroyed", () -> MIDletBridge.getCurrentMIDlet() != next);
    }
}
