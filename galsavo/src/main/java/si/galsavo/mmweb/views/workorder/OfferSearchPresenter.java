/*
 * Drives a search window for offer records that is filtered by one shared VMDeNa bean, which is
 * handed to the view's form and to the table presenter. Construction builds the caption, fills
 * filter defaults, binds the form, adds one tab per active status, creates the table and runs a
 * first search, and then selects the tab matching the confirmed code. After that, handlers on the
 * presenter bus react to clear, search and tab changes. A tab change writes its id into the filter
 * and searches again from page one.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;

public class OfferSearchPresenter extends BasePresenter {

	private OfferSearchView view;
	private VMDeNa mDeNaFilterData;
	private OfferTablePresenter offerTablePresenter;
	/**
	 * Set to true only after init() returns, so tab-change events fired while tabs are added and
	 * selected during construction do not change the filter or start extra searches.
	 */
	private boolean viewInitialized;

	public OfferSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy	, 
			OfferSearchView view, VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mDeNaFilterData = mDeNaFilterData;
		init();
		viewInitialized = true;
	}
	
	/**
	 * The order matters: defaults go in before view.init so the form binds them, and tabs must
	 * exist before selectProperTab looks one up by id.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(mDeNaFilterData, null);
		addOrRemoveComponents();
		setFieldsVisibility();
		selectProperTab();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("PRO_FORMA_INVOICES");
		// Both lookups use ids from the filter bean, and either can come back null; the null
		// checks below handle that.
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, mDeNaFilterData.getIdPlovila());
		Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, mDeNaFilterData.getIdLastnika());
		
		// Example: a boat name and an owner name give "<title> - Boat / Owner", while an owner
		// name alone gives "<title> - Owner".
		if(Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())){
			caption += " - " + boat.getIme();
		}
		if(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getName())){
			caption += (Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme()) ? " / " : " - ") + owner.getName();
		}
		return caption;
	}

	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(mDeNaFilterData.getConfirmed())){
			mDeNaFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		}
		// The default is applied only when a boat is set and the flag was never set, so an
		// explicit false from the caller is kept.
		if(Objects.nonNull(mDeNaFilterData.getIdPlovila()) && Objects.isNull(mDeNaFilterData.getDoNotfilterByOwner())){
			mDeNaFilterData.setDoNotfilterByOwner(true);
		}
		// When the locations module is on, the current marina location fills the filter only if
		// the caller gave none.
		if(Objects.isNull(mDeNaFilterData.getNnlocationId()) && 
				getEjbProxy().getSettings().isMarinaLocationsModule(false)){
			mDeNaFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		}
	}

	private void addOrRemoveComponents() {
		addTabs();
		addOfferTableAndPerformSearch();
	}
	
	private void addTabs() {
		List<Nnstatpon> offerStatuses = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnstatpon.class, "active",
				YesNoKey.YES.engVal(), "sort");
		// Tabs get numbers from 1 in the order the query returns them, which is sorted by the
		// "sort" column and limited to active entries.
		int counter = 1;
		for(Nnstatpon offerStatus : offerStatuses){
			view.addTab(offerStatus.getCode(), offerStatus.getDescription(), counter++);
		}
	}

	private void addOfferTableAndPerformSearch() {
		offerTablePresenter = view.addOfferTable(getProxy(), mDeNaFilterData);
		offerTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsVisibility() {
		// The owner checkbox appears only when a boat id is present, which matches the default set
		// in setDefaultFilterValues.
		view.setDoNotFilterByOwnerFieldVisible(Objects.nonNull(mDeNaFilterData.getIdPlovila()));
	}
	
	private void selectProperTab() {
		view.selectTabById(mDeNaFilterData.getConfirmed());
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the view's form fields are reset; no search is triggered until the search button is
		// pressed.
		view.clearAllFormFields();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		offerTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// The tab id is a status code, and it becomes the confirmed filter. The status filter is
		// cleared so that it does not narrow the new tab's results.
		mDeNaFilterData.setConfirmed(event.getId());
		mDeNaFilterData.setStatus(null);
		offerTablePresenter.goToFirstPageAndSearch();
	}
	
	public OfferTablePresenter getOfferTablePresenter() {
		return offerTablePresenter;
	}
	
	public VMDeNa getMDeNaFilterData() {
		return mDeNaFilterData;
	}
	public OfferSearchView getOfferSearchView() {
		return view;
	}
}
