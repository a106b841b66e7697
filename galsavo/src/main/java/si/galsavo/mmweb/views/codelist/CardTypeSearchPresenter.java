/*
 * Drives the card type search window. The constructor sets the caption and defaults the filter's
 * act value to YES when it is blank. It then builds the filter form, adds the result table and
 * runs the first search. The filter form and the table presenter share a single NcardType, so each
 * search runs with whatever that object holds at the time.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CardTypeSearchPresenter extends BasePresenter {

	private CardTypeSearchView view;
	private CardTypeTablePresenter cardTypeTablePresenter;
	
	private NcardType cardTypeFilterData;
	
	public CardTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CardTypeSearchView view, NcardType cardTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.cardTypeFilterData = cardTypeFilterData;
		view.setViewCaption(proxy.getTranslation("CARD_TYPES"));
		setDefaultFilterValues(cardTypeFilterData);
		// No lookup lists are passed, because the filter form has only the opis field.
		view.init(cardTypeFilterData, null);
		// The table has to exist before the search below and before any subclass code that touches
		// it.
		cardTypeTablePresenter = view.addCardTypeTable(getProxy(), cardTypeFilterData);
		cardTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(NcardType cardTypeFilterData) {
		if(StringUtils.isBlank(cardTypeFilterData.getAct())) {
			cardTypeFilterData.setAct(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Starts again from the first page, because new filter values can shrink the result count
		// below the current page.
		cardTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form field is cleared; no new search runs until the search button is clicked.
		view.clearAllFormFields();
	}
	
	public CardTypeTablePresenter getCardTypeTablePresenter() {
		return cardTypeTablePresenter;
	}
	
	public NcardType getCardTypeFilterData() {
		return cardTypeFilterData;
	}
}
