/*
 * Windowed form for one WaitlistType. init binds a field group to the bean and creates the
 * description, internal description and active fields by property id. It places them in a bordered
 * two-by-two grid and adds a common buttons layout whose events reach the presenter over the
 * presenter event bus. Warnings, errors and notifications go through the window manager.
 * setDescriptionFieldInputRequired reads the field group, so it only works after init.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WaitlistTypeFormViewImpl extends BaseViewWindowImpl implements WaitlistTypeFormView {

	/**
	 * Null until init runs; setDescriptionFieldInputRequired depends on it.
	 */
	private BeanFieldGroup<WaitlistType> waitlistTypeForm;
	private FieldCreator<WaitlistType> waitlistTypeFieldCreator;
	
	public WaitlistTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}
	
	@Override
	public void init(WaitlistType waitlistType, Map<String, ListDataSource<?>> listDataSourceMap) {
		initFormsAndFieldCreators(waitlistType, listDataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(WaitlistType waitlistType, Map<String, ListDataSource<?>> listDataSourceMap) {
		waitlistTypeForm = getProxy().getWebUtilityManager().createFormForBean(WaitlistType.class, waitlistType);
		// listDataSourceMap may be null, and the presenter does pass null, so none of these fields
		// get list data.
		waitlistTypeFieldCreator = new FieldCreator<>(WaitlistType.class, waitlistTypeForm, listDataSourceMap, getPresenterEventBus(), waitlistType, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by two rows: description and internal description fill row 0, and active
		// sits alone at column 0 of row 1, leaving one cell empty.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component descriptionField = waitlistTypeFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = waitlistTypeFieldCreator.createComponentByPropertyID("internalDescription");
		Component activeField = waitlistTypeFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(internalDescriptionField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String message) {
		// Warnings and errors are given the presenter event bus, while plain notifications are
		// not.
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
		this.close();
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(waitlistTypeForm.getField("description"));
	}

}
