/*
 * A Vaadin window that edits one ServiceTemplateBuild. init first creates a field group bound to
 * the given entity and a field creator over that group. It then lays out type, description and the
 * two season fields in a bordered grid, followed by the common confirm and cancel buttons built
 * with the presenter bus. Warning, error and notification calls are passed to the window manager,
 * and closing closes the window itself.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceTemplateBuildFormViewImpl extends BaseViewWindowImpl implements ServiceTemplateBuildFormView {
	
	/**
	 * Bound to the entity passed to init and null until init runs. This is why
	 * setDescriptionFieldInputRequired only works after init.
	 */
	private BeanFieldGroup<ServiceTemplateBuild> serviceTemplateBuildForm;
	private FieldCreator<ServiceTemplateBuild> serviceTemplateBuildFieldCreator;

	public ServiceTemplateBuildFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ServiceTemplateBuild serviceTemplateBuild, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceTemplateBuild, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ServiceTemplateBuild serviceTemplateBuild, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group must exist before the field creator, which takes it as an argument and
		// builds components from its bound properties.
		serviceTemplateBuildForm = getProxy().getWebUtilityManager().createFormForBean(ServiceTemplateBuild.class, serviceTemplateBuild);		
		serviceTemplateBuildFieldCreator = new FieldCreator<>(ServiceTemplateBuild.class, serviceTemplateBuildForm, 
				dataSourceMap, getPresenterEventBus(), serviceTemplateBuild, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {		
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		// Each property id must name a ServiceTemplateBuild property bound in the form, because
		// the creator builds the component by that name.
		Component typeField = serviceTemplateBuildFieldCreator.createComponentByPropertyID("type");
		Component descriptionField = serviceTemplateBuildFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260, Sizeable.Unit.POINTS);
		
		Component seasonFromField = serviceTemplateBuildFieldCreator.createComponentByPropertyID("seasonFrom");
		Component seasonToField = serviceTemplateBuildFieldCreator.createComponentByPropertyID("seasonTo");
		
		int row = 0;
		// Type and description each span columns 0 to 1 of their own row. The two season fields
		// share the third row, from on the left and to on the right.
		contentGrid.addComponent(typeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(seasonFromField, 0, row);
		contentGrid.addComponent(seasonToField, 1, row);
		
		// The buttons sit below the grid and are built with the presenter bus, where this window's
		// presenter receives the confirm and cancel clicks.
		getLayout().addComponents(contentGrid,	new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void setDescriptionFieldInputRequired() {
		// Looks up the description field in the group created by init, so init must have run
		// first.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(serviceTemplateBuildForm.getField("description"));
	}
	
}
