/**
 * Item that stores a label and an image file name passed in at construction. It returns the label
 * through getBezeichnung and has no per-act behaviour.
 */
public class PeetieBruchstueck extends Item
{
    private String bezeichnung;
    private String imageFile;
    
    public PeetieBruchstueck(String bezeichnung, String imageFile){
        this.bezeichnung = bezeichnung;
        this.imageFile = imageFile;
    }
    
    /**
     * Act - do whatever the PeetieBruchstueck wants to do. This method is called whenever
     * the 'Act' or 'Run' button gets pressed in the environment.
     */
    public void act() 
    {
    }    
    
    public String getBezeichnung(){
        return bezeichnung;
    }
}
