/*
 * Sensor listener whose onStart and onStop do nothing.
 */
package unnamed;

public class NoOpSensorListener extends SensorListenerBase {
    @Override
    public void onStart() {}

    @Override
    public void onStop() {}
}
