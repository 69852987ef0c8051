/*
 * Main menu canvas in which a marker image moves over six entries and a select key runs the chosen
 * entry through the midlet. sn is the selected entry and py is the marker's y; the two move
 * together by 8 px per step.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MenuList extends Canvas {
    private Sharp  midlet;
    int      width;
    int      height;
    SharpCanvas      gtCanvas;
    Image    back;
    Image    sm;      // selection marker image
    /**
     * py and sn stay in step as py = 35 + 8 * sn, so entries 0 to 5 put the marker at y 35 to 75.
     */
    int      py=35;
    int      sn;
    int index;
    Effects  mEffects=new Effects("menus");
    // ~--- constructors -------------------------------------------------------

    MenuList(Sharp midlet) {
        try {
            setFullScreenMode(true);
            this.midlet = midlet;
            height      = getHeight();
            width       = getWidth();
            back        = Image.createImage("/menu.png");
            sm          = Image.createImage("/bird4.png");
        } catch (Exception ev) {}
    }

    // ~--- methods ------------------------------------------------------------

    public void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.drawImage(back, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(sm,10,py,Graphics.TOP | Graphics.LEFT);
    }

    public void keyPressed(int keyCode) {
        if ((keyCode == -7) || (keyCode == -11)) {
            midlet.quit();
        }

        // Selection does not return, so the up/down check and the repaint below still run after
        // the action.
        if ((keyCode == -5) || (keyCode == -6)) {
            index = sn;

            switch (index) {
            case 0:
                // Menu music is stopped before a new game only when sound is turned off in
                // Settings.
                if(!Settings.on){
                    stopSound();
                }
                midlet.setLoad();
                
                midlet.menuListNewGame();

                break;

            case 1:
                midlet.menuListInstructions();

                break;

            case 2:
                midlet.highScore();

                break;

            case 3:
                midlet.setting();

                break;

            case 4:
                midlet.about();

                break;

            case 5:
                midlet.quit();

                break;
            }
        }

        int gAction = getGameAction(keyCode);

        if ((gAction == Canvas.UP) || (keyCode == Canvas.KEY_NUM2)) {
            py-=8;
            sn--;

            // Both values are clamped at the ends, so pressing up on entry 0 leaves sn at 0 and py
            // at 35.
            if (sn < 0) {
                sn = 0;
            }
            if (py < 35) {
                py = 35;
            }

        } else if ((gAction == Canvas.DOWN) || (keyCode == Canvas.KEY_NUM8)) {
            py+=8;
            sn++;

            if (sn > 5) {
                sn = 5;
            }

            // Pressing down on entry 5 keeps sn at 5 and py at 75, the bottom of the six marker
            // positions.
            if (py > 75) {
                py = 75;
            }
        }

        repaint();
    }
    public void playSound(){
        mEffects.startMenuSound();
    }
    public void stopSound(){
        mEffects.stopMenu();
    }
}
