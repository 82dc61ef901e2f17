/**
 * Scout drone sweeping sideways; at an edge it reverses and drops 70 pixels, and near the bottom
 * it returns to y 60.
 */
public class Scoutdrohne extends Gegner
{
 
    @Override
    public void bewegen(){
        move(geschwindigkeit);

        if (isAtEdge()){
            geschwindigkeit *= -1;
            setLocation(getX(), getY()+70);
            move(geschwindigkeit);
        }
        
        if(getY() > getWorld().getHeight() - 70){
            setLocation(getX(), 60);
        }
    }
}
