/*
 * Runs the merge of two customer records. The constructor stores a source id and a target id, and
 * init builds the view around empty beans before filling both full-name fields from the loaded
 * entities. A search button in the view posts a ShowOwnerSearchViewEvent tagged OWNER_FROM_ID or
 * OWNER_TO_ID. That tag is kept in currentOwnerId, so the next Kupci selected in the search table
 * replaces the matching id and the names are refreshed. Confirm asks a question tagged
 * OWNER_MERGE_CONFIRMATION_ID, and only a yes answer to it calls joinTwoOwnersIntoOne.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerMergeFormPresenter extends BasePresenter {

	/**
	 * Both tags are public because the view builds them into its search button events, and
	 * doActionOnOwnerSelect compares against them.
	 */
	public static final String OWNER_FROM_ID = "OWNER_FROM_ID";
	public static final String OWNER_TO_ID = "OWNER_TO_ID";
	private static final String OWNER_MERGE_CONFIRMATION_ID = "OWNER_MERGE_CONFIRMATION_ID";
	
	private OwnerMergeFormView view;
	private Long ownerIdFrom;
	private Long ownerIdTo;
	/**
	 * Records which side the open search targets, and stays null until the first search event
	 * arrives.
	 */
	private String currentOwnerId;
	
	public OwnerMergeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerMergeFormView view,
			Long ownerIdFrom, Long ownerIdTo) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ownerIdFrom = ownerIdFrom;
		this.ownerIdTo = ownerIdTo;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MERGE_CUSTOMERS"));
		// The forms are bound to new empty beans, so the loaded owners only show up through the
		// name values set by setCalculatedValues, and no data sources are passed.
		view.init(new Kupci(), new Kupci(), null);
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Looks up both owners by their current ids, and an owner that is not found leaves its field
	 * empty (null) instead of showing a name.
	 */
	private void setCalculatedValues() {
		Kupci ownerFrom = getEjbProxy().getUtils().findEntity(Kupci.class, ownerIdFrom);
		Kupci ownerTo = getEjbProxy().getUtils().findEntity(Kupci.class, ownerIdTo);
		view.setOwnerFromFullNameFieldValue(Objects.nonNull(ownerFrom) ? 
				CommonUtils.getOwnerFromNameAndSurname(ownerFrom.getIme(), ownerFrom.getPriimek()) : null);
		view.setOwnerToFullNameFieldValue(Objects.nonNull(ownerTo) ? 
				CommonUtils.getOwnerFromNameAndSurname(ownerTo.getIme(), ownerTo.getPriimek()) : null);
	}
	
	private void setRequiredFields() {
		view.setOwnerFromFullNameFieldInputRequired();
		view.setOwnerToFullNameFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setOwnerFromFullNameFieldEnabled(false);
		view.setOwnerToFullNameFieldEnabled(false);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerSearchViewEvent event) {
		this.currentOwnerId = event.getId();
		view.showOwnerSearchView(new Kupci());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection is ignored, as is a bean whose runtime class is not assignable from
		// Kupci.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(Kupci.class)) {
			Kupci owner = (Kupci) event.getSelectedBean();
			doActionOnOwnerSelect(owner.getId());
		}
	}
	
	private void doActionOnOwnerSelect(Long id) {
		view.closeOwnerSearchView();
		// The search window is closed first; the match then ignores case and surrounding spaces,
		// and if currentOwnerId matches neither tag no id changes, though both names are still
		// reloaded.
		if(StringUtils.areTrimmedUpperStrEql(currentOwnerId, OWNER_FROM_ID)) {			
			ownerIdFrom = new Long(id);
		} else if(StringUtils.areTrimmedUpperStrEql(currentOwnerId, OWNER_TO_ID)) {			
			ownerIdTo = new Long(id);
		}
		setCalculatedValues();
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
		// Both names come from the fields as they are shown now, and emptyIfNull turns a missing
		// name into an empty string inside the translated question.
		String question = getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_MERGE_OWNER_TO", 
				StringUtils.emptyIfNull(view.getOwnerFromFullNameFieldValue()), 
				StringUtils.emptyIfNull(view.getOwnerToFullNameFieldValue()));
		view.showQuestion(OWNER_MERGE_CONFIRMATION_ID, question);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers from other dialogs are filtered out by sender ID, and for this dialog only a yes
		// answer goes on to the merge.
		if(StringUtils.areTrimmedUpperStrEql(event.getSenderID(), OWNER_MERGE_CONFIRMATION_ID)) {
			if(event.getDialogButtonType().isYes()) {
				tryToMergeCustomers();
			}
		}
	}
	
	/**
	 * A CheckException is shown as a warning and the window stays open, so the user can pick other
	 * owners and try again.
	 */
	private void tryToMergeCustomers() {
		try {
			mergeCustomers();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void mergeCustomers() throws CheckException {
		// The order matters: ownerIdFrom is merged into ownerIdTo, and if the call throws, both
		// the notification and the close are skipped.
		getEjbProxy().getKupci().joinTwoOwnersIntoOne(getMarinaProxy(), ownerIdFrom, ownerIdTo);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
	}
}
