/*
 * Declares the event types for three entity groups: Nnvrskup, KupciVrsta and NnvrskupAtributi.
 * Each group has insert, edit, write-success and show-manager types. All types are empty, and the
 * write-success types differ only in the entity they bind to the MainEvents base.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerTypeEvents {
	
	
	//Vrsta kupca
	public static class InsertOwnerTypeEvent { }

	public static class EditOwnerTypeEvent { }
	
	public static class OwnerTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnvrskup> { }

	public static class ShowOwnerTypeManagerViewEvent { }
	
	
	//vrste kupca
	public static class InsertOwnerTypesEvent { }

	public static class EditOwnerTypesEvent { }
	
	/**
	 * Only the KupciVrsta group has a delete event and a delete-success type. The Nnvrskup and
	 * NnvrskupAtributi groups offer no way to signal a removal.
	 */
	public static class DeleteOwnerTypesEvent { }
	
	public static class OwnerTypesWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<KupciVrsta> { }
	
	public static class OwnerTypesDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<KupciVrsta> { }
	
	public static class ShowOwnerTypesManagerViewEvent { }
	
	
	//atributi Vrste kupca
	public static class InsertOwnerTypeAttributeEvent { }

	public static class EditOwnerTypeAttributeEvent { }
	
	public static class OwnerTypeAttributeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnvrskupAtributi> { }

	public static class ShowOwnerTypeAttributeManagerViewEvent { }

}
