/*
 * Drives the options window for a list of selected owners. On construction it sets the caption and
 * shows each action button only when the list is non-empty; the activate button also needs a
 * marina setting to be on and every owner to be inactive. Each button's event arrives at a
 * @Subscribe handler here, and most handlers close the window and open a follow-up view with the
 * owners' ids. Activation may first ask a duplicates question, whose answer returns as a
 * DialogButtonClickedEvent. Adding to customer contacts opens an owner search and acts on the row
 * clicked there.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class OwnerCRMOptionsPresenter extends BasePresenter {
	
	/**
	 * Tags the duplicates question so the DialogButtonClickedEvent handler can tell its answer
	 * apart from answers to other dialogs on the same bus.
	 */
	private static final String DUPLICATES_SENDER_ID = "duplicatesSenderId";
	private OwnerCRMOptionsView view;
	
	private List<VKupci> owners;
	
	/**
	 * Remembers which event opened the owner search, so a later row click knows what to do; only
	 * the AddToCustomerContactsEvent handler sets it, and nothing here clears it.
	 */
	private Object ownerSearchCallerEvent;

	public OwnerCRMOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			OwnerCRMOptionsView view, List<VKupci> owners) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.owners = owners;
		// Runs after the fields are assigned, because setFieldsVisibility reads owners.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("OWNER_NP"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setManageDuplicatesButtonVisible(Utils.isNotNullOrEmpty(owners));
		// The non-empty check must come before allMatch, which returns true on an empty stream;
		// with two owners of which one is active, the button stays hidden.
		view.setActivateOwnersButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.CRM_QUERY_FILTER_ACTIVE_STATUS) &&
				Utils.isNotNullOrEmpty(owners) && owners.stream().allMatch(o -> !StringUtils.getBoolFromEngStr(o.getAct())));
		view.setAddToCustomerContactsButtonVisible(Utils.isNotNullOrEmpty(owners));
		view.setSendEmailButtonVisible(Utils.isNotNullOrEmpty(owners));
		view.setSendSmsButtonVisible(Utils.isNotNullOrEmpty(owners));
	}
	
	private List<Long> getIdListFromOwners() {
		// Keeps the order of owners; every action below sends this list to the backend or to the
		// next view.
		return owners.stream()
				.map(VKupci::getId)
				.collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerDuplicatesViewEvent event) {
		showOwnerDuplicatesViewForSelectedOwners();
	}
	
	private void showOwnerDuplicatesViewForSelectedOwners() {
		view.closeView();
		view.showOwnerDuplicatesView(getIdListFromOwners());
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ActivateOwnersEvent event) {
		List<Long> idList = getIdListFromOwners();
		// If the backend finds any duplicates for these ids, the user is asked first and the
		// answer arrives later through the dialog handler; otherwise activation runs at once.
		if (!getEjbProxy().getKupci().getDuplicatedOwnersForOwners(getMarinaProxy(), idList).isEmpty()) {
			view.showQuestion(DUPLICATES_SENDER_ID, getProxy().getTranslation("DUPLICATES_FOUND_DO_YOU_WANT_TO_MANAGE_THEM"));
		} else {
			activateSelectedOwners();
		}
	}
	
	private void activateSelectedOwners() {
		view.closeView();
		getEjbProxy().getKupci().activateOwners(getMarinaProxy(), getIdListFromOwners());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// Posted on the global bus, not the presenter bus, so views outside this window can react
		// to the activation.
		getGlobalEventBus().post(new OwnerEvents.ActivateOwnersSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Compares trimmed sender ids and ignores answers from any other dialog.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DUPLICATES_SENDER_ID)) {
			doActionOnDuplicatesDecision(event.getDialogButtonType());
		}
	}

	private void doActionOnDuplicatesDecision(DialogButtonType button) {
		// Yes opens the duplicates view instead of activating, and No activates anyway; any other
		// button type does nothing.
		if(button.isYes()) {
			showOwnerDuplicatesViewForSelectedOwners();
		} else if(button.isNo()) {
			activateSelectedOwners();
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.AddToCustomerContactsEvent event) {
		ownerSearchCallerEvent = event;
		view.closeView();
		// The options window closes first, and the search opens with an empty Kupci as its filter
		// bean.
		view.showOwnerSearchView(new Kupci());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The target class must be Kupci or a supertype of it before the cast, so clicks from
		// tables of other types are skipped.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerClick((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnOwnerClick(Kupci kupci) {
		// The search window closes on any owner click, but the insert runs only when
		// add-to-contacts opened the search.
		view.closeOwnerSearchView();
		if(Objects.nonNull(ownerSearchCallerEvent)) {
			if(ownerSearchCallerEvent.getClass().isAssignableFrom(OwnerContactPersonEvents.AddToCustomerContactsEvent.class)) {
				insertOwnerContactPersons(kupci.getId());
			} 
		}
	}
	
	private void insertOwnerContactPersons(Long idLastnika) {
		// The clicked owner's id goes in as idLastnika, together with the ids of all selected
		// owners.
		getEjbProxy().getOwnerContactPerson().insertOwnerContactPersons(getMarinaProxy(), idLastnika, getIdListFromOwners());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getGlobalEventBus().post(new OwnerContactPersonEvents.OwnerContactPersonWriteToDBSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.InsertOwnerEmailEvent event) {
		view.closeView();
		// Opens a new Email with no attachments, not created from a template, for the selected
		// owner ids.
		view.showEmailFormView(new Email(), null, false, getIdListFromOwners());
	}
	
	@Subscribe
	public void handleEvent(SmsEvents.ShowSmsFormViewEvent event) {
		view.closeView();
		view.showSmsFormView(new Sms(), getIdListFromOwners());
	}
	
}
