/*
 * Mobile work-order search screen whose whole content is a two-tab bar: the first tab holds result
 * tables, and the second holds a filter form bound to a VMDeNa bean, with search buttons. init
 * builds the form and its field creator before the layout, because the form tab's fields are made
 * by that creator. The search buttons are given the presenter bus. The presenter can call
 * showResultsOnSearch to flip back to the results tab, clearAllFormFields to reset filters, and
 * the field setters to show, hide or lock fields by property name.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsView;
import si.galsavo.mmweb.views.workorder.WorkOrderTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class WorkOrderSearchWithoutTabsViewImplMobile extends BaseViewNavigationImplMobile implements WorkOrderSearchWithoutTabsView {

	/**
	 * Binds the filter fields to the VMDeNa passed to init. clearAllFormFields and the field
	 * setters look fields up here by property name, so all of them need init to have run first.
	 */
	private BeanFieldGroup<VMDeNa> mDeNaFilterForm;
	private FieldCreatorMobile<VMDeNa> mDeNaFilterFieldCreator;
	/**
	 * Set by addWorkOrderTable and null until then, so getWorkOrderTableView returns null before
	 * any table is added.
	 */
	private WorkOrderTableViewImplMobile workOrderTableViewImpl;
	
	private TabBarView tabBarView;
	private SearchButtonsLayoutMobile searchButtonsLayout;
	private CssLayout searchResultTableContent;
	
	public WorkOrderSearchWithoutTabsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls createFormLayout, which uses the field creator made
		// here, so swapping the calls would fail on a null field creator.
		initFormsAndFieldCreators(mDeNaFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		mDeNaFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMDeNa.class, mDeNaFilterData);
		mDeNaFilterFieldCreator = new FieldCreatorMobile<VMDeNa>(VMDeNa.class, mDeNaFilterForm, dataSourceMap,
				getPresenterEventBus(), mDeNaFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		tabBarView = new TabBarView();
		tabBarView.setSizeFull();
		searchResultTableContent = new CssLayout();
		// The order of these two calls fixes which panel the table icon and the search icon open.
		// The results tab is selected below, so the screen opens on results and not on the filter
		// form.
		tabBarView.addTab(searchResultTableContent, null, new ThemeResource(ThemeResourceType.TABLE_ICON.getPath()));
		tabBarView.addTab(createFormLayout(), null, new ThemeResource(ThemeResourceType.SEARCH_ICON.getPath()));
		tabBarView.setSelectedTab(searchResultTableContent);
		setContent(tabBarView);
	}

	private CssLayout createFormLayout() {
		CssLayout layout = new CssLayout();
		VerticalComponentGroup filterContent = new VerticalComponentGroup();
		filterContent.setWidth(100, Unit.PERCENTAGE);
		
		// Fields are made by property name and added in this order, which is the order shown on
		// screen. A new filter field must also be a VMDeNa property that the field creator can
		// build.
		Component nnlocationIdField = mDeNaFilterFieldCreator.createComponentByPropertyID("nnlocationId");	
		Component datumDnFromField = mDeNaFilterFieldCreator.createComponentByPropertyID("datumDnFrom");	
		Component datumDnToField = mDeNaFilterFieldCreator.createComponentByPropertyID("datumDnTo");		
		Component statusField = mDeNaFilterFieldCreator.createComponentByPropertyID("status");	
		Component confirmedField = mDeNaFilterFieldCreator.createComponentByPropertyID("confirmed");	
		Component stevilkaField = mDeNaFilterFieldCreator.createComponentByPropertyID("stevilka");
		Component plovilaImeField = mDeNaFilterFieldCreator.createComponentByPropertyID("plovilaIme");	
		Component kupciPriimekField = mDeNaFilterFieldCreator.createComponentByPropertyID("kupciPriimek");	
		Component groupField = mDeNaFilterFieldCreator.createComponentByPropertyID("group");
		filterContent.addComponents(nnlocationIdField, datumDnFromField, datumDnToField, statusField, confirmedField,
				stevilkaField, plovilaImeField, kupciPriimekField, groupField);
		// The buttons get the presenter bus and the locale, so their events go to the presenter
		// and not to this view.
		searchButtonsLayout = new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		filterContent.addComponent(searchButtonsLayout);
		
		layout.addComponents(filterContent);
		return layout;
	}

	@Override
	public WorkOrderTablePresenter addWorkOrderTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		EventBus localEventBus = new EventBus();
		workOrderTableViewImpl = new WorkOrderTableViewImplMobile(localEventBus, getProxy());
		WorkOrderTablePresenter workOrderTablePresenter = new WorkOrderTablePresenter(getPresenterEventBus(), localEventBus, proxyData, workOrderTableViewImpl, mDeNaFilterData);
		// Each call adds another table to the results tab and replaces workOrderTableViewImpl, so
		// getWorkOrderTableView returns only the latest table.
		searchResultTableContent.addComponent(workOrderTableViewImpl.getLazyCustomTable());
		return workOrderTablePresenter;
	}
	
	public WorkOrderTableViewImplMobile getWorkOrderTableView() {
		return workOrderTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Six filters are reset to null. The location, status and confirmed fields are left alone,
		// so their values survive a clear.
		mDeNaFilterForm.getField("datumDnFrom").setValue(null);
		mDeNaFilterForm.getField("datumDnTo").setValue(null);
		mDeNaFilterForm.getField("stevilka").setValue(null);
		mDeNaFilterForm.getField("plovilaIme").setValue(null);
		mDeNaFilterForm.getField("kupciPriimek").setValue(null);
		mDeNaFilterForm.getField("group").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// Switches from the filter tab back to the results tab.
		tabBarView.setSelectedTab(searchResultTableContent);
	}
	
	@Override
	public void closeView() {
		// Leaves this screen through the navigation manager's back step instead of changing
		// content here.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		mDeNaFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		mDeNaFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setStatusFieldVisible(boolean visible) {
		mDeNaFilterForm.getField("status").setVisible(visible);
	}
	
	@Override
	public void setConfirmedFieldVisible(boolean visible) {
		mDeNaFilterForm.getField("confirmed").setVisible(visible);
	}

}
