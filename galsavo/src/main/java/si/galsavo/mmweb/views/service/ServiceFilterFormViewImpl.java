/*
 * Window form for an Nnstofilter service filter with four fields in a bordered grid of two columns
 * and three rows, followed by the shared confirm and cancel buttons. init builds the bean field
 * group and field creator, then the layout. setOpisFieldInputRequired uses that field group, so it
 * may only be called after init. Button clicks reach the presenter through the presenter event
 * bus, and feedback messages go through the window manager.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceFilterFormViewImpl extends BaseViewWindowImpl implements ServiceFilterFormView {
	
	private BeanFieldGroup<Nnstofilter> serviceFilterForm;
	private FieldCreator<Nnstofilter> serviceFilterFieldCreator;

	
	public ServiceFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Same base-window arguments as the other form windows in this package.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String translationKey) {
		// Set as the caption unchanged; the presenter builds the translated text.
		setCaption(translationKey);
	}
	
	@Override
	public void init(Nnstofilter serviceFilter, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		// initLayout reads serviceFilterFieldCreator, so the forms must be created first.
		initFormsAndFieldCreators(serviceFilter, dataSourceContainersMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnstofilter serviceFilter, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		serviceFilterForm = getProxy().getWebUtilityManager().createFormForBean(Nnstofilter.class, serviceFilter);
		// The creator is tied to the field group just created and to the same filter bean.
		serviceFilterFieldCreator = new FieldCreator<>(Nnstofilter.class, serviceFilterForm, dataSourceContainersMap, getPresenterEventBus(), serviceFilter, 
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by three rows: opis and interniOpis share row 0, while servicePeriodCheck
		// and active take column 0 of rows 1 and 2, so column 1 of those rows stays empty.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component opisField = serviceFilterFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = serviceFilterFieldCreator.createComponentByPropertyID("interniOpis");
		Component servicePeriodCheckField = serviceFilterFieldCreator.createComponentByPropertyID("servicePeriodCheck");
		Component activeField = serviceFilterFieldCreator.createComponentByPropertyID("active");
		
		// row is incremented between rows, so each later field lands one row lower.
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(servicePeriodCheckField, 0, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		// The buttons go below the grid and post their clicks on the presenter event bus.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Works on the field the form bound for opis; before init serviceFilterForm is null, so
		// this call would throw NullPointerException.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(serviceFilterForm.getField("opis"));
	}
}
