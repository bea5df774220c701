/*
 * Converts strings to and from fixed 128-byte UDP payloads. toBytes appends one end marker and
 * then filler up to the size, and toString cuts the decoded text back at the last end marker.
 */
package muito.motion.provider.muito;

/**
 * To make UDP packages of fixed length and constant format
 */
public class PackageSizeUtil
{
  private static int packageSizeBytes = 128;
  
  public static char fillChar = '*';
  public static char eosChar = '~';
  
  public static int getPackageSizeBytes()
  {
    return packageSizeBytes;
  }
  
  public static byte[] toBytes(String msg)
  {
    // Rejects messages of 128 or more characters, so there is always room for at least one end
    // marker.
    if(msg.length()>=packageSizeBytes) throw new IllegalArgumentException("String to long for package: "+msg.length());
    
    StringBuffer fill = new StringBuffer(getPackageSizeBytes()-msg.length()); // for packagesize
    // For example, "connect" (7 chars) gets one '~' and 120 '*', giving 128 characters in total.
    for(int i=0;i<getPackageSizeBytes()-msg.length();i++)
    {
      if(i==0)
        fill.append(eosChar); // end of string
      else
        fill.append(fillChar);
    }
    StringBuffer ret = new StringBuffer();
    ret.append(msg);
    ret.append(fill);
    
    if(ret.length()!=getPackageSizeBytes()) throw new RuntimeException("Bug detected:"+ret.length());
    
    return new String(ret).getBytes();
  }
  
  public static String toString(byte[] bytes)
  {
    String ret = new String(bytes);
    // Only filler follows the appended marker, so cutting at the last '~' keeps any '~' inside the
    // message itself. Text without a marker is returned whole, filler included.
    if(ret.lastIndexOf(eosChar)>=0)
      ret = ret.substring(0,ret.lastIndexOf(eosChar));
    return ret;
  }
}
