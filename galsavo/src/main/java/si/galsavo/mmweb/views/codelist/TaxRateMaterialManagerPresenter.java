/*
 * Drives the window that lists the tax-rate rows of one article and lets the user insert, edit or
 * delete them. The constructor fills the view, builds the lazy table through the view and runs the
 * first search. After that, handlers subscribed to button, dialog and table-selection events act
 * on the shared selectedItem, which also decides whether edit and delete are enabled. Deleting
 * takes two steps: a confirmation question, then a YES reply that deletes the selected row and
 * reloads the table. Successful writes and deletes reload the table and announce the change on the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TaxRateMaterialManagerPresenter extends BasePresenter{
	
	private TaxRateMaterialManagerView view;
	/**
	 * The filter bean passed to the table presenter, which queries with it; its article id also
	 * seeds each new row created from this window.
	 */
	private SArtikliDavek sDavekFilterData;
	
	/**
	 * The row last chosen in the table, or null. It is set only by the selection handler and
	 * cleared after a successful delete.
	 */
	private SArtikliDavek selectedItem;
	private TaxRateMaterialTablePresenter taxRateMaterialTablePresenter;
	
	public static final String DELETE_A_ARTIKLI_DAVEK_CONFIRMATION_ID = "DELETE_A_ARTIKLI_DAVEK_CONFIRMATION_ID";

	public TaxRateMaterialManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, TaxRateMaterialManagerView view, SArtikliDavek sDavekFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.sDavekFilterData = sDavekFilterData;
		this.selectedItem = null;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TAX_RATES"));
		setDefaultFilterValues();
		// The view must be initialised before the table is added, because
		// TaxRateMaterialManagerViewImpl creates the table's container in init.
		view.init(sDavekFilterData, null);
		addTaxRateTableAndPerformSearch();
		// This runs while selectedItem is still null, so edit and delete start disabled.
		setFieldsEnabledOrDisabled();
	}

	private void setDefaultFilterValues() {
	}
	
	/**
	 * Insert is always allowed, but edit and delete need a selected row.
	 */
	private void setFieldsEnabledOrDisabled() {
		view.setInsertTaxRateButtonEnabled(true);
		view.setEditTaxRateButtonEnabled(Objects.nonNull(selectedItem));
		view.setDeleteTaxRateButtonEnabled(Objects.nonNull(selectedItem));
	}
	
	private void addTaxRateTableAndPerformSearch() {
		taxRateMaterialTablePresenter = view.addTaxRateTable(getProxy(), sDavekFilterData);
		taxRateMaterialTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		taxRateMaterialTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public TaxRateMaterialTablePresenter getTaxRateTablePresenter() {
		return taxRateMaterialTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.InsertTaxRateMaterialEvent event) {
		// A new row carries only the filter's article id, so the form opens already linked to the
		// same article.
		SArtikliDavek sDavek = new SArtikliDavek();
		sDavek.setIdArtikel(sDavekFilterData.getIdArtikel());
		view.showTaxRateMaterialFormView(sDavek);
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.EditTaxRateMaterialEvent event) {
		if(Objects.nonNull(selectedItem)) {
			showTaxRateFormViewFromSelectedObject();
			return;
		}
		// With no selection, edit behaves like insert and opens a new row for the filter's
		// article.
		SArtikliDavek sDavek = new SArtikliDavek();
		sDavek.setIdArtikel(sDavekFilterData.getIdArtikel());
		view.showTaxRateMaterialFormView(sDavek);
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.DeleteTaxRateMaterialEvent event) {
		// The dialog handler below matches the reply to this question by this id.
		view.showQuestion(DELETE_A_ARTIKLI_DAVEK_CONFIRMATION_ID, getMarinaProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Only a YES reply to the delete question leads to deletion; replies from other dialogs
		// are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_A_ARTIKLI_DAVEK_CONFIRMATION_ID) 
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnConfirmDelete();
		}
	}
	
	private void doActionOnConfirmDelete() {
		if(Objects.isNull(selectedItem)) {
			return;
		}
		if(Objects.nonNull(selectedItem)) {
			// The row is deleted by its id. selectedItem is not cleared here; the
			// TaxRateMaterialDeleteFromDBSuccessEvent handler clears it.
			getEjbProxy().getSifranti().deleteSifranti(getMarinaProxy(), SArtikliDavek.class, selectedItem.getIdArtikelDavek());
			taxRateMaterialTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A bean is taken as the selection when its target class is SArtikliDavek or a supertype
		// of it. A null bean or any other class clears the selection, so deselecting a row
		// disables edit and delete.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(SArtikliDavek.class)) {
			selectedItem = (SArtikliDavek)event.getSelectedBean();
		} else {
			selectedItem = null;
		}
		doActionOnTaxRateSelection();
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.TaxRateMaterialDeleteFromDBSuccessEvent event) {
		getTaxRateTablePresenter().goToFirstPageAndSearch();
		selectedItem = null;
		setFieldsEnabledOrDisabled();

		// Listeners on the global bus learn that this article's tax rates changed.
		getGlobalEventBus().post(new TaxEvents.ChangeComplexTaxRateMaterialEvent());
	}
	
	
	private void doActionOnTaxRateSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form at once.
		if(Objects.nonNull(selectedItem)) {
			showTaxRateFormViewFromSelectedObject();
		}
	}
	
	public void showTaxRateFormViewFromSelectedObject() {
		view.showTaxRateMaterialFormView(selectedItem);
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.TaxRateMaterialWriteToDBSuccessEvent event) {
		taxRateMaterialTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(new TaxEvents.ChangeComplexTaxRateMaterialEvent());
	}
	
}
