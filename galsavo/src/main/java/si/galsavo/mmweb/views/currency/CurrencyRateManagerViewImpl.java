/*
 * Vaadin window implementing the currency rate manager view. init creates the filter form and an
 * empty vertical layout. addTable then builds the lazy table view with its own local event bus,
 * wraps it in a table presenter and places the table in that layout. addButtons puts the insert
 * and edit buttons into the table's page navigation bar. The presenter calls these in that order,
 * since each step uses what the previous one created.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.entities.VTecaj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CurrencyRateManagerViewImpl extends BaseViewWindowImpl implements CurrencyRateManagerView {

	private BeanFieldGroup<VTecaj> recordFilterForm;
	private FieldCreator<VTecaj> recordFilterFieldCreator;
	private CurrencyRateTableViewImpl currencyRateTableViewImpl;

	private VerticalLayout tableLayout;
	private InsertButton insertButton;
	private EditButton editButton;

	public CurrencyRateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VTecaj recordFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(recordFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VTecaj recordFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the same filter record that the presenter holds.
		recordFilterForm = getProxy().getWebUtilityManager().createFormForBean(VTecaj.class, recordFilterData);

		recordFilterFieldCreator = new FieldCreator<>(VTecaj.class, recordFilterForm, dataSourceMap,
				getPresenterEventBus(), recordFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tableLayout = new VerticalLayout();
		getLayout().addComponent(tableLayout);
	}

	@Override
	public CurrencyRateTablePresenter addTable(ProxyData proxyData, VTecaj recordFilterData) {
		// The table view and its presenter get a new bus of their own, while the table presenter
		// also receives this view's presenter bus as its outer bus.
		EventBus localEventBus = new EventBus();
		currencyRateTableViewImpl = new CurrencyRateTableViewImpl(localEventBus, getProxy());

		CurrencyRateTablePresenter tablePresenter = new CurrencyRateTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, currencyRateTableViewImpl, recordFilterData);

		// Needs tableLayout from initLayout, so init must run before addTable.
		tableLayout.addComponent(currencyRateTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public CurrencyRateTableViewImpl getCurrencyRateTableView() {
		return currencyRateTableViewImpl;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button gets the presenter bus and the event that the manager presenter subscribes
		// to for insert or edit.
		insertButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(),
				new CurrencyEvents.InsertTecajEvent());
		editButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(),
				new CurrencyEvents.EditTecajEvent());

		buttonsLayout.addComponents(insertButton, editButton);
		// Uses the table view made by addTable, so the buttons must be added after the table.
		currencyRateTableViewImpl.getLazyCustomTable().getPageNavigationComponent()
				.addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void clearAllFormFields() {
	}

	@Override
	public void setInsertButtonEnabled(boolean visible) {
		// Works only after addButtons has created the buttons.
		insertButton.setEnabled(visible);
	}

	@Override
	public void setEditButtonEnabled(boolean visible) {
		editButton.setEnabled(visible);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void showCurrencyRateFormView(Tecaj tecaj) {
		// Opening the form is handed to the view shower, which gets the presenter bus along with
		// the record.
		getProxy().getViewShower().showCurrencyRateFormView(getPresenterEventBus(), tecaj);
	}

}
