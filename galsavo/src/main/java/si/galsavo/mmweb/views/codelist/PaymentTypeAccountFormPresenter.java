/*
 * Runs a form window for one PravilaKnjizenja entity. The constructor decides once between insert
 * and edit, based on whether the entity has an id, and that choice sets the caption. Confirm sends
 * the entity to the bookkeeping rules service. On success it shows a notification, closes the
 * window and posts a write-success event with the entity on the global bus. A CheckException only
 * shows a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.PravilaKnjizenja;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class PaymentTypeAccountFormPresenter extends BasePresenter {

	private PaymentTypeAccountFormView view;
	private PravilaKnjizenja pravilaKnjizenja;
	/**
	 * Fixed at construction; saving does not change it.
	 */
	private boolean insertOperation;

	public PaymentTypeAccountFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, PaymentTypeAccountFormView view,
				PravilaKnjizenja pravilaKnjizenja) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.pravilaKnjizenja = pravilaKnjizenja;
		insertOperation = Objects.isNull(pravilaKnjizenja.getId());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Passes null as the data source map, so no field gets a list data source.
		view.init(pravilaKnjizenja, null);
		setRequiredFields();
	}

	private String getViewCaption() {
		// Example: insert gives the ACCOUNT_NP translation, then " - ", then the INSERT_V
		// translation.
		String caption = getProxy().getTranslation("ACCOUNT_NP") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
	}

	private void setRequiredFields() {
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
		try {
			tryToCheckAndInsertOrUpdatePravilaKnjizenja();
		} catch (CheckException e) {
			// Only CheckException is caught; the window stays open so the user can correct the
			// values.
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdatePravilaKnjizenja() throws CheckException {
		if(insertOperation) {
			// Clears any id set on the entity after construction, so an insert stays an insert.
			pravilaKnjizenja.setId(null);
		}

		// If this throws, none of the following steps run: no notification, no close, no event.
		getEjbProxy().getBookkeepingRules().insertOrUpdatePravilaKnjizenja(getMarinaProxy(), pravilaKnjizenja);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus after the window closes, carrying the saved entity.
		getGlobalEventBus().post(new PaymentTypeEvents.PravilaKnjizenjaWriteToDBSuccessEvent().setEntity(pravilaKnjizenja));
	}

}
