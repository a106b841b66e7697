/*
 * Mobile taxpayer search screen: init wraps the filter bean in a bound form, builds a "type"
 * filter field from it, and lays out a tab bar with an empty results tab and a search tab that
 * holds the field and the search buttons. The presenter then calls addTaxpayerTable, which creates
 * a table view and a table presenter joined by a private event bus and puts the lazy table into
 * the results tab. The results tab is selected first, and again on each showResultsOnSearch. init
 * must run before the other methods, since it creates the form and the results container they use.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VTaxpayer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.TaxpayerSearchView;
import si.galsavo.mmweb.views.kupci.TaxpayerTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class TaxpayerSearchViewImplMobile extends BaseViewNavigationImplMobile implements TaxpayerSearchView {

	/**
	 * Form bound to the filter bean passed to init; clearAllFormFields resets its "type" field
	 * through it.
	 */
	private BeanFieldGroup<VTaxpayer> taxpayerFilterForm;
	private FieldCreatorMobile<VTaxpayer> taxpayerFilterFieldCreator;
	private TabBarView tabBarView;
	private CssLayout searchResultTableContent;
	/**
	 * Set by each addTaxpayerTable call, which replaces it and adds one more table to the results
	 * tab; null until the first call.
	 */
	private TaxpayerTableViewImplMobile taxpayerTableViewImpl;

	public TaxpayerSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VTaxpayer taxpayerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(taxpayerFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VTaxpayer taxpayerFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form has to exist before the field creator, which takes it as an argument and binds
		// fields through it.
		taxpayerFilterForm = getProxy().getWebUtilityManager().createFormForBean(VTaxpayer.class, taxpayerFilterData);
		taxpayerFilterFieldCreator = new FieldCreatorMobile<>(VTaxpayer.class, taxpayerFilterForm,
				dataSourceMap, getPresenterEventBus(), taxpayerFilterData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();

		searchResultTableContent = new CssLayout();
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		// The results tab opens first, even though it stays empty until a table is added.
		tabBarView.setSelectedTab(searchResultTableContent);

		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();

		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		// Only the "type" property gets a filter field, and it is bound through the form built in
		// initFormsAndFieldCreators.
		final Component typeField = taxpayerFilterFieldCreator.createComponentByPropertyID("type");
		filterContent.addComponents(typeField);
		layout.addComponent(filterContent);

		VerticalComponentGroup buttonsContent = new VerticalComponentGroup();
		buttonsContent.setWidth(100, Unit.PERCENTAGE);
		SearchButtonsLayoutMobile searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		buttonsContent.addComponent(searchButtonsLayout);
		layout.addComponent(buttonsContent);

		return layout;
	}

	@Override
	public TaxpayerTablePresenter addTaxpayerTable(ProxyData proxyData, VTaxpayer taxpayerFilterData) {
		// A new bus per table keeps the table view's events apart from this view's presenter bus;
		// the table presenter is given both buses.
		EventBus localEventBus = new EventBus();
		taxpayerTableViewImpl = new TaxpayerTableViewImplMobile(localEventBus, getProxy());
		TaxpayerTablePresenter tablePresenter = new TaxpayerTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				taxpayerTableViewImpl, taxpayerFilterData);
		searchResultTableContent.addComponent(taxpayerTableViewImpl.getLazyCustomTable());

		return tablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Needs init to have built the form; setting null empties the "type" filter.
		taxpayerFilterForm.getField("type").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}

	public TaxpayerTableViewImplMobile getTaxpayerTableView() {
		return taxpayerTableViewImpl;
	}
}
