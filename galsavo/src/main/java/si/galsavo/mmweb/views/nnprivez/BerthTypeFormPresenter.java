/*
 * Drives a window that inserts or edits a single NnprivezType. The constructor sets the caption,
 * binds the entity to the view and marks the required fields. Confirm checks three properties,
 * saves through the backend, shows a notification, closes the window and posts a success event
 * carrying the entity on the global bus. Cancel only closes the window. A failed field check shows
 * an error, and a CheckException from the save shows a warning. Both leave the window open.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthTypeFormPresenter extends BasePresenter {

	private BerthTypeFormView view;
	private NnprivezType nnprivezType;
	private boolean insertOperation;
	/**
	 * Set only after init() returns, so field-change events fired while the view is being bound
	 * are ignored.
	 */
	private boolean viewInitialized;
	
	public BerthTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthTypeFormView view, NnprivezType nnprivezType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnprivezType = nnprivezType;
		// Fixed at construction and used for the caption and defaults. The save call reads
		// isNewEntry() again instead of using this flag.
		this.insertOperation = nnprivezType.isNewEntry();
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nnprivezType, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		// The caption is built as the BERTH_TYPE_NS translation, then " - ", then the INSERT_V or
		// EDIT_V translation.
		String caption = getProxy().getTranslation("BERTH_TYPE_NS") + " - ";
		if(insertOperation)	{
			caption += getProxy().getTranslation("INSERT_V");
		}
		else {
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
		view.setDescriptionFieldInputRequired();
		view.setInternalDescriptionFieldInputRequired();
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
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
			tryToCheckAndInsertOrUpdateNnprivezType();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	/**
	 * The notification, close and global event follow the save call. If the save throws
	 * CheckException, none of them run.
	 */
	private void tryToCheckAndInsertOrUpdateNnprivezType() throws CheckException {
		if(!checkNnprivezType()) {
			return;
		}
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), nnprivezType, nnprivezType.isNewEntry());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new BerthEvents.BerthTypeWriteToDBSuccessEvent().setEntity(nnprivezType));
	}

	/**
	 * Stops at the first null among sifra, opis and interniOpis and shows the same MISSING_DATA
	 * message for each, so the user is not told which field is empty. Only null fails: an empty
	 * string passes.
	 */
	private boolean checkNnprivezType() {
		if (Objects.isNull(nnprivezType.getSifra())) {
			view.showError(getMarinaProxy().getTranslation("MISSING_DATA"));
			return false;
		}
		if (Objects.isNull(nnprivezType.getOpis())) {
			view.showError(getMarinaProxy().getTranslation("MISSING_DATA"));
			return false;
		}
		if (Objects.isNull(nnprivezType.getInterniOpis())) {
			view.showError(getMarinaProxy().getTranslation("MISSING_DATA"));
			return false;
		}
		return true;
	}
}
