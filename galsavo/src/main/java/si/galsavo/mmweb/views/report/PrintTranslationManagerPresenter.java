/*
 * Runs the print translation list screen. It fills defaults into the shared filter object, builds
 * the filter form and the table, and runs a first search. It then keeps the table in step with
 * filter changes and with saves and deletes made in the edit form. The selected row decides
 * whether editing is allowed, and choosing a row opens the edit form at once. Insert starts a new
 * entity with the filter's module ID, while edit reloads the full entity by the row's ID.
 */
package si.galsavo.mmweb.views.report;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PrintTranslationManagerPresenter extends BasePresenter {

	private PrintTranslationManagerView view;
	/**
	 * Shared with the view and the table presenter, so the defaults set here are what the first
	 * search uses.
	 */
	private VPrintPrevod printPrevodFilterData;

	private PrintTranslationTablePresenter printTranslationTablePresenter;
	private VPrintPrevod selectedPrintPrevod;
	/**
	 * Guards the field change handler so that no search runs while init is still setting up
	 * fields.
	 */
	private boolean viewInitialized = false;

	public PrintTranslationManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, PrintTranslationManagerView view,
			VPrintPrevod printPrevodFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.printPrevodFilterData = printPrevodFilterData;
		init();
		viewInitialized = true;
	}

	/**
	 * Defaults must be set before view.init so the form shows them, and the table must exist
	 * before any handler calls search on it.
	 */
	private void init() {
		setDefaultValues();
		view.init(printPrevodFilterData, getDataSourceMap());
		addPrintTranslationTableAndPerformSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()),
				Nnlocation.class));
		return dataSourceMap;
	}

	private void addPrintTranslationTableAndPerformSearch() {
		printTranslationTablePresenter = view.addPrintTranslationTable(getProxy(), printPrevodFilterData);
		printTranslationTablePresenter.goToFirstPageAndSearch();
	}

	/**
	 * Fills only null values, so values already in the filter are kept. Location defaults to the
	 * user's current one only when the locations module is on; active defaults to the English
	 * value of YES.
	 */
	private void setDefaultValues() {
		if (isNull(printPrevodFilterData.getLocationCanBeEmpty())) {
			printPrevodFilterData.setLocationCanBeEmpty(true);
		}
		if (isNull(printPrevodFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			printPrevodFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(isNull(printPrevodFilterData.getActive())){
			printPrevodFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertPrintTranslationButtonEnabled(true);
		view.setEditPrintTranslationButtonEnabled(nonNull(selectedPrintPrevod));
	}

	@Subscribe
	public void handleEvent(ReportEvents.InsertPrintTranslationEvent event) {
		// The module ID is copied so the new entry belongs to the module being filtered.
		PrintPrevod printPrevod = new PrintPrevod();
		printPrevod.setModuleId(printPrevodFilterData.getModuleId());
		view.showPrintTranslationFormView(printPrevod);
	}

	@Subscribe
	public void handleEvent(ReportEvents.EditPrintTranslationEvent event) {
		showPrintTranslationFormViewFromSelectedObject();
	}

	/**
	 * The table row is a VPrintPrevod, so the editable PrintPrevod is loaded by its ID. This needs
	 * a selected row, and the edit button's enabled state follows that.
	 */
	private void showPrintTranslationFormViewFromSelectedObject() {
		PrintPrevod printPrevod = getEjbProxy().getUtils().findEntity(PrintPrevod.class, selectedPrintPrevod.getIdPrintprevod());
		view.showPrintTranslationFormView(printPrevod);
	}

	/**
	 * search() reruns the current query, unlike the filter handlers, which also go back to the
	 * first page.
	 */
	@Subscribe
	public void handleEvent(ReportEvents.PrintTranslationDeleteFromDBSuccessEvent event) {
		printTranslationTablePresenter.search();
	}

	@Subscribe
	public void handleEvent(ReportEvents.PrintTranslationWriteToDBSuccessEvent event) {
		printTranslationTablePresenter.search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean, or a table whose target class is not VPrintPrevod or a supertype of it,
		// clears the selection.
		if (nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPrintPrevod.class)) {
			selectedPrintPrevod = (VPrintPrevod) event.getSelectedBean();
		} else {
			selectedPrintPrevod = null;
		}
		doActionOnSelectedPrintPrevod();
	}

	private void doActionOnSelectedPrintPrevod() {
		setFieldsEnabledOrDisabled();
		if (nonNull(selectedPrintPrevod)) {
			showPrintTranslationFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		printTranslationTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears the fields only; no search is started here.
		view.clearAllFormFields();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Only the active and location filters trigger an immediate search from the first page;
		// other fields wait for the search button.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "active")) {
			printTranslationTablePresenter.goToFirstPageAndSearch();
		}else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")) {
			printTranslationTablePresenter.goToFirstPageAndSearch();
		}
	}

}
