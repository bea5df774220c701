package muito.motion;

/**
 * Stellt eine Bewegungsrichtung dar.
 */
public class Direction
{

    /**
     * The value is stored as given. It is neither checked against nor wrapped into 0 to 360.
     */
    private double angleDegrees;

    /**
     * Erzeigt eine neue Richtung.
     *
     * @param angleDegrees der Winkel als Grad (0 - 360)
     */
    public Direction(double angleDegrees)
    {
        this.angleDegrees = angleDegrees;
    }

    public String toString()
    {
        // Rounded to whole degrees for display, so 89.6 prints "90 °".
        return Math.round(angleDegrees) + " °";
    }

    /**
     * Liefert den Winkel als Grad (0 -360 ) zurück.
     *
     * @return der Winkel
     */
    public double getAngleDegrees()
    {
        return angleDegrees;
    }

}
