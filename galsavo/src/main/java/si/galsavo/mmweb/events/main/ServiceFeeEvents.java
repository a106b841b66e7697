/*
 * Declares the events for service fees, and only the write-success event carries data, a
 * ServiceFee.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ServiceFeeEvents {

	public static class InsertServiceFeeEvent { }

	public static class EditServiceFeeEvent { }

	public static class ServiceFeeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ServiceFee> { }

    public static class ShowServiceFeeManagerViewEvent { }

}
