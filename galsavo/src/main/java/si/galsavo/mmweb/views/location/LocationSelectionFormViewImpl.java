/*
 * Vaadin window for picking one location. A bordered one-cell grid holds the id field, which
 * FieldCreator builds from the bound bean and the "id" data source, and the common confirm and
 * cancel buttons follow it on the presenter bus. init must run before setIdFieldInputRequired,
 * which reads the field from the form that init creates. Warnings and errors go through the window
 * manager with the presenter bus; notifications go without it.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class LocationSelectionFormViewImpl extends BaseViewWindowImpl implements LocationSelectionFormView {

	private BeanFieldGroup<Nnlocation> locationForm;
	
	private FieldCreator<Nnlocation> locationFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public LocationSelectionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnlocation nnlocation, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnlocation, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnlocation nnlocation, Map<String, ListDataSource<?>> dataSourceMap) {
		// The BeanFieldGroup binds the bean the presenter later reads in checkInput.
		locationForm = getProxy().getWebUtilityManager().createFormForBean(Nnlocation.class, nnlocation);
		locationFieldCreator = new FieldCreator<>(Nnlocation.class, locationForm, dataSourceMap, getPresenterEventBus(), 
				nnlocation, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout locationContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		// The property id "id" must match the presenter's data-source map key, so the field draws
		// its choices from the location list.
		Component idField = locationFieldCreator.createComponentByPropertyID("id");
		int row = 0;
		locationContentGrid.addComponent(idField, 0, row);
		
		// CommonButtonsLayout receives the presenter bus, on which LocationSelectionFormPresenter
		// handles ButtonConfirmClickedEvent and ButtonCancelClickedEvent.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(locationContentGrid, commonButtonsLayout);		
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);		
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);		
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setIdFieldInputRequired() {
		// Looks the field up by property id in the form built by init, so init must have run
		// first.
		locationFieldCreator.setInputRequiredForField(locationForm.getField("id"));
	}
	
}
