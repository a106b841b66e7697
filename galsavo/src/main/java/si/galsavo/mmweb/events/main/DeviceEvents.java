/*
 * Event classes for devices: insert and edit markers, and separate success events for deletion and
 * for writing, both typed to Device.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Device;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DeviceEvents {

	public static class InsertDeviceEvent {}

	public static class EditDeviceEvent {}

	public static class DeviceDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Device> {}

	public static class DeviceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Device> {}
}
