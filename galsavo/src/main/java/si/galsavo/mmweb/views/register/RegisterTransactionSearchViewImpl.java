/*
 * Vaadin window holding a bordered filter row, the shared search buttons and a lazy result table.
 * A FieldCreator builds the fields over a BeanFieldGroup bound to the presenter's VMoney, with
 * choice lists from the data source map. The table gets its own local event bus but is still
 * linked to the window's presenter bus. init must run before the field setters, which read fields
 * from the form it creates.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class RegisterTransactionSearchViewImpl extends BaseViewWindowImpl implements RegisterTransactionSearchView {
	
	private BeanFieldGroup<VMoney> moneyFilterForm;
	private FieldCreator<VMoney> moneyFilterFieldCreator;
	
	private RegisterTransactionTableViewImpl registerTransactionTableViewImpl;
	
	public RegisterTransactionSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(VMoney moneyFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(moneyFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMoney moneyFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the presenter's own VMoney instance, the same one later handed to
		// the table presenter.
		moneyFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMoney.class, moneyFilterData);
		moneyFilterFieldCreator = new FieldCreator<VMoney>(VMoney.class, moneyFilterForm, dataSourceMap, getPresenterEventBus(),
				moneyFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Property IDs must match VMoney properties, and for the choice fields also the keys in
		// the data source map.
		Component exchangeNnlocationIdField = moneyFilterFieldCreator.createComponentByPropertyID("exchangeNnlocationId");
		Component exchangeNBlagajneField = moneyFilterFieldCreator.createComponentByPropertyID("exchangeNBlagajne");
		Component vrstaBlField = moneyFilterFieldCreator.createComponentByPropertyID("vrstaBl");
		// Without a caption the field is shorter, so bottom alignment keeps it level with the
		// inputs of the captioned fields beside it.
		vrstaBlField.setCaption(null);	
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(exchangeNnlocationIdField, exchangeNBlagajneField, vrstaBlField);
		filtersLayout.setComponentAlignment(vrstaBlField, Alignment.BOTTOM_LEFT);		
		
		content.addComponent(filtersLayout);
		
		// Built on the presenter bus, where ButtonSearchClickedEvent and ButtonClearClickedEvent
		// are handled.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public RegisterTransactionTablePresenter addRegisterTransactionTable(ProxyData proxyData, VMoney moneyFilterData) {
		// A separate bus keeps the table's own events apart from the window's. The table presenter
		// receives both buses, the window bus first.
		EventBus localEventBus = new EventBus();
		registerTransactionTableViewImpl = new RegisterTransactionTableViewImpl(localEventBus, getProxy());
		RegisterTransactionTablePresenter registerTransactionTablePresenter = new RegisterTransactionTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, registerTransactionTableViewImpl, moneyFilterData);
		// Added after the filter row and the search buttons, so the table sits below them.
		getLayout().addComponent(registerTransactionTableViewImpl.getLazyCustomTable());
		return registerTransactionTablePresenter;
	}
	
	public RegisterTransactionTableViewImpl getRegisterTransactionTableView() {
		return registerTransactionTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setExchangeNnlocationIdFieldEnabled(boolean enabled) {
		// This setter and the two below need init to have built the form first, since they look up
		// fields by property ID.
		moneyFilterForm.getField("exchangeNnlocationId").setEnabled(enabled);
	}

	@Override
	public void setExchangeNBlagajneFieldEnabled(boolean enabled) {
		moneyFilterForm.getField("exchangeNBlagajne").setEnabled(enabled);
	}
	
	@Override
	public void setExchangeNnlocationIdFieldVisible(boolean visible) {
		moneyFilterForm.getField("exchangeNnlocationId").setVisible(visible);
	}
	
}
