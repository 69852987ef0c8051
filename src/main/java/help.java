/*
 * Shows the instructions as a single full-screen image over black. Two of the handled key codes
 * release the image and return to the menu, and the third quits through the midlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class help extends Canvas {
    Image main;
    int y=50, key=0;
    private final Sharp midlet;

    help(Sharp midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);

        try{
            main = Image.createImage("/main.png");
        }catch(Exception ex){}
      }

   public void paint(Graphics g){
         int w = getWidth();
         int h = getHeight();

         g.setColor(0, 0, 0);
         g.fillRect(0, 0, w, h);
         g.drawImage(main, 0, 0, Graphics.TOP|Graphics.LEFT);
        
        
    }

   public void keyPressed(int keyCode) {
       if(keyCode == -7 || keyCode == -5){
            // The image is released before leaving, since each visit from the menu builds a new
            // help screen.
            main = null;
            System.gc();
            midlet.highScoreBack();
       }
       if(keyCode == -11 ){
            midlet.quit();
       }
    }

   public void keyRepeated(int keyCode){
        key = this.getGameAction(keyCode);

        if(key == DOWN){
            // y moves 12 per repeat and is held between -80 and 46; from the starting 50, one UP
            // repeat gives 46 and one DOWN repeat gives 38.
            y = y-12;
            if(y < -80){
                y = -80;
            }
            repaint();
        }else if(key == UP){
            y = y +12;
            if(y > 46){
                y = 46;
            }
            repaint();
        }
      }
}
