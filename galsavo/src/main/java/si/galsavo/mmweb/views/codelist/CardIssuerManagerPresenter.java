/*
 * Coordinates a card-issuer list window. It creates the lazy table through the view, searches from
 * the first page, adds an edit button, and tracks the chosen row in selectedNncardIssuer.
 * Selecting an NncardIssuer row enables the edit button and opens the form right away, while any
 * other or empty selection clears it and disables the button. A write-success event reruns the
 * search from page one so saved changes appear.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CardIssuerManagerPresenter extends BasePresenter {

	private CardIssuerManagerView view;
	private NncardIssuer nncardIssuerFilterData;
	private CardIssuerTablePresenter cardIssuerTablePresenter;
	private NncardIssuer selectedNncardIssuer;

	public CardIssuerManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CardIssuerManagerView view, NncardIssuer nncardIssuerFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nncardIssuerFilterData = nncardIssuerFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CARD_ISSUER"));
		// The table must be added before the buttons, because the view places the buttons into the
		// table's page navigation.
		addCardIssuerTable();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void addCardIssuerTable() {
		cardIssuerTablePresenter = view.addCardIssuerTable(getProxy(), nncardIssuerFilterData);
		cardIssuerTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setEditCardIssuerButtonEnabled(Objects.nonNull(selectedNncardIssuer));
	}

	@Subscribe
	public void handleEvent(CardEvents.EditCardIssuerEvent event) {
		showCardIssuerFormViewFromSelectedObject();
	}
	
	private void showCardIssuerFormViewFromSelectedObject() {
		// Reloads the issuer by its sifra instead of handing over the table's row bean. It needs a
		// non-null selection, which the disabled edit button and the caller's null check ensure.
		NncardIssuer nncardIssuer = getEjbProxy().getUtils().findEntity(NncardIssuer.class, selectedNncardIssuer.getSifra());
		view.showCardIssuerFormView(nncardIssuer);
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CardIssuerWriteToDBSuccessEvent event) {
		cardIssuerTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(NncardIssuer.class)) {
			selectedNncardIssuer = (NncardIssuer) event.getSelectedBean();
		}else {
			selectedNncardIssuer = null;
		}
		doActionAfterCardIssuerSelection();
	}
	
	private void doActionAfterCardIssuerSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedNncardIssuer)){
			showCardIssuerFormViewFromSelectedObject();
		}
	}

}
