/*
 * Shows the stored high score as text over a background image. The score is read once at
 * construction through ReadScore, which returns the in-memory value and stores it when no record
 * can be read, so the screen shows the value as it was when opened.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class highScoreScreen extends Canvas {
    Image main;
    int key = 0;
    private final Sharp midlet;
   
    int score;

    highScoreScreen(Sharp midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        score = midlet.ReadScore();
        try{
            main = Image.createImage("/main2.png");
         }catch(Exception ex){}
      }

    public void paint(Graphics g){
        int w = getWidth();
        int h = getHeight();

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, w, h);
        g.drawImage(main, 0, 0, Graphics.TOP|Graphics.LEFT);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        g.setColor(153, 51, 0);
        g.drawString(""+score, 73, 60, Graphics.TOP |Graphics.LEFT);
       
    }
    public void keyPressed(int keyCode) {
        if(keyCode == -7 || keyCode == -5){
            // Each visit builds a new screen, so the image is released on leaving.
            main = null;
            System.gc();
            midlet.highScoreBack();
        }
        if(keyCode == -11 ){
            midlet.quit();
        }
    }
}
