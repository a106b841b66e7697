/*
 * Shows offers as a tab bar on the toolbar plus a content area that holds one lazily loaded offer
 * table. init builds both parts. addTab, selectTabById and tab selection all depend on init having
 * run, because the map and tab bar are created there. Each tab is an empty placeholder keyed by
 * id, so switching tabs never swaps content: it only renames the view and posts the tab id on the
 * presenter bus.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.workorder.OfferSearchView;
import si.galsavo.mmweb.views.workorder.OfferTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;

public class OfferSearchViewImplMobile extends BaseViewNavigationImplMobile implements OfferSearchView {

	/**
	 * Maps each tab id to its placeholder component, so selectTabById can hand the tab bar the
	 * component it expects.
	 */
	private Map<String, Component> tabSheetComponentMap;
	private TabBarView tabBarView;
	private CssLayout searchTableContent;

	private OfferTableViewImplMobile offerTableViewImpl;
	
	public OfferSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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

	/**
	 * Assigned during instance initialization, so it is already set by the time addTabSheet
	 * registers it.
	 */
	private TabBarView.SelectedTabChangeListener selectedTabChangeListener = new TabBarView.SelectedTabChangeListener() {

		@Override
		public void selectedTabChange(TabBarView.SelectedTabChangeEvent event) {
			// Both checks skip events where no tab or no component is selected. The cast relies on
			// addTab adding only TabEmtpyComponent instances.
			if(event.getTabSheet().getSelelectedTab() != null && event.getTabSheet().getSelelectedTab().getComponent() != null) {
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelelectedTab().getComponent();
				setCaption(tabComponent.getCaption());
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void addTab(String id, String caption, int counter) {
		TabEmtpyComponent tabEmptyComponent = new TabEmtpyComponent(id, caption);
		tabSheetComponentMap.put(id, tabEmptyComponent);
		// The counter becomes the tab icon, a theme resource picked by number. The tab gets no
		// caption of its own; its caption reaches the view title only on selection.
		tabBarView.addTab(tabEmptyComponent, null, 
				getProxy().getWebUtilityManager().getThemeResourceForIconByNumber(counter));
	}

	@Override
	public OfferTablePresenter addOfferTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		// A fresh bus keeps the table's events apart from the view's bus. The presenter receives
		// both the local bus and the presenter bus.
		EventBus localEventBus = new EventBus();
		offerTableViewImpl = new OfferTableViewImplMobile(localEventBus, getProxy());
		OfferTablePresenter proformaInvoiceTablePresenter = new OfferTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, offerTableViewImpl, mDeNaFilterData);
		searchTableContent.addComponent(offerTableViewImpl.getLazyCustomTable());
		return proformaInvoiceTablePresenter;
	}

	public OfferTableViewImplMobile getProformaInvoiceTableView() {
		return offerTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
	}

	@Override
	public void setDoNotFilterByOwnerFieldVisible(boolean visible) {
	}

	@Override
	public void selectTabById(String id) {
		tabBarView.setSelectedTab(tabSheetComponentMap.get(id));
	}
}
