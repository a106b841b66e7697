/*
 * Builds the charter status form window. The bean is bound to a field group, and FieldCreator
 * builds one component per property. These are laid out in a bordered grid above confirm and
 * cancel buttons that post to the presenter event bus. Messages go through the window manager, and
 * the presenter closes the window through closeView.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CharterStatusFormViewImpl extends BaseViewWindowImpl implements CharterStatusFormView {

	/**
	 * Created in init and then read by setDescriptionFieldInputRequired, so that method relies on
	 * init having run first.
	 */
	private BeanFieldGroup<CharterStatus> charterStatusForm;
	private FieldCreator<CharterStatus> charterStatusFieldCreator;
	
	public CharterStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(CharterStatus charterStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created before the layout, because the layout asks the field creator for
		// components bound to it.
		initFormsAndFieldCreators(charterStatus, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(CharterStatus charterStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		charterStatusForm = getProxy().getWebUtilityManager().createFormForBean(CharterStatus.class, charterStatus);
		charterStatusFieldCreator = new FieldCreator<>(CharterStatus.class, charterStatusForm, dataSourceMap, getPresenterEventBus(), charterStatus, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and three rows: description, then the two colors, then the active flag.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3,
				getProxy().getStyleGenerator());
		
		Component descriptionField = charterStatusFieldCreator.createComponentByPropertyID("description");
		// Full width so the description fills both columns it spans.
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component colorField = charterStatusFieldCreator.createComponentByPropertyID("color");
		Component textColorField = charterStatusFieldCreator.createComponentByPropertyID("textColor");
		Component activeField = charterStatusFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		// The area from column 0 to column 1 in row 0 makes description span the whole grid width.
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(colorField, 0, row);
		contentGrid.addComponent(textColorField, 1, row);
		row++;
		// Row 2 uses only the first column.
		contentGrid.addComponent(activeField, 0, row);
		
		// CommonButtonsLayout posts confirm and cancel events to the presenter event bus.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are passed the presenter bus, while notifications below are not.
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
		// Looks up the bound description field by property id and flags it as required input.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(charterStatusForm.getField("description"));
	}

}
