/*
 * Drives the insert/edit dialog for one Nngrusto1. The constructor records whether the entity is
 * new, then init sets the caption and fills defaults for new entries. It binds the entity to the
 * view with an ngroup2 lookup list, marks code and description as required, and enables the code
 * field only on insert. Confirm saves through the Sifranti backend, shows a success notification,
 * closes the window and posts a write-success event on the global bus. A CheckException shows its
 * message as a warning instead and leaves the dialog open. Cancel just closes.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nngrusto1;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class Nngrusto1FormPresenter extends BasePresenter {
	
	private Nngrusto1FormView view;
	private Nngrusto1 nngrusto1;
	private boolean insertOperation;
	/**
	 * This stays false throughout init, so field change events fired while fields are bound are
	 * ignored. The constructor sets it afterwards.
	 */
	private boolean viewInitialized;
	
	public Nngrusto1FormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, Nngrusto1FormView view,
			Nngrusto1 nngrusto1) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nngrusto1 = nngrusto1;
		// This is captured once and decides the caption, the defaults, whether the code field is
		// enabled, and insert versus update on save.
		this.insertOperation = nngrusto1.isNewEntry();
		init();
		viewInitialized = true;
	}	
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();		
		// Defaults are applied before binding so the bound fields show them.
		view.init(nngrusto1, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledDisabled();		
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SERVICE_GROUP") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if (!insertOperation) {
			// Edits keep the stored active value, even if it is null.
			return;	
		}		
		if (Objects.isNull(nngrusto1.getActive())) {
			// Only a null value is replaced, so a value the caller already set is kept.
			nngrusto1.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setFieldsEnabledDisabled() {
		// The code (ngroup1) is the key the manager passes to findEntity, so it can only be typed
		// on insert.
		view.setCodeFieldEnabled(insertOperation);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		// The ngroup2 choices are reloaded from the backend each time a dialog opens.
		dataSourceMap.put("ngroup2", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nngrusto2.class, 
				"description"), Nngrusto2.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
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
			tryToCheckAndInsertOrUpdateNngrusto1();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateNngrusto1() throws CheckException {
		// The insertOperation flag selects insert or update. If a CheckException is thrown, none
		// of the steps below run and the window stays open.
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), nngrusto1, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// The event is posted after the window closes. It carries the saved entity for listeners
		// such as the manager presenter.
		getGlobalEventBus().post(new NngrustoEvents.Nngrusto1WriteToDBSuccessEvent().setEntity(nngrusto1));
	}
}
