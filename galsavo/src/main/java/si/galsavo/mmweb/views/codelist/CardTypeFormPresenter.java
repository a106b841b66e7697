/*
 * Runs a dialog that creates or edits one NcardType. The constructor picks insert or edit mode,
 * sets the caption and defaults, builds the form with its lookup lists, then sets the required
 * field and whether the delete button shows. The subscribed handlers react to cancel, delete and
 * confirm clicks. A delete or a successful save notifies the user, closes the window and posts an
 * event carrying the entity on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.ServiceImportType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class CardTypeFormPresenter extends BasePresenter{

	private CardTypeFormView view;
	private NcardType ncardType;
	/**
	 * Set once in the constructor: true when the entity came without an id, as the new NcardType
	 * the manager passes for insert does.
	 */
	private boolean insertOperation;
	
	public CardTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CardTypeFormView view, NcardType ncardType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ncardType = ncardType;
		this.insertOperation = ncardType.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	/**
	 * Joins two translations with a dash: the CARD_TYPE text, " - ", then INSERT_V for a new
	 * record or EDIT_V for an existing one.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CARD_TYPE")+" - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * The order matters: defaults go into the entity before the view binds it. The required marker
	 * and the delete visibility come after view.init, because the form and the button layout exist
	 * only once the view has built them.
	 */
	private void init() {
		setDefaultValues();
		view.init(ncardType, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}
	
	/**
	 * Edits keep their stored values; only on insert is a blank act replaced by the English value
	 * of YES.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(ncardType.getAct())) {
			ncardType.setAct(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * The keys match the property IDs the form view builds fields for. Both service and
	 * writeOffService wrap the same list of active service codes.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
			List<MNnstomar> serviceCodes = getEjbProxy().getServiceCode().getAllActiveServiceCodes();
			dataSourceMap.put("service", new ListDataSource<>(serviceCodes, MNnstomar.class));
			dataSourceMap.put("writeOffService", new ListDataSource<>(serviceCodes, MNnstomar.class));
			dataSourceMap.put("serviceImportType", 
					new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(ServiceImportType.class, "description", true), ServiceImportType.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		view.setDeleteCardTypeButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The record is marked as deleted by its id rather than removed through this presenter.
		// The user is then notified, the window is closed, and the event is posted so that the
		// manager can clear its selection and refresh.
		getEjbProxy().getCard().markNcardTypeAsDeleted(getMarinaProxy(), ncardType.getId());

		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new CardEvents.CardTypeDeleteFromDBSuccessEvent().setEntity(ncardType));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			// Clears the id on every insert attempt, so a retry after a failed check is still sent
			// as a new record.
			if (insertOperation) {
				ncardType.setId(null);
			}
			tryToCheckAndInsertOrUpdateNcardType();
		} catch (CheckException e) {
			// A failed check stops before the success notice, so the window stays open with the
			// user's input and the warning shows the check's message.
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateNcardType() throws CheckException {
		// This call throws CheckException when the entity is rejected. Only if it returns are the
		// notice shown, the window closed and CardTypeWriteToDBSuccessEvent posted for the manager
		// to refresh its table.
		getEjbProxy().getCard().checkAndInsertOrUpdateNcardType(getProxy().getMarinaProxy(), ncardType);
		
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new CardEvents.CardTypeWriteToDBSuccessEvent().setEntity(ncardType));
	}
}
