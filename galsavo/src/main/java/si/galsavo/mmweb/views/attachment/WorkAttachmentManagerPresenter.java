/*
 * Handles the screen where attachment rows are picked and their new states, read dates and invoice
 * and occupy flags are saved. It listens on the event bus for table, form, dialog and import
 * events and edits the rows held in the table presenter's last result list. The rows marked
 * selected are copied into selectedAttachments, which is cleared on a new search and after a
 * successful save. Saving takes two steps: the confirm button opens a question tagged
 * CONFIRM_ACTION_SENDER_ID, and only a yes answer with that tag runs the update. Editing an
 * initial state works the same way, through a number form tagged INITIAL_STATE_INPUT_ID, and it
 * uses the meter stored on the last table click.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.FieldType;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.SpreadsheetImportData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;
import si.galsavo.webcommon.events.base.TableColumnDeselectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnSelectAllEvent;
import si.galsavo.webcommon.events.base.TableColumnValueChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WorkAttachmentManagerPresenter extends WorkAttachmentSearchPresenter {

	/**
	 * Id passed to the initial-state number form, so the NumberInsertedEvent handler acts only on
	 * numbers entered in that form.
	 */
	private static final String INITIAL_STATE_INPUT_ID = "INITIAL_STATE_INPUT_ID";
	/**
	 * Sender id given to the save question, so the dialog handler reacts only to answers to that
	 * question.
	 */
	private static final String CONFIRM_ACTION_SENDER_ID = "CONFIRM_ACTION_SENDER_ID";
	private WorkAttachmentManagerView view;
	/**
	 * Row from the last accepted table left click. doActionOnInitialStateInput reads it later, and
	 * the number form is only opened from such a click, so the field is set by the time that form
	 * sends its value.
	 */
	private VNnpriklj selectedMeter;
	/**
	 * Rows whose selected flag is set, kept in step with the table rows by
	 * doActionOnAttachmentSelection. Rows are matched by nnprikljId, not by reference.
	 */
	private List<VNnpriklj> selectedAttachments;

	/**
	 * init runs last because it uses the view field and the table presenter that the super call
	 * set up.
	 */
	public WorkAttachmentManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WorkAttachmentManagerView view, VNnpriklj nnprikljFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnprikljFilterData, true);
		this.view = view;
		this.selectedAttachments = new LinkedList<>();
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Makes the result table editable, so users can change the selected, invoice, occupy and
		// read date values that the save later reads.
		getWorkAttachmentTablePresenter().getView().makeTableEditable(null);
	}

	private void setFieldsEnabledOrDisabled() {
		view.setConfirmButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		// The refresh-online button is shown only when the attachments service reports an online
		// metering system.
		view.setRefreshStatesOnlineButtonVisible(getEjbProxy().getAttachments().isOnlineMeteringSystem());
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Builds a shortcut to COUNTER_INVENTORY_VIEW and adds one parameter for each filter that
		// is currently set, so the shortcut can reopen the view with the same filters.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.COUNTER_INVENTORY_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().addAll(getUserShortcutParametersFromFilters());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * A string filter becomes a DATA parameter only when it is not blank, and a Boolean filter
	 * only when it is not null. Booleans are stored as strings through getStringFromBoolean. For
	 * example, oznaka "A1" and occupied false with the other filters empty give two parameters.
	 */
	public List<UserShortcutParam> getUserShortcutParametersFromFilters() {
		List<UserShortcutParam> userShortcutParams = new ArrayList<>();
		if (StringUtils.isNotBlank(getVNnprikljFilterData().getOznaka())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "oznaka", getVNnprikljFilterData().getOznaka()));
		}
		if (StringUtils.isNotBlank(getVNnprikljFilterData().getNnprivezKategorija())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "nnprivezKategorija", getVNnprikljFilterData().getNnprivezKategorija()));
		}
		if (StringUtils.isNotBlank(getVNnprikljFilterData().getNnprivezNPriveza())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "nnprivezNPriveza", getVNnprikljFilterData().getNnprivezNPriveza()));
		}
		if (Objects.nonNull(getVNnprikljFilterData().getOccupied())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "occupied", StringUtils.getStringFromBoolean(getVNnprikljFilterData().getOccupied())));
		}
		if (Objects.nonNull(getVNnprikljFilterData().getFilterContractBoats())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "filterContractBoats", StringUtils.getStringFromBoolean(getVNnprikljFilterData().getFilterContractBoats())));
		}
		if (Objects.nonNull(getVNnprikljFilterData().getFilterAlarmStates())) {
			userShortcutParams.add(new UserShortcutParam(UserShortcutParam.Type.DATA, "filterAlarmStates", StringUtils.getStringFromBoolean(getVNnprikljFilterData().getFilterAlarmStates())));
		}
		return userShortcutParams;
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// Only these four column headers open an options view. readDate gets a date field and the
		// other three get a checkbox.
		if (StringUtils.doesArrayContainString((String) event.getPropertyId(),
				new String[] { "selected", "invoice", "occupy", "readDate" })) {
			FieldType fieldType = StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "readDate")
					? FieldType.DATE_FIELD : FieldType.CHECK_BOX;
			view.showTableColumnOptionsView((String) event.getPropertyId(), fieldType);
		}
	}

	@Subscribe
	public void handleEvent(TableColumnSelectAllEvent event) {
		selectOrDeselectColumn(event.getId(), true);
		view.refreshTable();
	}

	/**
	 * Sets the column on every row of the last result. For "selected", the tracked selection is
	 * rebuilt after each row is changed. Any other column id leaves the rows unchanged.
	 */
	private void selectOrDeselectColumn(String columnId, boolean select) {
		List<VNnpriklj> lastResultList = getWorkAttachmentTablePresenter().getLastResultList();
		for (VNnpriklj nnpriklj : lastResultList) {
			if (StringUtils.areTrimmedStrEql(columnId, "selected")) {
				nnpriklj.setSelected(select);
				doActionOnAttachmentSelection();
			} else if (StringUtils.areTrimmedStrEql(columnId, "invoice")) {
				nnpriklj.setInvoice(select);
			} else if (StringUtils.areTrimmedStrEql(columnId, "occupy")) {
				nnpriklj.setOccupy(select);
			}
		}
	}

	@Subscribe
	public void handleEvent(TableColumnDeselectAllEvent event) {
		selectOrDeselectColumn(event.getId(), false);
		view.refreshTable();
	}
	
	@Subscribe
	public void handleEvent(TableColumnValueChangedEvent event) {
		setColumnValue(event.getId(), event.getValue());
		view.refreshTable();
	}
	
	/**
	 * Only readDate is handled here. The value is cast to Date and converted to a date-time, and
	 * the same date is written to every row.
	 */
	private void setColumnValue(String columnId, Object value) {
		List<VNnpriklj> lastResultList = getWorkAttachmentTablePresenter().getLastResultList();
		for (VNnpriklj nnpriklj : lastResultList) {
			if (StringUtils.areTrimmedStrEql(columnId, "readDate")) {
				nnpriklj.setReadDate(DateUtils.convertDateToLocalDateTime((Date) value));
			}
		}
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Ignores clicks without a bean or on another class. The row is stored before the column
		// dispatch so the initial-state form can use it later.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNnpriklj.class)) {
			selectedMeter = (VNnpriklj) event.getSelectedBean();
			doActionOnMeterSelection((VNnpriklj) event.getSelectedBean(), (String) event.getPropertyID());
		}
	}

	/**
	 * previousState opens the initial-state edit, kupciPriimek opens the owner info and plovilaIme
	 * opens the vessel owner info. Other columns only store the clicked row.
	 */
	private void doActionOnMeterSelection(VNnpriklj meter, String propertyId) {
		if (StringUtils.areTrimmedStrEql(propertyId, "previousState")) {
			doActionOnPreviousStateColumnDataClick(meter);
		} else if (StringUtils.areTrimmedStrEql(propertyId, "kupciPriimek")) {
			view.showOwnerInfoView(meter.getPrikljIdLastnika());
		} else if (StringUtils.areTrimmedStrEql(propertyId, "plovilaIme")) {
			view.showVesselOwnerInfoView(meter.getPrikljIdPlovila());
		}
	}

	private void doActionOnPreviousStateColumnDataClick(VNnpriklj meter) {
		// The form opens only when the row has a prikljId, prikljObracunan does not read as true,
		// and the user has the MANCONSTART right. The form starts from the row's current
		// prikljZacetnoStanje.
		if (Objects.nonNull(meter.getPrikljId()) && !StringUtils.getBoolFromEngStr(meter.getPrikljObracunan()) && getProxy().doesUserHaveRight(RightsPravica.MANCONSTART)) {			
			view.showSimpleNumberFormView(INITIAL_STATE_INPUT_ID, getProxy().getTranslation("UPDATE_INITIAL_STATE"),
					getProxy().getTranslation("INITIAL_STATE"), selectedMeter.getPrikljZacetnoStanje());
		}
	}
	
	@Subscribe
	public void handleEvent(NumberInsertedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getId(), INITIAL_STATE_INPUT_ID)) {
			doActionOnInitialStateInput(event.getNumber());
		}
	}
	
	/**
	 * Saves the number as the initial state for the stored row's prikljIdPriklj, then runs the
	 * search again so the table shows the stored value. A CheckException is shown as a warning,
	 * and the search is skipped.
	 */
	private void doActionOnInitialStateInput(BigDecimal initialState) {
		try {
			getEjbProxy().getAttachmentDetail().updateAttachmentDetailInitialState(getMarinaProxy(), selectedMeter.getPrikljIdPriklj(), initialState);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			getWorkAttachmentTablePresenter().search();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	@Subscribe
	@Override
	public void handleEvent(FormFieldValueChangedEvent event) {
		// A change to the "selected" field rebuilds the tracked selection, and a change to
		// nnlocationId runs the location-change handling.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "selected")) {
			doActionOnAttachmentSelection();
		} else if (event.getPropertyID().equals("nnlocationId")) {
			doActionOnLocationChange();
		}
	}
	
	/**
	 * Adds rows that are flagged and not yet tracked, and removes rows that are tracked but no
	 * longer flagged. Rows outside the last result are not touched. Example: rows 1, 2 and 3 with
	 * 1 and 3 flagged, and only 2 tracked, give 2,1, then 1, then 1,3.
	 */
	private void doActionOnAttachmentSelection() {
		for (VNnpriklj attachment : getWorkAttachmentTablePresenter().getLastResultList()) {
			VNnpriklj selectedAttachment = getAttachmentFromListById(selectedAttachments, attachment.getNnprikljId());
			if (attachment.getSelected() && selectedAttachment == null) {
				selectedAttachments.add(attachment);
			} else if (!attachment.getSelected() && selectedAttachment != null) {
				selectedAttachments.remove(selectedAttachment);
			}
		}
	}

	@Override
	public void handleEvent(ButtonSearchClickedEvent event) {
		// The selection is cleared before the parent searches, because the old entries belong to
		// the previous result.
		selectedAttachments.clear();
		super.handleEvent(event);
	}

	/**
	 * Linear search by id using NumberUtils.isEqualTo. Returns null when no row matches.
	 */
	private VNnpriklj getAttachmentFromListById(List<VNnpriklj> attachmentList, Long nnprikljId) {
		for (VNnpriklj attachment : attachmentList) {
			if (NumberUtils.isEqualTo(attachment.getNnprikljId(), nnprikljId)) {
				return attachment;
			}
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Without any selected row, no question is asked.
		if (Utils.isNullOrEmpty(selectedAttachments)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return;
		}
		LocalDate readDate = LocalDate.now();
		if (selectedAttachments.size() > 0 && selectedAttachments.get(0).getReadDate() != null) {
			// Reaching here means the list is non-empty, so the size check always passes and the
			// first selected row's read date, when set, is the one shown. A null read date keeps
			// today's date, and the confirmation text reflects only that first row even when other
			// rows carry different dates.
			readDate = selectedAttachments.get(0).getReadDate().toLocalDate();
		}
		// The question carries the sender id so that DialogButtonClickedEvent can be matched to
		// it.
		view.showQuestion(CONFIRM_ACTION_SENDER_ID,
				getProxy().getTranslation("ATTACHMENTS_INVENTORY_CONFIRMATION", 
						FormatUtils.formatLocalDateWithShortStyleByLocale(readDate, getMarinaProxy().getLocale())));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), CONFIRM_ACTION_SENDER_ID) && event.getDialogButtonType().isYes()) {
			doActionOnConfirm();
		}
	}
	
	private void doActionOnConfirm() {
		// The selection is checked again when the answer arrives, because it is read now, not when
		// the question was asked.
		if (Utils.isNullOrEmpty(selectedAttachments)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return;
		}
		try {
			// On success, the selection is cleared, the table is searched again and a notice is
			// shown. An IrmException keeps the selection, so the same rows can be sent again.
			getEjbProxy().getAttachments().updateAttachmentsState(getMarinaProxy(), getAttachmentListFromSelectedAttachments(selectedAttachments));
			selectedAttachments.clear();
			getWorkAttachmentTablePresenter().search();
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(AttachmentEvents.RefreshAttachmentsStateOnlineEvent event) {
		// Sends every row of the last result, not just the selected ones, for an online state
		// refresh, then searches again to show the new values.
		getEjbProxy().getAttachments().updateAttachmentStatesOnline(getMarinaProxy(), getAllAttachmentsFromResultList());
		getWorkAttachmentTablePresenter().search();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	private List<Nnpriklj> getAllAttachmentsFromResultList() {
		return getEjbProxy().getAttachments().getAllAttachmentsByNnprikljIdList(getIdListFromResultList());
	}
	
	private List<Long> getIdListFromResultList() {
		// Returns the ids in the order of the last result.
		return getWorkAttachmentTablePresenter().getLastResultList().stream().map(v -> v.getNnprikljId()).collect(Collectors.toList());
	}
	
	/**
	 * Loads the entities for the selected ids and copies each row's edits onto the entity with the
	 * same id: newState goes to koncnoStanje and readDate goes to extDate, and the invoice and
	 * occupy flags are written as strings. A loaded entity with no matching row keeps its stored
	 * values.
	 */
	private List<Nnpriklj> getAttachmentListFromSelectedAttachments(List<VNnpriklj> selectedAttachments) {
		List<Nnpriklj> attachmentList = getProxy().getEjbProxy().getAttachments().getAllAttachmentsByNnprikljIdList(Utils.getIdListFromObjectList(Long.class, selectedAttachments));
		for (VNnpriklj attachmentViewData : selectedAttachments) {
			for (Nnpriklj attachment : attachmentList) {
				if (NumberUtils.isEqualTo(attachmentViewData.getNnprikljId(), attachment.getNnprikljId())) {
					attachment.setKoncnoStanje(attachmentViewData.getNewState());
					attachment.setExtDate(attachmentViewData.getReadDate());
					attachment.setInvoiceAttachment(StringUtils.getStringFromBoolean(attachmentViewData.getInvoice(), true));
					attachment.setOccupyNewAttachment(StringUtils.getStringFromBoolean(attachmentViewData.getOccupy(), true));
				}
			}
		}
		return attachmentList;
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.ShowSpreadsheetDataImportFormViewEvent event) {
		view.showSpreadsheetDataImportFormView(NndataImport.DataImportType.ATTACHMENT_READING);
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.SpreadsheetDataImportSuccessEvent event) {
		List<SpreadsheetImportData> spreadsheetImportDataList = event.getSpreadsheetImportDataList();
		importSpreadsheetData(spreadsheetImportDataList);
	}
	
	private void importSpreadsheetData(List<SpreadsheetImportData> spreadsheetImportDataList) {
		try {
			// The service updates the rows of the last result from the spreadsheet data and
			// returns how many it changed. The selection is then rebuilt from the rows' flags
			// before the table is redrawn. For example, a count of 5 is shown through
			// NUMBER_OF_ENTRIES_UPDATED.
			int rowsUpdated = getEjbProxy().getAttachments().updateAttachmentListFromSpreadsheetImportDataList(getMarinaProxy(),
					getWorkAttachmentTablePresenter().getLastResultList(), spreadsheetImportDataList);
			doActionOnAttachmentSelection();
			view.refreshTable();
			view.showInfo(getProxy().getTranslation("NUMBER_OF_ENTRIES_UPDATED", String.valueOf(rowsUpdated)));
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
