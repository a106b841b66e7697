/*
 * Runs the contact search window: a filter form and a lazily paged result table. One
 * VContractContact filter bean is bound to the form and also handed to the table presenter. Every
 * search therefore uses whatever values that bean holds at that moment. The search button always
 * restarts from page one. Field changes and the clear button re-run the search right away only in
 * the PC version.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ContractContactType;
import si.galsavo.mm.entities.VContractContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ContractContactSearchPresenter extends BasePresenter {

	private ContractContactSearchView view;
	private ContractContactTablePresenter contractContactTablePresenter;
	private VContractContact contractContactFilterData;
	/**
	 * Set only after init finishes. Field change events fired while the form is being built arrive
	 * before the table presenter exists, and this flag makes them be ignored.
	 */
	private boolean viewInitialized;
	
	public ContractContactSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractContactSearchView view,
			VContractContact contractContactFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.contractContactFilterData = contractContactFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CONTACT_NP"));
		setDefaultFilterValues();
		view.init(contractContactFilterData, getDataSourceMap());
		// Creates the table last, after the filter form, and runs the first search on page one.
		addContractContactTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// An empty active filter defaults to YES, so only active contacts show unless the user
		// changes it.
		if(StringUtils.isBlank(contractContactFilterData.getActive())) {
			contractContactFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idType", new ListDataSource<ContractContactType>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(ContractContactType.class,
				"active", "description"), ContractContactType.class));
		return dataSourceMap;
	}
	
	private void addContractContactTableAndPerformSearch() {
		contractContactTablePresenter = view.addContractContactTable(getProxy(), contractContactFilterData);
		// The table presenter receives the same filter bean, so its searches read the form's
		// current values.
		contractContactTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Outside the PC version, a field change only updates the filter; the search runs when the
		// search button is pressed.
		if(getProxy().isPcVersion()) {
			contractContactTablePresenter.search();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		contractContactTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears the type and both name filters but leaves the active filter as it is.
		view.setComboboxFieldValueById("idType", null);
		view.setTextFieldValueById("firstName", null);
		view.setTextFieldValueById("lastName", null);
		if(getProxy().isPcVersion()) {
			contractContactTablePresenter.search();
		}
	}
	
	public ContractContactSearchView getView() {
		return view;
	}
	
	public ContractContactTablePresenter getContractContactTablePresenter() {
		return contractContactTablePresenter;
	}
	
	
}
