/*
 * Conditions a scheduled job can require: unmetered network, idle device, or charging.
 */
package app.dispatch;

public enum SchedulerConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
