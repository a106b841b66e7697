/*
 * Builds the purchase-order search window from a filter bean and the option lists. It holds a
 * bordered block of filter fields in two rows, then the search buttons, then the lazy result table
 * added by addPurchaseOrderTable. Fields are created by property ID through a field creator and
 * looked up again by the same IDs through the bean form. Those IDs must therefore match
 * VPurchaseOrder properties and, for the option fields, the keys of the data source map.
 * Subclasses add their own components after the table exists and reach it through
 * getPurchaseOrderTableView.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PurchaseOrderSearchViewImpl extends BaseViewWindowImpl implements PurchaseOrderSearchView { 

	/**
	 * Created in init; the clear and field setter methods call getField on it, so they need init
	 * to have run.
	 */
	private BeanFieldGroup<VPurchaseOrder> purchaseOrderFilterForm;
	private FieldCreator<VPurchaseOrder> purchaseOrderFilterFieldCreator;
	private PurchaseOrderTableViewImpl workOrderTableViewImpl;
	
	public PurchaseOrderSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The constructor builds no content, because the layout needs the filter bean and the
		// option lists that the presenter passes to init.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPurchaseOrder purchaseOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(purchaseOrderFilterData, dataSourceMap);
		initLayout();	
	}
	
	private void initFormsAndFieldCreators(VPurchaseOrder purchaseOrderFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator are both built around the same filter bean instance that
		// the presenter keeps.
		purchaseOrderFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPurchaseOrder.class, purchaseOrderFilterData);
		// The field creator gets the presenter event bus, the same bus on which the search
		// presenter subscribes to FormFieldValueChangedEvent.
		purchaseOrderFilterFieldCreator = new FieldCreator<>(VPurchaseOrder.class, purchaseOrderFilterForm, dataSourceMap, 
				getPresenterEventBus(), purchaseOrderFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {	
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered filter block is added first, and the search buttons and then the table
		// follow, because the presenter calls init before addPurchaseOrderTable.
		getLayout().addComponent(content);	
		
		Component nnlocationIdField = purchaseOrderFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100, Sizeable.Unit.POINTS);
		Component dateFromField = purchaseOrderFilterFieldCreator.createComponentByPropertyID("dateFrom");
		dateFromField.setWidth(100, Sizeable.Unit.POINTS);
		Component dateToField = purchaseOrderFilterFieldCreator.createComponentByPropertyID("dateTo");
		dateToField.setWidth(100, Sizeable.Unit.POINTS);
		Component statusField = purchaseOrderFilterFieldCreator.createComponentByPropertyID("status");
		statusField.setWidth(100, Sizeable.Unit.POINTS);
		Component kupciPriimekField = purchaseOrderFilterFieldCreator.createComponentByPropertyID("supplier");
		kupciPriimekField.setWidth(100, Sizeable.Unit.POINTS);
		Component profitCenterField = purchaseOrderFilterFieldCreator.createComponentByPropertyID("profitCenter");
		profitCenterField.setWidth(100, Sizeable.Unit.POINTS);
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		// The status field is created before the supplier field but placed after it in the first
		// row.
		filtersLayout.addComponents(new Component[] { nnlocationIdField, dateFromField, dateToField, kupciPriimekField, statusField });
		content.addComponent(filtersLayout);
		
		HorizontalLayout secondFiltersLayout = new HorizontalLayout();
		secondFiltersLayout.setSpacing(true);
		// The profit centre field sits alone on a second row.
		secondFiltersLayout.addComponents(new Component[] { profitCenterField });
		content.addComponent(secondFiltersLayout);
		
		// The buttons are given the presenter event bus, where the search presenter listens for
		// the search and clear click events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public PurchaseOrderTablePresenter addPurchaseOrderTable(ProxyData proxyData, VPurchaseOrder purchaseOrderFilterData) {
		// The table gets its own new bus as its presenter bus, and this window's presenter bus is
		// passed in the global position, so the table presenter can reach the search window's
		// listeners.
		EventBus localEventBus = new EventBus();
		workOrderTableViewImpl = new PurchaseOrderTableViewImpl(localEventBus, getProxy());
		PurchaseOrderTablePresenter purchaseOrderTablePresenter = 
				new PurchaseOrderTablePresenter(getPresenterEventBus(), localEventBus, proxyData, workOrderTableViewImpl, purchaseOrderFilterData);
		// Only the lazy table component is appended, so it lands below the search buttons added by
		// init.
		getLayout().addComponent(workOrderTableViewImpl.getLazyCustomTable());
		return purchaseOrderTablePresenter;
	}
	
	/**
	 * Null until addPurchaseOrderTable has run.
	 */
	public PurchaseOrderTableViewImpl getPurchaseOrderTableView() {
		return workOrderTableViewImpl;
	}
	
	@Override
	public void clearAllFormFields() {
		// Location is left as it is; clearing the supplier makes the presenter reset supplierId, so a
		// hidden supplier choice does not survive the clear.
		purchaseOrderFilterForm.getField("dateFrom").setValue(null);
		// Setting a field to null here changes the displayed value; the location field is not
		// touched.
		purchaseOrderFilterForm.getField("dateTo").setValue(null);
		purchaseOrderFilterForm.getField("status").setValue(null);
		purchaseOrderFilterForm.getField("supplier").setValue(null);
		purchaseOrderFilterForm.getField("profitCenter").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// The property ID must match one bound when the form was built in init, since the field is
		// looked up by that string.
		purchaseOrderFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		purchaseOrderFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setStatusFieldVisible(boolean visible) {
		purchaseOrderFilterForm.getField("status").setVisible(visible);
	}
}
