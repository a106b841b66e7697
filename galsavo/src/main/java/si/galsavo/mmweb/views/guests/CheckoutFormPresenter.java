/*
 * Drives a window for inserting or editing a checkout registration (a Prijave). It fills the view
 * with a caption, the Nstagos choice list and the required-field marks, and on confirm it saves
 * through the registration EJB. Whether the save inserts or updates is fixed at construction from
 * isNewEntry, and the same choice sets both the caption and the save call. Cancel and a successful
 * save both close the window, while a CheckException keeps it open with a warning.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nstagos;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;

public class CheckoutFormPresenter extends BasePresenter {

	private CheckoutFormView view;
	
	private Prijave registration;
	/**
	 * Read once in the constructor, before init, so the caption and every save use the same
	 * insert/update choice even if isNewEntry changes later.
	 */
	private boolean insertOperation;
	
	public CheckoutFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			CheckoutFormView view, Prijave registration) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.registration = registration;
		this.insertOperation = registration.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(registration, getDataSourceMap());
		// Must follow view.init, because the view builds its form there and the field lookups
		// these calls make depend on it.
		setRequiredFields();
		// Focus is requested from the DelayedEvent handler below after this 100 ms delay, not
		// directly here.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key "statusGosta" is the property id under which the view's field creator receives
		// this list.
		dataSourceMap.put("statusGosta", new ListDataSource(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nstagos.class, "opis", true), Nstagos.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		boolean isOdjava = registration.isOdjava();
		// When isOdjava is true the "od" date is disabled; "od" and "doo" are marked required
		// either way.
		view.setDateFromFieldInputEnabled(!isOdjava);
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}
	
	private String getViewCaption() {
		// Example: translations "Checkout" and "Insert" give "Checkout - Insert". String.valueOf
		// turns a null translation into the text "null".
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("GUEST_CHECKOUT"))).append(" - ").toString();
		if(insertOperation) {
			caption += new StringBuilder(String.valueOf(getProxy().getTranslation("INSERT_V"))).toString();
		} else {
			caption += new StringBuilder(String.valueOf(getProxy().getTranslation("EDIT_V"))).toString();
		}
		return caption;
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
			tryToCheckAndInsertOrUpdateRegistration();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateRegistration() throws CheckException {
		// The backend check and write run first; the notification, the close and the success event
		// follow only if this call returns without throwing.
		getEjbProxy().getRegistration().checkAndInsertOrUpdateRegistration(getMarinaProxy(), registration, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus after the window is closed, carrying the same registration
		// instance that was saved.
		getGlobalEventBus().post(new GuestBookEvents.RegistrationWriteToDBSuccessEvent().setEntity(registration));
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event) {
		view.focusByPropertyId(registration.isOdjava() ? "doo" : "licencaVhs");
	}
}
