/*
 * A 900 by 600 world that builds the scene in its constructor: the background, the player Peetie,
 * any placed objects, and the interface buttons and logo. Each act counts down a spawn timer and
 * adds a Scoutdrohne every 40 acts until 7 drones are present at once. From then on no more drones
 * spawn, and the game ends with a win message once no Gegner remains. Drone kills are passed on to
 * Peetie through drohnenAbschussRegistrieren.
 */
import greenfoot.Color;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.World;

import java.util.ArrayList;
import java.util.List;

/**
 * Die Marswelt, in der Peetie gegen Drohnen antritt.
 */
public class Mars extends World
{
    private GreenfootImage gfImageBG;
    private Color rasterfarbe = new Color(20, 20, 20, 60);
    private Peetie peetie;
    private int maxAnzahlDrohnen = 7;
    private List<Gegner> anzahlGegnerAufWelt = new ArrayList<Gegner>();
    private int drohnenVerzoegerung = 40;
    private int drohnenCounter =  drohnenVerzoegerung;
    private boolean alleDrohnenSindSchonDa = false;
    private String hintergrundBild = "marshorizont-himmel-900x600.jpg";

    public Mars()
    {    
        super(900, 600, 1); 
        initializeWorld();
    }

    /**
     * Steuert bei jedem Durchlauf das Erscheinen der Drohnen.
     */
    public void act() {
        drohnenSteuerung();
    }

    public void drohneWurdeZerstoert() {
    }

    public void initializeWorld() {
        setBackground(hintergrundBild);
        gfImageBG = getBackground();
        peetie = new Peetie();
        addObject(peetie, 1, 1);
        peetie.setImage("peetie_runter_50.png");
        objekteAufWeltSetzen();
        createUI();
    }

    public void objekteAufWeltSetzen(){
    }

    public void drohnenSteuerung() {

        drohnenCounter--;
        if (drohnenCounter <= 0){
            neueScoutdrohneAufWeltSetzen();
            drohnenCounter = drohnenVerzoegerung;
        }
        if(getObjects(Gegner.class).size() <= 0 && alleDrohnenSindSchonDa){
            showText("Alle Drohnen zerstört - sehr gut!!!", getWidth() / 2, getHeight() / 2);
            Greenfoot.stop();
        }
    }

    public void drohnenAbschussRegistrieren() {
        peetie.setDrohneWurdeAbgeschossen(true);
    }

    public void neueScoutdrohneAufWeltSetzen() {
        
        // Reaching the cap sets alleDrohnenSindSchonDa, which nothing shown here clears, so
        // spawning stops for good. With no drone shot, the seventh scout appears at act 280 and
        // the flag is set at the next tick, at act 320.
        int anzahlDrohnenAufWelt = getObjects(Gegner.class).size();
        if(anzahlDrohnenAufWelt >= maxAnzahlDrohnen) {
            alleDrohnenSindSchonDa = true;
        }
        else if (! alleDrohnenSindSchonDa) {
            Scoutdrohne s = new Scoutdrohne();
            addObject(s, 70, 40);
        }
    }

    public void neueKampfDrohneAufWeltSetzen() {
        // Adds a Kampfdrohne at (50, 50) while fewer than maxAnzahlDrohnen Gegner exist and the
        // flag is unset; otherwise it sets the flag.
        if (getObjects(Gegner.class).size() < maxAnzahlDrohnen && ! alleDrohnenSindSchonDa) {
            Kampfdrohne k = new Kampfdrohne();
            addObject(k, 50, 50);
        } else {
            alleDrohnenSindSchonDa = true;
        }
    }

    /**
     * Greenfoot calls started and stopped when the scenario runs or pauses; the music plays only
     * while sound is on.
     */
    public void started() {
        Sound.play("BGMUSIC");
    }

    public void stopped() {
        Sound.stop("BGMUSIC");
    }

    public void createUI() {
        Sound.initializeDefaultSounds();
        Button btSound = new Button ("ton", "t", "bt_soundON.png", "bt_soundON_clicked.png","bt_soundOFF_inactive.png");
        addObject(btSound, 25, 575);
        Button btAnleitung = new Button ("help", "h", "bt_help.png", "bt_help_clicked.png", null );
        addObject(btAnleitung, 65, 575);

        Label logo = new Label();
        GreenfootImage g = new GreenfootImage ("efm-logo-150x49.png");
        logo.setImage(g);
        addObject(logo, 90, 30);
    }

    public void alleShowTextTexteLoeschen(){
        // Sends an empty showText to every coordinate from 1 up to the width and the height, which
        // is 540,000 calls in this world, to clear texts wherever they were placed.
        for(int x = 1; x <= getWidth(); x++)
            for(int y = 1; y <= getHeight(); y++)
                showText("", x, y);
    }
}
