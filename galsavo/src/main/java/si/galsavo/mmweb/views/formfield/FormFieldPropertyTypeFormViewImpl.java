/*
 * Window that edits one form field property type through a bean field group created for the
 * entity, with fields built by FieldCreator from the presenter's choice lists. init must run
 * first: it creates the form and the button bar that the required-field and delete-button setters
 * use. Warnings and errors go through the window manager with the presenter bus; plain
 * notifications go without it.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FormFieldPropertyTypeFormViewImpl extends BaseViewWindowImpl implements FormFieldPropertyTypeFormView {

	private BeanFieldGroup<FormFieldPropertyType> formFieldPropertyTypeForm;
	private FieldCreator<FormFieldPropertyType> formFieldPropertyTypeFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public FormFieldPropertyTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FormFieldPropertyType formFieldPropertyType, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(formFieldPropertyType, dataSourceMap);
		initLayout();
	}

	/**
	 * Both the field group and the field creator receive the presenter's entity instance, and the
	 * creator also gets the choice lists, which include the "ownerType" options.
	 */
	private void initFormsAndFieldCreators(FormFieldPropertyType formFieldPropertyType, Map<String, ListDataSource<?>> dataSourceMap) {
		formFieldPropertyTypeForm = getProxy().getWebUtilityManager().createFormForBean(FormFieldPropertyType.class, formFieldPropertyType);
		formFieldPropertyTypeFieldCreator = new FieldCreator<>(FormFieldPropertyType.class, formFieldPropertyTypeForm, dataSourceMap, 
				getPresenterEventBus(), formFieldPropertyType, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A 2 by 2 grid: description and internal description on row 0, sort and owner type on row
		// 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		Component descriptionField = formFieldPropertyTypeFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = formFieldPropertyTypeFieldCreator.createComponentByPropertyID("internalDescription");
		Component sortField = formFieldPropertyTypeFieldCreator.createComponentByPropertyID("sort");
		Component ownerTypeField = formFieldPropertyTypeFieldCreator.createComponentByPropertyID("ownerType");
		

		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(internalDescriptionField, 1, row);
		row++;
		contentGrid.addComponent(sortField, 0, row);
		contentGrid.addComponent(ownerTypeField, 1, row);
		
		// The button bar gets the presenter event bus, the same bus passed to the presenter, which
		// subscribes to cancel, delete and confirm clicks.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, 
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled here; whether it shows is decided later by
		// setDeleteFormFieldPropertyTypeButtonVisible, which the presenter uses to hide it for new
		// entries.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
		// The presenter calls this on cancel and after a successful save or delete.
		close();
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Uses the field the group created for "description", so it depends on init having built
		// the form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(formFieldPropertyTypeForm.getField("description"));
	}

	@Override
	public void setDeleteFormFieldPropertyTypeButtonVisible(boolean visible) {
		// Looks up the delete button in the bar built by initLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
