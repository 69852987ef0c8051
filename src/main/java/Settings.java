import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * @description sound settings screen and handling of its keys
 */
class Settings extends Canvas {
    Sharp   midlet;
    Image   img1;
    Image   setting;

    // Images for sound ON,OFF
    Image von;
    Image voff;
    /**
     * on is the applied setting. tmp holds the pending choice until it is confirmed; it starts
     * as on each time the screen opens.
     */
    public static boolean   on  = true;    // variabe to keep record of whether sound is on or off
    public static boolean   tmp = true;

    // ~--- constructors -------------------------------------------------------

    /**
     * Constructor
     */
    public Settings(Sharp m) {
        midlet = m;
        tmp    = on;
        setFullScreenMode(true);

        try {
            img1 = Image.createImage("/setting.png");

            // The two images are swapped so that the applied choice shows as selected when the
            // screen opens.
            if (on) {
                von  = Image.createImage("/dd1.png");
                voff = Image.createImage("/dd2.png");
            } else {
                von  = Image.createImage("/dd2.png");
                voff = Image.createImage("/dd1.png");
            }
        } catch (Exception ev) {}
    }

    // ~--- methods ------------------------------------------------------------

    public void paint(Graphics gg) {
        gg.setColor(0, 0, 0);    // setting back ground color
        gg.drawImage(img1, 0, 0, Graphics.TOP | Graphics.LEFT);    // image for settings screen
        gg.drawImage(von, 52, 60, Graphics.TOP | Graphics.LEFT);
        gg.drawImage(voff, 52, 75, Graphics.TOP | Graphics.LEFT);
    }

    public void keyPressed(int keyCode) {
        try {
            int action = getGameAction(keyCode);    // handling of key board inputs

            // Leaving with this key keeps on unchanged.
            if (keyCode == -7) {
                System.gc();
                midlet.orCanvasMenu();
            }

            if (keyCode == -11) {
                midlet.quit();
            }

            // Up or 2 selects on and down or 8 selects off. Both only change tmp and reload the
            // images.
            if ((action == Canvas.UP) || (keyCode == Canvas.KEY_NUM2)) {
                tmp  = true;
                von  = Image.createImage("/dd1.png");
                voff = Image.createImage("/dd2.png");
                repaint();
            } else if ((action == Canvas.DOWN) || (keyCode == Canvas.KEY_NUM8)) {
                tmp  = false;
                von  = Image.createImage("/dd2.png");
                voff = Image.createImage("/dd1.png");
                repaint();
            } else if ((keyCode == -5) || (keyCode == -6)) {
                // Confirming applies tmp and starts or stops the menu sound to match before
                // returning to the menu.
                on = tmp;
                if(tmp==false){
                    midlet.menuList.stopSound();
                }else{
                    midlet.menuList.playSound();
                }
                System.gc();
                midlet.orCanvasMenu();
            }
        } catch (Exception ev) {}
    }
}
