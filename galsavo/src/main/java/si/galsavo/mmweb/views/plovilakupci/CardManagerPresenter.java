/*
 * Adds insert and edit actions on top of the card search presenter. The base constructor first
 * sets up the filter, the view and the table and runs a search. Only after that does this class's
 * `init` add the buttons and set their state. Selecting a row remembers it and opens the form for
 * the full Ncard entity. Insert opens a form for a new card prefilled from the filter. When the
 * form closes or a save succeeds, the table search runs again.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CardManagerPresenter extends CardSearchPresenter {

	/**
	 * This is the same object the base class holds, typed as `CardManagerView` so the button
	 * methods are reachable.
	 */
	private CardManagerView view;
	
	/**
	 * It is null when no card row is selected, and the edit button is enabled only while it is
	 * non-null.
	 */
	private VNcard selectedCard;
	
	public CardManagerPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxyData, CardManagerView view, VNcard cardFilterData) {
		super(globalEventBus, eventBus, proxyData, view, cardFilterData);
		this.view = view;
		// `init` must run after the super constructor has created the card table, because
		// `initView` puts the buttons into that table's page navigation.
		init();
	}
	
	private void init() {
		view.initView();
		
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertCardButtonEnabled(true);
		view.setEditCardButtonEnabled(selectedCard != null);
	}

	private void setFieldsVisibility() {
		// Insert is shown only when the filter is fixed to one owner, because a new card takes its
		// owner id from the filter.
		view.setInsertCardButtonVisible(getCardFilterData().getIdLastnika() != null);
		view.setEditCardButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(CardEvents.InsertCardEvent event) {
		Ncard ncard = new Ncard();
		// The owner and vessel come from the filter; if either is null there, the new card starts
		// without it.
		ncard.setIdLastnika(getCardFilterData().getIdLastnika());
		ncard.setIdPlovila(getCardFilterData().getIdPlovila());
		view.showCardFormView(ncard);
	}
	
	@Subscribe
	public void handleEvent(CardEvents.EditCardEvent event) {
		showCardFormViewFromSelectedObject();
	}
	
	private void showCardFormViewFromSelectedObject() {
		// This loads the full entity by the key held on the view row. It needs `selectedCard` to
		// be non-null, which is why edit is disabled when nothing is selected.
		Ncard ncard = getEjbProxy().getUtils().findEntity(Ncard.class, selectedCard.getNcard());
		view.showCardFormView(ncard);
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CardFormViewCloseEvent event) {
		refreshView();
	}
	
	private void refreshView() {
		getCardTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CardWriteToDBSuccessEvent event) {
		refreshView();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The bean is accepted only if the event's target class is VNcard or a supertype of it.
		// For example, a target of VNcard passes, while a table of another entity type clears the
		// selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNcard.class)) {
			selectedCard = (VNcard) event.getSelectedBean();
		} else {
			selectedCard = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form right away, without the edit button.
		if(selectedCard != null) {
			showCardFormViewFromSelectedObject();
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNcard.class)) {
			VNcard card = (VNcard) event.getSelectedBean();
			doActionOnCardRightClick(card);
		}
	}
	
	private void doActionOnCardRightClick(VNcard card) {
		// Owner info opens only when the card has an owner and this manager is not already
		// filtered to a single owner.
		if(card.getIdLastnika() != null && getCardFilterData().getIdLastnika() == null) {
			view.showOwnerInfoView(card.getIdLastnika());
		}
	}
}
