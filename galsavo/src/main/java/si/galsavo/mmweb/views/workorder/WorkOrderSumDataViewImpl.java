/*
 * Shows a small window that displays three values from one WorkOrdersSumViewData bean: open work
 * orders, uninvoiced work orders and pro forma invoices. Nothing is built until init is called.
 * init first binds the bean to a form and wraps that form in a field creator. It then asks the
 * field creator for one component per property and stacks the three in a single-column grid.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.mm.utils.data.WorkOrdersSumViewData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkOrderSumDataViewImpl extends BaseViewWindowImpl implements WorkOrderSumDataView {

	private FieldCreator<WorkOrdersSumViewData> workOrdersSumViewDataFieldCreator;

	private BeanFieldGroup<WorkOrdersSumViewData> workOrdersSumViewDataForm;

	public WorkOrderSumDataViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 160);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(WorkOrdersSumViewData workOrdersSumViewData) {
		// Order matters here: initLayout reads workOrdersSumViewDataFieldCreator, which only
		// initForm sets, so swapping these calls would leave the layout using a null field
		// creator.
		initForm(workOrdersSumViewData);
		initLayout();
	}

	private void initForm(WorkOrdersSumViewData workOrdersSumViewData) {
		workOrdersSumViewDataForm = getProxy().getWebUtilityManager().createFormForBean(WorkOrdersSumViewData.class, workOrdersSumViewData);
		// The field creator is given the form just built and the same bean, so the components it
		// creates are tied to this form.
		workOrdersSumViewDataFieldCreator = new FieldCreator<>(WorkOrdersSumViewData.class, workOrdersSumViewDataForm, null, getPresenterEventBus(), workOrdersSumViewData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column and three rows match the three components added below, so addComponents
		// places them one per row, top to bottom.
		GridLayout mainContentGrid = new GridLayout(1, 3);
		mainContentGrid.setSpacing(true);

		// These property IDs are plain strings and must match property names of
		// WorkOrdersSumViewData.
		Component openWorkOrdersTF = workOrdersSumViewDataFieldCreator.createComponentByPropertyID("openWorkOrders", false);
		Component uninvoicedWorkOrdersTF = workOrdersSumViewDataFieldCreator.createComponentByPropertyID("uninvoicedWorkOrders", false);
		Component proFormaInvoicesTF = workOrdersSumViewDataFieldCreator.createComponentByPropertyID("proFormaInvoices", false);

		mainContentGrid.addComponents(openWorkOrdersTF, uninvoicedWorkOrdersTF, proFormaInvoicesTF);

		getLayout().addComponents(mainContentGrid);
	}

}
