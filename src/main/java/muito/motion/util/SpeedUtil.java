/*
 * Computes speed in pixels per second from pairs of MotionEvents, using their time gap and the
 * absolute distance between their positions. Averages are the mean of the speeds between
 * consecutive events.
 */
package muito.motion.util;

import muito.motion.Motion;
import muito.motion.MotionEvent;

public class SpeedUtil
{
  /**
   *  
   * @param m1
   * @param m2
   * @return Pixel/s
   */
  public static double calcSpeed(MotionEvent m1, MotionEvent m2)
  {
    long when1 = m1.getWhen();
    long when2 = m2.getWhen();
    double durationSeconds = Math.max(Math.abs(when2 - when1), 1) / 1000d; // events in the same millisecond count as 1 ms apart
    
    // calcAbsDistance truncates to int. For example, a 10 px move in 50 ms gives 10 / 0.05 = 200
    // px/s.
    double absDistance = DistanceUtil.calcAbsDistance(m1.getPosition(), m2.getPosition());
    double pixelsPerSecond = absDistance/durationSeconds;
    
    return pixelsPerSecond;
  }

  public static double calcAverageSpeed(MotionEvent[] events)
  {
    int eventCnt = events.length;
    double sum = 0;
    // Times are taken as absolute differences, so events out of time order still give positive
    // speeds.
    for(int i=0;i<events.length-1;i++)
    {
      sum += calcSpeed(events[i], events[i+1]);
    }
    // Three events give two speeds divided by 2. One event gives 0/1 = 0, and an empty array gives
    // 0/0 = NaN.
    double avrg = sum/(eventCnt > 1 ? eventCnt - 1 : eventCnt);
    
    return avrg;
  }
  
  public static double calcAverageSpeed(Motion m, int xMillisAgoUntilNow)
  {
    // Averages only the events that Motion returns for this time window.
    MotionEvent[] events = m.getEvents(xMillisAgoUntilNow);
    return SpeedUtil.calcAverageSpeed(events);
  }
  
  public static double calcAverageSpeed(Motion m)
  {
    MotionEvent[] events = m.getEvents();
    return SpeedUtil.calcAverageSpeed(events);
  }  

}
