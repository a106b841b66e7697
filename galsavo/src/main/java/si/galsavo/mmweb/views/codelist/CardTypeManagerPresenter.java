/*
 * Extends the card type search screen into a manager. It adds insert and edit buttons and opens
 * the form window for a new record or for the row the user selected. The search superclass
 * constructor runs first and creates the table, so init can then place the buttons beside the
 * table's page navigation. The save and delete events from the form both reload the table from its
 * first page.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NcardType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CardTypeManagerPresenter extends CardTypeSearchPresenter{

	private CardTypeManagerView view;
	/**
	 * The row currently picked in the table, or null. The edit button is enabled only while this
	 * holds a value.
	 */
	private NcardType selectedCardType;
	
	public CardTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CardTypeManagerView view, NcardType cardTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, cardTypeFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertCardTypeButtonEnabled(true);
		view.setEditCardTypeButtonEnabled(selectedCardType != null);
	}
	
	@Subscribe
	public void handleEvent(CardEvents.InsertCardTypeEvent event) {
		// A new NcardType has no id, so the form presenter opens in insert mode.
		view.showCardTypeFormView(new NcardType());
	}
	
	@Subscribe
	public void handleEvent(CardEvents.EditCardTypeEvent event) {
		showCardTypeFormViewFromSelectedObject();
	}
	
	/**
	 * Reloads the entity by the selected row's id rather than passing the table's bean, so the
	 * form gets its own instance of the record. It needs selectedCardType to be set; the edit
	 * button stays disabled while it is null.
	 */
	private void showCardTypeFormViewFromSelectedObject() {
		NcardType ncardType = getEjbProxy().getUtils().findEntity(NcardType.class, selectedCardType.getId());
		view.showCardTypeFormView(ncardType);
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CardTypeDeleteFromDBSuccessEvent event) {
		// The deleted row is gone from the table, so the selection is dropped and editing is
		// disabled before the reload.
		selectedCardType = null;
		setFieldsEnabledOrDisabled();
		
		getCardTypeTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CardTypeWriteToDBSuccessEvent event) {
		getCardTypeTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when a bean is present and its target class accepts NcardType;
		// anything else clears it. A valid selection also opens the form at once, so clicking a
		// row starts editing it.
		if (event.getSelectedBean() != null 
				&& event.getTargetClass().isAssignableFrom(NcardType.class)) {
			selectedCardType = (NcardType) event.getSelectedBean();
		} else {
			selectedCardType = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedCardType != null) {
			showCardTypeFormViewFromSelectedObject();
		}
	}
}
