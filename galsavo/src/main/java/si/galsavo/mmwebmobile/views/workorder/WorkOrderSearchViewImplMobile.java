/*
 * Mobile work-order search screen that puts a tab bar in the toolbar and a full-size area for
 * result tables. The presenter calls init first, which builds the table area and the tab bar. It
 * then calls addTab for each tab and addWorkOrderTable for each table, and both rely on the fields
 * that init creates. When the user picks a tab, the listener copies that tab's caption into the
 * view caption and posts a TabSelectionChangedEvent with the tab id on the presenter bus.
 * selectTabById lets the presenter switch tabs by id through the map that addTab fills.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.addon.touchkit.ui.TabBarView.SelectedTabChangeEvent;
import com.vaadin.addon.touchkit.ui.TabBarView.SelectedTabChangeListener;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchView;
import si.galsavo.mmweb.views.workorder.WorkOrderTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;

public class WorkOrderSearchViewImplMobile extends BaseViewNavigationImplMobile implements WorkOrderSearchView {

	/**
	 * Maps each tab id given to addTab to its placeholder component, so selectTabById can hand the
	 * tab bar the component it expects.
	 */
	private Map<String, Component> tabSheetComponentMap;
	private TabBarView tabBarView;
	private CssLayout searchTableContent;

	public WorkOrderSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initLayout();
	}

	private void initLayout() {
		searchTableContent = new CssLayout();
		searchTableContent.setSizeFull();
		// The table area goes into the base layout while the tab bar is set as the toolbar, so the
		// tabs sit apart from the tables rather than inside the content area.
		getLayout().addComponent(searchTableContent);
		addTabSheet();
	}

	private void addTabSheet() {
		tabSheetComponentMap = new HashMap<>();
		tabBarView = new TabBarView();
		tabBarView.setWidth(100, Unit.PERCENTAGE);
		tabBarView.addListener(selectedTabChangeListener);
		setToolbar(tabBarView);
	}

	
	private SelectedTabChangeListener selectedTabChangeListener = new SelectedTabChangeListener() {
		
		@Override
		public void selectedTabChange(SelectedTabChangeEvent event) {
			// Both the selected tab and its component are checked, so a change that leaves nothing
			// selected posts no event. The cast holds because addTab only ever puts
			// TabEmtpyComponent instances into the bar.
			if(event.getTabSheet().getSelelectedTab() != null && event.getTabSheet().getSelelectedTab().getComponent() != null){
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelelectedTab().getComponent();
				setCaption(tabComponent.getCaption());
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};
	
	@Override
	public void addTab(String id, String caption, int counter) {
		TabEmtpyComponent tabEmptyComponent = new TabEmtpyComponent(id, caption);
		// A repeated id replaces the map entry, so selectTabById then finds the newest tab, while
		// the older tab stays in the bar.
		tabSheetComponentMap.put(id, tabEmptyComponent);
		tabBarView.addTab(tabEmptyComponent, null, getProxy().getWebUtilityManager().getThemeResourceForIconByNumber(counter));
	}

	@Override
	public WorkOrderTablePresenter addWorkOrderTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		// A new bus per table keeps the table view's events between it and its own presenter. That
		// presenter also gets the shared bus so it can reach this screen's presenter.
		EventBus localEventBus = new EventBus();
		WorkOrderTableViewImplMobile workOrderTableViewImplMobile = new WorkOrderTableViewImplMobile(localEventBus, getProxy());
		WorkOrderTablePresenter workOrderTablePresenter = new WorkOrderTablePresenter(getPresenterEventBus(), localEventBus, proxyData, workOrderTableViewImplMobile, mDeNaFilterData);
		searchTableContent.addComponent(workOrderTableViewImplMobile.getLazyCustomTable());
		return workOrderTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
	}
	
	@Override
	public void setDoNotFilterByOwnerFieldVisible(boolean visible) {
	}
	
	@Override
	public void setExcludeEntriesWithMaintenancePlanFieldVisible(boolean visible) {
	}

	@Override
	public void selectTabById(String id) {
		tabBarView.setSelectedTab(tabSheetComponentMap.get(id));
	}

}
