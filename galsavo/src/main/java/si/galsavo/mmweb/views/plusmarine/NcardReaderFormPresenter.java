/*
 * Runs the insert-or-edit dialog for a single card reader. Insert versus edit is decided once from
 * the entity's new-entry flag and picks the caption suffix; only inserts get a default active
 * value. The view binds directly to the entity. Confirm saves it, then notifies the user, closes
 * the window and posts a write-success event on the global bus. A CheckException from the save
 * becomes a warning and the window stays open.
 */
package si.galsavo.mmweb.views.plusmarine;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NcardReader;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NcardReaderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class NcardReaderFormPresenter extends BasePresenter {
	
	private NcardReaderFormView view;
	private NcardReader ncardReader;
	private boolean insertOperation;
	
	public NcardReaderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardReaderFormView view, NcardReader ncardReader) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ncardReader = ncardReader;
		// Captured once at construction. Later caption and default logic rely on this snapshot,
		// not on the entity's current state.
		this.insertOperation = ncardReader.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// No lookup lists are needed, since none of this form's fields draw on a data source.
		view.init(ncardReader, null);
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("CARD_READER_NP") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		// Existing readers keep their stored active value untouched.
		if(!insertOperation) {
			return;
		}
		
		// Fills in "yes" only when the flag is blank, so a value already set on a new entity is
		// kept.
		if(StringUtils.isBlank(ncardReader.getActive())) {
			ncardReader.setActive(YesNoKey.YES.engVal());
		}
	}

	private void setRequiredFields() {
		view.setCodeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateNcardReader();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateNcardReader() throws CheckException {
		// The new-entry flag is read again at save time, not taken from insertOperation, so the
		// backend decides between insert and update from the entity itself. If this call throws,
		// none of the following steps run.
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), ncardReader, ncardReader.isNewEntry());
		
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Listeners such as the manager screen use this event to refresh their reader lists.
		getGlobalEventBus().post(new NcardReaderEvents.NcardReaderWriteToDBSuccessEvent().setEntity(ncardReader));
	}
}
