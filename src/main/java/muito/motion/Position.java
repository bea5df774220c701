package muito.motion;

/**
 * Represents a position on the touch-screen.
 */
public class Position {

	/**
	 * Relative coordinates, where 0 to 1 spans the screen.
	 */
	private double x, y; //relative coordinates

	/**
	 * Constructs a Position from relative coordinates.
	 * 
	 * @param xrel
	 *            the x value of this position
	 * @param yrel
	 *            the y value of this position
	 */
	public Position ( double xrel, double yrel ) {
		this.x = xrel;
		this.y = yrel;
	}

	/**
	 * Constructs a Position from relative coordinates.
	 * 
	 * @param xrel
	 *            the x value of this position
	 * @param yrel
	 *            the y value of this position
	 */
	public Position ( float xrel, float yrel ) {
		this.x = xrel;
		this.y = yrel;
	}

	/**
	 * Constructs a Position from absolute screen coordinates.
	 * 
	 * @param xabs
	 *            the absolute x value
	 * @param yabs
	 *            the absolute y value
	 */
	public Position ( int xabs, int yabs ) {
		// Pixels are divided by size minus one, so the last pixel maps to 1.0. On a width of 1280,
		// 1279 gives 1.0 and 640 gives about 0.5004. getXAbs multiplies by the full size, so 1279
		// comes back as 1280.
		if ( xabs == 0 ) {
			this.x = 0;
		}
		else {
			// The division is done in float, so the stored double carries float precision.
			this.x = (float) xabs / (float) ( Settings.getInstance().getScreensizeX() - 1 );
		}
		if ( yabs == 0 ) {
			this.y = 0;
		}
		else {
			this.y   = (float) yabs / (float) ( Settings.getInstance().getScreensizeY() - 1 );
		}

	}

	// the values are taken as relative coordinates
	public Position ( Float x, Float y ) {
		// The values are unboxed, so a null argument throws NullPointerException.
		this(x.floatValue(), y.floatValue());
	}
	
	/**
	 * Return the x relative value.
	 * 
	 * @return the x relative value.
	 */
	public double getXAsDouble () {
		return x;
	}

	/**
	 * Return the y relative value.
	 * 
	 * @return the y relative value.
	 */
	public double getYAsDouble () {
		return y;
	}

	public double getX () {
		return x;
	}

	public double getY () {
		return y;
	}
	
	
	
	public int getXAbs () {
		return (int) ( Settings.getInstance().getScreensizeX() * x);
	}

	/**
	 * Return the y absolute value.
	 * 
	 * @return the y absolute value.
	 */
	public int getYAbs () {
		return (int)( Settings.getInstance().getScreensizeY() * y);
	}
	
	
	/**
	 * Return a string representation of the Position specified in absolute
	 * coordinates.
	 * 
	 * @return
	 */
	public String toString () {
		return getXAbs() + "/" + getYAbs();
	}

	public boolean equals ( Object obj ) {
		if ( obj instanceof Position ) {
			Position p = (Position) obj;
			// Compares the exact stored values without any tolerance.
			if ( ( x == p.getX() ) && ( y == p.getY() ) ) {
				return true;
			}
			return false;
		}

		return false;
	}

	public int hashCode () {
		// Built from the string form of both coordinates, so positions with equal values give
		// equal hashes.
		return ( x + "/" + y ).hashCode();
	}

}
