package muito.motion;

/**
 * Hold informations about the current display, there the foocusessing shall be done.
 * This class is modeled with the singleton-pattern (all properties are shared between all components)
 * 
 */
public class Settings {

	/**
	 * Created on first use. Because getInstance is synchronized, concurrent first calls still
	 * create only one instance.
	 */
	private static Settings globalInstance = null;

	/**
	 * Each instance has its own mapper. The shared one is reached through
	 * getInstance().getIdMapper().
	 */
	private IdMapper idMapper;

	private int screensizeX;

	private int screensizeY;

	private double zoom;

	private int xOffsetAbs;

	private int yOffsetAbs;

	/**
	 * Defaults are 1280 by 1024, zoom 1.0 and no offset. Position and MotionEvent always read
	 * getInstance, never an instance built here.
	 */
	public Settings () {
		screensizeX = 1280;
		screensizeY = 1024;
		zoom = 1.0;
		xOffsetAbs = 0;
		yOffsetAbs = 0;
		idMapper = new IdMapper();
	}

	public IdMapper getIdMapper () {
		return idMapper;
	}

	public synchronized static Settings getInstance () {
		if ( globalInstance == null ) {
			globalInstance = new Settings();
		}
		return globalInstance;
	}

	/**
	 * Return the screensizeX.
	 * 
	 * @return the screensizeX.
	 */
	public int getScreensizeX () {
		return screensizeX;
	}

	/**
	 * Set the screensizeX.
	 * 
	 * @param screensizeX
	 *            the screensizeX.
	 */
	public void setScreensizeX ( int screensizeX ) {
		// The value is not validated. With a width of 1, Position(int, int) divides by zero in
		// float for any non-zero x and gives infinity.
		this.screensizeX = screensizeX;
	}

	/**
	 * Return the screensizeY.
	 * 
	 * @return the screensizeY.
	 */
	public int getScreensizeY () {
		return screensizeY;
	}

	/**
	 * Set the screensizeY.
	 * 
	 * @param screensizeY
	 *            the screensizeY.
	 */
	public void setScreensizeY ( int screensizeY ) {
		this.screensizeY = screensizeY;
	}

	/**
	 * Return the zoom.
	 * 
	 * @return the zoom.
	 */
	public double getZoom () {
		return zoom;
	}

	/**
	 * Set the zoom.
	 * 
	 * @param zoom
	 *            the zoom.
	 */
	public void setZoom ( double zoom ) {
		this.zoom = zoom;
	}

	/**
	 * Return the xOffsetAbs.
	 * 
	 * @return the xOffsetAbs.
	 */
	public int getXOffsetAbs () {
		return xOffsetAbs;
	}

	/**
	 * Set the xOffsetAbs.
	 * 
	 * @param offsetAbs
	 *            the xOffsetAbs.
	 */
	public void setXOffsetAbs ( int offsetAbs ) {
		xOffsetAbs = offsetAbs;
	}

	/**
	 * Return the yOffsetAbs.
	 * 
	 * @return the yOffsetAbs.
	 */
	public int getYOffsetAbs () {
		return yOffsetAbs;
	}

	/**
	 * Set the yOffsetAbs.
	 * 
	 * @param offsetAbs
	 *            the yOffsetAbs.
	 */
	public void setYOffsetAbs ( int offsetAbs ) {
		yOffsetAbs = offsetAbs;
	}

}
