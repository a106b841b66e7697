/*
 * Window implementation of the field form. init binds the entity to a bean field group and builds
 * a FieldCreator over that group and the presenter's data sources. It then lays out a one-column
 * grid holding the fieldName and caseSensitive fields, above the shared confirm and cancel
 * buttons. Message and close calls go to the proxy's window manager or to the window itself.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DuplicateCheckFieldFormViewImpl extends BaseViewWindowImpl implements DuplicateCheckFieldFormView {

	private BeanFieldGroup<DuplicateCheckField> duplicateCheckFieldForm;
	private FieldCreator<DuplicateCheckField> duplicateCheckFieldFieldCreator;
	
	public DuplicateCheckFieldFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) { 
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(DuplicateCheckField duplicateCheckField, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because the layout builds its
		// components through the field creator.
		initFormsAndFieldCreators(duplicateCheckField, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(DuplicateCheckField duplicateCheckField, Map<String, ListDataSource<?>> dataSourceMap){
		duplicateCheckFieldForm = getProxy().getWebUtilityManager().createFormForBean(DuplicateCheckField.class, duplicateCheckField);
		duplicateCheckFieldFieldCreator = new FieldCreator<>(DuplicateCheckField.class, duplicateCheckFieldForm, dataSourceMap, getPresenterEventBus(), 
				duplicateCheckField, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and two rows, matching the two fields placed below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		Component fieldNameField = duplicateCheckFieldFieldCreator.createComponentByPropertyID("fieldName");
		Component caseSensitiveField = duplicateCheckFieldFieldCreator.createComponentByPropertyID("caseSensitive");
		
		// The counter puts fieldName in row 0 and caseSensitive in row 1 of column 0. Adding a
		// field needs a larger grid in the create call above.
		int row = 0;
		
		contentGrid.addComponent(fieldNameField, 0, row);
		row++;
		contentGrid.addComponent(caseSensitiveField, 0, row);
		
		// The buttons get the presenter event bus, where the presenter handles
		// ButtonConfirmClickedEvent and ButtonCancelClickedEvent.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
    public void setFieldInputRequiredById(String fieldId) {
		// Depends on init having run, since duplicateCheckFieldForm is only assigned there.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(duplicateCheckFieldForm.getField(fieldId));
    }
	
}
