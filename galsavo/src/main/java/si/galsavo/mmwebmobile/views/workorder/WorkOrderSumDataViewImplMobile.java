/*
 * Mobile screen showing three work-order totals from a WorkOrdersSumViewData bean. init binds the
 * bean to a form and builds a field creator on that form. It then lays out fields for open work
 * orders, uninvoiced work orders and pro-forma invoices in one full-width group.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import si.galsavo.mm.utils.data.WorkOrdersSumViewData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.workorder.WorkOrderSumDataView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WorkOrderSumDataViewImplMobile extends BaseViewNavigationImplMobile implements WorkOrderSumDataView {

	private BeanFieldGroup<WorkOrdersSumViewData> workOrdersSumViewDataForm;
	private FieldCreatorMobile<WorkOrdersSumViewData> workOrdersSumViewDataFieldCreator;

	public WorkOrderSumDataViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(WorkOrdersSumViewData workOrdersSumViewData) {
		initForm(workOrdersSumViewData);
		initLayout();
	}
	
	private void initForm(WorkOrdersSumViewData workOrdersSumViewData) {
		workOrdersSumViewDataForm = getProxy().getWebUtilityManager().createFormForBean(WorkOrdersSumViewData.class, workOrdersSumViewData);
		// No data-source map is passed, and the three fields shown come straight from the bean's
		// properties.
		workOrdersSumViewDataFieldCreator = new FieldCreatorMobile<WorkOrdersSumViewData>(WorkOrdersSumViewData.class,
				workOrdersSumViewDataForm, null, getPresenterEventBus(), workOrdersSumViewData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Each field is built with false as an extra argument, unlike the one-argument calls in
		// the search screen's filter form. The order of these calls is the display order.
		Component openWorkOrdersTF = workOrdersSumViewDataFieldCreator.createComponentByPropertyID("openWorkOrders", false);
		Component uninvoicedWorkOrdersTF = workOrdersSumViewDataFieldCreator.createComponentByPropertyID("uninvoicedWorkOrders", false);
		Component proFormaInvoicesTF = workOrdersSumViewDataFieldCreator.createComponentByPropertyID("proFormaInvoices", false);
		contentGroup.addComponents(openWorkOrdersTF, uninvoicedWorkOrdersTF, proFormaInvoicesTF);
		
		// Nothing appears until init runs, since the base layout is filled only here.
		getLayout().addComponent(contentGroup);
	}

}
