/*
 * Drives a window listing currency rates filtered by a VTecaj record, whose date is also added to
 * the caption. Construction builds the table and buttons through the view and runs the first
 * search. After that, bus events handle search, insert, edit, row selection and a successful save.
 * The selected row enables the edit button and is the record opened for editing.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CurrencyRateManagerPresenter extends BasePresenter {

	private CurrencyRateManagerView view;
	private VTecaj recordFilterData;
	private VTecaj selectedItem;
	private CurrencyRateTablePresenter currencyRateTablePresenter;

	public CurrencyRateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CurrencyRateManagerView view, VTecaj recordFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.recordFilterData = recordFilterData;
		this.selectedItem = null;
		init();
	}

	/**
	 * Order matters: the layout made by view.init holds the table, the table's navigation bar
	 * holds the buttons, and the buttons must exist before they are enabled.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(recordFilterData, null);
		addComponents();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("CURRENCY_RATE_NP");
		// Without a date the caption is only the translated title; otherwise a dash and the date
		// in the locale's short style follow it.
		if (Objects.nonNull(recordFilterData.getDatum())) {
			caption += " - " + FormatUtils.formatLocalDateWithShortStyleByLocale(recordFilterData.getDatum(),
					getProxy().getLocale());
		}
		return caption;
	}

	private void addComponents() {
		addCurrencyListTableAndPerformSearch();
		view.addButtons();
	}

	private void addCurrencyListTableAndPerformSearch() {
		currencyRateTablePresenter = view.addTable(getProxy(), recordFilterData);
		currencyRateTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertButtonEnabled(true);
		view.setEditButtonEnabled(Objects.nonNull(selectedItem));
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		currencyRateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public CurrencyRateTablePresenter getTablePresenter() {
		return currencyRateTablePresenter;
	}

	@Subscribe
	public void handleEvent(CurrencyEvents.InsertTecajEvent event) {
		// The new rate is prefilled from the filter so that it belongs to the list being shown.
		Tecaj record = new Tecaj();
		record.setIdTecajneListe(recordFilterData.getIdTecajneListe());
		record.setNtecaj(recordFilterData.getNtecaj());
		record.setDatum(recordFilterData.getDatum());
		view.showCurrencyRateFormView(record);
	}

	@Subscribe
	public void handleEvent(CurrencyEvents.EditTecajEvent event) {
		showCurrencyRateFormViewFromSelectedObject();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other target class or an empty selection clears the choice, which disables editing.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VTecaj.class)) {
			selectedItem = (VTecaj) event.getSelectedBean();
		} else {
			selectedItem = null;
		}
		doActionOnTecajSelection();
	}

	/**
	 * Selecting a row also opens the form at once.
	 */
	private void doActionOnTecajSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedItem)) {
			showCurrencyRateFormViewFromSelectedObject();
		}
	}

	/**
	 * Needs a non-null selectedItem. The entity is loaded by id and given the row's sifra and opis
	 * before it is shown.
	 */
	public void showCurrencyRateFormViewFromSelectedObject() {
		Tecaj tecaj = getEjbProxy().getUtils().findEntity(Tecaj.class, selectedItem.getIdTecaj());
		tecaj.setSifra(selectedItem.getSifra());
		tecaj.setOpis(selectedItem.getOpis());
		view.showCurrencyRateFormView(tecaj);
	}

	@Subscribe
	public void handleEvent(CurrencyEvents.TecajWriteToDBSuccessEvent event) {
		// Reloads from the first page so the saved rate appears in the list.
		currencyRateTablePresenter.goToFirstPageAndSearch();
	}

}
