/**
 * Goal item; AI_Robot.basisErreicht reports whether the robot touches it.
 */
public class Basis extends Item
{
    
    public void act() {
        
    }    
}
