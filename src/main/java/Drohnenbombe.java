/**
 * Bomb dropped by a Kampfdrohne that falls 4 pixels per act and removes itself at an edge.
 */
public class Drohnenbombe extends Item
{
 
    public void act() 
    {
        setLocation(getX(), getY()+4);
        if (isAtEdge()){
            getWorld().removeObject(this);
        }
    }    
}
