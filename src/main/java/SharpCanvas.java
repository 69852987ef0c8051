/*
 * Runs one round of the bird-shooting game on a full-screen GameCanvas. The constructor lays out
 * the background, player, bullet and one sprite per bird, then creates a GameThread for each bird.
 * startThread launches those, and start launches t1, which polls keys every 30 ms and passes them
 * to mBoy to move the player or fire. Bird threads swap animation frames through change and
 * leftChange, which rebuild the sprite in sps at the same spot. Score, remaining target, the flag
 * die that stops the bullet and the background index are static, so one copy is shared by every
 * instance and by other classes.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

class SharpCanvas extends GameCanvas implements Runnable, CommandListener {
	public SharpSprite aSprite;
	Image backImage;
	String[] back = {"/s1.png","/s2.png","/s3.png","/s4.png","/s5.png"};
	public String[] birds = { "/bird1.png", "/bird2.png", "/bird1.png",
			"/des.png" };
	public String[] left = { "/bird3.png", "/bird4.png", "/bird3.png",
			"/des1.png" };
	int length;
	public String[] mr =
	{ "/right.png", "/right1.png" };
	public String[] ml =
	{ "/left.png", "/left1.png" };

	public Image life, fire;
	public static int die, im;
	int p;
	int[] pos;
	public SharpSprite bullet;
	public SharpSprite cSprite;
	public Sharp ms;
	public int width, height;
	public static int myscore = 0, li, trg;
	String score = "Score : ";

	boolean startFire = false;

	MyRandom ran = new MyRandom();// RANDOM NUMBER

	/**
	 * Indexed in step with sps and birdImages: thread i is built with sprite i and index i.
	 */
	GameThread[] getth;
	Image playerImage;
	Thread t1 = new Thread(this);

	SharpSprite sps[];
	Image[] birdImages;

	public static int ibs;
	public Command pause = new Command("Pause", Command.OK, 2);
	public Command resume = new Command("Resume", Command.OK, 2);
	/**
	 * Raw key code kept from keyPressed and cleared on release; readInput checks it against
	 * KEY_NUM4 and KEY_NUM6 alongside the game-action bits.
	 */
	int keys;

	/**
	 * birdCount sets the length of every per-bird array; target is the number of birds to shoot,
	 * which li, drawn at the top left, counts down from.
	 */
	SharpCanvas(Sharp m, int birdCount, int target) {
	
		super(false);
		this.addCommand(pause); // /TO CREATE PAUSE OPTION
		setCommandListener(this); /*
									 * IF WE PRESS THE COMMAND IT WILL
									 * AUTOMATICALLY GO TO THE COMMANDACTION()
									 * FUNCTION!
									 */
		ms = m;

		// Both come from the midlet, so a new round carries on the previous score and background
		// index.
		im = ms.img;
		myscore = ms.score;

		ibs = birdCount;
		trg = target;
		li = trg;
		
		if(im>=5)// only five backgrounds: start over from the first
		{
			im=0;
		}
		setFullScreenMode(true);

		int leftCount;
		length = ibs;
		int[] position = new int[length];
		pos = new int[length];

		// Example with 3 birds and leftCount 1: bird 0 starts at x -225, and birds 1 and 2 start
		// at 740 and 1480. With leftCount 0, bird 0 starts at 425 instead.
		leftCount = ran.getPosition(length);

		// the first birds start off-screen to the left, the rest off-screen to the right
		for (int i = 0; i < leftCount; i++) {
			if (i == 0) {
				position[i] = -225;
				pos[i] = 25;
			} else {
				position[i] = -600 * i;
				pos[i] = 25;
			}
		}

		for (int i = leftCount; i < length; i++) {
			// Bird 0 only reaches this branch when leftCount is 0.
			if (i == 0) {
				position[0] = 425;
				pos[0] = 25;
			} else {
				position[i] = 740 * i;
				pos[i] = 25;
			}
		}

		// loading the front and back images

		try {

			fire = Image.createImage("/bullet.png");/* GUN BULLET */

			bullet = new SharpSprite(fire);
			bullet.setX(5);
			bullet.setY(250);

			getth = new GameThread[length];
			birdImages = new Image[length];
			sps = new SharpSprite[length];
			backImage = Image.createImage(back[im]);// TO PICK A PICTURE
			cSprite = new SharpSprite(backImage);

			cSprite.setX(0);
			cSprite.setY(21);

			width = getWidth();
			height = getHeight();

			for (int i = 0; i < length; i++) {
				birdImages[i] = Image.createImage("/bird1.png");
				sps[i] = new SharpSprite(birdImages[i]); 
				sps[i].setX(position[i]);
				sps[i].setY(pos[i]);
			}

			playerImage = Image.createImage("/right.png");
			aSprite = new SharpSprite(playerImage);

			aSprite.setX(65);
			aSprite.setY(92);

			// pos is only needed during setup; every bird starts at y 25.
			pos = null;

		} catch (Exception e) {
			System.err.println("Problem loading image" + e);
		}

		// one thread per bird
		for (int i = 0; i < getth.length; i++) {
			getth[i] = new GameThread(sps[i], this, bullet, i, position[i]);
		}

		try {
			life = Image.createImage("/bird1.png");
		} catch (Exception e) {
		}

		repaint();
	}

	public void keyPressed(int keyCode) {
		keys = keyCode;
		if (keyCode == -11) {
			ms.quit();
		}
		// Leaving for the menu: the bird threads are stopped first, then the midlet drops this
		// canvas and its input thread, and ok is set to 1 on the midlet.
		if (keyCode == 0) {
			closeThread();
			ms.orCanvasMenu();
			GameThread.nextLevel = false;
			ms.ok = 1;
		}
	}

	public void keyReleased(int keyCode) {
		keys = 0;
	}

	public void closeThread() {
		try {
			for (int i = 0; i < getth.length; i++) {
				getth[i].stop();
				Runtime.getRuntime().gc();
			}
		} catch (Exception e) {

		}
	}

	public void startThread() {
		try {
			for (int i = 0; i < getth.length; i++) {
				getth[i].start();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Pause and Resume replace each other, so only the command that applies is offered.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == pause) {
			gamePause();
			removeCommand(pause);
			addCommand(resume);
		} else if (c == resume) {
			gameResume();
			removeCommand(resume);
			addCommand(pause);
		}
	}

	public void paint(Graphics g) {
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, width, height);
		g.setColor(0, 0, 0);
		g.setFont(f);
		g.drawString(score + " " + myscore, 50, 5, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + li, 5, 5, Graphics.TOP | Graphics.LEFT);
		g.drawImage(life, 15, 2, Graphics.TOP | Graphics.LEFT);

		// Drawn after the header so the background, placed at y 21, sits below the score line; the
		// bullet is drawn last so it stays above the birds and the player.
		cSprite.paint(g);

		for (int i = 0; i < sps.length; i++) {
			sps[i].paint(g);
		}
		aSprite.paint(g);

		if (score=="Game Over"){
        	g.setColor(0, 0, 0);
        	g.fillRect(0, 57, width, 24);
        	g.setColor(255, 255, 255);
        	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_LARGE));
        	g.drawString("Game Over "+myscore, 20, 62, Graphics.TOP|Graphics.LEFT );	
        }
		bullet.paint(g);
	}

	// 3 moves right, 4 moves left, FIRE_PRESSED shoots
	public void mBoy(int move) {
		try {
			if (move == 3) {
				
				// p alternates between 0 and 1, picking one of the two walking frames in mr or ml.
				p++;
				if(p==2){
					p=0;
				}

				int xx = aSprite.getX();
				int yy = aSprite.getY();

				// Each step is 5 px, clamped at 113; from x 110, a step right lands at 113, not
				// 115.
				int x = xx + 5;
				if (x > 113) {
					x = 113;
				}
				playerImage = Image.createImage(mr[p]);/* to loop the image */
				// A new sprite is built for each frame, carrying over the old position.
				aSprite = new SharpSprite(playerImage);
				aSprite.setX(x);
				aSprite.setY(yy);

			} else if (move == 4) {
				
				p++;
				if(p==2){
					p=0;
				}
				playerImage = Image.createImage(ml[p]);
				int xx = aSprite.getX();
				int yy = aSprite.getY();
				int x = xx - 5;
				if (x < 0) {
					x = 0;
				}

				aSprite = new SharpSprite(playerImage);
				aSprite.setX(x);
				aSprite.setY(yy);

			} else if (move == FIRE_PRESSED) {
				fire();
			}

		} catch (Exception ex) {
		}
		repaint();
	}

	/**
	 * Polls input every 30 ms while GameThread.pause is true (gamePause sets it false), the
	 * game is not over and this thread is still t1 (stopThread and resume replace it).
	 */
	public void run() {
		try {
			while (true) {
				readInput();
				Thread.sleep(30);

				if (GameThread.pause && score != "Game Over" && t1 == Thread.currentThread()) {
					System.gc();
				} else
					break;
			}

		} catch (Exception e) {
		}

	}

	private void readInput() {
		// Both chains run on every poll, so an arrow plus game key A or B can move the player
		// twice in one tick.
		int keyStates = getKeyStates();

		if ((keyStates & LEFT_PRESSED) != 0 || keys == KEY_NUM4) {
			
			mBoy(4);
		} else if ((keyStates & RIGHT_PRESSED) != 0 || keys == KEY_NUM6) {
			
			mBoy(3);
		}

		if ((keyStates & GAME_A_PRESSED) != 0) {
			
			mBoy(4);
		} else if ((keyStates & GAME_B_PRESSED) != 0) {
			
			mBoy(3);
		} else if ((keyStates & FIRE_PRESSED) != 0 && !startFire) {
			
			startFire = true;
			mBoy(FIRE_PRESSED);
		} else if ((keyStates & GAME_D_PRESSED) != 0 && !startFire) {
			
			startFire = true;
			mBoy(FIRE_PRESSED);
		}

	}

	/**
	 * A Thread can start only once; resume builds a new t1 instead of restarting this one.
	 */
	public synchronized void start() {
		t1.start();
	}

	public synchronized void stopThread() {
		// run compares t1 with its own thread, so clearing it ends the loop after the current
		// poll.
		t1 = null;
	}

	public void gamePause() {
		GameThread.pause = false;

	}

	public void gameResume() {
		try {

			GameThread.pause = true;
			for (int i = GameThread.hits; i < getth.length; i++) {
				getth[i].resume();
			}
			// A fresh input thread is needed because run leaves its loop while paused.
			resume();
		} catch (Exception ex) {
		}
	}

	public void resume() {
		t1 = null;
		// Any older input thread sees that t1 has changed and leaves its loop.
		t1 = new Thread(this);
		t1.start();
	}

	public SharpSprite change(int ii, int bg) {
		try {
			// If loading throws, the swap is skipped and the old sprite stays in sps.
			birdImages[ii] = Image.createImage(birds[bg]);/* swaps in the next bird frame */
			int x = sps[ii].getX();
			int y = sps[ii].getY();
			sps[ii] = null;
			sps[ii] = new SharpSprite(birdImages[ii]);
			sps[ii].setX(x);
			sps[ii].setY(y);
		} catch (Exception e) {

		}
		System.gc();
		// Callers get the new sprite object, since the old one has been discarded.
		return sps[ii];
	}

	public SharpSprite leftChange(int ii, int bg) {/* same as change(), using the left-facing frames */
		try {
			birdImages[ii] = Image.createImage(left[bg]);
			int x = sps[ii].getX();
			int y = sps[ii].getY();
			sps[ii] = null;
			sps[ii] = new SharpSprite(birdImages[ii]);
			sps[ii].setX(x);
			sps[ii].setY(y);
		} catch (Exception e) {

		}
		System.gc();
		return sps[ii];
	}

	/**
	 * Runs on the caller's thread; from readInput that is t1, so input is not polled while the
	 * bullet flies.
	 */
	public synchronized void fire() {

		int x = aSprite.getX();
		int y = aSprite.getY();
		// The bullet leaves 8 px right of the player. From y 92 it moves up 6 px every 25 ms, 17
		// steps ending at y -4, about 425 ms in all, unless die becomes 1 first.
		int x1 = x + 8;
		bullet.setX(x1);
		bullet.setY(y);
		try {
			// move the bullet up until it leaves the screen or hits a bird
			for (int i = y; i > -10 && die != 1; i -= 6) {
				
				bullet.setX(x1);
				bullet.setY(i);
				repaint();
				Thread.sleep(25);
			}
		} catch (Exception e) {
		}
		// Parked above the screen, with die cleared for the next shot and firing enabled again.
		bullet.setY(-45);
		die = 0;
		startFire = false;

	}
}
