/*
 * Declares the insert, edit and delete events for NnenotaMoci. It also has write-success and
 * delete-success types that bind the MainEvents bases to that entity. All the types are empty.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PowerUnitEvents {
	
	public static class InsertPowerUnitEvent { }

	public static class EditPowerUnitEvent { }
	
	public static class DeletePowerUnitEvent { }
	
	public static class PowerUnitWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnenotaMoci> { }
	
	public static class PowerUnitDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NnenotaMoci> { }
	
	public static class ShowPowerUnitManagerViewEvent { }
}
