/*
 * Builds an edit window for one sell phase status entity. init first binds the given entity to a
 * bean field group and wraps it in a field creator, then lays out four property fields in a 2x2
 * bordered grid with the common buttons below. The remaining methods either forward messages to
 * the window manager or act on the bound "code" and "description" fields. They look those fields
 * up in the field group that init creates, so init must run before any of them.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SellPhaseStatusFormViewImpl extends BaseViewWindowImpl implements SellPhaseStatusFormView {
	private BeanFieldGroup<NnsellPhaseStatus> sellPhaseStatusForm;
	private FieldCreator<NnsellPhaseStatus> sellPhaseStatusFieldCreator;
	
	public SellPhaseStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(NnsellPhaseStatus sellPhaseStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and field
		// creator must exist first.
		initFormsAndFieldCreators(sellPhaseStatus, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NnsellPhaseStatus sellPhaseStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is built for the very entity instance passed in, and the field creator
		// below gets the same group and entity.
		sellPhaseStatusForm = getProxy().getWebUtilityManager().createFormForBean(NnsellPhaseStatus.class, sellPhaseStatus);
		sellPhaseStatusFieldCreator = new FieldCreator<NnsellPhaseStatus>(NnsellPhaseStatus.class, sellPhaseStatusForm, dataSourceMap,
				getPresenterEventBus(), sellPhaseStatus, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by two rows, exactly enough for the four fields placed below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		// These property IDs must match NnsellPhaseStatus property names; the required and enabled
		// setters later look fields up in the form by the same strings "code" and "description".
		Component codeField = sellPhaseStatusFieldCreator.createComponentByPropertyID("code");
		
		Component descriptionField = sellPhaseStatusFieldCreator.createComponentByPropertyID("description");
		
		Component internalDescriptionField = sellPhaseStatusFieldCreator.createComponentByPropertyID("internalDescription");
		
		Component activeField = sellPhaseStatusFieldCreator.createComponentByPropertyID("active");
		
		// Layout traced: row 0 holds code and description, row 1 holds internalDescription and
		// active, in columns 0 and 1.
		int row = 0;
		contentGrid.addComponent(codeField, 0, row);
		contentGrid.addComponent(descriptionField, 1, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// The active field sits at the bottom-left of its grid cell rather than the grid's default
		// placement.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// The grid is added before the buttons, so the buttons render below the fields.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors get the presenter bus passed along; plain notifications below do
		// not.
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
	public void setCodeFieldInputRequired() {
		// Throws if init has not run, because the form field is still null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sellPhaseStatusForm.getField("code"));		
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sellPhaseStatusForm.getField("description"));
	}
	
	@Override
	public void setCodeFieldEnabled(boolean enabled) {
		// Only the code field has an enabled toggle; description can only be marked required.
		sellPhaseStatusForm.getField("code").setEnabled(enabled);
	}
}
