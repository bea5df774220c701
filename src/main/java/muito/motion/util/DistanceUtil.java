package muito.motion.util;

import muito.motion.Position;
import muito.motion.Settings;

public class DistanceUtil
{

  /*
   * +----X |0,0| | Y
   */

  /**
   * Calculates the euklidian distance between two Positions. Calculates the normalized relative value between 0 and 1
   * 
   * @return relative distance of two positions
   */
  public static double calcRelDistance(Position p1, Position p2)
  {
    // Weights the coordinate differences by aspect ratio. Dividing by the weights' length makes a
    // difference of 1 in both x and y give exactly 1. On a square screen, 1 in x alone gives
    // 0.707.
    double ratioX = (double) Settings.getInstance().getScreensizeX() / (double) Settings.getInstance().getScreensizeY();
    double ratioY = (double) Settings.getInstance().getScreensizeY() / (double) Settings.getInstance().getScreensizeX();

    double dX = ratioX * (p1.getX() - p2.getX());
    double dY = ratioY * (p1.getY() - p2.getY());

    double distance = Math.sqrt(dX * dX + dY * dY) / Math.sqrt(ratioX * ratioX + ratioY * ratioY);

    return distance;
  }

  /**
   * Calculates the absolute distance between two Positions.
   * 
   * @return absolute distance of two positions
   */
  public static int calcAbsDistance(Position p1, Position p2)
  {
    double dX = p1.getXAbs() - p2.getXAbs();
    double dY = p1.getYAbs() - p2.getYAbs();

    double distance = Math.sqrt(dX * dX + dY * dY);

    // Truncated toward zero: 2.9 becomes 2.
    return (int) distance;
  }
}
