/*
 * Pairs a DeviceLimitAction with a StatsManager in two final fields set once at construction, with
 * no behaviour of its own.
 */
package app.lifecycle;

import app.devices.DeviceLimitAction;

public final class ScreenBinding {
	public final DeviceLimitAction model;
	public final StatsManager presenter;
	
	public ScreenBinding(DeviceLimitAction model, StatsManager presenter) {
		this.model = model;
		this.presenter = presenter;
	}
}
