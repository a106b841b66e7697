/*
 * Drives the contract search window over a single VPogodbe filter bean that it shares with the
 * contract table presenter. Construction sets the caption from the boat and owner, defaults the
 * offer flag, attaches the table, and then selects the open or history tab. Tab changes arrive as
 * TabSelectionChangedEvent, set listOpenContracts on the shared filter, and restart the table at
 * its first page. The table must exist before the tab is selected, because selecting it runs a
 * search.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;

public class ContractSearchPresenter extends BasePresenter {
	
	public static final String OPEN_CONTRACTS = "OPEN_CONTRACTS";
	public static final String HISTORY_CONTRACTS = "HISTORY_CONTRACTS";
	
	private ContractSearchView view;
	
	/**
	 * Shared by reference with the table presenter, so flags set here change what the table
	 * queries next.
	 */
	private VPogodbe mPogodbeFilterData;
	
	private ContractTablePresenter contractTablePresenter;
	
	
	public ContractSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContractSearchView view, VPogodbe mPogodbeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mPogodbeFilterData = mPogodbeFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());		
		setDefaultFilterValues();
		// Must come before selectTabBasedOnFilter, whose handleEvent call uses
		// contractTablePresenter.
		contractTablePresenter = view.addContractTable(getProxy(), mPogodbeFilterData);
		selectTabBasedOnFilter();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CONTRACT_NP");
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, mPogodbeFilterData.getIdPlovila());
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, mPogodbeFilterData.getIdLastnika());
		if(Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())) {
			caption += " - " + boat.getIme();
		}
		if(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getName())) {
			// Example: with boat name B and owner name O the caption becomes "caption - B / O";
			// with only an owner it becomes "caption - O".
			caption += ((Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())) ? " / " : " - ") + owner.getName();
		}
		return caption; 
	}

	private void setDefaultFilterValues() {
		if(Objects.isNull(mPogodbeFilterData.getTreatOfferAsOpenContract())) {			
			mPogodbeFilterData.setTreatOfferAsOpenContract(true);
		}
	}

	private void selectTabBasedOnFilter() {
		TabSelectionChangedEvent event = new TabSelectionChangedEvent(null);
		// A null flag counts as false, so the history tab is chosen.
		if(mPogodbeFilterData.getListOpenContracts() != null && mPogodbeFilterData.getListOpenContracts()) {
			view.selectTabById(OPEN_CONTRACTS);
			event.setId(OPEN_CONTRACTS);
		} else {
			view.selectTabById(HISTORY_CONTRACTS);
			event.setId(HISTORY_CONTRACTS);
		}
		// Called directly, so the first search runs even when no tab-change listener fires.
		handleEvent(event);
	}
	
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		// Blank ids are ignored; an id matching neither constant still triggers a search with the
		// flag left unchanged.
		if(!StringUtils.isBlank(event.getId())) {
			if(StringUtils.areTrimmedStrEql(event.getId(), OPEN_CONTRACTS)) {
				mPogodbeFilterData.setListOpenContracts(true);
			} else if (StringUtils.areTrimmedStrEql(event.getId(), HISTORY_CONTRACTS)) {
				mPogodbeFilterData.setListOpenContracts(false);
			}
			contractTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	public ContractSearchView getContractSearchView() {
		return view;
	}
	
	public VPogodbe getVPogodbeFilterData() {
		return mPogodbeFilterData;
	}

	public ContractTablePresenter getContractTablePresenter() {
		return contractTablePresenter;
	}
}
