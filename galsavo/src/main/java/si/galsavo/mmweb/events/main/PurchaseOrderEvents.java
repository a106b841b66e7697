/*
 * Declares event types for three groups: PurchaseOrder, PurchaseDetail and PurchaseStatus. Each
 * group has insert, edit and delete types, plus write-success and delete-success types bound to
 * its entity. Purchase orders also have save, finish, reopen, reverse and print types, and several
 * show-view types. None of the types carry fields.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.PurchaseStatus;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Unlike most sibling holders such as QueryEvents, this class is not abstract, so it can be
 * instantiated, although it has no members of its own.
 */
public class PurchaseOrderEvents {
	
	public static class InsertPurchaseOrderEvent { }

	public static class EditPurchaseOrderEvent { }

	public static class DeletePurchaseOrderEvent { }
	
	/**
	 * Save, finish, reopen, reverse and print exist only for purchase orders, not for details or
	 * statuses. They are empty, so the order they concern is not carried in the event.
	 */
	public static class SavePurchaseOrderEvent { }
	
	public static class FinishPurchaseOrderEvent { }
	
	public static class ReopenPurchaseOrderEvent { }
	
	public static class ReversePurchaseOrderEvent { }
	
	public static class PrintPurchaseOrderEvent { }

	public static class PurchaseOrderWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PurchaseOrder> { }

	public static class PurchaseOrderDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<PurchaseOrder> { }
	
	public static class ShowPurchaseOrderManagerViewEvent { }
	
	public static class ShowPurchaseOrderFormViewEvent { }
	
	public static class ShowPurchaseOrderOwnerInfoViewEvent { }
	
	public static class ShowPurchaseOrderReceiptFormViewEvent { }
	
	
	
	public static class InsertPurchaseDetailEvent { }

	public static class EditPurchaseDetailEvent { }
	
	public static class DeletePurchaseDetailEvent { }
	
	public static class PurchaseDetailWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PurchaseDetail> { }
	
	public static class PurchaseDetailDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<PurchaseDetail> { }

	public static class ShowPurchaseDetailFormViewEvent { }
	
	
	
	public static class InsertPurchaseStatusEvent { }

	public static class EditPurchaseStatusEvent { }
	
	public static class DeletePurchaseStatusEvent { }
	
	public static class PurchaseStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PurchaseStatus> { }
	
	public static class PurchaseStatusDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<PurchaseStatus> { }

	public static class ShowPurchaseStatusManagerViewEvent { }
	
	public static class ShowPurchaseStatusFormViewEvent { }

	
}
