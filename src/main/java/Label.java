/**
 * Plain interface actor whose image is set by its users. The static anleitungstext joins a title,
 * the task description, a prompt to press R and a footer into the help text, which the help button
 * draws white on blue in the world centre.
 */
public class Label extends UIStuff {

    public static String anleitungstext() {
        String txt = "Programmiere run() in der Klasse Peetie so, dass Peetie bei Druck\n";
        txt += "auf die Leertaste eine Rakete abfeuert. Ausserdem kann Peetie sich\n";
        txt += "rechts und links bewegen, wenn die Tasten a bzw. d gedrueckt werden.\n";
        txt += "(\"left\" waere die linke Pfeiltaste)\n\n";
        txt += "--- Peetie kann: ---\ngeheRechts, geheLinks, geheHoch, geheRunter\n";
        txt += "NEU: raketeAbfeuern\n";
        txt += "NEU: leerTasteGedrueckt\n";
        txt += "NEU: tasteGedrueckt(\u2026) + Angabe der Taste, z.B. tasteGedrueckt(\"a\")\n";
        return ueberschrift() + txt + weiter() + footer();
    }

    private static String ueberschrift() {
        return "\nESCAPE FROM MARS - EPISODE 3, MISSION 04\n\n";
    }

    private static String weiter() {
        return "\n\n ------ Taste R, um Spiel fortzusetzen -----\n\n";
    }

    private static String footer() {
        return "\n\nMehr Info: spielinfo.example\n\n";
    }

}
