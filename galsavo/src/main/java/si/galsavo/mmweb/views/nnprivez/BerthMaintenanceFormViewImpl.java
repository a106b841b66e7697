/*
 * Window for editing one BerthMaintenance record. It binds a form to the entity and builds
 * date-from, date-to and comment fields in a bordered two-by-two grid. Below the grid sit cancel,
 * delete and confirm buttons that report on the presenter event bus. Warnings, errors,
 * notifications and the question dialog all go through the proxy's window manager with that same
 * bus. init must run before the required-field and delete-visibility setters, because those read
 * the form and the buttons layout it creates.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthMaintenanceFormViewImpl extends BaseViewWindowImpl implements BerthMaintenanceFormView {

	private BeanFieldGroup<BerthMaintenance> berthMaintenanceForm;
	private FieldCreator<BerthMaintenance> berthMaintenanceFieldCreator;
	
	private GridLayout contentGrid;
	private CommonButtonsLayout commonButtonsLayout;
	
	public BerthMaintenanceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(BerthMaintenance berthMaintenance, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must be bound before initLayout, since the layout's fields come from the field
		// creator that wraps it.
		initFormsAndFieldCreators(berthMaintenance, dataSourceMap);
		initLayout();		
	}
	
	private void initFormsAndFieldCreators(BerthMaintenance berthMaintenance, Map<String, ListDataSource<?>> dataSourceMap) {
		berthMaintenanceForm = getProxy().getWebUtilityManager().createFormForBean(BerthMaintenance.class, berthMaintenance);
		berthMaintenanceFieldCreator = new FieldCreator<>(BerthMaintenance.class, berthMaintenanceForm, dataSourceMap, 
				getPresenterEventBus(), berthMaintenance, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by two rows: both dates in row 0, the comment in row 1.
		contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		Component dateFromField = berthMaintenanceFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthMaintenanceFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = berthMaintenanceFieldCreator.createComponentByPropertyID("comment");
		// Full width lets the comment fill the span of both grid columns.
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		int row = 0;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(dateToField, 1, row);
		
		row++;
		// The comment occupies columns 0 to 1 of row 1, spanning under both date fields.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				new CommonButtonType[]{CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});
		// Delete is enabled here, while its visibility is left to the presenter, which hides it
		// for inserts.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		getLayout().addComponents(new Component[]{contentGrid, commonButtonsLayout});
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
	public void showYesNoQuestionDialog(String message, String senderID) {
		// The dialog offers yes, no and cancel, and the presenter acts only on YES for its known
		// sender id.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, 
				Severity.QUESTION, message, true, senderID);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDateFromFieldInputRequired() {
		// getField is looked up on the bound form, so this only works after init has bound
		// dateFrom.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(
				berthMaintenanceForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(
				berthMaintenanceForm.getField("dateTo"));
	}

	@Override
	public void setDeleteBerthMaintenanceButtonVisible(boolean visible) {
		// commonButtonsLayout is created in initLayout, so calling this before init would fail on
		// a null reference.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
	
}
