/*
 * Vaadin window that shows the access-group form. init binds the entity into a BeanFieldGroup,
 * builds one component per property through a FieldCreator and lays them out in a bordered grid,
 * with common buttons below it. The per-field setters look fields up in that group by property id,
 * so they work only after init and only for the five ids placed here. Messages go through the
 * window manager, and warnings and errors are also given the presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AccessGroupFormViewImpl extends BaseViewWindowImpl implements AccessGroupFormView {

	/**
	 * Null until init; every setField method reads it.
	 */
	private BeanFieldGroup<AccessGroup> accessGroupForm;
	private FieldCreator<AccessGroup> accessGroupFieldCreator;

	public AccessGroupFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(AccessGroup accessGroup, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(accessGroup, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(AccessGroup accessGroup, Map<String, ListDataSource<?>> dataSourceMap) {
		accessGroupForm = getProxy().getWebUtilityManager().createFormForBean(AccessGroup.class, accessGroup);
		// The data-source map supplies the list for any property id it holds, such as
		// nnlocationId.
		accessGroupFieldCreator = new FieldCreator<>(AccessGroup.class, accessGroupForm, dataSourceMap, getPresenterEventBus(), accessGroup, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The layout below fills columns 0 to 1 and rows 0 to 3.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());

		Component nnlocationIdField = accessGroupFieldCreator.createComponentByPropertyID("nnlocationId");
		Component codeField = accessGroupFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = accessGroupFieldCreator.createComponentByPropertyID("description");
		Component validityMonthField = accessGroupFieldCreator.createComponentByPropertyID("validityMonth");
		// Appends the translated unit in lower case in brackets, so a caption X becomes "X
		// (unit)".
		validityMonthField.setCaption(validityMonthField.getCaption() + " (" + getProxy().getTranslation("MONTH_NP").toLowerCase() + ")");
		Component activeField = accessGroupFieldCreator.createComponentByPropertyID("active");
		
		// Row counter: location sits on row 0, code and description share row 1, validity on row 2
		// and active on row 3.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		
		row++;
		contentGrid.addComponent(codeField, 0, row);
		contentGrid.addComponent(descriptionField, 1, row);
	
		row++;
		contentGrid.addComponent(validityMonthField, 0, row);
		
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The grid comes first and the button bar, built on the presenter bus, goes beneath it.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMessage);
	}

	@Override
	public void showNotification(String notificationMessage) {
		getProxy().getWindowManager().showNotification(notificationMessage);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String fieldId) {
		// getField returns the field bound to that property id; an id not bound in init gives null
		// and the call fails.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(accessGroupForm.getField(fieldId));
	}

	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		accessGroupForm.getField(fieldId).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		accessGroupForm.getField(id).setVisible(visible);
	}
}
