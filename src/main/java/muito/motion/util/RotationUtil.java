package muito.motion.util;

import muito.motion.Position;

public class RotationUtil
{
  /**
   * Rotates a Position around another position.
   * @param p Position
   * @param center Center of rotation
   * @param angleDegrees Angle in degrees
   * @return Position
   */
  public static Position rotate(Position p, Position center, double angleDegrees)
  {
    // A zero angle returns the same instance. Any other angle gives a new Position.
    if(angleDegrees==0d) return p;
    
    // transform, so center of rotation = 0
    Position pTransformed = new Position(p.getXAbs() - center.getXAbs(), p.getYAbs() - center.getYAbs());
    Position tmp = rotateOrigin(pTransformed, angleDegrees);
    
    // transfrom back
    Position result = new Position(tmp.getXAbs() + center.getXAbs(), tmp.getYAbs() + center.getYAbs());
    
    return result;

  }
  /**
   * Rotate a Position by given angle around the origin
   * 
   * @param p
   * @param angleDegrees in degree
   * @return Position p rotated by angle
   */
  public static Position rotateOrigin(Position p, double angleDegrees)
  {
    if(angleDegrees==0d) return p;

    // Negated, so a positive angle turns opposite to AngleUtil.polarRotate: (100,0) by 90 gives
    // (0,-100) here, but (0,100) there.
    double angleRadians = -1*Math.toRadians(angleDegrees);

    // Rechtswinkelkoordinaten x
    double x = p.getXAbs();
    double y = p.getYAbs();
 
    // Rechtswinkelkoordinaten y
    int x2 = (int) Math.round((x * Math.cos(angleRadians)) - (y * Math.sin(angleRadians)));
    int y2 = (int) Math.round((x * Math.sin(angleRadians)) + (y * Math.cos(angleRadians)));

    return new Position(x2, y2);
  }  
}
