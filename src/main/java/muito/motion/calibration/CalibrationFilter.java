/*
 * Corrects pointer positions with calibration values before other code sees them, as a filter in
 * the motion filter chain. The five values come either from a Properties object given by the
 * caller or from a properties file in the working directory, and they stay fixed after
 * construction. applyFilter hands each event's position to modifyPosition, which scales, offsets,
 * rotates and clamps it, and writes the result back into the same event.
 */
package muito.motion.calibration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import muito.motion.MotionEvent;
import muito.motion.MotionFilter;
import muito.motion.Position;
import muito.motion.Settings;
import muito.motion.util.RotationUtil;

public class CalibrationFilter implements MotionFilter {

	private Properties  calibrationProperties = new Properties();

	/**
	 * The defaults (no rotation, scale 1, no offset) leave a position unchanged up to rounding and
	 * clamping, and they stay in force when no file is found.
	 */
	private double rotationAngle = 0;
	private double avgScaleX     = 1;
	private double avgScaleY     = 1;
	private double xOffset       = 0;
	private double yOffset       = 0;

	/**
	 * Each of the five keys must be present and numeric: a missing key gives null to
	 * Double.parseDouble and throws a NullPointerException, and a malformed value throws a
	 * NumberFormatException.
	 */
	public CalibrationFilter(Properties prop) {
		rotationAngle = Double.parseDouble(prop.getProperty("rotationAngle"));
		xOffset	 = Double.parseDouble(prop.getProperty("xOffset"));
		yOffset	 = Double.parseDouble(prop.getProperty("yOffset"));
		avgScaleX	 = Double.parseDouble(prop.getProperty("avgScaleX"));
		avgScaleY	 = Double.parseDouble(prop.getProperty("avgScaleY"));
	}
	
	/**
	 * The file path is relative to the process working directory, so the same code finds different
	 * files depending on where the program is started.
	 */
	public CalibrationFilter() {
		// load the Calibration Properties.
		File propFile = new File("./muitoCalibration.properties");
		String propPath = null;
		try {
			// propPath is only used in log messages, so a failure here is ignored and the messages
			// print null.
			propPath = propFile.getCanonicalPath();
		} catch (IOException e) { }
		
		if (propFile.exists() && propFile.isFile()) {			
			try {
				// A NumberFormatException from a bad value is not caught here and escapes the
				// constructor.
				calibrationProperties.load(new FileInputStream(propFile));
				rotationAngle = Double.parseDouble(calibrationProperties.getProperty("rotationAngle"));
				xOffset	 = Double.parseDouble(calibrationProperties.getProperty("xOffset"));
				yOffset	 = Double.parseDouble(calibrationProperties.getProperty("yOffset"));
				avgScaleX	= Double.parseDouble(calibrationProperties.getProperty("avgScaleX"));
				avgScaleY	= Double.parseDouble(calibrationProperties.getProperty("avgScaleY"));
			} catch (IOException e) {
				System.out.println("Reading Calibration Properties at "
						+ propPath + " failed.");
				e.printStackTrace();
			}
			System.out.println("Using Calibration Properties: "+propPath);
		} else
			System.out.println("No Calibration Properties found: "+propPath);
	}

	/**
	 * The filter changes the given event in place and returns nothing, so later filters in the
	 * chain see the calibrated position.
	 */
	public void applyFilter(final MotionEvent inputEvent) {
		final Position filtered = this.modifyPosition(inputEvent.getPosition());
		inputEvent.modifiy(filtered);
	}

	/**
	 * Scales, offsets and rotates a Position by the calibration values. If a
	 * Position would have a value smaller than 0 or greater than 1 it is
	 * clamped into that range.
	 * 
	 * @param input the Position to calibrate
	 * @return the calibrated Position
	 */
	public Position modifyPosition(Position input) {
		
		final Settings settings = Settings.getInstance();
		

		// Scaling is applied to the absolute integer coordinates and rounded back to whole
		// numbers, before any relative offset is added.
		final int xAbs = input.getXAbs();
		final int yAbs = input.getYAbs();
		
		
		System.out.println("	input: "+input);

		// do the scaling
		Position modifiedPosition = new Position(
				(int)Math.round(xAbs * avgScaleX),
				(int)Math.round(yAbs * avgScaleY));
		
		System.out.println("	STEP1: " + modifiedPosition+" scaleX="+avgScaleX+" scaleY="+avgScaleY);

		// apply offsets (they are relative)
		double xRel = modifiedPosition.getX();
		double yRel = modifiedPosition.getY();
		// The offsets are added to the relative coordinates, so an xOffset of 0.05 moves a point
		// by five percent of the width.
		modifiedPosition=new Position(xRel+xOffset, yRel+yOffset);
		System.out.println("	STEP2: " + modifiedPosition);
		
		
		// apply rotation (with the center in the middle, not in the upper left corner)
		modifiedPosition = RotationUtil.rotate(modifiedPosition, new Position(0.5,0.5), rotationAngle);
		System.out.println("	STEP3: "+modifiedPosition);

		// check for values off the screen
		if (modifiedPosition.getX() > 1)
			modifiedPosition = new Position(1, modifiedPosition.getY());
		// Each axis is clamped on its own; for example, a rotated result of (1.2, -0.1) becomes
		// (1, 0), and a point at (0.5, 1.3) becomes (0.5, 1).
		if (modifiedPosition.getY() > 1)
			modifiedPosition = new Position(modifiedPosition.getX(), 1);
		if (modifiedPosition.getX() < 0)
			modifiedPosition = new Position(0, modifiedPosition.getY());
		if (modifiedPosition.getY() < 0)
			modifiedPosition = new Position(modifiedPosition.getX(), 0);

		System.out
				.println("CalibrationFilter: " + input + "->" + modifiedPosition);

		return modifiedPosition;
	}
}
