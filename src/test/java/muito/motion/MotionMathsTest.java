/*
 * Pins down the motion math helpers with hand-worked numbers: angles and angle differences,
 * rotation about a centre, distances, speeds, the time window used for direction, two-way id
 * mapping and the fixed-size packets of tracker messages. Each test builds plain positions and
 * events and compares results within small tolerances.
 */
package muito.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import muito.motion.provider.muito.PackageSizeUtil;
import muito.motion.util.AngleUtil;
import muito.motion.util.DistanceUtil;
import muito.motion.util.RotationUtil;
import muito.motion.util.SpeedUtil;

public class MotionMathsTest
{
	@Test
	public void anglesInEachQuadrantAndAcrossZero()
	{
		Position centre = new Position(0.5, 0.5);
		// Angles count counterclockwise from the positive x axis, with y growing upward: (0.6,
		// 0.6) seen from the centre is 45 degrees and (0.5, 0.6) is 90.
		assertEquals(45, AngleUtil.calcAngle(centre, new Position(0.6, 0.6)), 1e-6);
		assertEquals(135, AngleUtil.calcAngle(centre, new Position(0.4, 0.6)), 1e-6);
		assertEquals(225, AngleUtil.calcAngle(centre, new Position(0.4, 0.4)), 1e-6);
		assertEquals(315, AngleUtil.calcAngle(centre, new Position(0.6, 0.4)), 1e-6);
		assertEquals(90, AngleUtil.calcAngle(centre, new Position(0.5, 0.6)), 1e-6);

		// The result is the first angle minus the second, wrapped into a half turn: 10 - 40 = -30,
		// 350 - 10 = 340 wraps to -20, and 10 - 350 = -340 wraps to 20.
		assertEquals(-30, AngleUtil.calcDifference(10, 40), 1e-9);
		assertEquals(-20, AngleUtil.calcDifference(350, 10), 1e-9);
		assertEquals(20, AngleUtil.calcDifference(10, 350), 1e-9);
		// The steps here are -30 and then +30, yet the average is 30, so opposite signs do not
		// cancel out.
		assertEquals(30, AngleUtil.calcAverageDifference(new double[] { 10, 40, 10 }), 1e-9);
	}

	@Test
	public void rotationDistanceAndSpeed()
	{
		// (960/512) a quarter turn about (640/512)
		Position rotated = RotationUtil.rotate(new Position(0.75, 0.5), new Position(0.5, 0.5), 90);
		assertEquals(640, rotated.getXAbs(), 1);
		assertEquals(192, rotated.getYAbs(), 1);

		Position origin = new Position(0, 0);
		Position far = new Position(300, 400);
		// A 3-4-5 triangle: (300, 400) lies 500 from the origin, compared exactly with no
		// tolerance.
		assertEquals(500, DistanceUtil.calcAbsDistance(origin, far));
		// Opposite corners of the relative square give 1.0, not the square root of 2.
		assertEquals(1.0, DistanceUtil.calcRelDistance(new Position(0.0, 0.0), new Position(1.0, 1.0)), 1e-9);

		MotionEvent start = new MotionEvent(null, origin);
		MotionEvent end = new MotionEvent(null, far);
		start.setWhen(1000);
		end.setWhen(1500);
		// 500 units in 500 ms gives 1000 units per second.
		assertEquals(1000, SpeedUtil.calcSpeed(start, end), 1e-9);
		assertEquals(1000, SpeedUtil.calcAverageSpeed(new MotionEvent[] { start, end }), 1e-9);
		MotionEvent sameMillisecond = new MotionEvent(null, far);
		sameMillisecond.setWhen(1500);
		// Two events in the same millisecond give speed 0 instead of an infinite or undefined
		// value.
		assertEquals(0, SpeedUtil.calcSpeed(end, sameMillisecond), 1e-9);

		assertEquals(0.25, new Position(new Float(0.25f), new Float(0.75f)).getX(), 1e-9);
	}

	@Test
	public void directionLeavesOutOldEvents()
	{
		Motion motion = new Motion(1, null);
		MotionEvent old = new MotionEvent(motion, 0.9, 0.9);
		// Dated one second back, so the 400 ms window below leaves it out.
		old.setWhen(System.currentTimeMillis() - 1000);
		motion.addEvent(old);
		motion.addEvent(new MotionEvent(motion, 0.5, 0.5));
		motion.addEvent(new MotionEvent(motion, 0.6, 0.4));

		// Only the two recent events count, and the direction from (0.5, 0.5) to (0.6, 0.4) is 315
		// degrees.
		assertEquals(2, motion.getEvents(400).length);
		assertEquals(315, motion.getDirection().getAngleDegrees(), 1e-6);
		// The old event still counts as the start point: from (0.9, 0.9) to (0.6, 0.4), dx = -0.3
		// and dy = -0.5, which gives 180 + 59.036 degrees.
		assertEquals(239.036, motion.getAngleFromStartPoint(), 1e-3);
	}

	@Test
	public void idsMapBothWays()
	{
		IdMapper mapper = new IdMapper();
		long mouse = mapper.toInternalId("MouseId");
		long tuio = mapper.toInternalId(7);
		// Mapping the same external id again returns the same internal id, and the reverse mapping
		// returns the number's text form, "7".
		assertEquals(mouse, mapper.toInternalId("MouseId"));
		assertTrue(mouse != tuio);
		assertEquals("7", mapper.toExternalId(tuio));
	}

	@Test
	public void messagesTravelInFixedSizePackets()
	{
		byte[] packet = PackageSizeUtil.toBytes("msg:finished;id:3");
		// Messages are padded to one fixed length, and toString strips the padding off again.
		assertEquals(PackageSizeUtil.getPackageSizeBytes(), packet.length);
		assertEquals("msg:finished;id:3", PackageSizeUtil.toString(packet));
		// A short array without padding is also read back.
		assertEquals("connect", PackageSizeUtil.toString("connect".getBytes()));
		try
		{
			PackageSizeUtil.toBytes(new String(new char[128]));
			// Getting here means a 128-character message was accepted instead of rejected with
			// IllegalArgumentException.
			fail("a message of 128 characters does not fit");
		}
		catch (IllegalArgumentException e)
		{
		}
	}
}
