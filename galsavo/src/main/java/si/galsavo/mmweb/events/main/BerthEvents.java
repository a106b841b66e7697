/*
 * Declares the berth-related event types as static nested classes under one abstract holder. Most
 * are empty classes whose type alone signals an action or a view to show. The database-success
 * events subclass the generic write, selection or delete events from MainEvents, each fixed to one
 * entity type. The payload events take their values in the constructor and expose them through
 * getters with no setters, so the values are fixed once the event is built; the maintenance-delete
 * event is the exception and takes its id through a setter.
 */
package si.galsavo.mmweb.events.main;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.enums.NnpomolType;
import si.galsavo.mm.utils.data.MapPoint;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Abstract, so it cannot be instantiated directly; it acts as a namespace, and callers refer to
 * events as BerthEvents.X.
 */
public abstract class BerthEvents {

	public static class ConfirmBerthSelectionEvent {}

	public static class InsertBerthEvent {}

	public static class EditBerthEvent {}

	public static class DeleteBerthEvent {}

	/**
	 * Binds the generic write-success event to Nnprivez, so a receiver can tell berth writes from
	 * the other entity writes below by class alone.
	 */
	public static class BerthWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnprivez> {}

	public static class BerthSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnprivez> {}

	public static class BerthReviewWriteToDBSuccessEvent {}

	public static class FreeBerthSearch {}

	public static class BerthGeneratorViewFocusEvent {}

	public static class BerthCheckOkEvent {}

	public static class LoadBerthsFromLastSelectionEvent {}

	public static class ResetPictureUnitMeterRatioEvent {}

	public static class SaveSvgPositionEvent {}

	public static class ShowBerthSelectionViewEvent {}

	public static class ShowBerthManagerViewEvent {}

	public static class ShowBerthSearchViewEvent {}

	public static class ShowBerthGeneratoViewEvent {}

	public static class ShowBerthInfoEvent {}

	public static class ShowBerthReviewFormViewEvent {}

	public static class ShowBerthReviewManagerViewEvent {}

	public static class ShowEventViewEvent {}

	/**
	 * Pairs a selected map point with a zoom scale. Both are stored as passed, with no null check,
	 * and cannot be changed afterwards because there are no setters.
	 */
	public static class MapPointSelectEvent {
		private MapPoint mapPoint;
		private BigDecimal zoomScale;

		public MapPointSelectEvent(MapPoint mapPoint, BigDecimal zoomScale) {
			this.mapPoint = mapPoint;
			this.zoomScale = zoomScale;
		}

		public MapPoint getMapPoint() {
			return mapPoint;
		}

		public BigDecimal getZoomScale() {
			return zoomScale;
		}
	}

	public static class NewBerthsEvent {
		private NnpomolType nnpomolType;

		/**
		 * The no-argument form defaults the pier type to REGULAR, so getNnpomolType does not
		 * return null for events built this way.
		 */
		public NewBerthsEvent() {
			this.nnpomolType = NnpomolType.REGULAR;
		}

		/**
		 * Stores the given type unchecked; passing null yields a null type, unlike the default
		 * constructor.
		 */
		public NewBerthsEvent(NnpomolType nnpomolType) {
			this.nnpomolType = nnpomolType;
		}

		public NnpomolType getNnpomolType() {
			return nnpomolType;
		}
	}

	/**
	 * Holds a list of berths by reference, not a copy, so changes the sender makes to the list
	 * afterwards are visible to whoever reads the event.
	 */
	public static class PartialSelectedBerthsListEvent {
		private List<Nnprivez> partialSelectedBerthsList;

		public PartialSelectedBerthsListEvent(List<Nnprivez> partialSelectedBerthsList) {
			this.partialSelectedBerthsList = partialSelectedBerthsList;
		}

		public List<Nnprivez> getPartialSelectedBerthsList() {
			return partialSelectedBerthsList;
		}
	}

	/**
	 * Has the same shape as the partial-list event but is a distinct type, so the two can be
	 * handled separately; the list is likewise held by reference.
	 */
	public static class SelectedBerthsListEvent {
		private List<Nnprivez> selectedBerthsList;

