/*
 * Full-screen canvas that shows one image over a black fill and waits for a key. The -7 or -5 key
 * drops the image and returns through the midlet's highScoreBack; the -11 key quits.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//~--- classes ----------------------------------------------------------------

class About extends Canvas {
    private final Sharp midlet;
    Image               main;
    int                 key = 0;

    // ~--- constructors -------------------------------------------------------

    /**
     * main constructor
     */
    About(Sharp midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);

        // A missing or unreadable image is ignored, which leaves main null.
        try {
            main = Image.createImage("/main1.png");
        } catch (Exception ev) {}
    }

    // ~--- methods ------------------------------------------------------------

    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, w, h);
        g.drawImage(main, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public void keyPressed(int keyCode) {
        if ((keyCode == -7) || (keyCode == -5)) {
            // Clearing main before gc lets the image's memory be reclaimed as this screen is left.
            main = null;
            System.gc();
            midlet.highScoreBack();
        }

        if (keyCode == -11) {
            midlet.quit();
        }
    }
}
