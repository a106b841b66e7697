/*
 * Builds the mobile edit form for one BerthMaintenance bean and relays the presenter's requests
 * for messages, dialogs and navigation to the proxy's managers. Clicks on the cancel, delete and
 * confirm buttons are posted on the presenter event bus. init must run before the input-required
 * and delete-visibility methods, because it creates the field group and buttons layout they use.
 * Warnings, errors and questions get the presenter event bus so the reply comes back on it, and
 * closing the view navigates back.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthMaintenanceFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthMaintenanceFormViewImplMobile extends BaseViewNavigationImplMobile implements BerthMaintenanceFormView {

	/**
	 * Field group bound to the maintenance bean. It is set in init, and the input-required methods
	 * look up its fields by the IDs "dateFrom" and "dateTo".
	 */
	private BeanFieldGroup<BerthMaintenance> berthMaintenanceForm;
	private FieldCreatorMobile<BerthMaintenance> berthMaintenanceFieldCreator;

	/**
	 * Holds the CANCEL, DELETE and CONFIRM buttons. It is created in initLayout, so
	 * setDeleteBerthMaintenanceButtonVisible needs init to have run first.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public BerthMaintenanceFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(BerthMaintenance berthMaintenance, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters because initLayout asks the field creator for components, and the
		// field creator only exists after initFormsAndFieldCreators.
		initFormsAndFieldCreators(berthMaintenance, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(BerthMaintenance berthMaintenance, Map<String, ListDataSource<?>> dataSourceMap) {
		berthMaintenanceForm = getProxy().getWebUtilityManager().createFormForBean(BerthMaintenance.class, berthMaintenance);
		// The creator gets the form, the data source map, the event bus and the bean, and builds
		// components bound to the form's properties by ID.
		berthMaintenanceFieldCreator = new FieldCreatorMobile<>(BerthMaintenance.class, berthMaintenanceForm, dataSourceMap,
				getPresenterEventBus(), berthMaintenance, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100.0F, Unit.PERCENTAGE);

		Component dateFromField = berthMaintenanceFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthMaintenanceFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = berthMaintenanceFieldCreator.createComponentByPropertyID("comment");
		// Only the comment field gets a fixed 80-point height; the two date fields keep their
		// default size.
		commentField.setHeight(80F, Sizeable.Unit.POINTS);
		contentGroup.addComponents(dateFromField, dateToField, commentField);
		getLayout().addComponent(contentGroup);

		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// The delete button is explicitly enabled here, and its visibility is controlled
		// separately by setDeleteBerthMaintenanceButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showYesNoQuestionDialog(String message, String senderID) {
		// Opens a YES_NO_CANCEL question with QUESTION severity, passing senderID and the
		// presenter event bus through to the window manager.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, message, true, senderID);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setDateFromFieldInputRequired() {
		// The field is fetched from the form under "dateFrom", which must match the property ID
		// used when the component was created in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthMaintenanceForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthMaintenanceForm.getField("dateTo"));
	}

	@Override
	public void setDeleteBerthMaintenanceButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
