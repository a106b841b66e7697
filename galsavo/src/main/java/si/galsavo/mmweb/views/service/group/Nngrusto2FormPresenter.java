/*
 * Runs the window that inserts or edits one Nngrusto2 entry. The constructor decides insert or
 * edit from the entity and sets the caption and defaults. It then binds the entity to the view
 * with the list of existing entries and marks required and enabled fields. On confirm the entry is
 * saved through getEjbProxy().getSifranti(). Only on success does the window notify, close and
 * announce the entity on the global bus; cancel just closes it.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nngrusto2;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class Nngrusto2FormPresenter extends BasePresenter {

	private Nngrusto2FormView view;
	private Nngrusto2 nngrusto2;
	private boolean insertOperation;
	/**
	 * Set only after init returns, so field-change events raised while the form is being built
	 * find it false.
	 */
	private boolean viewInitialized;
	
	public Nngrusto2FormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			Nngrusto2FormView view, Nngrusto2 nngrusto2) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nngrusto2 = nngrusto2;
		insertOperation = nngrusto2.isNewEntry();
		init();
		viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(nngrusto2, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledDisabled();
	}
	
	private String getViewCaption() {
		// An insert yields "<SERVICE_GROUP> - <INSERT_V>" with both keys translated; an edit uses
		// EDIT_V instead.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("SERVICE_GROUP"))).append(" - ").toString();
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues(){
		// Existing entries keep their stored values; only a new entry without an active flag is
		// set to YES.
		if(!insertOperation){
			return;
		}
		if(Objects.isNull(nngrusto2.getActive())){
			nngrusto2.setActive(YesNoKey.YES.engVal());
		}		
	}
	
	private void setFieldsEnabledDisabled() {
		// The code field is editable only for a new entry, so an existing entry's code cannot be
		// changed here.
		view.setCodeFieldEnabled(insertOperation);
	}
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "ngroup2" code field gets its choices from all stored Nngrusto2 entries, fetched
		// with "description" as the second argument.
		dataSourceMap.put("ngroup2", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nngrusto2.class, "description"), Nngrusto2.class));
	return dataSourceMap;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event){
		if(!viewInitialized) {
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
			tryToCheckAndInsertOrUpdateNngrusto2();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateNngrusto2() throws CheckException {
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(),nngrusto2, insertOperation);
		// Reached only if the save returned without throwing. The success event is posted after
		// the window closes and carries the same entity object.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new NngrustoEvents.Nngrusto2WriteToDBSuccessEvent().setEntity(nngrusto2));
	}
}
