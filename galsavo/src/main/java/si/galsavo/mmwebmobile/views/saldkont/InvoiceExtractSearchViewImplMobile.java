/*
 * Mobile search screen for invoice extracts. init must be called before anything else: it builds
 * the filter form bound to the given filter bean, then a two-tab layout with the results first and
 * the filter form second. The presenter adds the result table through addInvoiceExtractTable,
 * which builds a lazy table view and its presenter on a private bus and places the table in the
 * results tab. After a search, showResultsOnSearch switches back to that tab.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.SaldkontIzpisekCellStyleGenerator;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractSearchView;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class InvoiceExtractSearchViewImplMobile extends BaseViewNavigationImplMobile implements InvoiceExtractSearchView {
	
	/**
	 * Bound to the filter bean passed to init. Date fields edited here write into that same bean.
	 */
	private BeanFieldGroup<VSaldkontIzpisek> invoicesExtractFilterForm;
	/**
	 * Builds field components for form properties using the data source map from init.
	 */
	private FieldCreatorMobile<VSaldkontIzpisek> invoicesExtractFilterFieldCreator;
	
	private TabBarView tabBarView;
	/**
	 * Results tab. Empty until addInvoiceExtractTable adds a table; each call adds another table.
	 */
	private CssLayout searchResultTableContent;
	
	public InvoiceExtractSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VSaldkontIzpisek saldkontIzpisekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because createFormLayout uses
		// the field creator.
		initFormsAndFieldCreators(saldkontIzpisekFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSaldkontIzpisek saldkontIzpisekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		invoicesExtractFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkontIzpisek.class, saldkontIzpisekFilterData);
		invoicesExtractFilterFieldCreator =
				new FieldCreatorMobile<VSaldkontIzpisek>(VSaldkontIzpisek.class, invoicesExtractFilterForm, dataSourceMap, getPresenterEventBus(), saldkontIzpisekFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		
		// Tabs have no caption, only icons. The results tab comes first and is selected at start.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		
		getLayout().addComponent(tabBarView);
		// Makes the view's layout, now holding the tab bar, the content of this navigation view.
		setContent(getLayout());
	}
	
	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		Component dateFromFilterDF = invoicesExtractFilterFieldCreator.createComponentByPropertyID("dateFromFilter", true);
		Component dateToFilterDF = invoicesExtractFilterFieldCreator.createComponentByPropertyID("dateToFilter", true);		
		
		// The search buttons get the presenter bus and locale, so their clicks reach the presenter
		// rather than the form.
		contentGroup.addComponents(dateFromFilterDF, dateToFilterDF, 
				new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		
		layout.addComponent(contentGroup);
		return layout;
	}

	@Override
	public InvoiceExtractTablePresenter addInvoiceExtractTable(ProxyData proxyData, VSaldkontIzpisek saldkontIzpisekFilterData) {
		// A bus shared only by the table view and its presenter. The table presenter also gets the
		// outer presenter bus.
		EventBus localEventBus = new EventBus();
		InvoiceExtractTableViewImplMobile invoicesExtractTableViewImpl = new InvoiceExtractTableViewImplMobile(localEventBus, getProxy());
        InvoiceExtractTablePresenter invoiceExtractTablePresenter =
        		new InvoiceExtractTablePresenter(getPresenterEventBus(), localEventBus, proxyData, invoicesExtractTableViewImpl, saldkontIzpisekFilterData, 15);
        // The style generator is set on the inner table before that table is shown, so it colors
        // rows from the first render.
        invoicesExtractTableViewImpl.getLazyCustomTable().getCustomTable().setCellStyleGenerator(new SaldkontIzpisekCellStyleGenerator());
		searchResultTableContent.addComponent(invoicesExtractTableViewImpl.getLazyCustomTable());
		return invoiceExtractTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Requires init first, since the form is created there. Property ids must match those used
		// in createFormLayout.
		invoicesExtractFilterForm.getField("dateFromFilter").setValue(null);
		invoicesExtractFilterForm.getField("dateToFilter").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// Brings the results tab forward, for example after a search started from the filter tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}			

}
