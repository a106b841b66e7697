/*
 * Builds the credit-limit search window: a bordered filter panel holding the "idType" and "active"
 * fields, bound to a VCreditLimit filter bean, then the shared search buttons and, on request, a
 * lazily loaded result table. The presenter calls init first. init creates the field group and
 * field creator before the layout is built, because the layout takes its fields from that creator.
 * addCreditLimitTable creates a separate table view and presenter joined by a fresh event bus, and
 * appends the table below the buttons.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CreditLimitSearchViewImpl extends BaseViewWindowImpl implements CreditLimitSearchView {

	/**
	 * Bound to the filter bean by init; clearFieldValueById goes through it, so init must run
	 * before that method is called.
	 */
	private BeanFieldGroup<VCreditLimit> creditLimitFilterForm;
	private FieldCreator<VCreditLimit> creditLimitFilterFieldCreator;
	/**
	 * Set only by addCreditLimitTable, so getCreditLimitTableView returns null until then.
	 */
	private CreditLimitTableViewImpl creditLimitTableViewImpl;
	
	public CreditLimitSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VCreditLimit creditLimitFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(creditLimitFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VCreditLimit creditLimitFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		creditLimitFilterForm = getProxy().getWebUtilityManager().createFormForBean(VCreditLimit.class, creditLimitFilterData);
		creditLimitFilterFieldCreator = new FieldCreator<>(VCreditLimit.class, creditLimitFilterForm, dataSourceMap,
				getPresenterEventBus(), creditLimitFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The filter panel is added first, so it sits above the search buttons and above any table
		// added later.
		getLayout().addComponent(content);
		
		Component idTypeField = creditLimitFilterFieldCreator.createComponentByPropertyID("idType");
		Component activeField = creditLimitFilterFieldCreator.createComponentByPropertyID("active");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(idTypeField, activeField);
		// Bottom alignment lines the "active" field up with the lower edge of the "idType" field
		// beside it.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// The buttons get the presenter event bus, the same bus this window was built with.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public CreditLimitTablePresenter addCreditLimitTable(ProxyData proxyData, VCreditLimit creditLimitFilterData) {
		// The table gets its own bus, which keeps events between the table view and its presenter
		// off this window's bus; the window's bus is passed to the presenter as its global bus.
		EventBus localEventBus = new EventBus();
		creditLimitTableViewImpl = new CreditLimitTableViewImpl(localEventBus, getProxy());
		CreditLimitTablePresenter creditLimitTablePresenter = new CreditLimitTablePresenter(getPresenterEventBus(), 
				localEventBus, proxyData, creditLimitTableViewImpl, creditLimitFilterData);
		// The presenter constructor has already run initView and added the cell style generator,
		// so the table is added fully set up, below the search buttons.
		getLayout().addComponent(creditLimitTableViewImpl.getLazyCustomTable());
		return creditLimitTablePresenter;
	}
	
	public CreditLimitTableViewImpl getCreditLimitTableView() {
		return creditLimitTableViewImpl;
	}
	
	@Override
	public void showResultsOnSearch() {
		//not needed here
	}
	
	@Override
	public void clearFieldValueById(String id) {
		// Nulling the bound field clears that one filter criterion; id must name a property bound
		// in the form.
		creditLimitFilterForm.getField(id).setValue(null);
	}
	
}
