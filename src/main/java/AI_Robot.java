/*
 * Base class for the player robot: each act runs the subclass hook run(), then checks for bomb
 * hits and drone collisions, then counts down the rocket cooldown. Subclasses steer it with the
 * public helpers for moving, reading keys, firing rockets and showing text. Drone kills arrive
 * from Gegner through Mars and setDrohneWurdeAbgeschossen. That flag and the hit flag are
 * read-and-clear, so run() sees each event once. Helpers that call Greenfoot.delay pause the whole
 * scenario, not just this actor.
 */
import greenfoot.Actor;
import greenfoot.Color;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;
import greenfoot.World;

/**
 * Superklasse fuer Peetie mit allen Faehigkeiten des Roboters.
 */
public abstract class AI_Robot extends Actor
{
    // Hier sind Instanzenvariablen
    protected int peetieStartposX = 999999;
    protected int peetieStartposY = 999999;
    protected int peetieDirection = 0; // in Grad 0 = Ost, 90 = Sued, 180 = West, 270 = Nord
    protected int delay = 40;
    protected int peetieGeschwindigkeit = 5; // in Pixeln pro Act-Methoden-Durchlauf
    protected String peetieDefaultImage = "peetie_runter_50.png";
    /**
     * Cooldown in act cycles: act lowers the counter by one per cycle, and raketeAbfeuern resets
     * it to this value.
     */
    protected int raketenVerzoegerung = 100; // in Anzahl Durchlaeufe
    protected int raketenVerzoegerungscounter;
    protected boolean drohneWurdeAbgeschossen = false;
    protected boolean peetieWurdeGetroffen = false;
    protected Mars mars;
    /**
     * Konstruktor fuer Objekte der Klasse AI_Robot
     */
    public AI_Robot()
    {
        // direction lt. Instanzenvariable
        setRotation(peetieDirection);
    }
    
    public void act() 
    {
        run();
        peetieAufTrefferPruefen();
        peetieAufKollisionMitDrohnePruefen();
        raketenVerzoegerungscounter--;
    }
    
    public boolean basisErreicht(){
        return isTouching(Basis.class);
    }
    
    public boolean tasteGedrueckt(String t){
        if(Greenfoot.isKeyDown(t))
            return true;
        return false;
    }

    /**
     * Holding space flickers the image at a transparency from 40 to 119 and plays LOADING. The
     * result comes from Greenfoot.getKey, so it is true only for a reported press.
     */
    public boolean leertasteGedrueckt(){
        if(Greenfoot.isKeyDown("space")){
            //Peetie parkt
            getImage().setTransparency(Greenfoot.getRandomNumber(80)+40);
            Sound.play("LOADING");
        }
        else{
            //Peetie fährt wieder
            getImage().setTransparency(255);
        }
        String taste = Greenfoot.getKey();
        if(taste != null){
            if (taste.equals("space"))
                return true;
            else return false;
        }
        else return false;
    }
    public void raketeAbfeuern(){
        // Launches when the cooldown is used up or no Rakete remains, so a rocket that has already
        // left the world allows the next one at once; the new rocket starts 25 pixels above the
        // robot.
        if(raketenVerzoegerungscounter <= 0 ||   getWorld().getObjects(Rakete.class).size() ==0){
            Rakete r = new Rakete();
            Sound.play("MISSILE");
            getWorld().addObject(r, getX(), getY()-25);
            raketenVerzoegerungscounter = raketenVerzoegerung;
        }
    }
    
    /**
     * Read-and-clear: true once per reported kill, then false until Mars reports the next one.
     */
    public boolean drohneWurdeZerstoert(){
        if(drohneWurdeAbgeschossen == true){
            drohneWurdeAbgeschossen = false;
            return true;
        }
        else return false;
    }
    
    public void setDrohneWurdeAbgeschossen(boolean d){
        drohneWurdeAbgeschossen = d;
    }

    public boolean peetieWurdeGetroffen(){
        if(peetieWurdeGetroffen == true){
            peetieWurdeGetroffen = false;
            return true;
        }
        return false;
    }
    /**
     * After 8 delay steps showing the deformed image, the saved image and rotation come back and
     * the touching bombs are removed, so one bomb counts only once.
     */
    private void peetieAufTrefferPruefen(){
        if(isTouching(Drohnenbombe.class)){
            GreenfootImage bildAlt = getImage();
            int rotation = getRotation();
            peetieWurdeGetroffen = true;
            setImage("peetie_runter_50_verformt.png"); //--- Sonst geht setRotation nicht bei gedrehten Bildern
            setRotation(0);
            Sound.play("SMALLHIT");
            warten(8);
            setImage(bildAlt);
            setRotation(rotation);
            removeTouching(Drohnenbombe.class);
        }
    }
    
