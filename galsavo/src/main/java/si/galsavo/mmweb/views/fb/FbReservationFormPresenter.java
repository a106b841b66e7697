/*
 * Runs the form for inserting or editing one table reservation. The constructor fills in defaults
 * and derived values, gives the reservation and two option lists to the view, and only then starts
 * handling field-change events. Subscribed handlers keep dateTo and numberOfHours in step and
 * attach an owner chosen or created in the owner views. They also open the orders and print views
 * for saved reservations. On confirm or delete they call the backend, close the form and post a
 * write-success event on the global bus. Handlers read current values from the reservation object
 * passed to view.init, not from the view.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mm.entities.FbTable;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbReservationFormPresenter extends BasePresenter {

	/**
	 * Tags the delete question so the dialog handler reacts only to answers to that question.
	 */
	private static final String RESERVATION_DELETE_SENDER_ID = "RESERVATION_DELETE_SENDER_ID";
	
	private FbReservationFormView view;
	private FbReservation reservation;
	/**
	 * Taken from isNewEntry once, at construction. It picks the caption, whether defaults apply,
	 * which buttons are visible and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false while init runs, so field-change events raised as view.init fills the fields are
	 * ignored.
	 */
	private boolean viewInitalized;
	
	/**
	 * Set only when the owner search view is opened, and used to close that view after a
	 * selection. It stays null if the owner arrives another way.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	

	public FbReservationFormPresenter(EventBus eventBus,EventBus viewEventBus,ProxyData proxyData,
			FbReservationFormView view,FbReservation reservation) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.reservation = reservation;
		this.insertOperation = reservation.isNewEntry();
		init();
		viewInitalized = true;
	}
	
	/**
	 * Order matters: defaults and the derived location must exist before view.init, because the
	 * table list is filtered by location. The later steps need the fields that init builds.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValuesBeforeViewShow();
		view.init(reservation,getDataSourceMap());
		setCalculatedValuesAfterViewShow();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption(){
		String caption = getProxy().getTranslation("TABLE_RESERVATION_NS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only new entries get defaults. A missing dateFrom becomes the database's current time, and a
	 * missing dateTo becomes one hour later (10:00 gives 11:00). The backend then sets its own
	 * defaults.
	 */
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		if(Objects.isNull(reservation.getDateFrom())){
			reservation.setDateFrom(getEjbProxy().getUtils().getCurrentDBLocalDateTime());
		}
		if(Objects.isNull(reservation.getDateTo())){
			reservation.setDateTo(reservation.getDateFrom().plusHours(1));
		}
		getEjbProxy().getFbReservation().setDefaultFbReservationValues(getMarinaProxy(), reservation);
	}
	
	private void setCalculatedValuesBeforeViewShow(){
		// When only the table is known, its location is copied in so the table list below is
		// filtered by it. If the table is not found, the location stays null.
		if(Objects.isNull(reservation.getIdFbLocation()) && Objects.nonNull(reservation.getIdFbTable())){
			FbTable fbTable = getEjbProxy().getUtils().findEntity(FbTable.class, reservation.getIdFbTable());
			reservation.setIdFbLocation(Objects.nonNull(fbTable) ? fbTable.getIdFbLocation() : null);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idFbTable", new ListDataSource<>(getTablesForSelection(), VFbTable.class));
		// Offers only statuses whose active column is YES, sorted by description.
		dataSourceMap.put("idStatus", new ListDataSource<>(getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(FbReservationStatus.class, "active", YesNoKey.YES.engVal(), "description"), FbReservationStatus.class));
		return dataSourceMap;
	}
	
	private List<VFbTable> getTablesForSelection(){
		return getEjbProxy().getFbLocation().getFbTableFilterResultList(getMarinaProxy(), -1, -1, getTableFilterData(), null);
	}
	
	/**
	 * Filters active tables of the current location. The reservation's location may be null, which
	 * setFbLocationCanBeEmpty allows.
	 */
	private VFbTable getTableFilterData(){
		VFbTable tableFilterData = new VFbTable();
		tableFilterData.setNnlocationId(getProxy().getLocationId());
		tableFilterData.setIdFbLocation(reservation.getIdFbLocation());
		tableFilterData.setFbLocationCanBeEmpty(true);
		tableFilterData.setActive(YesNoKey.YES.engVal());
		return tableFilterData;
	}

	private void setCalculatedValuesAfterViewShow() {
		setNumberOfHours();
		setCalculatedValuesForOwner();
	}
	
	private void setNumberOfHours(){
		view.setTextFieldConvertedValueById("numberOfHours", reservation.getNumberOfHoursBetweenDates());
	}
	
	private void setCalculatedValuesForOwner(){
		// Shows the owner's name. The field is left untouched when there is no owner id, and set
		// to null when the lookup finds nothing.
		if(Objects.nonNull(reservation.getIdLastnika())){
			Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, reservation.getIdLastnika());
			view.setTextFieldValueById("owner", Objects.nonNull(kupci) ? kupci.getName() : null);
		}
	}
	
	private void setRequiredFields(){
		view.setFieldInputRequiredById("dateFrom");
		view.setFieldInputRequiredById("dateTo");
		view.setFieldInputRequiredById("idStatus");
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The owner field is read-only, so an owner can only be set through the search view or
		// after an owner is saved.
		view.setFieldEnabledById("owner", false);
		view.setOwnerSearchButtonEnabled(true);
		view.setOrdersButtonEnabled(true);
		view.setDeleteButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		view.setOrdersButtonVisible(!insertOperation);
		view.setReportButtonVisible(!insertOperation);
		// Delete is shown only for a saved reservation whose status is cancelled. It is re-checked
		// each time idStatus changes.
		view.setDeleteButtonVisible(!insertOperation 
				&& reservation.getReservationStatus().isCancelled());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event){
		if(!viewInitalized){
			return;
		}
		// Dispatches on the trimmed property id. Changes to other fields are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateFrom")){
			doActionOnDateFromFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "numberOfHours")){
			doActionOnNumberOfHoursFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "dateTo")){
			doActionOnDateToFieldValueChange();
		}else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idStatus")){
			doActionOnIdStatusFieldValueChange();
		}
	}
	
	/**
	 * Both dateFrom and numberOfHours recompute dateTo from the reservation, while a dateTo change
	 * recomputes the hours. This keeps the three fields consistent.
	 */
	private void doActionOnDateFromFieldValueChange() {
		view.setDateFieldConvertedValueById("dateTo", reservation.addNumberOfHoursToDateFromAndReturnNewDate());
	}
	
	private void doActionOnNumberOfHoursFieldValueChange() {
		view.setDateFieldConvertedValueById("dateTo", reservation.addNumberOfHoursToDateFromAndReturnNewDate());
	}
	
	private void doActionOnDateToFieldValueChange() {
		setNumberOfHours();
	}

	private void doActionOnIdStatusFieldValueChange() {
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event){
		// Opens the owner search with empty filter and form data. The flag true is passed as
		// closeViewAfterOwnerInsert.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event){
		// Acts only on a non-null selection from a table whose target class accepts Kupci. Other
		// tables' selection events are ignored.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)){
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerSelection(Kupci selectedOwner){
		if(Objects.nonNull(ownerManagerPresenter)){
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(selectedOwner);
	}
	
	/**
	 * Shared by selection in the search view and by a successful owner save. Both store the id and
	 * refresh the name field.
	 */
	private void doActionOnKnownOwner(Kupci knownOwner){
		reservation.setIdLastnika(knownOwner.getId());
		setCalculatedValuesForOwner();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event){
		// Does nothing while no owner is set.
		if(Objects.nonNull(reservation.getIdLastnika())){
			view.showOwnerInfoView(reservation.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event){
		doActionOnKnownOwner(event.getKupci());
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbOrderManagerViewEvent event){
		// Lists orders filtered by this reservation, its location and its date range. New orders
		// are prefilled from the reservation, and the manager is then asked to check for a single
		// result.
		FbOrderManagerPresenter fbOrderManagerPresenter = view.showFbOrderManagerView(getFbOrderFilterData());
		fbOrderManagerPresenter.setFbOrderFormData(getFbOrderFromReservation());
		fbOrderManagerPresenter.checkAndOpenFbOrderFormViewOnOneResult();
	}
	
	private VFbOrder getFbOrderFilterData(){
		VFbOrder orderFilterData = new VFbOrder();
		orderFilterData.setIdFbReservation(reservation.getIdFbReservation());
		orderFilterData.setIdFbLocation(reservation.getIdFbLocation());
		orderFilterData.setAssignDefaultFbLocation(false);
		orderFilterData.setDateFromFilter(reservation.getDateFrom());
		orderFilterData.setDateToFilter(reservation.getDateTo());
		return orderFilterData;
	}
	
	private FbOrder getFbOrderFromReservation(){
		FbOrder fbOrder = new FbOrder();
		fbOrder.setIdFbReservation(reservation.getIdFbReservation());
		fbOrder.setIdFbTable(reservation.getIdFbTable());
		fbOrder.setIdLastnika(reservation.getIdLastnika());
		fbOrder.setDateFrom(reservation.getDateFrom());
		fbOrder.setDateTo(reservation.getDateTo());
		return fbOrder;
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbOrderManagerViewCloseEvent event){
		// Re-reads the reservation after the order manager closes. If it was marked deleted there,
		// this form closes and listeners are told, as after a save.
		FbReservation fbReservation = getEjbProxy().getUtils().findEntity(FbReservation.class, reservation.getIdFbReservation());
		if(Objects.nonNull(fbReservation) && fbReservation.getReservationStatus().isDeleted()){
			view.closeView();
			getGlobalEventBus().post(new FbEvents.FbReservationWriteToDBSuccessEvent().setEntity(reservation));
		}
	}
	
	@Subscribe
	public void handleEvent(FbEvents.CreateFbReservationReportEvent event){
		view.showBatchPrintFormView(getBatchPrintForFbReservation());
	}
	
	private BatchPrint getBatchPrintForFbReservation() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.FB_RESERVATION.getCode());
		// The report filter is the module's filter text followed directly by the reservation id.
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.FB_RESERVATION.getFilter() + reservation.getIdFbReservation());
		batchPrint.setId(reservation.getIdFbReservation());
		batchPrint.setIdKupca(reservation.getIdLastnika());
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event){
		view.showQuestion(RESERVATION_DELETE_SENDER_ID,
				getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DO_RESERVATION_REVERSAL"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event){
		// Only a YES answer to this form's delete question triggers the delete.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), RESERVATION_DELETE_SENDER_ID)
				&& event.getDialogButtonType() == DialogButtonType.YES){
			doActionOnReservationDeleteConfirmation();
		}
	}
	
	private void doActionOnReservationDeleteConfirmation() {
		// Marks the reservation as deleted rather than removing it. Then the same close-and-notify
		// steps run as after a save.
		getEjbProxy().getFbReservation().markFbReservationAsDeleted(getMarinaProxy(), reservation.getIdFbReservation());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbReservationWriteToDBSuccessEvent().setEntity(reservation));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event){
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event){
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick(){
		// A CheckException is shown as a warning and any other IrmException as an error. In both
		// cases the form stays open so the user can correct it.
		try {
			checkAndInsertOrUpdateFbReservation();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch(IrmException e){
			view.showError(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateFbReservation() throws IrmException {
		if(insertOperation){
			// Clearing the id makes the backend treat the record as a new insert.
			reservation.setIdFbReservation(null);
		}
		getEjbProxy().getFbReservation().checkAndInsertOrUpdateFbReservation(getProxy().getMarinaProxy(), reservation);
		doActionsAfterCharterReservationInsertOrUpdate();
	}
	
	/**
	 * Runs only after the backend call returns without an exception. The posted event lets other
	 * views refresh.
	 */
	private void doActionsAfterCharterReservationInsertOrUpdate() {
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbReservationWriteToDBSuccessEvent().setEntity(reservation));
	}
	
}
