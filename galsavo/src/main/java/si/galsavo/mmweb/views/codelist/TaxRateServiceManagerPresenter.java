/*
 * Runs the window that lists MNnstomarDavek records for a filter entity and lets the user add,
 * edit or delete them. Construction captions the window, builds the filter form, creates the
 * embedded table presenter, runs the first search and sets button states. Table selection updates
 * selectedItem, which enables edit and delete and opens the form for the chosen row. Insert, edit
 * and confirmed delete act on that state. Searches, deletions and save-success events each reload
 * the table from its first page.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TaxRateServiceManagerPresenter extends BasePresenter {

	/**
	 * Sender id that ties the delete question to its answer: it is passed to showQuestion and
	 * compared with the answer's sender id, so only answers to this question lead to deletion.
	 */
	public static final String DELETE_M_NNSTOMAR_DAVEK_CONFIRMATION_ID = "DELETE_M_NNSTOMAR_DAVEK_CONFIRMATION_ID";

	private TaxRateServiceManagerView view;
	/**
	 * Filter entity shared by reference with the table presenter and the filter form; its storitev
	 * is also copied into new records.
	 */
	private MNnstomarDavek sDavekFilterData;
	/**
	 * Row currently chosen in the table, or null; edit and delete act on it.
	 */
	private MNnstomarDavek selectedItem;

	private TaxRateServiceTablePresenter taxRateServiceTablePresenter;

	public TaxRateServiceManagerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy,
			TaxRateServiceManagerView view, MNnstomarDavek sDavekFilterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.sDavekFilterData = sDavekFilterData;
		this.selectedItem = null;

		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TAX_RATES"));
		setDefaultFilterValues();

		// No data-source map is passed; the view builds its form from the filter entity alone.
		view.init(sDavekFilterData, null);
		
		// The table presenter must exist before any handler that calls it can run; button states
		// are set afterwards, and only insert is enabled because nothing is selected yet.
		addTaxRateTableAndPerformSearch();
		setFieldsEnabledOrDisabled();
	}

	private void setDefaultFilterValues() {

	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertTaxRateButtonEnabled(true);
		view.setEditTaxRateButtonEnabled(Objects.nonNull(selectedItem));
		view.setDeleteTaxRateButtonEnabled(Objects.nonNull(selectedItem));
	}

	private void addTaxRateTableAndPerformSearch() {
		this.taxRateServiceTablePresenter = view.addTaxRateTable(getProxy(), sDavekFilterData);
		taxRateServiceTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each search restarts at the first page and uses the current values of the shared filter
		// entity.
		taxRateServiceTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only form fields are reset; the table keeps its rows until the next search.
		view.clearAllFormFields();
	}
	
	public TaxRateServiceTablePresenter getTaxRateTablePresenter() {
		return taxRateServiceTablePresenter;
	}

	@Subscribe
	public void handleEvent(TaxEvents.InsertTaxRateServiceEvent event) {
		// A new record only inherits the filter's storitev; its id stays null, so the form
		// presenter opens it in insert mode.
		MNnstomarDavek sDavek = new MNnstomarDavek();
		sDavek.setStoritev(sDavekFilterData.getStoritev());
		view.showTaxRateServiceFormView(sDavek);
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.EditTaxRateServiceEvent event) {
		// The edit button is enabled only while a row is selected, so selectedItem is normally set
		// here.
		view.showTaxRateServiceFormView(selectedItem);
	}

	@Subscribe
	public void handleEvent(TaxEvents.DeleteTaxRateServiceEvent event) {
		view.showQuestion(DELETE_M_NNSTOMAR_DAVEK_CONFIRMATION_ID,
				getMarinaProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers to other questions on the same bus are ignored, and any button other than YES
		// leaves the record in place.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_M_NNSTOMAR_DAVEK_CONFIRMATION_ID)) {
			if (event.getDialogButtonType() == DialogButtonType.YES) {
				doActionOnConfirmDelete();
			}
		}
	}

	private void doActionOnConfirmDelete() {
		// Returns without deleting if the selection was cleared while the question was open.
		if (Objects.isNull(selectedItem)) {
			return;
		}
		if (Objects.nonNull(selectedItem)) {
			// Deletes by id through the Sifranti service, then reloads from the first page;
			// selectedItem is not cleared here.
			getEjbProxy().getSifranti().deleteSifranti(getMarinaProxy(), MNnstomarDavek.class,
					selectedItem.getIdNnstomarDavek());
			taxRateServiceTablePresenter.goToFirstPageAndSearch();
		}
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when a bean is present and the event's target class is
		// MNnstomarDavek or a supertype; anything else, including deselection, clears
		// selectedItem.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(MNnstomarDavek.class)) {
			selectedItem = ((MNnstomarDavek) event.getSelectedBean());
		} else {
			selectedItem = null;
		}
		doActionOnTaxRateSelection();
	}

	private void doActionOnTaxRateSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form for it straight away, besides enabling edit and delete.
		if (Objects.nonNull(selectedItem)) {
			showTaxRateFormViewFromSelectedObject();
		}
	}

	public void showTaxRateFormViewFromSelectedObject() {
		view.showTaxRateServiceFormView(selectedItem);
	}

	@Subscribe
	public void handleEvent(TaxEvents.TaxRateServiceWriteToDBSuccessEvent event) {
		// After a save in the form, the list reloads from page one so new and changed rows show.
		taxRateServiceTablePresenter.goToFirstPageAndSearch();
	}
}
