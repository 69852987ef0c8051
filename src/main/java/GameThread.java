/**
 * Moves one bird sprite across the screen on its own thread. The static fields are shared by every
 * GameThread: kills counts birds shot, count counts finished birds, frame picks the animation
 * frame, hits counts kills plus escapes.
 */
class GameThread implements Runnable {
    Thread        t;
    public String birds[] = { "/bird1.png", "/bird2.png" };
    SharpSprite   sp;
    SharpSprite   bullet;
    public static int     kills = 0;
    static boolean             nextLevel = false;
    static int     count = 0;
    public static boolean             pause   = true;
    SharpCanvas         co;
    static int     frame = 0;
    public static int             hits  = 0;
    int           index = 0;
    int           newx  = 0;
    int           newy  = 0;
    int           startX;

    // ~--- constructors -------------------------------------------------------

    GameThread(SharpSprite sp, SharpCanvas co, SharpSprite bullet, int index, int startX) {
        this.sp  = sp;
        this.co  = co;
        this.bullet = bullet;
        t        = new Thread(this);
        // Minimum priority leaves CPU for the painting and key-handling threads.
        t.setPriority(Thread.MIN_PRIORITY);
        this.index = index;
        this.startX = startX;
    }

    // ~--- methods ------------------------------------------------------------

