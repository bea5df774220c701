package muito.connector.tuio;

/**
 * The Interface TuioListener.
 */
public interface TuioListener 
{
	
	/**
	 * Called when a new 2d (Fiducial) object enters the observed scene.
	 *
	 * @param session_id the session_id as unique ID of this object
	 * @param object_id the object_id from the Tuio-Protocol
	 */
	public void addTuioObj(long session_id,int object_id);
	
	/**
	 * Updates a known 2d (Fiducial) object.
	 *
	 * @param session_id the session_id as unique ID of this object
	 * @param object_id the object_id from the Tuio-Protocol
	 * @param x the x (normed position)
	 * @param y the y (normed position)
	 * @param angle the angle (normed position)
	 * @param delta_x the delta x
	 * @param delta_y the delta y
	 * @param delta_angle the delta angle
	 * @param motion_accel the motion acceleration
	 * @param rotation_accel the rotation acceleration
	 */
	public void updateTuioObj(long session_id, int object_id, float x, float y, float angle, float delta_x, float delta_y, float delta_angle, float motion_accel, float rotation_accel);
	
	/**
	 * Removes a known 2d (Fiducial) object.
	 *
	 * @param session_id the session_id as unique ID of this object
	 * @param object_id the object_id from the Tuio-Protocol
	 */
	public void removeTuioObj(long session_id,int object_id);

	/**
	 * Adds a new cursor.
	 *
	 * @param cursor_id the cursor_id from the Tuio-Protocol
	 */
	public void addTuioCur(long cursor_id);

	/**
	 * Updates a known cursor.
	 *
	 * @param cursor_id the cursor_id from the Tuio-Protocol
	 * @param x the x (normed position)
	 * @param y the y (normed position)
	 * @param delta_x the delta x
	 * @param delta_y the delta y
	 * @param motion_accel the motion acceleration
	 */
	public void updateTuioCur(long cursor_id, float x, float y,float delta_x, float delta_y,float motion_accel);

	/**
	 * Removes a known cursor.
	 *
	 * @param cursor_id the cursor_id from the Tuio-Protocol
	 */
	public void removeTuioCur(long cursor_id);
	
	/**
	 * Refresh is called after all Tuio messages from one bundle are processed. Can be used to trigger repaints.
	 * If tracker data is send from several connections, the refresh should be issued from each single connection.
	 */
	public void refresh();
}
