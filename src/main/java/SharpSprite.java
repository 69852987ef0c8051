import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sprite of the game that can move along one axis at a time; setX and setY keep the other
 * coordinate.
 */
public class SharpSprite extends Sprite {

    public SharpSprite(Image image) {
        super(image);
    }

    public void setX(int x) {
        setPosition(x, getY());
    }

    public void setY(int y) {
        setPosition(getX(), y);
    }
}
