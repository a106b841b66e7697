/*
 * Handles owner e-mail rows on top of the owner e-mail search presenter. Selecting an e-mail opens
 * it and marks it read. Right-clicking opens quick options. The add-owner flow prompts for an
 * address, prefilled with the sender of a received e-mail, then opens an owner form. Both a newly
 * saved owner and an owner picked from a Kupci table are then linked to the last selected e-mail
 * through updateRemindersAndOwnerWithEmail, and the table searches again. The selected e-mail,
 * typed address and open owner-manager presenter are shared between these handlers. So a row must
 * be selected or right-clicked before the add-owner and linking steps.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class OwnerEmailManagerPresenter extends OwnerEmailSearchPresenter {

	/**
	 * Sender id given to the address prompt.
	 */
	private static final String EMAIL_PROMPT_ID = "EMAIL_PROMPT_ID";
	
	private OwnerEmailManagerView view;
	/**
	 * Set when the owner form is opened from the address prompt; picking an existing owner closes
	 * that form before linking.
	 */
	private OwnerManagerPresenter ownerManagerPresenter;
	
	/**
	 * Last e-mail row selected or right-clicked; read by mark-as-read, the sender prefill and
	 * owner linking.
	 */
	private VKupciEmail selectedKupciEmail;
	/**
	 * Address typed into the prompt; it is passed on when linking any owner and stays from an
	 * earlier prompt, or null if none was typed.
	 */
	private String insertedEmail;

	public OwnerEmailManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerEmailManagerView view, Class<?> callerClass,VKupciEmail kupciEmailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, callerClass, kupciEmailFilterData);
		this.view = view;
		init();
	}
	
	private void init(){
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerEmailButtonEnabled(true);
	}
	
	private void setFieldsVisibility() {
		// The insert button is always enabled but shown only for the master marina.
		view.setInsertOwnerEmailButtonVisible(getProxy().isMarinaMaster());
	}
	
	@Subscribe
	public void handleEvent(OwnerEmailEvents.InsertOwnerEmailEvent event){
		// Opens a blank, non-template e-mail without attachments, addressed to the filter's owner
		// when one is set, otherwise with no preset recipients.
		view.showEmailFormView(new Email(), null, false, getKupciEmailFilterData().getKupciId() == null ? null : Arrays.asList(getKupciEmailFilterData().getKupciId()));
	}
	
	@Subscribe
	public void handleEvent(EmailEvents.EmailWriteToDBSuccessEvent event) {
		// A saved e-mail sends the table back to its first page before searching.
		getOwnerEmailTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// E-mail rows and owner (Kupci) rows arrive as the same event type and are told apart by
		// target class.
		if(event.getSelectedBean()!=null && event.getTargetClass().isAssignableFrom(VKupciEmail.class)){
			selectedKupciEmail = (VKupciEmail) event.getSelectedBean();
			doActionOnEmailSelect();
		}else if(event.getSelectedBean()!=null && event.getTargetClass().isAssignableFrom(Kupci.class)){
			doActionOnOwnerSelect((Kupci) event.getSelectedBean());
		}
	}
	
	private void doActionOnEmailSelect() {
		view.showEmailFormView(selectedKupciEmail.getEmailIdEmail());
		markSelectedEmailAsRead();
	}
	
	private void doActionOnOwnerSelect(Kupci kupci) {
		if (Objects.nonNull(ownerManagerPresenter)) {
			ownerManagerPresenter.getView().closeView();
		}
		doActionOnKnownOwner(kupci, false);
	}
	
	private void markSelectedEmailAsRead() {
		// Only an e-mail whose read flag does not evaluate to true is marked. The table is then
		// searched again so the row shows the new state.
		if(!StringUtils.getBoolFromStr(selectedKupciEmail.getEmailPrebrano(), true)) {
			getEjbProxy().getEmails().markEmailAsRead(selectedKupciEmail.getEmailIdEmail());
			getOwnerEmailTablePresenter().search();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event){
		if(event.getSelectedBean()!=null && event.getTargetClass().isAssignableFrom(VKupciEmail.class)){
			selectedKupciEmail = (VKupciEmail) event.getSelectedBean();
			// Quick options get the filter's owner id, which may be null, together with the
			// clicked row.
			view.showOwnerEmailQuickOptionsView(getKupciEmailFilterData().getKupciId(), (VKupciEmail)event.getSelectedBean());
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.AddNewOwnerEvent event) {
		// The prompt and its field share the EMAIL_NS caption, use the default height and start
		// editable with the sender prefilled.
		view.showSimpleTextFormView(EMAIL_PROMPT_ID, getProxy().getTranslation("EMAIL_NS"),
				getProxy().getTranslation("EMAIL_NS"), getSenderOrReceiverForSelectedEmail(), null, true);
	}
	
	private String getSenderOrReceiverForSelectedEmail() {
		// Only a received e-mail yields its sender; any other status leaves the prompt empty.
		NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.fromCode(selectedKupciEmail.getEmailStatus());
		if (emailStatus == NnemailStatus.EmailStatus.RECEIVED_OK) {
			return selectedKupciEmail.getEmailPosiljatelj();
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		insertedEmail = event.getText();
		Kupci kupci = new Kupci();
		kupci.setEmail(insertedEmail);
		// A blank filter plus form data holding only the typed address opens the owner form, which
		// closes after insert; no web call or parent owner is given.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), kupci, true, null, null);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.KupciWriteToDBSuccessEvent event) {
		doActionOnKnownOwner(event.getKupci(), true);
	}
	
	private void doActionOnKnownOwner(Kupci kupci, boolean newOwner) {
		// Moves the selected e-mail from its current owner to the given owner, passing whether
		// that owner was just created and the typed address; the search then reflects the change.
		getProxy().getEjbProxy().getEmails().updateRemindersAndOwnerWithEmail(getMarinaProxy(), selectedKupciEmail.getKupciId(), selectedKupciEmail.getEmailIdEmail(), kupci.getId(), newOwner, insertedEmail);
		getOwnerEmailTablePresenter().search();
	}
	
}
