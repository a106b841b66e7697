/*
 * Declares the events for the Puls views, meters and readings. PlsMeter and PlsReading each get a
 * write-success type. Every other type, including the controller refresh and the attach, detach
 * and lock toggles, is an empty marker.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PulsEvents {
	
	public static class ShowPulsMainViewEvent { }
	
	public static class ShowPulsReadingsViewEvent { }
	
	public static class ShowPulsExportReadingsViewEvent { }
	
	public static class MeterTypeChangedEvent { }
	
	public static class InsertMeterEvent { }
	
	public static class EditMeterEvent { }
	
	public static class MeterWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PlsMeter> { }
	
	public static class RefreshControllerEvent { }
	
	public static class RefreshAllControllersEvent { }
	
	public static class AttachMeterEvent { }
	
	public static class DetachMeterEvent { }
	
	public static class ToggleMeterLockEvent { }
	
	/**
	 * Readings have an edit event and a write-success type but no insert or delete type. The meter
	 * group has no delete type.
	 */
	public static class ReadingWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PlsReading> { }
	
	public static class EditReadingEvent { }
}
