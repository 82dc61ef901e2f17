/**
 * Player robot that fires a rocket whenever a space press is reported.
 */
public class Peetie extends AI_Robot
{

    public void run(){
        if (leertasteGedrueckt())
            raketeAbfeuern();
    }

}
