/*
 * Runs a dialog that assigns a card reader to a user and saves that user. The constructor builds
 * the caption, the lookup list and the form, then marks the reader field as required. On Confirm
 * the user's reader is checked, the user is saved, the window closes and a user-selected event
 * carrying the same entity goes to the global bus. Cancel only closes the window. The form edits
 * the passed user object directly, so whatever the form has written to it is what gets saved.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class FobReaderFormPresenter extends BasePresenter {
	
	private FobReaderFormView view;
	private Nuser nuser;
	
	public FobReaderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FobReaderFormView view, Nuser nuser) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nuser = nuser;
		// The view must be built before the reader field can be marked required, because the form
		// and its fields come into being inside view.init.
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nuser, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("CARD_READER_NS") + " - ";
		caption += getProxy().getTranslation("CHOOSE_V");
		return caption;
	}

	private void setDefaultValues() {
	}

	/**
	 * The "cardReader" key must match the property ID the view asks its field creator for, so that
	 * the dropdown draws its choices from this list.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Loads only readers whose active flag equals the English "yes" value, ordered by
		// description; the trailing true is passed straight through to the ordering call.
		dataSourceMap.put("cardReader", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NcardReader.class, "active", YesNoKey.YES.engVal(), "description", true), NcardReader.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setCardReaderFieldInputRequired();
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
			tryToCheckAndUpdateNuser();
		} catch (CheckException e) {
			// Check failures from the save call are shown as warnings and leave the window open,
			// so the user can correct the choice and confirm again.
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndUpdateNuser() throws CheckException {
		// A true result from the check means the selection is missing; the warning is already
		// shown, so nothing is saved and the window stays open.
		if(checkNuser()) {
			return;
		}
		getEjbProxy().getUsers().updateNuserNoAct(getMarinaProxy(), nuser);
		view.closeView();
		// The event carries the updated user to other screens listening on the global bus. It is
		// posted only after a save that did not throw.
		getGlobalEventBus().post(new UserEvents.UserSelectSuccessEvent().setEntity(nuser));
	}

	private boolean checkNuser() {
		// Covers both the absent-user case and a user whose reader property the form left empty.
		if(Objects.isNull(nuser) || Objects.isNull(nuser.getCardReader())) {
			view.showWarning(getMarinaProxy().getTranslation("PLEASE_SELECT_CARD_READER"));
			return true;
		}
		return false;
	}
}
