/*
 * Base drone: each act calls the subclass hooks bewegen and bombeAbwerfen. On touching a Rakete it
 * shows an explosion, reports the kill to Mars and removes the rocket, then removes itself once
 * dieCounter runs out.
 */
import greenfoot.Actor;
import greenfoot.World;

public class Gegner extends Actor
{
    protected int dieCounter = 20;
    protected boolean wurdeGetroffen = false;
    protected Mars m;
    protected int geschwindigkeit = 12;
    
    public void addedToWorld(World w){
        m = (Mars) w;

    }
    
    public void act(){
        bewegen();
        bombeAbwerfen();
        if(isTouching(Rakete.class)){
            wurdeGetroffen = true;
            setImage("explosiongelb_100.png");
            Sound.play("EXPLOSION");
            dieCounter = 20;
            m.drohnenAbschussRegistrieren();
            removeTouching(Rakete.class);
        }
        if(wurdeGetroffen){
            dieCounter--;
            if(dieCounter <= 0){
                getWorld().removeObject(this);
                m.drohneWurdeZerstoert();
            }
        }
        // With this second decrement a hit drone counts down by 2 per act, so from 20 the
        // explosion shows for about 10 acts before removal.
        dieCounter--;
    }    
    
    public void bewegen(){
    }
    
    public void bombeAbwerfen(){
        
    }
}
