/*
 * List screen for Teclist records. It shows a table filtered by recordFilterData and tracks the
 * selected row, enabling edit and details only when a row is selected. Insert, edit and
 * right-click open the form view. Selecting a row also opens the rate manager view, given a VTecaj
 * built from the selected record. On the same event types the form posts, the table is reloaded
 * from the first page, and after an insert the new record becomes the selection.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CurrencyListManagerPresenter extends BasePresenter {
	
	private CurrencyListManagerView view;
	
	private Teclist recordFilterData;
	private Teclist selectedItem;
	
	private CurrencyListTablePresenter currencyListTablePresenter;
	
	public CurrencyListManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CurrencyListManagerView view, Teclist recordFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.recordFilterData = recordFilterData;
		// Stays null until a table selection event arrives, so edit and details start disabled.
		this.selectedItem = null;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CURRENCY_EXCHANGE_RATE_LIST"));
		// No data source map is supplied to the view here.
		view.init(recordFilterData, null);
		addComponents();
		setFieldsEnabledOrDisabled();
	}

	private void addComponents() {
		addCurrencyListTableAndPerformSearch();
		view.addButtons();
	}
	
	private void addCurrencyListTableAndPerformSearch() {
		currencyListTablePresenter = view.addTable(getProxy(), recordFilterData);
		// Runs the first search as soon as the table is added.
		currencyListTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Insert needs no selection, so it is always enabled.
		view.setInsertButtonEnabled(true);
		view.setEditButtonEnabled(Objects.nonNull(selectedItem));
		view.setDetailsButtonEnabled(Objects.nonNull(selectedItem));
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		currencyListTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	/**
	 * Returns the currency list table presenter.
	 */
	public CurrencyListTablePresenter getCurrencyListTablePresenter() {
		return currencyListTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(CurrencyEvents.InsertTeclistEvent event) {
		// A new Teclist has a null id, so the form opens in insert mode.
		Teclist record = new Teclist();
		view.showCurrencyListFormView(record);
	}

	@Subscribe
	public void handleEvent(CurrencyEvents.EditTeclistEvent event) {
		// Opens the form on the currently selected row.
		view.showCurrencyListFormView(selectedItem);
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// Ignores right-clicks with no bean, or whose target class is not Teclist or a subclass of
		// it.
		if (event.getSelectedBean() == null || !event.getTargetClass().isAssignableFrom(Teclist.class)) {
			return;
		}
		view.showCurrencyListFormView((Teclist) event.getSelectedBean());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (event.getSelectedBean() == null || !event.getTargetClass().isAssignableFrom(Teclist.class)) {
			// Clearing the selection, or selecting a non-Teclist bean, resets the selection to
			// null, which disables edit and details.
			selectedItem = null;
		} else {
			selectedItem = (Teclist) event.getSelectedBean();
		}
		setFieldsEnabledOrDisabled();
		// Every selection change also tries to open the rate manager view; it returns early when
		// nothing is selected.
		showCurrencyRateManagerViewFromSelectedObject();
	}
	
	@Subscribe
	public void handleEvent(CurrencyEvents.TeclistWriteToDBSuccessEvent event) {
		currencyListTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(CurrencyEvents.TeclistInsertToDBSuccessEvent event) {
		currencyListTablePresenter.goToFirstPageAndSearch();
		Teclist record = event.getEntity();
		if(Objects.nonNull(record)) {
			// The inserted record becomes the selection and its rate manager view opens; a null
			// entity leaves the selection unchanged.
			selectedItem = record;
			showCurrencyRateManagerViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(CurrencyEvents.ShowTecajManagerViewEvent event) {
		if(Objects.nonNull(selectedItem)) {
			showCurrencyRateManagerViewFromSelectedObject();
		}
	}
	
	public void showCurrencyRateManagerViewFromSelectedObject() {
		if (Objects.isNull(selectedItem)) {
			return;
		}
		// Copies only the list id, ntecaj and datum into a new VTecaj; for example, a selected
		// record with id 7 yields a VTecaj with idTecajneListe 7 for the rate manager view.
		VTecaj record = new VTecaj();
		record.setIdTecajneListe(selectedItem.getIdTecajneListe());
		record.setNtecaj(selectedItem.getNtecaj());
		record.setDatum(selectedItem.getDatum());
		view.showCurrencyRatesManagerView(record);
	}
}
