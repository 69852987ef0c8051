import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * MIDlet that owns every screen and the stored high score; each screen switch goes through
 * Display.getDisplay(this).
 */
public class Sharp extends MIDlet {

    private static final String RS_NAME = "HIGH SCORE";

        public int score;
        public int tr;
        public int img;
        public int ib;
        int highscore;
       Loader lod;
       private Display display;
       public SharpCanvas orcanvas;
       private boolean initDone;
       MenuList menuList;
       public int ok;
       
       /**
        * With nothing on screen yet it loads the stored high score and shows the Logo; otherwise
        * it shows the current screen again, first starting a fresh game canvas thread if that
        * screen is the game.
        */
       public void VSERV_BCI_orgApp_Start_001(){
              Displayable disp = Display.getDisplay(Sharp.this).getCurrent();
              if (disp == null) {
        	  ReadScore();
                  Display.getDisplay(this).setCurrent(new Logo(Sharp.this));
              } else {
                  if (disp == orcanvas) {
                      orcanvas.resume();
                  }
                  Display.getDisplay(this).setCurrent(disp);
              }
          }
       /**
        * The highscore of 20 is the value that ReadScore keeps, and writes, when no record can be
        * read.
        */
       public void VSERV_BCI_orgApp_Start_000() {
           highscore = 20; tr = 2; ib = 3;
           initDone = false; ok = 0;
       }
        
        protected void pauseApp() {
        }

        /**
         * Drops the per-bird sprites, images and threads so they can be collected; it needs
         * orcanvas.getth to be set whenever orcanvas is set.
         */
        public void destroyApp(boolean unconditional) {
        	if(orcanvas != null){
        		for(int i=0;i<orcanvas.getth.length;i++){
        			orcanvas.sps[i] = null;
        			orcanvas.birdImages[i] = null;
        			orcanvas.getth[i] = null;
        		}
        	}
        	menuList = null;
        	orcanvas = null;

        	System.gc();
        }

        void about() {
                Display.getDisplay(Sharp.this).setCurrent(new About(this));
        }
        void setting(){
            Display.getDisplay(Sharp.this).setCurrent(new Settings(this));
        }

            public void Done(){
                init();
                menuList.playSound();
                Display.getDisplay(this).setCurrent(menuList);
            }
            
            /**
             * MenuList is built once, so later Done() calls reuse the same menu.
             */
            private synchronized void init() {
                if (!initDone) {
                         menuList = new MenuList(this);      	
                    initDone = true;
                }
            }

        /**
         * setLoad() must have run before this, because lod is only assigned there.
         */
        void menuListNewGame() {
        	Loader.status=1;
            lod.start();
        }
        
        void menuListNextStage(){
        	Loader.status=2;
        	lod.start();
        }

        static Hashtable vservConfigHashTable;
        /**
         * Menu sound stops, once the menu has been built, and the game is released before the end
         * object is built from the config table.
         */
        public void quit() {
            if (menuList != null) {
                menuList.stopSound();
            }
            destroyApp(true);
            vservConfigHashTable = new Hashtable();
            vservConfigHashTable.put("appId_end", "498");
            vservConfigHashTable.put("showAt", "both");
            vservConfigHashTable.put("categoryId", "23");
            vservConfigHashTable.put("viewMandatory_end", "true");
            VSERV_BCI_CLASS_000  vservObj = new VSERV_BCI_CLASS_000(this, vservConfigHashTable);
            vservObj.showAtEnd();
          }
        
        /**
         * The menu is shown first, then the bird threads are stopped and the canvas dropped, so
         * the next game needs a new SharpCanvas.
         */
        void orCanvasMenu(){
        	Display.getDisplay(this).setCurrent(menuList);
        	if (orcanvas != null) {
        		orcanvas.closeThread();
        		orcanvas.stopThread();
        	}
        	orcanvas= null;
        	System.gc();
        }

        void menuListInstructions() {
                Display.getDisplay(this).setCurrent(new help(this));
        }

        void instructionsBack() {
                Display.getDisplay(this).setCurrent(menuList);
        }

        void highScore() {
                Display.getDisplay(this).setCurrent(new highScoreScreen(this));
        }

        void highScoreBack() {
                Display.getDisplay(this).setCurrent(menuList);
        }
    public void waited() {		
		orcanvas.gameResume();
		Display.getDisplay(this).setCurrent(orcanvas);
	}
    public void setLoad(){    	
		lod = new Loader(this);
		Display.getDisplay(this).setCurrent(lod);
	}
    public void Splash(){
		Display.getDisplay(this).setCurrent(new SplashScreen(this));
	}
	/**
	 * Reads record 1 as one int; any failure (no store, no record, too few bytes) keeps the
	 * current highscore and writes it, so the first call creates the store.
	 */
	public int ReadScore() {
    	ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        byte[] raw = null;
    	try{
    	    //open the record store by the name defined above.  This will err if it
    	    //doesn't exist
    	    RecordStore rs = RecordStore.openRecordStore(RS_NAME, false);
    	    raw = rs.getRecord(1);
    	    bais = new ByteArrayInputStream(raw);
    	    dis = new DataInputStream(bais);
    	    //read the score
    	    highscore = dis.readInt();
    	    bais.close();
    	    dis.close();
    	    rs.closeRecordStore();
        }catch(Exception e){
            // no stored score yet: store the current one
            writeScore(highscore);
        }
        return highscore;
     }
     /**
      * Stores score as one big-endian int in record 1. Failures are ignored, so the stored value
      * stays as it was.
      */
     public void writeScore(int score){
        RecordStore rs = null;
        ByteArrayOutputStream bai = null;
        DataOutputStream dout = null;
        byte[] record;
        try{
            //open the RecordStore by the name defined above, create it if it
            //doesn't exist
            rs = RecordStore.openRecordStore(RS_NAME, true);
            //these 2 objects allow the data to be written as Java data types
            //as apposed to being written as basic bytes
            bai = new ByteArrayOutputStream();
            dout = new DataOutputStream(bai);            
            dout.writeInt(score);
            record=bai.toByteArray();
            // Record IDs start at 1, so the first record added to an empty store gets ID 1, which
            // ReadScore and setRecord both use.
            if(rs.getNumRecords()==0){
                //add the record as it did not exist
                rs.addRecord(record, 0, record.length);
                bai.close();
                dout.close();
            }else{
                //add the record over the existing record (write)
                rs.setRecord(1, record, 0, record.length);
                bai.close();
                dout.close();
            }
            rs.closeRecordStore();
        }catch(Exception e){
         }   
      }

	/**
	 * startApp runs at launch and again after every pause, and each call builds a new config
	 * table.
	 */
	protected void startApp() {
    	vservConfigHashTable = new Hashtable();
        vservConfigHashTable.put("showAt", "both");
        vservConfigHashTable.put("appId_start", "498");
        vservConfigHashTable.put("categoryId", "23");
        vservConfigHashTable.put("viewMandatory_start", "true");
        VSERV_BCI_CLASS_000  vservObj = new VSERV_BCI_CLASS_000(this, vservConfigHashTable);
        vservObj.showAtStart();
    }
}
