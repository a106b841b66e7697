/*
 * Builds the mobile contract search screen: a toolbar with open-contract and history tabs over a
 * layout that holds contract tables. Tab changes retitle the view with a translated caption and
 * post a TabSelectionChangedEvent carrying the tab id on the presenter bus. Each added table gets
 * its own presenter and a private event bus.
 */
package si.galsavo.mmwebmobile.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.TabBarView;
import com.vaadin.server.ThemeResource;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.contract.ContractSearchView;
import si.galsavo.mmweb.views.contract.ContractTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;

public class ContractSearchViewImplMobile extends BaseViewNavigationImplMobile implements ContractSearchView {

	private TabBarView tabBarView;
	/**
	 * The ids given to these tabs in initLayout are the strings that the listener and
	 * selectTabById compare against, so all three places must stay in step.
	 */
	private TabEmtpyComponent tabOpenContracts;
	private TabEmtpyComponent tabHistoryContracts;
	
	public ContractSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout(){
		tabBarView = new TabBarView();
		tabBarView.setWidth(100f, Unit.PERCENTAGE);
		
		tabOpenContracts = new TabEmtpyComponent("OPEN_CONTRACTS");
		tabHistoryContracts = new TabEmtpyComponent("HISTORY_CONTRACTS");
		
		tabBarView.addTab(tabOpenContracts, null, new ThemeResource(ThemeResourceType.NUMBER_ONE_ICON.getPath()));
		tabBarView.addTab(tabHistoryContracts, null, new ThemeResource(ThemeResourceType.NUMBER_TWO_ICON.getPath()));
		
		// The tab is selected before the listener is attached, so this initial choice sets no
		// caption and posts no event.
		tabBarView.setSelectedTab(tabOpenContracts);
		tabBarView.addListener(selectedTabChangeListener);
		
		setToolbar(tabBarView);
	}
	
	private TabBarView.SelectedTabChangeListener selectedTabChangeListener = new TabBarView.SelectedTabChangeListener() {
		
		@Override
		public void selectedTabChange(TabBarView.SelectedTabChangeEvent event) {
			if(event.getTabSheet().getSelelectedTab() != null && event.getTabSheet().getSelelectedTab().getComponent() != null){
				// The cast holds because both tabs added in initLayout are TabEmtpyComponent
				// instances.
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelelectedTab().getComponent();
				
				// Ids are compared after trimming. An id matching neither tab keeps the current
				// caption, but the event below is still posted.
				if(StringUtils.areTrimmedStrEql(tabComponent.getId(), "OPEN_CONTRACTS")){
					setCaption(getProxy().getTranslation("OPEN_A_1PF"));
				}else if(StringUtils.areTrimmedStrEql(tabComponent.getId(), "HISTORY_CONTRACTS")){
					setCaption(getProxy().getTranslation("HISTORY_NS"));
				}
				
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public ContractTablePresenter addContractTable(ProxyData proxyData, VPogodbe mPogodbeFilterData) {
		// The table view and its presenter talk over this new bus. The presenter also gets the
		// presenter bus so it can reach the search presenter.
		EventBus localEventBus = new EventBus();
		ContractTableViewImplMobile contractTableViewImplMobile = new ContractTableViewImplMobile(localEventBus, getProxy());
		ContractTablePresenter contractTablePresenter = new ContractTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, contractTableViewImplMobile, mPogodbeFilterData);
		
		getLayout().addComponent(contractTableViewImplMobile.getLazyCustomTable());
		return contractTablePresenter;
	}

	@Override
	public void selectTabById(String id) {
		// A null id throws NullPointerException, because a String switch dereferences it. Any
		// unknown id falls back to the open-contracts tab.
		switch (id) {
			case "OPEN_CONTRACTS":
				tabBarView.setSelectedTab(tabOpenContracts);
				break;
			case "HISTORY_CONTRACTS":
				tabBarView.setSelectedTab(tabHistoryContracts);
				break;
			default:
				tabBarView.setSelectedTab(tabOpenContracts);
				break;
		}
	}
}
