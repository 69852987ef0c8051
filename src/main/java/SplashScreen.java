/*
 * Shows the splash image on a purple background for 1.5 seconds, then calls the midlet's Done,
 * which builds the menu and shows it. The wait runs on thread t, which is started at the end of
 * the constructor once the image has loaded.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SplashScreen extends Canvas implements Runnable
    {

    	Thread t = new Thread(this);
       private Sharp midlet;
       public Image sp;

       SplashScreen(Sharp m)
       {
               try{
            	       midlet = m;
                       setFullScreenMode(true);
                       
                       sp = Image.createImage("/splash.png");
                       t.start();
               }
               catch(Exception e){}
       }
       public void run(){
    	   try{
            
               repaint();

               // Sleeping on t rather than in the constructor leaves the UI thread free to paint
               // the splash.
               Thread.sleep(1500);

               setFullScreenMode(true);
               
               System.gc();
               this.show();
    	   }catch(Exception e){}
           }

       public void paint(Graphics g)
       {
               int w,h;
               w = getWidth();
               h = getHeight();
               g.setColor(124,26,129);
               g.fillRect(0,0,w,h);
               g.drawImage(sp,0,0,Graphics.TOP|Graphics.LEFT);
       }

         public void show()
             {
                 midlet.Done();
             }

        public void keyPressed(int keyCode)
        {
            if(keyCode == -11 ){
                 midlet.quit();
            }
        }

}
