/*
 * Declares empty insert, edit and show events for PrintDevice, including one for connected
 * devices, plus a write-success type bound to PrintDevice.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PrintDeviceEvents {
	
	
	public static class InsertPrintDeviceEvent { }

	public static class EditPrintDeviceEvent { }

	public static class PrintDeviceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PrintDevice> { }

	public static class ShowPrintDeviceManagerViewEvent { }
	
	public static class ShowConnectedPrintDevicesEvent { }
}
