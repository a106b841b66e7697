/*
 * Lets the user pick a work order template for a given work order bean, then creates the work
 * order from it. Template choices are active templates, narrowed by location and by asset type
 * where these apply. On confirm it requires a template and asks the work-order service to create
 * the work order with services and issues. It then broadcasts success globally, closes this form
 * and opens the new work order's form with its service check. Cancel only closes the form.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WorkOrderCreateFormPresenter extends BasePresenter {

	private WorkOrderCreateFormView view;
	
	private MDeNa mDeNa;
	
	public WorkOrderCreateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkOrderCreateFormView view, MDeNa mDeNa) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mDeNa = mDeNa;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SELECT_TEMPLATE"));
		view.init(mDeNa, getDataSourceMap());
	}
	
	/**
	 * The map is rebuilt and the service is queried again on every call. The key must match the
	 * form's property ID.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		dataSourceMap.put("idWorkOrderTemplate", new ListDataSource<VWorkOrderTemplate>(getProxy().getEjbProxy().getWorkOrderTemplate()
				.getAllWorkOrderTemplateFilterResultList(getMarinaProxy(), getWorkOrderTemplateFilterData()),VWorkOrderTemplate.class));
		
		return dataSourceMap;
	}
	
	private VWorkOrderTemplate getWorkOrderTemplateFilterData(){
		VWorkOrderTemplate workOrderTemplateFilterData = new VWorkOrderTemplate();
		workOrderTemplateFilterData.setStatus(WorkOrderTemplate.Status.ACTIVE.getCode());
		// The current location is used as a filter only when the locations-module check returns
		// true; otherwise null is set. Templates with no location remain allowed.
		workOrderTemplateFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ? getProxy().getLocationId() : null);
		workOrderTemplateFilterData.setLocationCanBeEmpty(true);
		
		// The asset type is looked up only when an asset id is present. If findEntity returns
		// null, the type stays null, the same as when there is no asset.
		if (Objects.nonNull(mDeNa.getIdAsset())) {
			Asset asset = getEjbProxy().getUtils().findEntity(Asset.class, mDeNa.getIdAsset());
			workOrderTemplateFilterData.setIdAssetTypeForWoTemplate(Objects.nonNull(asset) ? asset.getIdType() : null);
		}
	
		return workOrderTemplateFilterData;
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
		// Nothing is sent to the service without a template id. The warning names the template
		// field, and the form stays open.
		if (mDeNa.getIdWorkOrderTemplate() == null) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", getProxy().getTranslation("TEMPLATE_NS")));
			return;
		}
		
		try {
			MDeNa workOrder = getEjbProxy().getWorkOrder().createWorkOrderWithServicesAndIssuesFromTemplate(
					getMarinaProxy(), mDeNa.getIdWorkOrderTemplate(), mDeNa);
			
			// Success is posted on the global bus rather than the presenter bus, so listeners
			// outside this form learn of the new work order.
			getGlobalEventBus().post(new WorkOrderEvents.WorkOrderWriteToDBSuccessEvent().setEntity(workOrder));
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			
			// This form closes first. The new work order's form is then opened, and its view is
			// asked at once to show the service check for the created services.
			view.closeView();
			view.showWorkOrderFormView(workOrder).getView().showServiceCheckForm(workOrder.getServices());
		} catch (CheckException ce) {
			view.showWarning(ce.getMessage());
		} catch (IrmException ie) {
			view.showError(ie.getMessage());
		}
	}
	
}
