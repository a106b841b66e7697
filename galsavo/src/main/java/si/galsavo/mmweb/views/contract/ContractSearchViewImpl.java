/*
 * Shows the contract search window as a two-tab sheet (open and history) whose tabs are empty
 * placeholder components carrying the presenter's id constants. Selecting a tab posts a
 * TabSelectionChangedEvent with that id on the presenter bus, and addContractTable places a lazily
 * loaded table under the tabs. The tab sheet is built in the constructor, so selectTabById works
 * once the object exists.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.TabSheet;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;

public class ContractSearchViewImpl extends BaseViewWindowImpl implements ContractSearchView {

	private TabSheet tabSheet;
	private TabEmtpyComponent tabOpenContracts;
	private TabEmtpyComponent tabHistoryContracts;
	
	private ContractTableViewImpl contractTableView;
	
	public ContractSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// Runs after super returns, so the listener field initializer has already assigned
		// selectedTabChangeListener.
		addTabSheet();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void addTabSheet() {
		tabSheet = new TabSheet();
		
		tabOpenContracts = new TabEmtpyComponent(ContractSearchPresenter.OPEN_CONTRACTS);
		tabHistoryContracts = new TabEmtpyComponent(ContractSearchPresenter.HISTORY_CONTRACTS);
		
		// Tab captions come from translation keys; neither tab can be closed.
		tabSheet.addTab(tabOpenContracts, getProxy().getTranslation("OPEN_A_1PF")).setClosable(false);
		tabSheet.addTab(tabHistoryContracts, getProxy().getTranslation("HISTORY_NS")).setClosable(false);
		
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		
		getLayout().addComponent(tabSheet);
	}
	
	private TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			if (event.getTabSheet().getSelectedTab() != null) {
				// The cast holds because both tabs added in addTabSheet are TabEmtpyComponent
				// instances.
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};

	@Override
	public void closeView() {
		close();
	}

	@Override
	public ContractTablePresenter addContractTable(ProxyData proxyData, VPogodbe mPogodbeFilterData) {
		EventBus localEventBus = new EventBus();
		contractTableView = new ContractTableViewImpl(localEventBus, getProxy());
		ContractTablePresenter contractTablePresenter = new ContractTablePresenter(getPresenterEventBus(), localEventBus, proxyData, contractTableView, mPogodbeFilterData);
		getLayout().addComponent(contractTableView.getLazyCustomTable());
		return contractTablePresenter;
	}
	
	@Override
	public void selectTabById(String id) {
		// A null id throws from the String switch; any unknown id falls back to the open-contracts
		// tab.
		switch (id) {
		case ContractSearchPresenter.OPEN_CONTRACTS:
			tabSheet.setSelectedTab(tabOpenContracts);
			break;
		case ContractSearchPresenter.HISTORY_CONTRACTS:
			tabSheet.setSelectedTab(tabHistoryContracts);
			break;
			
		default:
			tabSheet.setSelectedTab(tabOpenContracts);
			break;
		}
	}

	public ContractTableViewImpl getContractTableView() {
		return contractTableView;
	}
}
