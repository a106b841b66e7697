/*
 * Drives the taxpayer form. The constructor chooses insert or edit from whether the entity has an
 * id, then sets the caption. It fills defaults, hands the entity and the type choices to the view,
 * marks the required fields, and hides delete for inserts. Cancel, delete and confirm button
 * events are handled here. A successful save or delete closes the window and posts the entity on
 * the global bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nntaxpayer;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class TaxpayerFormPresenter extends BasePresenter {
	
	private TaxpayerFormView view;
	private Taxpayer taxpayer;
	private boolean insertOperation;

	public TaxpayerFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TaxpayerFormView view, Taxpayer taxpayer) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.taxpayer = taxpayer;
		// A null id means a new record. For example, the new Taxpayer() built by the manager's
		// insert handler gives insertOperation true.
		this.insertOperation = taxpayer.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TAXPAYER_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		setDefaultValues();
		// Defaults are set before the view binds the entity. The view must be built before
		// required fields are marked, because those calls look up its bound fields.
		view.init(taxpayer, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		
		if(taxpayer.getStatus() == null) {
			// Only a new record with no status yet gets ACTIVE; an edited record keeps its status.
			taxpayer.setStatus(Taxpayer.Status.ACTIVE.getCode());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "type" key matches the property id of the type field, which is built from this list
		// of active types.
		dataSourceMap.put("type", new ListDataSource<Nntaxpayer>(getEjbProxy().getTaxpayer().getAllActiveNntaxpayer(), Nntaxpayer.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setTypeFieldInputRequired();
		view.setDateFromFieldInputRequired();
		view.setDateToFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The record is marked deleted by its id. The event posted afterwards carries the entity
		// as it was loaded here.
		getEjbProxy().getTaxpayer().markTaxpayerAsDeleted(getMarinaProxy(), taxpayer.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new TaxpayerEvents.TaxpayerDeleteFromDBSuccessEvent().setEntity(taxpayer));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// For an insert the id is forced back to null before saving, matching the state
				// that set insertOperation.
				taxpayer.setId(null);
			}
			
			getEjbProxy().getTaxpayer().checkAndInsertOrUpdateTaxpayer(getProxy().getMarinaProxy(), taxpayer);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new TaxpayerEvents.TaxpayerWriteToDBSuccessEvent().setEntity(taxpayer).setInsert(insertOperation));
		} catch (CheckException e) {
			// A failed check only shows its message as a warning. The window stays open and no
			// event is posted, so the user can correct the input and retry.
			view.showWarning(e.getMessage());
		}
	}
	
}
