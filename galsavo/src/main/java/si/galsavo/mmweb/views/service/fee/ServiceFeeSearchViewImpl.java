/*
 * Vaadin window that implements the service fee search view. init must run before
 * clearAllFormFields, because it creates the BeanFieldGroup bound to the filter bean and the
 * FieldCreator that builds the description and service fields. initLayout puts those fields in a
 * bordered vertical layout, then adds a search/clear button row. addServiceFeeTable creates the
 * table view and presenter on a separate event bus and appends the lazy table to the window
 * layout.
 */
package si.galsavo.mmweb.views.service.fee;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VServiceFee;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ServiceFeeSearchViewImpl extends BaseViewWindowImpl implements ServiceFeeSearchView {

	private BeanFieldGroup<VServiceFee> serviceFeeFilterForm;
	private FieldCreator<VServiceFee> serviceFeeFilterFieldCreator;
	
	private ServiceFeeTableViewImpl serviceFeeTableViewImpl;
	
	public ServiceFeeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(VServiceFee serviceFeeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {		
		initFormsAndFieldCreators(serviceFeeFilterData, dataSourceMap);
		initLayout();		
	}

	private void initFormsAndFieldCreators(VServiceFee serviceFeeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the filter bean instance that the presenter also passes to the
		// table presenter.
		serviceFeeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VServiceFee.class, serviceFeeFilterData);
		// The data source map comes from the presenter, which currently supplies an empty map.
		serviceFeeFilterFieldCreator = new FieldCreator<>(VServiceFee.class, serviceFeeFilterForm, dataSourceMap, getPresenterEventBus(),
										serviceFeeFilterData, getProxy().getFieldCreatorProxyData());	
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ids must match the ones clearAllFormFields looks up in the form.
		Component descriptionField = serviceFeeFilterFieldCreator.createComponentByPropertyID("description");
		Component serviceField = serviceFeeFilterFieldCreator.createComponentByPropertyID("service");
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, serviceField);		
		content.addComponent(filtersLayout);
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();	
		buttonsLayout.setSpacing(true);
		// The buttons get the presenter event bus, the bus this view was constructed with.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		buttonsLayout.addComponents(searchButtonsLayout);
		// The button row goes straight onto the window layout, not inside the bordered content
		// block.
		getLayout().addComponents(buttonsLayout);
	}
	
	@Override
	public ServiceFeeTablePresenter addServiceFeeTable(ProxyData proxyData, VServiceFee serviceFeeFilterData) {
		// A fresh bus on each call keeps table view to table presenter traffic private. The table
		// presenter gets this view's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		serviceFeeTableViewImpl = new ServiceFeeTableViewImpl(localEventBus, getProxy());
		ServiceFeeTablePresenter serviceFeeTablePresenter = new ServiceFeeTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
																							serviceFeeTableViewImpl, serviceFeeFilterData);
		// The table is added after the buttons. A second call would add another table and replace
		// the stored table view reference.
		getLayout().addComponent(serviceFeeTableViewImpl.getLazyCustomTable());
		return serviceFeeTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// The names must match the fields created in initLayout.
		serviceFeeFilterForm.getField("description").setValue(null);
		serviceFeeFilterForm.getField("service").setValue(null);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);	
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);		
	}

	@Override
	public void showInfo(String message) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), message);
	}

	@Override
	public void showResultsOnSearch() {
		// view can do adjustments if needed
	}

	/**
	 * Returns null until addServiceFeeTable has run.
	 */
	public ServiceFeeTableViewImpl getServiceFeeTableView() {
		return serviceFeeTableViewImpl;
	}

	
}
