/*
 * Builds the Teclist manager window: a bordered panel with dateFrom and dateTo filter fields, a
 * search button row, and an empty slot that later receives a lazily loaded table. Calls must come
 * in the order init, then addTable, then addButtons. addTable fills the layout that init creates,
 * and addButtons attaches to the table that addTable creates. The button-enable setters also need
 * addButtons to have run. Every widget here is given the presenter event bus from the constructor,
 * and opening other windows is handed to the proxy's view shower.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CurrencyListManagerViewImpl extends BaseViewWindowImpl implements CurrencyListManagerView {

	/**
	 * Bound to the filter record passed to init; clearAllFormFields empties its date fields.
	 */
	private BeanFieldGroup<Teclist> recordFilterForm;
	private FieldCreator<Teclist> recordFilterFieldCreator;

	/**
	 * Set by addTable and null until then, so addButtons and getCurrencyListTableView depend on
	 * that call having run.
	 */
	private CurrencyListTableViewImpl currencyListTableViewImpl;

	/**
	 * Created in initLayout and filled only by addTable.
	 */
	private VerticalLayout tableLayout;

	private InsertButton insertButton;
	private EditButton editButton;
	private TableButton detailsButton;

	public CurrencyListManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Teclist recordFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(recordFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Teclist recordFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the form's fields to the properties of the given filter record.
		recordFilterForm = getProxy().getWebUtilityManager().createFormForBean(Teclist.class, recordFilterData);
		recordFilterFieldCreator = new FieldCreator<>(Teclist.class, recordFilterForm, dataSourceMap, getPresenterEventBus(),
				recordFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		// Only these two properties are shown as filters, which is why clearAllFormFields resets
		// just dateFrom and dateTo.
		Component dateFromField = recordFilterFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = recordFilterFieldCreator.createComponentByPropertyID("dateTo");

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(dateFromField, dateToField);
		content.addComponent(filtersLayout);

		// The search buttons are given the presenter event bus, not the table's private bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);

		tableLayout = new VerticalLayout();
		getLayout().addComponent(tableLayout);

	}

	@Override
	public CurrencyListTablePresenter addTable(ProxyData proxyData, Teclist recordFilterData) {
		// Each table gets a fresh bus that only this table view and its presenter share, while the
		// presenter also receives the window's bus as its global bus.
		EventBus localEventBus = new EventBus();
		currencyListTableViewImpl = new CurrencyListTableViewImpl(localEventBus, getProxy());
		CurrencyListTablePresenter tablePresenter = new CurrencyListTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				currencyListTableViewImpl, recordFilterData);
		// Requires init to have run first, because tableLayout is created there.
		tableLayout.addComponent(currencyListTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public CurrencyListTableViewImpl getCurrencyListTableView() {
		return currencyListTableViewImpl;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is given the presenter bus and the event object it is paired with: insert,
		// edit, or showing the Tecaj manager.
		insertButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CurrencyEvents.InsertTeclistEvent());
		editButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CurrencyEvents.EditTeclistEvent());
		detailsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("CURRENCY_RATE_NP"),
				new CurrencyEvents.ShowTecajManagerViewEvent());
		buttonsLayout.addComponents(insertButton, editButton, detailsButton);
		
		// Places the buttons inside the table's page navigation bar, ahead of the navigation
		// controls, which is why the table must already exist.
		currencyListTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void clearAllFormFields() {
		// Setting both bound fields to null empties the only two filters the layout shows.
		recordFilterForm.getField("dateFrom").setValue(null);
		recordFilterForm.getField("dateTo").setValue(null);
	}

	@Override
	public void setInsertButtonEnabled(boolean enabled) {
		// insertButton, editButton and detailsButton are null until addButtons runs, so all three
		// setters depend on that call.
		insertButton.setEnabled(enabled);
	}

	@Override
	public void setEditButtonEnabled(boolean enabled) {
		editButton.setEnabled(enabled);
	}
	
	@Override
	public void setDetailsButtonEnabled(boolean enabled) {
		detailsButton.setEnabled(enabled);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void showCurrencyListFormView(Teclist record) {
		// Hands the record and this window's presenter bus to the view shower, which opens the
		// form.
		getProxy().getViewShower().showCurrencyListFormView(getPresenterEventBus(), record);
	}
	
	@Override
	public void showCurrencyRatesManagerView(VTecaj record) {
		getProxy().getViewShower().showCurrencyRateManagerView(getPresenterEventBus(), record);
	}

}
