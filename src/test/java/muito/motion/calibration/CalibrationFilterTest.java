/*
 * Checks a calibration filter built from properties: it scales, offsets and rotates a position
 * about the screen centre, then clamps results that fall off the screen. The comments below trace
 * each step in pixels of a 1280x1024 screen.
 */
package muito.motion.calibration;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

import muito.motion.Position;

public class CalibrationFilterTest
{
	@Test
	public void scalesOffsetsRotatesAndClamps()
	{
		Properties prop = new Properties();
		prop.setProperty("rotationAngle", "90");
		prop.setProperty("xOffset", "0.1");
		prop.setProperty("yOffset", "0.2");
		prop.setProperty("avgScaleX", "2");
		prop.setProperty("avgScaleY", "0.5");
		CalibrationFilter filter = new CalibrationFilter(prop);

		// (256/307) scaled (512/154), offset (640/358), turned 90 degrees about (640/512)
		Position calibrated = filter.modifyPosition(new Position(0.2, 0.3));
		// The 90-degree turn moves (640/358) to (486/512).
		assertEquals(486, calibrated.getXAbs(), 1);
		assertEquals(512, calibrated.getYAbs(), 1);

		// (1152/102) scaled (2304/51), offset (2433/255), turned to (383/-1281): above the screen
		Position clamped = filter.modifyPosition(new Position(0.9, 0.1));
		assertEquals(383, clamped.getXAbs(), 1);
		// y is clamped to the top edge at 0, while x keeps its rotated value of 383.
		assertEquals(0.0, clamped.getY(), 0);
	}
}
