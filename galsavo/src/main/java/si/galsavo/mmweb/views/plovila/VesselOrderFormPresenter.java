/*
 * Drives the window for creating or editing one vessel order entity. The constructor decides
 * insert or edit from whether the entity has an id, fills defaults, hands the entity and a lookup
 * list to the view, then sets the required field and the delete button. Cancel, delete and confirm
 * button events arrive on the presenter bus. Delete and a successful save both close the window
 * and post a success event carrying the entity on the global bus, while a CheckException from the
 * save keeps the window open and shows its message.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nncomplimentary;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class VesselOrderFormPresenter extends BasePresenter{
	
	private VesselOrderFormView view;
	private PlovilaOrder plovilaOrder;
	/**
	 * Fixed at construction and true when the entity had no id; it selects the caption, the
	 * defaults, the delete button state and the id reset on confirm.
	 */
	private boolean insertOperation;
	
	public VesselOrderFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselOrderFormView view, PlovilaOrder plovilaOrder) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilaOrder = plovilaOrder;
		insertOperation = plovilaOrder.getId() == null;
		// Reads insertOperation, so it must follow the assignment above; for example a new entity
		// gets the COMPLIMENTARY text, a dash and the INSERT_V text.
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption(){
		String caption = getProxy().getTranslation("COMPLIMENTARY") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// Defaults go in before the view binds the entity so the form shows them; the required
		// marker and button state come after view.init because they act on fields and buttons it
		// creates.
		setDefaultValues();
		view.init(plovilaOrder, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultValues() {
		if(!insertOperation){
			return;
		}
		// Only a blank akt on a new entity is set to YES; an edited entity keeps its stored value.
		if(StringUtils.isBlank(plovilaOrder.getAkt())){
			plovilaOrder.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The list behind the nncomplimentary field holds only entries whose akt equals YES,
		// ordered by opis.
		dataSourceMap.put("nncomplimentary", new ListDataSource<Nncomplimentary>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nncomplimentary.class, "akt", YesNoKey.YES.engVal(), false, "opis", true), Nncomplimentary.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields(){
		view.setNncomplimentaryFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled(){
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	@Subscribe
    public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getVesselOrder().deletePlovilaOrder(getMarinaProxy(), plovilaOrder.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new VesselOrderEvents.VesselOrderDeleteFromDBSuccessEvent().setEntity(plovilaOrder));
	}
	
	@Subscribe
    public void handleEvent(ButtonConfirmClickedEvent event){
		doActionOnButtonConfirmClick();
    }
	
	private void doActionOnButtonConfirmClick(){
		try {
			if(insertOperation){
				// On insert the entity reaches the save call with a null id.
				plovilaOrder.setId(null);
			}
			getEjbProxy().getVesselOrder().checkAndInsertOrUpdatePlovilaOrder(getProxy().getMarinaProxy(), plovilaOrder);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new VesselOrderEvents.VesselOrderWriteToDBSuccessEvent().setEntity(plovilaOrder));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
