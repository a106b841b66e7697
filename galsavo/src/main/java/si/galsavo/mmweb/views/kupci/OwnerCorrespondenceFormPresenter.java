/*
 * Drives the window for inserting or editing one KupciCorrespondence record. The constructor
 * decides insert or edit from whether the entity has an id, sets the caption, and then runs a
 * fixed order of steps: defaults, view build, required markers, enablement. The constructor's
 * entity stays the form's bound bean and is what gets saved. Cancel closes the window. Confirm
 * saves through the EJB proxy, closes the window and posts a success event on the global bus; a
 * CheckException shows its message as a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnvrscorr;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerCorrespondenceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class OwnerCorrespondenceFormPresenter extends BasePresenter {

	private OwnerCorrespondenceFormView view;
	private KupciCorrespondence kupciCorrespondence;
	
	/**
	 * Fixed at construction and never changed, so a window opened for insert keeps acting as
	 * insert even after a save attempt.
	 */
	private boolean insertOperation;
	
	public OwnerCorrespondenceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerCorrespondenceFormView view, KupciCorrespondence kupciCorrespondence) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciCorrespondence = kupciCorrespondence;
		this.insertOperation = kupciCorrespondence.getId() == null;
		
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption(){
		// The caption is the translated "CORRESPONDENCE_NS" text, then " - ", then the translated
		// "INSERT_V" or "EDIT_V" text, for example "<correspondence> - <insert>".
		String caption = new StringBuilder(getProxy().getTranslation("CORRESPONDENCE_NS")).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void init() {
		// Defaults must be set before view.init, because the view builds its form from this entity
		// and would otherwise not show them.
		setDefaultValues();
		view.init(kupciCorrespondence, getDataSourceMap());
		// These calls look fields up in the form that view.init creates, so they must come after
		// it.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		// On insert, an akt that is already set is kept; only a null akt becomes YES.
		if (kupciCorrespondence.getAkt() == null) {
			kupciCorrespondence.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The map keys must match the form's property ids. "vrstaCorr" lists only entries whose
		// akt is YES, sorted on opis.
		dataSourceMap.put("vrstaCorr", new ListDataSource<Nnvrscorr>(
				getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
					Nnvrscorr.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), Nnvrscorr.class));
		// "ndrzava" lists every country entry, inactive ones included, sorted on opis.
		dataSourceMap.put("ndrzava", new ListDataSource<Nndrzave>(
				getProxy().getEjbProxy().getSifranti().getAllEntries(Nndrzave.class, "opis", true), Nndrzave.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setVrstaCorrFieldInputRequired();
		view.setNaslovFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The correspondence type can be chosen only on insert and is locked when editing an
		// existing record.
		view.setVrstaCorrFieldEnabled(insertOperation);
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
			if(insertOperation) {
				// Clears any id set on the entity after construction, so the save still runs as an
				// insert.
				kupciCorrespondence.setId(null);
			}
			getEjbProxy().getOwnerCorrespondence().checkAndInsertOrUpdateKupciCorrespondence(
					getProxy().getMarinaProxy(), kupciCorrespondence);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			// The window is closed before the success event is posted, so listeners that reload
			// data run after it is gone.
			view.closeView();
			getGlobalEventBus().post(new OwnerCorrespondenceEvents.OwnerCorrespondenceWriteToDBSuccessEvent().setEntity(kupciCorrespondence));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
