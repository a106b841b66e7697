/*
 * Defines the tax events for three entity kinds, SDavek, SArtikliDavek and MNnstomarDavek. Each
 * kind has insert, edit and delete events, write and delete success events carrying that entity,
 * and a manager view. The three groups repeat the same pattern, and only the success events carry
 * data. The material group also has a ChangeComplexTaxRateMaterialEvent.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class TaxEvents {

	public static class InsertTaxRateEvent { }

	public static class EditTaxRateEvent { }

	public static class DeleteTaxRateEvent { }

	public static class TaxRateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SDavek> { }

	/**
	 * This is the delete-success counterpart of the write event above, for the same SDavek type.
	 */
	public static class TaxRateDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SDavek> { }

    public static class ShowTaxRateManagerViewEvent { }
    
    public static class InsertTaxRateMaterialEvent { }

	public static class EditTaxRateMaterialEvent { }

	public static class DeleteTaxRateMaterialEvent { }

	public static class TaxRateMaterialWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SArtikliDavek> { }

	/**
	 * The material group carries SArtikliDavek, and this event reports its removal.
	 */
	public static class TaxRateMaterialDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<SArtikliDavek> { }
	
	public static class ShowTaxRateMaterialManagerViewEvent { }
	
	public static class ChangeComplexTaxRateMaterialEvent { }
	
	public static class InsertTaxRateServiceEvent { }

	public static class EditTaxRateServiceEvent { }

	public static class DeleteTaxRateServiceEvent { }

	/**
	 * The service group carries MNnstomarDavek on both success events.
	 */
	public static class TaxRateServiceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MNnstomarDavek> { }

	public static class TaxRateServiceDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<MNnstomarDavek> { }
	
	public static class ShowTaxRateServiceManagerViewEvent { }

}
