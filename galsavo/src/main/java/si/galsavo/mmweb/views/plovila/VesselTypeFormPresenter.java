/*
 * Edits a vessel type in a window that serves both insert and edit, chosen by whether the entity
 * already has a code. The view is built in the constructor with lists for the type and the two
 * formula fields. Confirm validates and saves, delete removes by code, and both close the window
 * and post a global event carrying the entity. Validation failures keep the window open with a
 * warning.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.MathFormula;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.enums.NntipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class VesselTypeFormPresenter extends BasePresenter{

	private VesselTypeFormView view;
	private Nntip nntip;
	/**
	 * Fixed at construction, so assigning a code later does not turn an insert into an edit.
	 */
	private boolean insertOperation;
	
	public VesselTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselTypeFormView view, Nntip nntip) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nntip = nntip;
		this.insertOperation = nntip.getSifra() == null;
		init();
	}	
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init(nntip, getDataSourceMap());
		// Must run after view.init, since the fields and buttons exist only once the view is
		// built.
		setFieldsEnabledOrDisabled();
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// Loaded once and shared by both formula fields, so they offer the same choices.
		List<MathFormula> mathFormulas = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MathFormula.class, 
				"act", YesNoKey.YES.engVal(), "description");
		dataSourceMap.put("nntipType", new ListDataSource<>(NntipType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("underwaterHullFormula", new ListDataSource<>(mathFormulas, MathFormula.class));
		dataSourceMap.put("topSidesFormula", new ListDataSource<>(mathFormulas, MathFormula.class));
		
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The code can be typed only on insert. Delete is offered only when editing an existing
		// record.
		view.setSifraFieldEnabled(insertOperation);
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Deletes by the entity's code, then posts the entity so listeners can drop it from their
		// lists.
		getEjbProxy().getVesselType().deleteNntip(getMarinaProxy(), nntip.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VesselTypeEvents.VesselTypeDeleteFromDBSuccessEvent().setEntity(nntip));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			// The flag tells the service whether to insert or update. Any CheckException leaves
			// the window open with its message and posts nothing.
			getEjbProxy().getVesselType().checkAndInsertOrUpdateNntip(getMarinaProxy(), nntip, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted after closing, with the same entity instance that was edited.
			getGlobalEventBus().post(new VesselTypeEvents.VesselTypeWriteToDBSuccessEvent().setEntity(nntip));
		} catch(CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
