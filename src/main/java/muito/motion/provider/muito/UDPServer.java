/*
 * Runs a UDP server on a given port. connect() binds the socket and starts a thread that registers
 * senders of "connect", answers them with a padded confirmation, refreshes them on "keep alive"
 * and logs anything else. sendToAll sends one padded message to every registered address. It needs
 * connect() to have run first, because the socket is created there. The address table is shared
 * between the connector thread and callers of sendToAll.
 */
package muito.motion.provider.muito;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class UDPServer
{
  private DatagramSocket socket;
  /**
   * Keys are InetSocketAddress (host and port), so two ports on one host count as two clients.
   * Values are Long millisecond timestamps of the last "connect" or "keep alive".
   */
  private Hashtable  clientIPAndLastActivityMillis = new Hashtable ();
  private int serverPort = -1;

  public UDPServer(int port)
  {
    this.serverPort = port;
  }

  public void connect() throws SocketException
  {
    socket = new DatagramSocket(serverPort);
    
    ConnectorThread cThread = new ConnectorThread(this);
    cThread.start();
    
    System.out.println("UDPServer running on port " + serverPort);
  }
  
  public void sendToAll(String message) throws IOException{
	  Set clients = clientIPAndLastActivityMillis.keySet();
	  // Iterates a snapshot copy, so the connector thread can add entries while this loop sends.
	  Iterator iter = new ArrayList(clients).iterator();
	  // A message of 128 or more characters throws here, before anything is sent.
	  byte bytes[] = PackageSizeUtil.toBytes(message);

	  // One packet is reused; only its target address changes per client.
	  DatagramPacket answer = new DatagramPacket(bytes, bytes.length);
	  InetSocketAddress addressClient;
	  while(iter.hasNext()){
		  addressClient = (InetSocketAddress) iter.next();
		  answer.setSocketAddress(addressClient); // client
		  // An IOException for one client propagates and skips the remaining clients.
		  socket.send(answer);
	  }
  }

  static class ConnectorThread extends Thread
  {
    final UDPServer server;

    public ConnectorThread(UDPServer server)
    {
      this.server=server;
    }
    
    public void run()
    {
      // Never exits: an IOException is logged and the loop waits for the next packet.
      while (true)
      {
        try
        {
          // partner process of UDPClient.java
          DatagramPacket packet = new DatagramPacket(new byte[PackageSizeUtil.getPackageSizeBytes()], PackageSizeUtil.getPackageSizeBytes());
          System.out.println("...waiting");
          server.socket.receive(packet);  // blocks until a packet arrives
          String clientMsg = PackageSizeUtil.toString(packet.getData());
          System.out.println("package received:" + clientMsg);
          // Replies go to the sender's exact address and port, which is also the table key.
          InetSocketAddress address = (InetSocketAddress) packet.getSocketAddress();
          if (clientMsg.equals("connect"))
          {
            // A repeated "connect" from the same address overwrites the timestamp and sends
            // another confirmation.
            server.clientIPAndLastActivityMillis.put(address, new Long(System.currentTimeMillis()));
            System.out.println("connected: " + address);
            
            String answerString = "MuitoMotionServer connected.";
            byte bytes[] = PackageSizeUtil.toBytes(answerString);
            
            DatagramPacket answer = new DatagramPacket(bytes, bytes.length);
            answer.setSocketAddress(address); // client
            server.socket.send(answer);
            System.out.println("...connection confirmed.");
          }
          else if (clientMsg.equals("keep alive"))
          {
            server.clientIPAndLastActivityMillis.put(address, new Long(System.currentTimeMillis()));
            System.out.println("Keep alive: " + address);
          }
          else
          {
            System.out.println("Invalid request from "+address+":"+clientMsg);
          }
        }
        catch (IOException e)
        {
          System.out.println("ConnectorThread: " + e.getMessage());
        }
      }
    }
  }
  
  public static void main(String[] args)
  {
	  try {
		UDPServer udps = new UDPServer(6666);
		udps.connect();
		while(true){
			// Sends once per second. While no client has connected, the loop sends nothing.
			udps.sendToAll("M\u00f6pp");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	  
  }
}
