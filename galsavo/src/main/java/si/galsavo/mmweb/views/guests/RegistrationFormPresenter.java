/*
 * Drives the window that edits or inserts one Prijave. The constructor sets the caption, builds
 * the form with a "statusGosta" list source, sets which fields are enabled and required, and
 * schedules a delayed focus request. Confirm runs the EJB check-and-save. On success it shows a
 * notice, closes the window and posts RegistrationWriteToDBSuccessEvent on the global bus. A
 * CheckException instead shows a warning and leaves the window open. Cancel closes the window
 * without saving.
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

public class RegistrationFormPresenter extends BasePresenter {

	private RegistrationFormView view;
	private Prijave registration;
	private boolean insertOperation;
	
	public RegistrationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			RegistrationFormView view, Prijave registration) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.registration = registration;
		// This is read once here, so the caption and the save mode follow the state the entry had
		// when the window opened.
		this.insertOperation = registration.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(registration, getDataSourceMap());
		setRequiredFields();
		// The DelayedEvent comes back on the presenter bus after 100 ms and is handled by
		// handlEvent, which moves focus into the form.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Lists every Nstagos entry fetched with "opis" and true, keyed by the property id the
		// field creator uses for the guest status field.
		dataSourceMap.put("statusGosta", 
				new ListDataSource<Nstagos>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nstagos.class, "opis", true), Nstagos.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		// The five personal-data fields are always disabled here. The license, status and "od"
		// fields are disabled only when isOdjava is true, and "doo" is never disabled.
		view.setSurnameFieldInputEnabled(false);
		view.setNameFieldInputEnabled(false);
		view.setDateOfBirthFieldInputEnabled(false);
		view.setCityOfBirthFieldInputEnabled(false);
		view.setCitizenshipFieldInputEnabled(false);
		
		boolean isOdjava = registration.isOdjava();
		view.setVhsLicenseFieldInputEnabled(!isOdjava);
		view.setSkipperLicenseFieldInputEnabled(!isOdjava);
		view.setGuestStatusFieldInputEnabled(!isOdjava);
		view.setDateFromFieldInputEnabled(!isOdjava);
		
		// These three fields are marked required in both the normal mode and the odjava mode.
		view.setGuestStatusFieldInputRequired();
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}
	
	private String getViewCaption() {
		// Example: insertOperation true gives the GUEST_REGISTRATION translation, then " - ", then
		// the INSERT_V translation.
		String caption = getProxy().getTranslation("GUEST_REGISTRATION") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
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
		// If the check throws, none of the following steps run, so the window stays open and no
		// success event is posted.
		getEjbProxy().getRegistration().checkAndInsertOrUpdateRegistration(getMarinaProxy(), registration, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The event carries the same registration instance that was edited in the form.
		getGlobalEventBus().post(new GuestBookEvents.RegistrationWriteToDBSuccessEvent().setEntity(registration));
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event) {
		// In odjava mode "od" is disabled, so focus goes to "doo"; otherwise it goes to "od".
		view.focusByPropertyId(registration.isOdjava() ? "doo" : "od");
	}
}
