/*
 * Runs a card search. The constructor fills default filter values, starts the view with the filter
 * bean and the reference lists, and sets the filter fields' state. It then adds the results table
 * and runs the first search. The same `VNcard` instance goes to the view and to the table
 * presenter. The search button restarts at the first page, and the clear button only empties the
 * form.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CardSearchPresenter extends BasePresenter {

	private CardSearchView view;
	
	private CardTablePresenter cardTablePresenter;
	/**
	 * This is the caller's own filter object; `setDefaultFilterValues` changes it in place.
	 */
	private VNcard cardFilterData;
	
	public CardSearchPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData,	CardSearchView view, VNcard cardFilterData) {
		super(globalEventBus, eventBus, proxyData, view);
		this.view = view;
		this.cardFilterData = cardFilterData;
		// `init` runs inside the constructor, so fields of a subclass are still unassigned while
		// it runs.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CARD_NP"));
		
		setDefaultFilterValues(cardFilterData);
		
		view.init(cardFilterData, getDataSourceMap());
		
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		
		addCardTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues(VNcard cardFilterData) {
		// Each default only fills a null, so values the caller set are kept. The location is
		// filled with the user's current location only when the marina locations module is on. For
		// example, a filter with a null status gets `Ncard.Status.ACTIVE`'s code.
		if(Objects.isNull(cardFilterData.getNnlocationId()) 
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			cardFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(cardFilterData.getLocationCanBeEmpty())) {
			cardFilterData.setLocationCanBeEmpty(true);
		}
		if(Objects.isNull(cardFilterData.getStatus())) {
			cardFilterData.setStatus(Ncard.Status.ACTIVE.getCode());
		}
	}
	
	/**
	 * The keys are property ids of the filter form. It lists the locations active for the logged
	 * user, and card types whose `act` is YES, ordered by `opis`.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>
				(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("ncardType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NcardType.class, "act", YesNoKey.YES.engVal(), "opis", true), NcardType.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field stays read-only unless the user has the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The owner surname and name filters are hidden when the search is fixed to one owner.
		view.setKupciPriimekFieldVisible(cardFilterData.getIdLastnika() == null);
		view.setKupciImeFieldVisible(cardFilterData.getIdLastnika() == null);
	}
	
	private void addCardTableAndPerformSearch() {
		// The view creates the table presenter; until this line `getCardTablePresenter` returns
		// null.
		cardTablePresenter = view.addCardTable(getProxy(), cardFilterData);
		cardTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		cardTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// This clears the form fields only; no new search runs until the search button is pressed.
		view.clearAllFormFields();
	}
	
	public CardTablePresenter getCardTablePresenter() {
		return cardTablePresenter;
	}
	
	public VNcard getCardFilterData() {
		return cardFilterData;
	}
}
