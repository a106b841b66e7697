/*
 * Drives the guest (Osebe) insert/edit window. It loads the choice lists, marks eight fields
 * required, has "priimek" focused after a short delay, and saves through the person EJB on
 * confirm. Insert or update is fixed from isNewEntry at construction. While the window is open, a
 * change to drzavaRojstva is copied into the citizenship field as long as ndrzava is still blank.
 * A CheckException keeps the window open with a warning; a successful save closes it and posts an
 * event that also says whether it was an insert.
 */
package si.galsavo.mmweb.views.guests;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nndokume;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnspol;
import si.galsavo.mm.entities.Nstagos;
import si.galsavo.mm.entities.Nvrsgos;
import si.galsavo.mm.entities.Osebe;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.GuestBookEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class PersonFormPresenter extends BasePresenter {

	private PersonFormView view; 
	
	private Osebe person;
	private boolean insertOperation;
	/**
	 * Stays false until init finishes, so value-change events fired while the form is being built
	 * and filled are ignored.
	 */
	private boolean viewInitialized = false;
	/**
	 * Fetched once in getDataSourceMap and shared by both country lists.
	 */
	private List<Nndrzave> countryList;
	
	public PersonFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, PersonFormView view, Osebe person) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.person = person;
		this.insertOperation = person.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(person, getDataSourceMap());
		setRequiredFields();
		// Focus is requested from the DelayedEvent handler after 100 ms rather than here.
		view.sendEventWithDelay(new DelayedEvent(), 100);
		viewInitialized = true;
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		countryList = getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis", true);
		// The same country list backs both "ndrzava" and "drzavaRojstva", each through its own
		// ListDataSource.
		dataSourceMap.put("ndrzava", new ListDataSource<>(countryList, Nndrzave.class));
		dataSourceMap.put("drzavaRojstva", new ListDataSource<>(countryList, Nndrzave.class));
		dataSourceMap.put("vrstaDokumenta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nndokume.class, "opis", true), Nndokume.class));
		dataSourceMap.put("vrstaOsebe", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nvrsgos.class, "opis", true), Nvrsgos.class));
		dataSourceMap.put("statusOsebe", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nstagos.class, "opis", true), Nstagos.class));
		dataSourceMap.put("spol", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(Nnspol.class, "opis", true), Nnspol.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		// These calls need the form that view.init builds, so setRequiredFields runs after it.
		view.setSurnameFieldInputRequired();
		view.setDocumentTypeFieldInputRequired();
		view.setNameFieldInputRequired();
		view.setDocumentNumberFieldInputRequired();
		view.setDateOfBirthFieldInputRequired();
		view.setCountryOfBirthFieldInputRequired();
		view.setCitizenshipFieldInputRequired();
		view.setGenderFieldInputRequired();
	}

	private String getViewCaption() {
		// Example: translations "Guest" and "Edit" give "Guest - Edit". A null translation becomes
		// the text "null".
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("GUEST_NS"))).append(" - ").toString();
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
			tryToCheckAndInsertOrUpdatePerson();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdatePerson() throws CheckException {
		// The backend check and write run first; the notification, the close and the event run
		// only if this returns without throwing.
		getEjbProxy().getPerson().checkAndInsertOrUpdatePerson(getMarinaProxy(), person, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Unlike the checkout success event, this one also carries insertOperation, so a listener
		// can tell a new guest from an edit.
		getGlobalEventBus().post(new GuestBookEvents.PersonWriteToDBSuccessEvent().setEntity(person).setInsert(insertOperation));
	}
	
	@Subscribe
	private void handlEvent(DelayedEvent event) {
		view.focusByPropertyId("priimek");
	}
	
	@Subscribe
	private void handleEvent(FormFieldValueChangedEvent event) {
		// Example: on a guest whose ndrzava is blank, choosing a drzavaRojstva value copies it
		// into the citizenship field; once ndrzava is non-blank, later drzavaRojstva changes leave
		// it alone.
		if(viewInitialized &&
				"drzavaRojstva".equals(event.getPropertyID()) && StringUtils.isBlank(person.getNdrzava())) {
			view.setCitizenshipFieldValue(person.getDrzavaRojstva());
		}
	}
}
