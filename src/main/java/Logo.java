import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the logo for 1.5 s on its own thread, then hands over to the splash screen.
 */
class Logo extends Canvas implements Runnable {
    Thread t = new Thread(this);
    private Sharp         midlet;
    public Image          sp;

    // ~--- constructors -------------------------------------------------------

    Logo(Sharp midlet) {
        try {
            this.midlet = midlet;
            setFullScreenMode(true);
            sp = Image.createImage("/Logo.png");    // image for logo
            // If the image fails to load, the thread is never started and no handover to the
            // splash happens.
            t.start();
        } catch (Exception e) {}
    }

    // ~--- methods ------------------------------------------------------------

    /**
     * run() Thread run method to display splash image for 1.5 seconds
     */
    public void run() {
        try {
            repaint();
            // The 1.5 s delay is the only thing that controls how long the logo stays up.
            Thread.sleep(1500);
            System.gc();
            show();
        } catch (Exception e) {}
    }

    /**
     * method to paint image on surface
     */
    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();

        // The background fill shows around the logo wherever the image does not cover the screen.
        g.setColor(124, 26, 129);
        g.fillRect(0, 0, w, h);
        g.drawImage(sp, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * show()
     */
    public void show() {                // code to invoke Splash after shown logo screen
        midlet.Splash();
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -11) {
            midlet.quit();
        }
    }
}