        private void peetieAufKollisionMitDrohnePruefen(){
        if(isTouching(Gegner.class)){
            setImage("explosiongelb_100.png");
            systemnachricht("Peetie wurde von einer Drohne gerammt! #FAIL");
            Sound.play("EXPLOSION");
            Greenfoot.stop();
        }
    }

    public String textEinlesen() {
        return Greenfoot.ask("");
    }

    public double zahlEinlesen() {
        while (true) {
            try {
                return Double.parseDouble(textEinlesen());
            } catch (NumberFormatException e) {
                // keine Zahl: noch einmal fragen
            }
        }
    }

    public void ausgabe(String text) {
        tAusgeben(text);
    }

    public void ausgabe(int zahl) {
        tAusgeben(Integer.toString(zahl));
    }

    public void ausgabe(double zahl) {
        tAusgeben(Double.toString(zahl));
    }

    /**
     * Slides the white-on-red label from the right edge to the middle in 15-pixel steps, holds it
     * for 200 steps, slides it off to the left and removes it; in a 900-pixel world each slide
     * takes 31 positions.
     */
    private void tAusgeben(String t) {
        GreenfootImage g = new GreenfootImage(t, 20, Color.WHITE, Color.RED);
        Label l = new Label();
        l.setImage(g);
        getWorld().addObject(l, getWorld().getWidth(), 200);
        for (int x = getWorld().getWidth(); x >= getWorld().getWidth() / 2; x = x - 15) {
            l.setLocation(x, l.getY());
            warten(1);
        }
        Sound.play("BING");
        warten(200);
        for (int x = getWorld().getWidth() / 2; x >= 0; x = x - 15) {
            l.setLocation(x, l.getY());
            warten(1);
        }
        getWorld().removeObject(l);

    }

    public void textAusgeben(String t, int x, int y) {
        getWorld().showText(t, x, y);
    }
    
    private void systemnachricht(String t){
        getWorld().showText(t, getWorld().getWidth() / 2, getWorld().getHeight() / 2);
    }
    
    public void geheRechts(){
        bewegen(0, "peetie_rechts_50.png",0,"STEP1");
    }
    
    public void geheLinks(){
        bewegen(180, "peetie_links_50.png", 180, "STEP2");
    }
    
    public void geheHoch(){
        bewegen(270, "peetie_hoch_50.png", 90, "STEP3");
    }
    
    public void geheRunter(){
        bewegen(90, "peetie_runter_50.png", 270, "STEP4");
    }
    
    /**
     * bildRotation undoes the actor rotation on the image: for geheHoch 270 plus 90, and for
     * geheRunter 90 plus 270, make a full turn. The sprite stays upright while move follows the
     * actor rotation.
     */
    private void bewegen(int neueAusrichtung, String neuesBild, int bildRotation, String sound){
        setRotation(neueAusrichtung);
        setImage(neuesBild);
        getImage().rotate(bildRotation);
        move(peetieGeschwindigkeit);
    }
    
    /**
     * Greenfoot calls this on insertion, so the robot moves to the bottom centre, which is (450,
     * 550) in the 900 by 600 Mars; the cast needs a Mars world.
     */
    public void addedToWorld(World w) 
    {
        startpositionEinnehmen(w);
        // Merke die Welt als Mars fuer spaeteren Zugriff auf Weltenmethoden
        this.mars = (Mars) w;
    }
        
    public void startpositionEinnehmen(World w)
    // Methode, um Peetie auf seine Startposition zu setzen
    {
        peetieStartposX = getWorld().getWidth() / 2;
        peetieStartposY = getWorld().getHeight() - 50;
        setLocation(peetieStartposX, peetieStartposY);
        setImage(peetieDefaultImage);
    }
    
    public void run(){

    }
        
    private void warten(){
        Greenfoot.delay(delay);
    }
    
    private void warten(int del){
        Greenfoot.delay(del);
    }
    
}
