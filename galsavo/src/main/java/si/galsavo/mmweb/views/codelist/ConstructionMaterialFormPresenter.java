/*
 * Drives the insert/edit form for one NnkonsMat. The constructor picks the mode from whether sifra
 * is null, sets the caption, then fills the view and marks enabled and required fields. Cancel,
 * delete and confirm events arriving on the presenter bus close the window. Delete and a
 * successful save first call the construction material service, then post a success event carrying
 * the entity on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ConstructionMaterialEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class ConstructionMaterialFormPresenter extends BasePresenter {

	private ConstructionMaterialFormView view;
	private NnkonsMat nnkonsMat;
	/**
	 * True when sifra was null at construction. It is fixed for the presenter's life and decides
	 * both the caption and whether the service inserts or updates.
	 */
	private boolean insertOperation;
	
	public ConstructionMaterialFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ConstructionMaterialFormView view, NnkonsMat nnkonsMat) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnkonsMat = nnkonsMat;
		insertOperation = nnkonsMat.getSifra() == null;
		// The caption reads insertOperation, so it must be set after that field is assigned.
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		// Builds "<CONSTRUCTION_MATERIAL> - <INSERT_V>" for a new entity and
		// "<CONSTRUCTION_MATERIAL> - <EDIT_V>" otherwise, with each part translated.
		String caption = new StringBuilder(getProxy().getTranslation("CONSTRUCTION_MATERIAL")).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void init() {
		view.init(nnkonsMat, null);
		setFieldsEnabledOrDisabled();
		setRequiredFields();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// sifra can only be typed while inserting, and delete is offered only for an existing
		// entity.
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
		getEjbProxy().getConstructionMaterial().deleteNnkonsMat(getMarinaProxy(), nnkonsMat.getSifra());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new ConstructionMaterialEvents.ConstructionMaterialDeleteFromDBSuccessEvent().setEntity(nnkonsMat));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			getEjbProxy().getConstructionMaterial().checkAndInsertOrUpdateNnkonsMat(getMarinaProxy(), nnkonsMat, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new ConstructionMaterialEvents.ConstructionMaterialWriteToDBSuccessEvent().setEntity(nnkonsMat));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
