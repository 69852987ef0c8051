/*
 * Splash canvas that animates a row of ball images while a game canvas is built. start() launches
 * the animation thread and then, by the static status, calls newGame (1) or nextLevel (2). Each of
 * these tears down the old SharpCanvas, builds a new one and hands it to the midlet. The run loop
 * advances count every 700 ms and, on its eighth pass, hands control back through the midlet's
 * waited().
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Loader extends Canvas implements Runnable {
    Thread         t     = new Thread(this);
    int            count = 0;
    public String  splashImage[] = { "/ball.png", "/ball.png", "/ball.png", "/ball.png" };
    public Image   sp[]          = new Image[4];    // declaring array of image
    public Image   logo;
    SharpCanvas          orcanvas;
    MyRandom         ran = new MyRandom();
    public static int     lps[];
    Sharp          midlet;
    /**
     * Set elsewhere before start(); any value other than 1 or 2 builds no canvas.
     */
    public static int     status = 0;
    int            frames = 0;

    // ~--- constructors -------------------------------------------------------

    Loader(Sharp midlet) {
        try {
            this.midlet = midlet;
            setFullScreenMode(true);
            // Only sp[0] is loaded here, because paint draws sp[0] from the first frame; run loads
            // each later entry before count reaches it.
            sp[0] = Image.createImage(splashImage[0]);
            logo = Image.createImage("/pl.png");
        } catch (Exception e) {}
    }

    // ~--- methods ------------------------------------------------------------

    /**
     * Thread for 	Splash screen
     */
    public void run() {
        boolean end = true;

        while (end) {
            try {
                frames++;

                // The check runs at the top of the eighth pass, after seven 700 ms sleeps (about
                // 4.9 s). The rest of that pass still runs before the loop exits.
                if (frames == 8) {
                    end = false;
                    setFullScreenMode(true);
                    t = null;
                    System.gc();
                    show();
                }

                // count wraps over the 4 entries of splashImage; its image is loaded before count
                // reaches it, since paint draws sp[0..count].
                int next = count + 1;
                if (next == 4) {
                    next = 0;
                }

                sp[next] = Image.createImage(splashImage[next]);    // load the image count moves to
                count = next;
                Thread.sleep(700);
                repaint();
            } catch (Exception e) {}
        }
    }

    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, w, h);

        for (int i = 0; i <= count; ++i) {
            // Balls are spaced 7 px apart starting at x 70, so count 3 draws them at 70, 77, 84
            // and 91.
            g.drawImage(sp[i], 70 + i * 7, 65, Graphics.TOP | Graphics.LEFT);
        }

        g.drawImage(logo, 20, 55, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * show()
     */
    public void show() {
        midlet.waited();
    }

    public void newGame() {
        try {
            if (orcanvas != null) {
                orcanvas.closeThread();
                orcanvas.stopThread();

                for (int i = 0; i < orcanvas.getth.length; ++i) {
                    orcanvas.sps[i] = null;
                    orcanvas.birdImages[i] = null;
                    orcanvas.getth[i] = null;
                    orcanvas.getth[i].t.wait();
                    orcanvas.getth[i].t   = null;
                    orcanvas.getth[i].sp  = null;
                    orcanvas.getth[i].bullet = null;
                    orcanvas.fire         = null;
                    orcanvas.cSprite      = null;
                    orcanvas.aSprite      = null;
                    orcanvas.left         = null;
                }
            }
        } catch (Exception e) {}

        // The counter shared by all GameThreads starts at zero for the fresh canvas.
        GameThread.hits = 0;
        orcanvas  = null;
        System.gc();
        // ib and tr are passed to the constructor below, so they are set first. 3 and 2 are the
        // starting values, and score and img restart at 0.
        midlet.ib     = 3;
        midlet.tr     = 2;
        midlet.score  = 0;
        midlet.img    = 0;
        orcanvas      = new SharpCanvas(midlet, midlet.ib, midlet.tr);
        orcanvas.score = "Score :";
        orcanvas.start();
        orcanvas.gamePause();
        midlet.orcanvas = orcanvas;
    }

    public void nextLevel() {
        if (orcanvas != null) {
            orcanvas.closeThread();
            orcanvas.stopThread();
            System.gc();
            // Carries the level's score, image index, ib and tr from the SharpCanvas statics into
            // the midlet before the old canvas is dropped.
            midlet.score = SharpCanvas.myscore;
            midlet.img = SharpCanvas.im;
            midlet.ib  = SharpCanvas.ibs;
            midlet.tr  = SharpCanvas.trg;
            int i = 0;

            // Any exception here ends the teardown loop early but is caught, so the new canvas is
            // still built.
            try {
                for (i = 0; i < orcanvas.getth.length; ++i) {
                    orcanvas.sps[i] = null;
                    orcanvas.birdImages[i] = null;
                    orcanvas.getth[i].t.wait();
                    orcanvas.getth[i].t   = null;
                    orcanvas.getth[i].sp  = null;
                    orcanvas.getth[i].bullet = null;
                    orcanvas.fire         = null;
                    orcanvas.cSprite      = null;
                    orcanvas.aSprite      = null;
                    orcanvas.getth[i]     = null;
                }
            } catch (Exception e) {}
        }

        GameThread.hits = 0;
        orcanvas  = null;
        System.gc();
        midlet.ok      = 1;
        orcanvas       = new SharpCanvas(midlet, midlet.ib, midlet.tr);
        orcanvas.score  = "Score :";
        orcanvas.start();
        // After start() the statics are set again from the carried values, so they hold the new
        // level's numbers.
        SharpCanvas.im  = midlet.img;
        SharpCanvas.ibs = midlet.ib;
        SharpCanvas.trg = midlet.tr;
        orcanvas.gamePause();
        midlet.orcanvas = orcanvas;
    }

    public void start() {
        t.start();

        if (status == 1) {    // status selects new game or next level
            newGame();
        } else if (status == 2) {
            nextLevel();
        }
    }

    /**
     * Detect key press events
     */
    public void keyPressed(int keyCode) {
        if (keyCode == -11) {
            midlet.quit();
        }
    }
}
