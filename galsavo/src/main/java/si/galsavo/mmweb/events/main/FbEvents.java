/*
 * Declares the events for the Fb screens: locations, tables, reservations and their statuses,
 * price lists and specials, orders and their statuses, order details, view groups and products,
 * notes, discounts and Nnpc selection. Most entities follow one pattern: insert and edit requests,
 * a write result extending the generic write base typed by the entity, and a show-manager-view
 * request. Selection results extend a separate generic selection base, typed by a view class such
 * as VFbTable where one exists. Most classes have no fields, and the few that carry data store
 * constructor arguments as given, without checks.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.FbDiscount;
import java.math.BigDecimal;

import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class FbEvents {

	public static class InsertFbLocationEvent {}
	
	public static class EditFbLocationEvent {}
	
	public static class FbLocationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbLocation> {}
	
	public static class ShowFbLocationManagerViewEvent {}
	
	/**
	 * Holds the chosen FbLocation in a final field set by the only constructor, so the reference
	 * cannot change after construction; null is passed through unchecked.
	 */
	public static class SelectedFbLocationEvent {
		private final FbLocation fbLocation;
		
		public SelectedFbLocationEvent(FbLocation fbLocation) {
			this.fbLocation = fbLocation;
		}
		
		public FbLocation getFbLocation() {
			return fbLocation;
		}
	}
	
	public static class InsertFbTableEvent {}
	
	public static class EditFbTableEvent {}
	
	public static class FbTableWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbTable> {}
	
	/**
	 * Writes report the FbTable entity but selections report VFbTable, so handlers for the two
	 * cases receive different types for the same table.
	 */
	public static class FbTableSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VFbTable> {}
	
	public static class ShowFbTableManagerViewEvent {}
	
	public static class ShowFbTableSelectionViewEvent {}
	
	public static class InsertFbReservationStatusEvent {}
	
	public static class EditFbReservationStatusEvent {}
	
	public static class FbReservationStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbReservationStatus> {}
	
	public static class ShowFbReservationStatusManagerViewEvent {}
	
	public static class InsertFbReservationEvent {}
	
	public static class EditFbReservationEvent {}
	
	public static class FbReservationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbReservation> {}
	
	/**
	 * As with tables, the selection result is typed by the view class VFbReservation, not the
	 * FbReservation that is written.
	 */
	public static class FbReservationSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VFbReservation> {}
	
	public static class RefreshFbReservationTimelineViewEvent {}
	
	public static class ShowFbReservationTimelineViewEvent {}
	
	public static class ShowFbReservationTimelineLegendViewEvent {}
	
	public static class ShowFbReservationManagerViewEvent {}
	
	public static class FbReservationFormViewCloseEvent {}
	
	public static class ShowFbProductManagerView {}
	
	public static class ShowFbReservationSelectionViewEvent {}
	
	public static class CreateFbReservationReportEvent {}
	
	public static class InsertFbPriceListEvent {}
	
	public static class EditFbPriceListEvent {}
	
	public static class FbPriceListWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbPriceList> {}
	
	/**
	 * The copy request has no field, so the price list to copy is not in the event and the handler
	 * must find it elsewhere.
	 */
	public static class CreatePriceListCopyEvent {}
	
	public static class AddProductsToFbPriceListEvent {}
	
	/**
	 * Names one FbPriceListProduct to remove and keeps the given reference rather than a copy.
	 * There is no no-arg constructor, so every instance is built with a product or an explicit
	 * null.
	 */
	public static class DeleteProductFromFbPriceListEvent {
		private FbPriceListProduct fbPriceListProduct;
		
		public DeleteProductFromFbPriceListEvent(FbPriceListProduct fbPriceListProduct) {
			this.fbPriceListProduct = fbPriceListProduct;
		}

		public FbPriceListProduct getFbPriceListProduct() {
			return fbPriceListProduct;
		}
	}
	
	public static class ShowFbPriceListManagerViewEvent {}
	
	public static class ShowFbPriceListProductPriceManagerEvent {}
	
	public static class InsertFbPriceListSpecialEvent {}
	
	public static class EditFbPriceListSpecialEvent {}
	
	public static class FbPriceListSpecialWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbPriceListSpecial> {}
	
	public static class ShowFbPriceListSpecialManagerViewEvent {}
	
	public static class InsertFbOrderStatusEvent {}
	
	public static class EditFbOrderStatusEvent {}
	
	public static class FbOrderStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbOrderStatus> {}
	
	public static class ShowFbOrderStatusManagerViewEvent {}
	
	public static class InsertFbOrderEvent {}
	
	public static class EditFbOrderEvent {}
	
	public static class FbOrderWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbOrder> {}
	
	/**
	 * Reports a reversal with no payload, unlike the write results, which are typed by the written
	 * entity.
	 */
	public static class FbOrderReversalSuccessEvent {}
	
	public static class ShowFbOrderManagerViewEvent {}
	
	public static class FbOrderManagerViewCloseEvent {}
	
	public static class FbOrderFormViewCloseEvent {}
	
	public static class FbTouchOrderFormViewCloseEvent {}
	
	public static class ShowFbTouchOrderManagerViewEvent {}
	
	/**
	 * The three order searches, by table, owner and card id, carry no search value, so the
	 * criterion is not part of the event.
	 */
	public static class SearchFbOrderByTableEvent {}
	
	public static class SearchFbOrderByOwnerEvent {}
	
	public static class SearchFbOrderByCardIdEvent {}
	
	public static class ShowOpenOrAllOrdersEvent {}
	
	public static class ShowPastSalesEvent {}
	
	public static class SelectPreviousFbOrderEvent {}
	
	public static class SelectNextFbOrderEvent {}
	
	public static class ShowFbOrderEvent {}
	
	public static class SendFbOrderEvent {}
	
	public static class FbOrderReversalEvent {}
	
	public static class FbOrderIncomeTransferEvent {}
	
	public static class FbOrderInvoiceByPostEvent {}
	
	/**
	 * Records whether invoice registration is split. The no-arg constructor leaves split at the
	 * boolean default of false, so new FbOrderRegisterInvoiceEvent() reads as not split and new
	 * FbOrderRegisterInvoiceEvent(true) as split.
	 */
	public static class FbOrderRegisterInvoiceEvent {
		boolean split;
		
		public FbOrderRegisterInvoiceEvent() {}
		
		public FbOrderRegisterInvoiceEvent(boolean split) {
			this.split = split;
		}
		
		public boolean isSplit() {
			return this.split;
		}
	}
	
	public static class FbRegisterClosureEvent {}
	
	public static class SelectPreviousFbOrderDetailEvent {}
	
	public static class SelectNextFbOrderDetailEvent {}
	
	/**
	 * The quantity, price and discount change requests carry no new value, so each signals only
	 * which change was asked for.
	 */
	public static class ChangeFbOrderDetailQuantityEvent {}
	
	public static class ChangeFbOrderDetailPriceEvent {}
	
	public static class ChangeFbOrderDetailDiscountEvent {}
	
	public static class CalculateReturnCashAmountEvent {}
	
	public static class WasteFbOrderDetailEvent {}
	
	public static class InsertFbOrderDetailNoteEvent {}
	
	public static class DeleteFbOrderDetailQuantityEvent {}
	
	public static class SelectFbProductEvent {}
	
	/**
	 * Pairs a VFbViewProduct with a BigDecimal quantity, storing both as given, so null reaches
	 * the receiver unchanged. For example, new FbProductSelectionSuccessEvent(new BigDecimal("2"),
	 * p) gives getQuantity() 2 and getProduct() p.
	 */
	public static class FbProductSelectionSuccessEvent {
		private BigDecimal quantity;
		private VFbViewProduct product;
		
		public FbProductSelectionSuccessEvent(BigDecimal quantity, VFbViewProduct product) {
			this.quantity = quantity;
			this.product = product;
		}
		
		public BigDecimal getQuantity() {
			return quantity;
		}
		
		public VFbViewProduct getProduct() {
			return product;
		}
	}
	
	public static class InsertFbViewGroupEvent {}
	
	public static class EditFbViewGroupEvent {}
	
	public static class FbViewGroupWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbViewGroup> {}
	
	public static class ShowFbViewGroupManagerViewEvent {}
	
	/**
	 * View group writes and selections both use FbViewGroup directly. Product selections use
	 * VFbViewProduct, and product deletions extend the separate delete base.
	 */
	public static class FbViewGroupSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<FbViewGroup> {}
	
	public static class FbViewProductWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbViewProduct> {}
	
	public static class FbViewProductDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<FbViewProduct> {}
	
	public static class FbViewProductSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VFbViewProduct> {}
	
	public static class InsertFbNoteEvent {}
	
	public static class EditFbNoteEvent {}
	
	public static class FbNoteWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FbNote> {}
	
	public static class FbNoteSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<FbNote> {}
	
	public static class ShowFbNoteManagerViewEvent {}
	
	public static class ShowFbNoteSelectionViewEvent {}

	/**
	 * Keeps the course as a boxed Integer, so null passes through. new
	 * SelectFbOrderDetailCourseEvent(2) autoboxes 2, and getCourse() returns it.
	 */
	public static class SelectFbOrderDetailCourseEvent {
		private Integer course;

		public SelectFbOrderDetailCourseEvent(Integer course) {
			this.course = course;
		}

		public Integer getCourse() {
			return course;
		}
	}

	public static class FbOrderDetailCourseSelectionSuccessEvent {}

	public static class FbPriceListUpdateSuccessEvent {}

	/**
	 * Discount and Nnpc selections reuse the generic selection base, while
	 * FbNotesSelectionSuccessEvent has no field and extends nothing.
	 */
	public static class FbDiscountSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<FbDiscount> {}

	public static class FbNotesSelectionSuccessEvent {}

	public static class FbProfitCenterSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnpc> {}
}
