/*
 * Item placed at a random rotation from 0 to 359 degrees, otherwise idle.
 */
import greenfoot.Greenfoot;

public class Quarzmunition extends Item
{    
    public Quarzmunition()
    {
        setRotation(Greenfoot.getRandomNumber(360));
    }

    public void act() 
    {
    }
    
    
}
