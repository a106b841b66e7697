/*
 * Builds a mobile report search screen with two tabs, one for results and one for the filter form.
 * init must run before the other methods: it binds the filter bean to a BeanFieldGroup, builds a
 * field creator around that group, then lays out both tabs with the form tab shown first.
 * addReportTable later wires a ReportTablePresenter and puts its lazy table into the results tab,
 * and showResultsOnSearch switches to that tab. Clearing and hiding fields go through the form by
 * the same property ids that createFormLayout uses.
 */
package si.galsavo.mmwebmobile.views.report;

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
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.ReportSearchView;
import si.galsavo.mmweb.views.report.ReportTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ReportSearchViewImplMobile extends BaseViewNavigationImplMobile implements ReportSearchView {

	private BeanFieldGroup<VPorocila> porocilaFilterForm;
	private FieldCreatorMobile<VPorocila> porocilaFilterFieldCreator;
	
	private ReportTableViewImplMobile reportTableViewImpl;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	
	public ReportSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPorocila porocilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(porocilaFilterData, dataSourceMap);
		initLayout();
	}

	/**
	 * The form is built first because the field creator receives it; clearAllFormFields and
	 * setIdTimerDataFieldVisible later find the created fields through this form by property id.
	 */
	private void initFormsAndFieldCreators(VPorocila porocilaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		porocilaFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPorocila.class, porocilaFilterData);
		porocilaFilterFieldCreator = new FieldCreatorMobile<>(VPorocila.class, porocilaFilterForm, dataSourceMap, getPresenterEventBus(), porocilaFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		
		searchResultTableContent = new CssLayout();
		CssLayout formLayout = createFormLayout();
		
		// Tabs carry only icons, no captions; the results tab is added first and stays empty until
		// addReportTable fills it.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(formLayout, null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		
		// Opening on the form tab lets the user set filters before any results exist;
		// showResultsOnSearch moves to the results tab afterwards.
		tabBarView.setSelectedTab(formLayout);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component idKategorijaField = porocilaFilterFieldCreator.createComponentByPropertyID("idKategorija");
		Component naslovPorField = porocilaFilterFieldCreator.createComponentByPropertyID("naslovPor");
		Component idTimerDataField = porocilaFilterFieldCreator.createComponentByPropertyID("idTimerData");
		
		filterContent.addComponents(idKategorijaField, naslovPorField, idTimerDataField);
		
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public ReportTablePresenter addReportTable(ProxyData proxyData, VPorocila porocilaFilterData) {
		// Each table gets its own EventBus, handed to the table view and to ReportTablePresenter
		// alongside the outer presenter bus, so the table view posts on a bus separate from this
		// view's.
		EventBus localEventBus = new EventBus();
		reportTableViewImpl = new ReportTableViewImplMobile(localEventBus, getProxy());
		ReportTablePresenter reportTablePresenter = new ReportTablePresenter(getPresenterEventBus(), localEventBus, proxyData, reportTableViewImpl, porocilaFilterData);
		// A second call adds another table to the same tab, and reportTableViewImpl then refers
		// only to the newest one.
		searchResultTableContent.addComponent(reportTableViewImpl.getLazyCustomTable());
		return reportTablePresenter;
	}
	
	public ReportTableViewImplMobile getReportTableView() {
		return reportTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Setting each bound field to null empties the filter; the ids must match the three
		// created in createFormLayout, or getField finds nothing.
		porocilaFilterForm.getField("idKategorija").setValue(null);
		porocilaFilterForm.getField("naslovPor").setValue(null);
		porocilaFilterForm.getField("idTimerData").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void setIdTimerDataFieldVisible(boolean visible) {
		porocilaFilterForm.getField("idTimerData").setVisible(visible);
	}
}
