/*
 * Talks to a UDP server from a socket on any free port. connect() creates the socket and starts a
 * reader thread. That thread first sends a padded "connect" datagram and waits for one reply, then
 * loops receiving fixed-size packets. Each decoded string is printed and passed to every
 * registered listener. The socket, stop flag and listener list are shared between the caller's
 * thread and the reader thread.
 */
package muito.motion.provider.muito;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;

/**
 * Just send one word and receive some packets via UDP.
 */
public class UDPClient
{
  /**
   * Checked only between receives, and receive blocks, so a change takes effect only after the
   * next packet arrives.
   */
  private boolean stopFlag = false;
  private DatagramSocket socket;
  private InetSocketAddress serverAddress;
  /**
   * Holds UDPClientListener objects, which are notified in the order they were added.
   */
  private ArrayList listeners = new ArrayList();

  public UDPClient(String serverHost, int serverPort)
  {
    serverAddress = new InetSocketAddress(serverHost, serverPort);
  }

  public void connect() throws SocketException
  {
    // Must be created before the thread starts, because the thread's handshake and receive loop
    // both use this socket.
    socket = new DatagramSocket(); // any free local port

    EventReaderThread cThread = new EventReaderThread(this);
    cThread.start();
  }

  public static class EventReaderThread extends Thread
  {
    final UDPClient client;

    public EventReaderThread(UDPClient client)
    {
      this.client = client;
    }

    public void run()
    {
      try
      {
        client.connectThread();

        // One packet and buffer are reused for every receive; each server packet fills all 128
        // bytes.
        DatagramPacket serverMsg = new DatagramPacket(new byte[PackageSizeUtil.getPackageSizeBytes()],
            PackageSizeUtil.getPackageSizeBytes());

        // wait for the events
        while(!client.stopFlag)
        {
          // this call blocks until a new packet arrives
          client.socket.receive(serverMsg);

          String serverMsgString = PackageSizeUtil.toString(serverMsg.getData());
          System.out.println(serverMsgString);
          // Listeners run on the reader thread, so a slow listener delays the next receive.
          for(int i=0;i<client.listeners.size();i++){
        	UDPClientListener ucl = (UDPClientListener) client.listeners.get(i);
        	ucl.messageReceived(serverMsgString);
          }
        }
      }
      catch (IOException e)
      {
        // Any IOException, whether from the handshake or the loop, ends the reader thread.
        e.printStackTrace();
      }
    }
  }

  /**
   * Sends the padded request and blocks for a single reply. Returns true only if the decoded reply
   * equals the expected text. run() ignores this result and enters its receive loop either way.
   */
  public boolean connectThread() throws IOException
  {
    // connect to server and authenticate
    System.out.println("Trying to connect " + serverAddress);

    // prepare the package with fixed length
    String requestString = "connect";
    byte[] bytes = PackageSizeUtil.toBytes(requestString);
    DatagramPacket request = new DatagramPacket(bytes, bytes.length, serverAddress);

    // authenticate
    System.out.println("sending auth request to " + serverAddress + ": " + new String(bytes));
    socket.send(request);
    System.out.println("... done");

    // get answer;
    System.out.println("waiting for answer ...");
    DatagramPacket answer = new DatagramPacket(new byte[PackageSizeUtil.getPackageSizeBytes()], PackageSizeUtil.getPackageSizeBytes());

    // this call blocks until a new packet arrives
    socket.receive(answer);
    System.out.println("... answer received");

    String answerString = PackageSizeUtil.toString(answer.getData());

    // return statement == authenticated;
    return answerString.equals("...connection confirmed.");
  }
  
  /**
   * Can be called before or after connect(); the reader thread reads the list on each packet.
   */
  public void addListener(UDPClientListener ucl){
		listeners.add(ucl);
  }

  public static void main(String args[])
  {
    try
    {
      // Uses the same port that UDPServer.main binds.
      UDPClient client = new UDPClient("localhost", 6666);
      client.connect();
    }
    catch (SocketException e)
    {
      e.printStackTrace();
    }
  }
}
