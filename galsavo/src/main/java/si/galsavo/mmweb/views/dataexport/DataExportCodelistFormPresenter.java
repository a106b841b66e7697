/*
 * Drives a form window that creates or edits one NndataExport record. The constructor runs init
 * once: on insert it fills defaults, then it builds the view with lookup lists, shows the names of
 * the linked queries and timer, and applies the required, enabled and visibility rules. After
 * that, @Subscribe handlers react to field changes, to query and timer lookups and to the confirm
 * and cancel buttons. They change the same dataExport object that was handed to the view's form.
 * querySenderId records which of the two query slots opened the query picker, so the later
 * selection updates that slot.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataExportEvents;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.TimerDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class DataExportCodelistFormPresenter extends BasePresenter{
	
	/**
	 * Tags that tell the two query slots apart; the view puts them on the events its search and
	 * clear buttons post, and the handlers below compare event ids against QUERY_FILE_NAME_ID.
	 */
	public static final String QUERY_FILE_NAME_ID = "QUERY_FILE_NAME_ID";
	public static final String QUERY_ID = "QUERY_ID";
	
	private DataExportCodelistFormView view;
	private NndataExport dataExport;
	/**
	 * Fixed at construction from isNewEntry; it chooses the caption, whether defaults are applied
	 * and whether the id is nulled before saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until init has finished, so FormFieldValueChangedEvent handling is skipped for
	 * anything that arrives while the fields are still being built and filled.
	 */
	private boolean viewInitialized;
	/**
	 * Set when the query picker is opened; while it is null or anything other than
	 * QUERY_FILE_NAME_ID, a selection goes to the main query slot.
	 */
	private String querySenderId;
	
	public DataExportCodelistFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, DataExportCodelistFormView view, NndataExport dataExport) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dataExport = dataExport;
		this.insertOperation = dataExport.isNewEntry();
		// init runs before the flag is set, so field-change events raised during setup do not
		// re-run the visibility logic.
		init();
		viewInitialized = true;
	}
	
	/**
	 * Defaults come before view.init so the form is built over the filled entity; the calculated
	 * values and field rules come after it because they reach into fields that view.init creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(dataExport, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// The caption is the translation of DATA_EXPORT_NS, then " - ", then the INSERT_V or
		// EDIT_V translation, depending on insertOperation.
		String caption = getProxy().getTranslation("DATA_EXPORT_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Applied only to new entries, so an edited record keeps its stored values.
		getEjbProxy().getDataExport().setDefaultDataExportValues(getMarinaProxy(), dataExport);
	}
	
	/**
	 * Keys are the property ids the view's FieldCreator builds combo fields for; both locale
	 * fields share one list instance.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		List<NameValueData> availableLocalesList = Utils.getAvailableLocalesAsNameValues();
		dataSourceMap.put("idType", new ListDataSource<NameValueData>(NndataExport.Type.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("idExportFormat", new ListDataSource<NameValueData>(NndataExport.ExportFormatType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("dateFormatLocale", new ListDataSource<NameValueData>(availableLocalesList, NameValueData.class));
		dataSourceMap.put("numberFormatLocale", new ListDataSource<NameValueData>(availableLocalesList, NameValueData.class));
		dataSourceMap.put("idIntegrationType", new ListDataSource<NameValueData>(NndataExport.IntegrationType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setCalculatedValues() {
		setQueryNameForFileName();
		setQueryName();
		setTimerName();
	}
	
	private void setQueryNameForFileName() {
		// Resolves the stored file-name query id to its entity; if none comes back, the field is
		// given null instead of a name.
		QueryDB query = getEjbProxy().getUtils().findEntity(QueryDB.class, dataExport.getIdQueryFileName());
		view.setQueryNameFileNameFieldValue(Objects.nonNull(query) ? query.getName() : null);		
	}
	
	private void setQueryName() {
		QueryDB query = getEjbProxy().getUtils().findEntity(QueryDB.class, dataExport.getIdQuery());
		view.setQueryNameFieldValue(Objects.nonNull(query) ? query.getName() : null);
	}
	
	private void setTimerName() {
		TimerData timerData = getEjbProxy().getUtils().findEntity(TimerData.class, dataExport.getIdTimerData());
		// The timer field shows the timer's timerId, not a separate name.
		view.setTimerNameFieldValue(Objects.nonNull(timerData) ? timerData.getTimerId() : null);
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setIdExportFormatFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location can be changed only by users holding the SWITCH_LOCATION right; the value
		// still shows when the field is disabled.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The six formatting fields are shown only when the current export format is CSV; this is
		// re-read from dataExport each time, which is why a format change re-runs the whole
		// method.
		view.setDelimiterFieldVisible(dataExport.getExportFormatType().isCsv());
		view.setQuoteCharacterFieldVisible(dataExport.getExportFormatType().isCsv());
		view.setDateFormatPatternFieldVisible(dataExport.getExportFormatType().isCsv());
		view.setDateFormatLocaleFieldVisible(dataExport.getExportFormatType().isCsv());
		view.setNumberFormatPatternFieldVisible(dataExport.getExportFormatType().isCsv());
		view.setNumberFormatLocaleFieldVisible(dataExport.getExportFormatType().isCsv());
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryManagerViewEvent event) {
		// The sender id must be stored before the picker opens, because the later
		// QuerySelectionSuccessEvent carries no slot id of its own.
		querySenderId = event.getId();
		view.showQueryManagerView(getQueryFilterData());
	}
	
	private QueryDB getQueryFilterData() {
		QueryDB queryFilterData = new QueryDB();
		// Pre-fills the picker's filter with the query name currently held for the slot that
		// opened it.
		if(StringUtils.areTrimmedStrEql(querySenderId, QUERY_FILE_NAME_ID)) {
			queryFilterData.setName(dataExport.getQueryNameFileName());
		}else {
			queryFilterData.setName(dataExport.getQueryName());
		}
		return queryFilterData;
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QuerySelectionSuccessEvent event) {
		doActionOnQuerySelection(event.getEntity().getIdQuery());
	}
	
	private void doActionOnQuerySelection(Long idQuery) {
		// Writes the chosen id into the slot recorded at open time and then refreshes only that
		// slot's displayed name.
		if(StringUtils.areTrimmedStrEql(querySenderId, QUERY_FILE_NAME_ID)) {
			dataExport.setIdQueryFileName(idQuery);
			setQueryNameForFileName();
		}else {
			dataExport.setIdQuery(idQuery);
			setQueryName();
		}
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ClearQueryEvent event) {
		// Clearing uses the event's own id, not querySenderId, so it works even if the picker was
		// never opened.
		if(StringUtils.areTrimmedStrEql(event.getId(), QUERY_FILE_NAME_ID)) {
			dataExport.setIdQueryFileName(null);
			setQueryNameForFileName();
		}else {
			dataExport.setIdQuery(null);
			setQueryName();
		}
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.ShowTimerDataManagerViewEvent event) {
		view.showTimerDataManagerView(getTimerDataFilterData());
	}
	
	private TimerData getTimerDataFilterData() {
		TimerData timerData = new TimerData();
		// Restricts the timer picker to timers of the DATA_EXPORT type.
		timerData.setIdType(TimerData.TimerIdType.DATA_EXPORT.getCode());
		return timerData;
	}
	
	@Subscribe
	public void handleEvent(TimerDataEvents.TimerDataSelectionSuccessEvent event) {
		dataExport.setIdTimerData(event.getEntity().getIdTimerData());
		setTimerName();
	}
	
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only a change of the export format needs a reaction here; all other field changes are
		// ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idExportFormat")) {
			doActionOnIdExportFormatFieldValueChange();
		}
	}
	
	private void doActionOnIdExportFormatFieldValueChange() {
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		// A CheckException from validation is shown as a warning and the window stays open with
		// the user's input intact.
		try {
			tryToCheckAndInsertOrUpdateDataExport();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateDataExport() throws CheckException {
		if(insertOperation) {
			// For a new entry the id is cleared before saving, so the record is passed on without
			// a preset id.
			dataExport.setIdNndataExport(null);
		}
		getEjbProxy().getDataExport().checkAndInsertOrUpdateDataExport(getMarinaProxy(), dataExport);
		// Runs only if the save did not throw: it notifies the user, closes the window, then
		// announces the saved entity on the global bus.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new DataExportEvents.DataExportCodelistWriteToDBSuccessEvent().setEntity(dataExport));
	}
	
}
