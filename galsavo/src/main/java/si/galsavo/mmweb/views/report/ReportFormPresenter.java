/*
 * Drives the form for inserting or editing one report (Porocila): it fills the view's select
 * lists, marks required and editable fields, shows the linked query's name, and saves on confirm.
 * A null report id selects insert mode, which sets the caption and lets stevilkaPor be edited. The
 * same Porocila object is handed to the view, changed by the query events and saved on confirm. A
 * successful save posts ReportWriteToDBSuccessEvent on the global bus.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.enums.PdfDirectReportType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.ReportInfoData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReportFormPresenter extends BasePresenter {
	
	public static final String QUERY_FILE_NAME_ID = "QUERY_FILE_NAME_ID";
	public static final String QUERY_ID = "QUERY_ID";

	private ReportFormView view;
	private Porocila porocila;
	private boolean insertOperation;
	
	/**
	 * Stays false until init finishes, so field change events raised while the view is built and
	 * filled are ignored.
	 */
	private boolean viewInitialized = false;
	
	public ReportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReportFormView view, Porocila porocila) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.porocila = porocila;
		// Decided once from the entity's id: a report that already has an id opens in edit mode.
		this.insertOperation = porocila.getIdPorocila() == null;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(porocila, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setCalculatedValues();
		// Set last so that none of the steps above can trigger handleReportTypeChange through a
		// field change event.
		viewInitialized = true;
	}

	private String getViewCaption() {
		// Example: insert mode gives the REPORT_NS translation, then " - ", then the INSERT_V
		// translation.
		String caption = getProxy().getTranslation("REPORT_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Keys are the select fields' property IDs, and each list is loaded once, here; categories are
	 * limited to the current user, and timers to active user-created REPORT_GENERATE ones.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idKategorija", new ListDataSource<Kategorije>(getProxy().getEjbProxy().getReportCategory()
				.getAllCategoriesForUser(getProxy().getNuser()), Kategorije.class));
		dataSourceMap.put("idEmailTemplate", new ListDataSource<EmailTemplateData>(getEjbProxy().getEmailTemplate().getAllActiveEmailTemplateData(), EmailTemplateData.class));
		dataSourceMap.put("idTimerData", new ListDataSource<TimerData>(getProxy().getEjbProxy().getTimerData()
				.getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType.REPORT_GENERATE), TimerData.class));
		dataSourceMap.put("documentExportType", new ListDataSource<NameValueData>(getEjbProxy().getCrystalTools().getAvailableExportTypes(false), NameValueData.class));
		dataSourceMap.put("pdfDirectRptType", new ListDataSource<NameValueData>(getEjbProxy().getPdfDirectReports().getAvailablePdfDirectRptTypes(), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setIdKategorijaFieldInputRequired();
		view.setNaslovPorFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setStevilkaPorFieldEnabled(insertOperation);
		// Choosing a direct PDF report type forces PDF export, so the export type can be edited
		// only while that type is blank.
		view.setExportTypeFieldEnabled(StringUtils.isBlank(porocila.getPdfDirectRptType()));
	}
	
	private void setCalculatedValues() {
		setQueryName();	
	}
	
	private void setQueryName() {
		// Looks up the report's current query id and shows that query's name, or null when no
		// entity is found.
		QueryDB query = getEjbProxy().getUtils().findEntity(QueryDB.class, porocila.getIdQuery());
		view.setQueryNameFieldValue(Objects.nonNull(query) ? query.getName() : null);
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ShowQueryManagerViewEvent event) {
		view.showQueryManagerView(getQueryFilterData());
	}
	
	private QueryDB getQueryFilterData() {
		QueryDB queryFilterData = new QueryDB();
		queryFilterData.setName(porocila.getQueryName());
		return queryFilterData;
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.QuerySelectionSuccessEvent event) {
		doActionOnQuerySelection(event.getEntity().getIdQuery());
	}
	
	private void doActionOnQuerySelection(Long idQuery) {
		// The id is stored first so that setQueryName looks up the new query.
		porocila.setIdQuery(idQuery);
		setQueryName();
	}
	
	@Subscribe
	public void handleEvent(QueryEvents.ClearQueryEvent event) {
		porocila.setIdQuery(null);
		setQueryName();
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
		try {
			// Checks and saves in one service call; a CheckException keeps the form open with its
			// message as a warning, and other exceptions are not caught here.
			getEjbProxy().getReport().checkAndInsertOrUpdatePorocila(getProxy().getMarinaProxy(), porocila);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted only after a successful save and close, carrying the saved entity.
			getGlobalEventBus().post(new ReportEvents.ReportWriteToDBSuccessEvent().setEntity(porocila));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	private void handleEvent(FormFieldValueChangedEvent event) {
		if(viewInitialized && ("datotekaPor".equals(event.getPropertyID()) || "pdfDirectRptType".equals(event.getPropertyID()))) {
			handleReportTypeChange();
		}
	}
	
	private void handleReportTypeChange() {
		// Example: with a direct type set and datotekaPor empty, a type whose code is R sets the
		// file name to R.xml, and an unknown code is used as given; an existing file name is kept,
		// and export is forced to PDF either way.
		if(porocila.getPdfDirectRptType() != null && !"".equals(porocila.getPdfDirectRptType())) {
			if(porocila.getDatotekaPor() == null || "".equals(porocila.getDatotekaPor())) {
				PdfDirectReportType rptType = PdfDirectReportType.fromCode(porocila.getPdfDirectRptType());
				view.setDatotekaPorFieldValue(rptType != null ? rptType.getCode() + ".xml" : porocila.getPdfDirectRptType());
			}
			view.setExportTypeFieldValue(ReportInfoData.ExportType.PDF.getCode());
		}
		// Runs even when no direct type is set, so clearing that type enables the export type
		// field again.
		setFieldsEnabledOrDisabled();
	}

}