		public SelectedBerthsListEvent(List<Nnprivez> selectedBerthsList) {
			this.selectedBerthsList = selectedBerthsList;
		}

		public List<Nnprivez> getSelectedBerthsList() {
			return selectedBerthsList;
		}
	}

	/**
	 * Carries a list of idPrivez values with an optional date range.
	 */
	public static class SelectedIdPrivezListEvent {
		private List<Long> selectedIdPrivezList;
		private Date dateFrom;
		private Date dateTo;

		/**
		 * Leaves dateFrom and dateTo null, so their getters return null for events built this way.
		 * The three-argument form stores the dates as passed, with no check that dateFrom precedes
		 * dateTo.
		 */
		public SelectedIdPrivezListEvent(List<Long> selectedIdPrivezList) {
			this.selectedIdPrivezList = selectedIdPrivezList;
		}

		public SelectedIdPrivezListEvent(List<Long> selectedIdPrivezList, Date dateFrom, Date dateTo) {
			this.selectedIdPrivezList = selectedIdPrivezList;
			this.dateFrom = dateFrom;
			this.dateTo = dateTo;
		}

		public List<Long> getSelectedIdPrivezList() {
			return selectedIdPrivezList;
		}

		public Date getDateFrom() {
			return dateFrom;
		}

		public Date getDateTo() {
			return dateTo;
		}

	}

	/**
	 * The berth-location events follow the berth pattern, but their success events are typed by
	 * Nnobjekt.
	 */
	public static class ConfirmBerthLocationSelectionEvent {}

	public static class InsertBerthLocationEvent {}

	public static class EditBerthLocationEvent {}

	public static class BerthLocationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnobjekt> {}

	public static class BerthLocationSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnobjekt> {}

	public static class ShowBerthLocationManagerViewEvent {}

	public static class UserAreasWriteToDBSuccessEvent {}

	public static class ShowUserAreaViewEvent {}

	public static class InsertBerthSubleaseEvent {}

	public static class EditBerthSubleaseEvent {}

	/**
	 * The sublease, owner, dimension and maintenance groups each pair a write-success event with a
	 * delete-success event, fixed to their own entity type.
	 */
	public static class BerthSubleaseWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<BerthSublease> {}

	public static class BerthSubleaseDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<BerthSublease> {}

	public static class UpdateSubleaseServicesEvent {}

	public static class CreateInvoicesForSubleaseEvent {}

	public static class ShowBerthSubleaseManagerViewEvent {}

	public static class ShowBerthSubleaseSearchViewEvent {}

	public static class InsertBerthOwnerEvent {}

	public static class EditBerthOwnerEvent {}

	public static class BerthOwnerWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<BerthOwner> {}

	public static class BerthOwnerDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<BerthOwner> {}

	public static class ShowBerthOwnerManagerViewEvent {}

	public static class BerthOwnerManagerViewCloseEvent {}

	public static class ShowBerthOwnerSearchViewEvent {}

	public static class ConfirmBerthOwnerAndCreateBoatContractEvent {}

	public static class InsertBerthDimensionEvent {}

	public static class EditBerthDimensionEvent {}

	public static class BerthDimensionWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<BerthDimension> {}

	public static class BerthDimensionDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<BerthDimension> {}

	public static class ShowBerthDimensionManagerViewEvent {}

	public static class InsertBerthMaintenanceEvent {}

	public static class EditBerthMaintenanceEvent {}

	public static class BerthMaintenanceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<BerthMaintenance> {}

	public static class BerthMaintenanceDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<BerthMaintenance> {}

	public static class ShowBerthMaintenanceManagerViewEvent {}

	/**
	 * Unlike the other payload events, the id is set through a setter after construction. It is
	 * null until setId is called and can change while the event is passed around.
	 */
	public static class DeleteBerthMaintenanceEvent {
		private Long id;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}
	}

	public static class InsertBerthTypeEvent {}

	public static class EditBerthTypeEvent {}

	/**
	 * Berth types have a write-success event but no delete-success counterpart in this class.
	 */
	public static class BerthTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NnprivezType> {}

	public static class ShowBerthTypesManagerViewEvent {}

}
