/*
 * Drives a window for inserting or editing one NncardIssuer. The constructor decides the mode from
 * whether the entity has a sifra, then sets the caption, binds the entity into the view, marks the
 * required fields and locks sifra when editing. Cancel closes the window. Confirm hands the entity
 * to the card-issuer backend to check and save it. On a CheckException it shows the backend's
 * warning and leaves the window open; on success it notifies, closes and posts a write-success
 * event on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CardIssuerFormPresenter extends BasePresenter {

	private CardIssuerFormView view;
	private NncardIssuer nncardIssuer;
	private boolean insertOperation;

	public CardIssuerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CardIssuerFormView view, NncardIssuer nncardIssuer) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nncardIssuer = nncardIssuer;
		// A null sifra means a new record. For example, an issuer whose sifra is already set opens
		// in edit mode with the sifra field disabled.
		insertOperation = Objects.isNull(nncardIssuer.getSifra());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// No list data sources are supplied. Init must come before the field calls below, because
		// those look up fields in the form it builds.
		view.init(nncardIssuer, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CARD_ISSUER") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSifraFieldEnabled(insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateNncardIssuer();
	}
	
	private void tryToCheckAndInsertOrUpdateNncardIssuer() {
		try {
			checkAndInsertOrUpdateNncardIssuer();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateNncardIssuer() throws CheckException {
		getEjbProxy().getCardIssuer().checkAndInsertOrUpdateNncardIssuer(getMarinaProxy(), nncardIssuer, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new CardEvents.CardIssuerWriteToDBSuccessEvent().setEntity(nncardIssuer));
	}

}