    /**
     * run() Thread run method to paint animated sprite on surface
     */
    public void run() {
        int fr = 0;

        try {
            int x = sp.getX();
            int y = sp.getY();

            // The sign of startX sets the direction. A negative startX flies right from x toward
            // 240; otherwise the bird flies left toward -46.
            if (startX < 0) {
                for (int i = x; i < 240; i += 2) {
                    // A false pause flag stops this flight.
                    if (!pause) {
                        t.wait();
                        co.die = 1;

                        break;
                    }

                    // Once any thread has reached the level target, the remaining birds stop.
                    if (kills == co.trg) {
                        break;
                    }

                    // Past 220 the bird has escaped. It still counts toward count, which drives
                    // the game-over check below.
                    if (i > 220) {
                        count++;
                        hits++;
                        sp = null;

                        break;
                    }

                    // frame cycles 0, 1, 2 and is shared by all birds.
                    frame++;

                    if (frame > 2) {
                        frame = 0;
                    }

                    // The animation frame changes every 10 steps, not every step.
                    if (fr == 10) {
                        sp = null;
                        sp = co.leftChange(index, frame);    // for motion of the birds
                        fr = 0;
                    }

                    fr++;
                    newx = bullet.getX();
                    newy = bullet.getY();    // where the bullet is

                    // A hit needs the bullet's y strictly between 10 and 40, and its x within
                    // [sp.x - 10, sp.x + 12]. For example, a bird at x=100 is hit by bullet x 90
                    // to 112.
                    if ((newy < 40) && (newy > 10) && (((newx >= sp.getX()) && (newx <= (sp.getX() + 12))) || ((newx >= (sp.getX() - 10)) && (newx <= sp.getX())))) {
                        hits++;
                        co.die  = 1;
                        // Frame 3 is the hit image. The fall loop below moves it from y 0 to 114
                        // in steps of 2, with no sleep.
                        sp      = co.change(index, 3);
                        SharpCanvas.myscore += 50;
                        kills++;
                        count++;
                        co.li--;

                        for (int j = 0; j < 115; j += 2) {
                            sp.setX(i);
                            sp.setY(j);
                            co.repaint();
                        }

                        break;
                    } else {
                        co.die = 0;
                    }

                    sp.setX(i);
                    sp.setY(y);
                    Thread.sleep(1);
                    co.repaint();
                }
            } else {
                // The leftward flight counts as an escape below -30, and its hit band ends at y 35
                // instead of 40.
                for (int i = x; i > -46; i -= 2) {
                    if (!pause) {
                        t.wait();
                        co.die = 1;

                        break;
                    }

                    if (kills == co.trg) {
                        break;
                    }

                    if (i < -30) {
                        count++;
                        hits++;
                        sp = null;

                        break;
                    }

                    frame++;

                    if (frame > 2) {
                        frame = 0;
                    }

                    if (fr == 10) {
                        sp = null;
                        sp = co.change(index, frame);    // for motion of the birds
                        fr = 0;
                    }

                    fr++;
                    newx = bullet.getX();
                    newy = bullet.getY();    // where the bullet is

                    if ((newy < 35) && (newy > 10) && (((newx >= sp.getX()) && (newx <= (sp.getX() + 12))) || ((newx >= (sp.getX() - 10)) && (newx <= sp.getX())))) {
                        hits++;
                        co.die  = 1;
                        sp      = co.change(index, 3);
                        SharpCanvas.myscore += 50;
                        kills++;
                        count++;
                        co.li--;

                        for (int j = 0; j < 115; j += 2) {
                            sp.setX(i);
                            sp.setY(j);
                            co.repaint();
                        }

                        break;
                    } else {
                        co.die = 0;
                    }

                    sp.setX(i);
                    sp.setY(y);
                    Thread.sleep(1);
                    co.repaint();
                }
            }

            // Level cleared. The next level gets 3 more birds and a target 2 higher. The shared
            // counters are reset before the menu is shown. Every bird stops once the target is
            // met, so the lock lets only the first of them clear the level.
            synchronized (GameThread.class) {
                if (kills == co.trg) {
                    co.score = "Cleared";
                    nextLevel = true;
                    co.ms.ok = 1;
                    co.ms.score = SharpCanvas.myscore;
                    SharpCanvas.ibs += 3;
                    co.ms.ib = SharpCanvas.ibs;
                    SharpCanvas.trg += 2;
                    co.ms.tr = SharpCanvas.trg;
                    co.ms.img = ++SharpCanvas.im;
                    count = 0;
                    kills = 0;
                    co.ms.setLoad();
                    co.ms.menuListNextStage();
                }
            }

            // While lives remain, the game ends once every bird of the level has finished (count
            // equals ibs) without the target being met.
            if (co.li > 0) {
                if (count == SharpCanvas.ibs) {
                    co.score = "Game Over";
                    co.repaint();
                    count       = 0;
                    co.ms.ib    = 3;
                    co.ms.tr    = 2;
                    nextLevel   = false;
                    co.ms.ok    = 1;
                    kills       = 0;
                    // The "Game Over" text stays up for 2 s before the score screen.
                    Thread.sleep(2000);    //wait for sometime
                    show();
                    t = null;
                }
            }
        } catch (Exception e) {}
    }

    /**
     * start()
     */
    public void start() {
        t.start();
    }

    /**
     * stop()
     */
    public void stop() {
        // Releases this thread's references; any exception is swallowed.
        try {
            sp  = null;
            bullet = null;
            t   = null;
            co  = null;
            Runtime.getRuntime().gc();
            co.closeThread();
        } catch (Exception e) {}
    }

    /**
     * suspend()
     */
    public void suspend() {
        try {
            t.wait();
            t   = null;
            sp  = null;
            bullet = null;
            co  = null;
            System.gc();
        } catch (Exception e) {}
    }

    /**
     * resume()
     */
    public void resume() {
        // A fresh Thread is made because a Java Thread cannot be started twice.
        try {
            t = null;
            t = new Thread(this);
            t.start();
            System.gc();
        } catch (Exception e) {}
    }

    /**
     * show()
     */
    public void show() {
        // Only a strictly higher score is saved and leads to the high-score screen; an equal score
        // goes back to the menu.
        if (SharpCanvas.myscore > co.ms.highscore) {
            co.ms.writeScore(SharpCanvas.myscore);
            co.ms.highScore();
        } else {
            co.ms.orCanvasMenu();
        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -11) {
            co.ms.quit();
        }
    }
}
