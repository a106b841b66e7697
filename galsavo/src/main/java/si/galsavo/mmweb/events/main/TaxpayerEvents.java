/*
 * Defines the taxpayer events, and the write and delete success events both carry a Taxpayer. The
 * rest are empty and are told apart only by type.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class TaxpayerEvents {

	public static class InsertTaxpayerEvent { }

	public static class EditTaxpayerEvent { }

	public static class TaxpayerWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Taxpayer> { }

	public static class TaxpayerDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Taxpayer> { }

    public static class ShowTaxpayerManagerViewEvent { }
    
    public static class TaxpayerManagerViewCloseEvent { }
}
