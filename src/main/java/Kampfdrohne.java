/*
 * Attack drone: left of centre it heads for (centre, 400), further right for the top-right corner,
 * and near the right edge it jumps back to (50, 50). Each act it drops a bomb with a chance of 12
 * in 1000.
 */
import greenfoot.Greenfoot;

public class Kampfdrohne extends Gegner
{
    @Override
    public void bewegen() {
        if(getX() < m.getWidth() / 2){
            turnTowards(m.getWidth() / 2, 400);
        }
        else if(getX() < m.getWidth()-50){
            turnTowards(m.getWidth(), 50);
        }
        else {
            setLocation(50, 50);
        }
        move(geschwindigkeit);
    }

    @Override
    public void bombeAbwerfen(){
        if(Greenfoot.getRandomNumber(1000) > 987){
            Drohnenbombe d = new Drohnenbombe();
            getWorld().addObject(d, getX(), getY()+20);
            Sound.play("SHOOT");
        }
        
    }
}
