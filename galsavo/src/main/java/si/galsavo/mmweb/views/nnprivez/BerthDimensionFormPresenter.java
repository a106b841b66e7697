/*
 * Drives the add/edit dialog for one berth dimension. The constructor picks insert or edit mode
 * from whether the entity has an id, then sets up the view in a fixed order and waits for button
 * events. Confirm passes the bound entity to the backend check-and-save call. Delete marks the
 * stored record deleted by its id, and Cancel only closes the dialog. After a successful save or
 * delete the dialog closes and posts, on the global bus, a success event carrying the entity, so
 * that listing views can react.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class BerthDimensionFormPresenter extends BasePresenter {

	private BerthDimensionFormView view;
	private BerthDimension berthDimension;
	/**
	 * Computed once in the constructor and never updated afterwards.
	 */
	private boolean insertOperation;
	
	public BerthDimensionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthDimensionFormView view, 
			BerthDimension berthDimension) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthDimension = berthDimension;
		this.insertOperation = (berthDimension.getId() == null);
		init();
	}

	/**
	 * Order matters: defaults go onto the entity before view.init binds it, and the dual-measure
	 * swaps and the delete-button visibility both need the grid and buttons that view.init
	 * creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(berthDimension, null);
		replaceComponents();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("BERTH_DIMENSIONS") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(Objects.isNull(berthDimension.getStatus())){
			berthDimension.setStatus(BerthDimension.Status.ACTIVE.getCode());
		}
	}
	
	private void replaceComponents() {
		if(getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceDimensionFromWithDualMeasureComponent(true);
			view.replaceDimensionToWithDualMeasureComponent(true);
			view.replaceWidthFromWithDualMeasureComponent(true);
			view.replaceWidthToWithDualMeasureComponent(true);
		}
	}
	
	private void setFieldsVisibility() {
		view.setDeleteBerthDimensionButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getBerthDimension().markBerthDimensionAsDeleted(getMarinaProxy(), berthDimension.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// The posted event carries the same entity instance that the form was bound to.
		getGlobalEventBus().post(new BerthEvents.BerthDimensionDeleteFromDBSuccessEvent().setEntity(berthDimension));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateBerthDimension();
	}
	
	private void tryToCheckAndInsertOrUpdateBerthDimension(){
		try {
			checkAndInsertOrUpdateBerthDimension();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateBerthDimension() throws CheckException{
		if(insertOperation){
			// Keeps the id null in insert mode before the entity is handed to the backend.
			berthDimension.setId(null);
		}
		getEjbProxy().getBerthDimension().checkAndInsertOrUpdateBerthDimension(getProxy().getMarinaProxy(), berthDimension);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new BerthEvents.BerthDimensionWriteToDBSuccessEvent().setEntity(berthDimension));
	}
	
}
