package muito.motion.util;

import muito.motion.Motion;
import muito.motion.MotionEvent;
import muito.motion.Position;

/**
 * Angles are in degrees, ranging from 0 up to 360.
 */
public class AngleUtil
{

  /**
   * Calculates the angle between two Positions.
   * 
   * @return double
   */
  public static double calcAngle(Position p1, Position p2)
  {
    // The argument order of the overload is x1, x2, y1, y2, not x1, y1, x2, y2.
    return calcAngle(p1.getX(), p2.getX(), p1.getY(), p2.getY());
  }

  /**
   * Calculates the angle between two Positions. Scaling of the result between 0 and 360
   */
  public static double calcAngle(float x1, float x2, float y1, float y2)
  {
    return calcAngle((double) x1, (double) x2, (double) y1, (double) y2);
  }

  /**
   * Calculates the angle between two Positions. Scaling of the resulting angle between 0 and 360.
   */
  private static double calcAngle(double x1, double x2, double y1, double y2)
  {
    // up = pos !!!
    double dx = -1*(x1 - x2); // left=pos !!!
    // The direction is taken from p1 towards p2.
    double dy = -1*(y1 - y2);

    double ratio;
    if (dx != 0)
    {
      ratio = Math.abs(dy) / Math.abs(dx);
    }
    else
    {
      // atan(MAX_VALUE) is 90 degrees, so dx == 0 gives 90 for dy >= 0 (identical points included)
      // and 270 for dy < 0.
      ratio = Double.MAX_VALUE;
    }

    // atan of the absolute ratio lies in 0..90, and the quadrant branches spread it over 0..360.
    // Example: dx=-1, dy=1 gives 45, then 180-45 = 135.
    double angle = Math.atan(ratio);

    angle = Math.toDegrees(angle); //transform to degree.

    if (dx >= 0 && dy >= 0) // Quadrant I
    {
      angle = angle;
    }
    else if (dx < 0 && dy >= 0) // Quadrant II
    {
      angle = 180 - angle;
    }
    else if (dx < 0 && dy < 0) // Quadrant III
    {
      angle = 180 + angle;
    }
    else
    // Quadrant IV
    {
      angle = 360 - angle;
    }

    return angle;
  }

  /**
   * Calculates the difference between two double values (angles)
   * 
   * @param angle1
   * @param angle2
   * @return double
   */
  public static double calcDifference(double angle1, double angle2)
  {
    // Only one wrap step is applied, so angles should lie in 0..360. The result is then in
    // -180..180: 10 - 350 = -340 becomes 20.
    double dif = angle1 - angle2;
    if (dif > 180)
      dif = dif - 360;
    else if (dif < -180)
      dif = dif + 360;
    return dif;
  }

  /**
   * Rotate a Position by given angle
   * 
   * @param p
   * @param angle in degree
   * @return Position p rotated by angle
   */
  public static Position polarRotate(Position p, double angle)
  {
    // Rechtswinkelkoordinaten x
    double x = p.getXAbs();
    // The rotation is not negated, unlike RotationUtil.rotateOrigin, and the result is rounded to
    // int.
    double y = p.getYAbs();
    // Winkel in Bogenmaß:
    double radWinkel = Math.toRadians(angle);

    // Rechtswinkelkoordinaten y
    int x_koordinate = (int) Math.round((x * Math.cos(radWinkel)) - (y * Math.sin(radWinkel)));
    int y_koordinate = (int) Math.round((y * Math.cos(radWinkel)) + (x * Math.sin(radWinkel)));

    Position result = new Position(x_koordinate, y_koordinate);

    return result;
  }
  
  /**
   * Calculates the average difference between angles.
   * 
   * @param angles to compare consecutively.
   * @return average change in angle.
   */
  public static double calcAverageDifference(double[] angles)
  {
    // angle-changes in allAngleChanges
    double sum = 0;
    int angleCnt = angles.length;
    for (int i = 0; i < angleCnt - 1; i++)
    {
      sum += Math.abs(calcDifference(angles[i], angles[i + 1]));
    }
    // With one angle this yields 0/1 = 0, and with an empty array 0/0 = NaN.
    double avrgDif = sum / (angleCnt > 1 ? angleCnt - 1 : angleCnt);

    return avrgDif;
  }
  
  /**
   * Returns the angle of motion.
   * @param m
   * @param millisAgo
   * @return the direction of motion
   */
  public static double calcAngle(Motion m, int millisAgo)
  {
    // Uses only the first and last event of the window. With fewer than two events it returns 0,
    // the same value as movement along +x.
    MotionEvent[] events = m.getEvents(millisAgo);
    if(events.length>1)
    {
      Position p1 = events[0].getPosition();
      Position p2 = events[events.length-1].getPosition();
      return AngleUtil.calcAngle(p1, p2);     
    }
    else
    {
     return 0d; 
    }
  }  

  public static void main(String[] args)
  {
    Position p = new Position(100, 100);
    Position pr = AngleUtil.polarRotate(p, 1);
    System.out.println(pr);
    System.out.println(DistanceUtil.calcAbsDistance(new Position(0, 0), p));
    System.out.println(DistanceUtil.calcAbsDistance(new Position(0, 0), pr));
  }
}
