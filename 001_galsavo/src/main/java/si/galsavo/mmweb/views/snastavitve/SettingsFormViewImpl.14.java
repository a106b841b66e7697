package si.galsavo.mmweb.views.snastavitve;

import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import java.util.Map;
import java.util.Objects;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.form.FormCheckBox;

public class SettingsFormViewImpl extends BaseViewWindowImpl implements SettingsFormView {

	private BeanFieldGroup<SettingsData> settingsForm;
	private FieldCreator<SettingsData> settingsFieldCreator;
	private Map<String, Component> tabComponentsMap;

	private TabSheet tabSheet;
	private GridLayout vesselSettingsContentGrid;
	private GridLayout berthSettingsContentGrid;
	private GridLayout merchantWarriorContentGrid;
	private GridLayout freewayContentGrid;
	private GridLayout vistaMoneyContentGrid;
	private GridLayout rcbContentGrid;
	private GridLayout apcopayContentGrid;
	private GridLayout vivaWalletContentGrid;
	private GridLayout integritiContentGrid;
	private CustomCheckBox enableReservationOffersField;
	private CustomCheckBox autoServiceOnReservationField;
	private ControlButton processTemporaryDataButton;
	private UploadComponent marinaSvgUploadComponent;
	private UploadComponent shelfSvgUploadComponent;
	private UploadComponent marinaLocationsSvgUploadComponent;
	private UploadComponent marinaPrintSvgUploadComponent;

	private GridLayout createRcbContentLayout() {
		// Row 0 holds merchant id and password side by side; row 1 spans both columns with the
		// direct API URL.
		GridLayout rcbContentGrid = new GridLayout(2, 2);
		rcbContentGrid.setSpacing(true);

		Component rcbMerchantIdField = settingsFieldCreator.createComponentByPropertyID("rcbMerchantId");
		Component rcbMerchantPasswordField = settingsFieldCreator.createComponentByPropertyID("rcbMerchantPassword");
		Component rcbDirectApiUrlField = settingsFieldCreator.createComponentByPropertyID("rcbDirectApiUrl");
		// Fixed width in points so the spanning URL field is wider than the default field width.
		rcbDirectApiUrlField.setWidth(265f, Sizeable.Unit.POINTS);

		int row = 0;
		rcbContentGrid.addComponent(rcbMerchantIdField, 0, row);
		rcbContentGrid.addComponent(rcbMerchantPasswordField, 1, row);

		row++;
		rcbContentGrid.addComponent(rcbDirectApiUrlField, 0, row, 1, row);

		return rcbContentGrid;
	}

	private GridLayout createApcopayContentLayout() {
		// Three columns so the three credential fields share row 0; the two URL fields each span
		// all three columns on rows 1 and 2.
		GridLayout apcopayContentGrid = new GridLayout(3, 3);
		apcopayContentGrid.setSpacing(true);

		Component apcopayProfileIdField = settingsFieldCreator.createComponentByPropertyID("apcopayProfileId");
		Component apcopayMerchantIdField = settingsFieldCreator.createComponentByPropertyID("apcopayMerchantId");
		Component apcopayMerchantPasswordField = settingsFieldCreator.createComponentByPropertyID("apcopayMerchantPassword");
		Component apcopayBuildTokenUrlField = settingsFieldCreator.createComponentByPropertyID("apcopayBuildTokenUrl");
		// Percentage width lets the URL field fill the three columns it spans.
		apcopayBuildTokenUrlField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component apcopayActionUrlField = settingsFieldCreator.createComponentByPropertyID("apcopayActionUrl");
		apcopayActionUrlField.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		int row = 0;
		apcopayContentGrid.addComponent(apcopayProfileIdField, 0, row);
		apcopayContentGrid.addComponent(apcopayMerchantIdField, 1, row);
		apcopayContentGrid.addComponent(apcopayMerchantPasswordField, 2, row);

		row++;
		apcopayContentGrid.addComponent(apcopayBuildTokenUrlField, 0, row, 2, row);

		row++;
		apcopayContentGrid.addComponent(apcopayActionUrlField, 0, row, 2, row);

		return apcopayContentGrid;
	}

	private GridLayout createVivaWalletContentLayout() {
		// Three columns by four rows: three credential fields on row 0, then one full-width URL
		// per row for the auth server, API and payment URLs.
		GridLayout contentGrid = new GridLayout(3, 4);
		contentGrid.setSpacing(true);

		Component paymentSourceCodeField = settingsFieldCreator.createComponentByPropertyID("vivaWalletPaymentSourceCode");
		Component clientIdField = settingsFieldCreator.createComponentByPropertyID("vivaWalletClientId");
		Component clientSecretField = settingsFieldCreator.createComponentByPropertyID("vivaWalletClientSecret");
		Component authServerUrl = settingsFieldCreator.createComponentByPropertyID("vivaWalletAuthServerUrl");
		authServerUrl.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component apiUrl = settingsFieldCreator.createComponentByPropertyID("vivaWalletApiUrl");
		apiUrl.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component paymentUrl = settingsFieldCreator.createComponentByPropertyID("vivaWalletPaymentUrl");
		// The translated "URL" suffix tells this field apart from the other Viva Wallet URLs in
		// the grid, e.g. caption "Payment" becomes "Payment - URL".
		paymentUrl.setCaption(paymentUrl.getCaption() + " - " + getProxy().getTranslation("URL"));
		paymentUrl.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		int row = 0;
		contentGrid.addComponent(paymentSourceCodeField, 0, row);
		contentGrid.addComponent(clientIdField, 1, row);
		contentGrid.addComponent(clientSecretField, 2, row);

		row++;
		contentGrid.addComponent(authServerUrl, 0, row, 2, row);

		row++;
		contentGrid.addComponent(apiUrl, 0, row, 2, row);

		row++;
		contentGrid.addComponent(paymentUrl, 0, row, 2, row);

		return contentGrid;
	}

	private VerticalLayout createContentForSurveillanceSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 2);
		gridLayout.setSpacing(true);

		Component accessControlSystemField = settingsFieldCreator.createComponentByPropertyID("accessControlSystem");
		// Kept in a field so setIntegritiFieldsVisible can toggle the whole Integriti block; it
		// must be built before that setter is called.
		integritiContentGrid = createIntegritiContentLayout();

		int row = 0;
		gridLayout.addComponent(accessControlSystemField, 0, row);

		row++;
		// Spans both columns of row 1 under the access control system selector.
		gridLayout.addComponent(integritiContentGrid, 0, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}

	private GridLayout createIntegritiContentLayout() {
		// Two columns by three rows: file path and server URL each span a full row, username and
		// password share the last row.
		GridLayout contentLayout = new GridLayout(2, 3);
		contentLayout.setSpacing(true);

		Component accessControlFilePath = settingsFieldCreator.createComponentByPropertyID("accessControlFilePath");
		accessControlFilePath.setWidth(260f, Sizeable.Unit.POINTS);
		Component integritiApplicationServerUrlAddressField = settingsFieldCreator.createComponentByPropertyID("integritiApplicationServerUrlAddress");
		integritiApplicationServerUrlAddressField.setWidth(260f, Sizeable.Unit.POINTS);
		Component integritiApiUsernameField = settingsFieldCreator.createComponentByPropertyID("integritiApiUsername");
		Component integritiApiPasswordField = settingsFieldCreator.createComponentByPropertyID("integritiApiPassword");

		int row = 0;
		contentLayout.addComponent(accessControlFilePath, 0, row, 1, row);

		row++;
		contentLayout.addComponent(integritiApplicationServerUrlAddressField, 0, row, 1, row);

		row++;
		contentLayout.addComponent(integritiApiUsernameField, 0, row);
		contentLayout.addComponent(integritiApiPasswordField, 1, row);

		return contentLayout;
	}

	private VerticalLayout createContentForQuestionnaireSettings() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		GridLayout gridLayout = new GridLayout(2, 1);
		gridLayout.setSpacing(true);

		Component showCheckboxLabelInSeparateRow = settingsFieldCreator.createComponentByPropertyID("questionnaireShowCheckboxLabelInSeparateRow");

		int row = 0;
		// Spans both columns so the single checkbox is centred across the grid.
		gridLayout.addComponent(showCheckboxLabelInSeparateRow, 0, row, 1, row);

		content.addComponent(gridLayout);
		content.setComponentAlignment(gridLayout, Alignment.MIDDLE_CENTER);

		return content;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeWindow() {
		close();
	}

	@Override
	public boolean isInputValid() {
		// Validity comes from the bean field group, so only validators attached to bound fields
		// count.
		return settingsForm.isValid();
	}

	@Override
	public void setTabVisibleById(String id, boolean visible) {
		// The tab is looked up through the component registered under the id; an id missing from
		// tabComponentsMap gives a null component and the call fails rather than being skipped.
		tabSheet.getTab(tabComponentsMap.get(id)).setVisible(visible);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// No null check: the id must name a field bound in settingsForm, otherwise this throws.
		settingsForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> field = settingsForm.getField(id);
		// Unknown ids are ignored here, unlike the other by-id setters, which throw if the form
		// has no field bound to the id.
		if (Objects.isNull(field)) {
			return;
		}
		// A checkbox wrapped in a HorizontalLayout is hidden through that layout, so its caption
		// or companion components disappear with it; any other field, or an unwrapped checkbox, is
		// hidden directly.
		if (field instanceof FormCheckBox && Objects.nonNull(field.getParent()) && field.getParent() instanceof HorizontalLayout) {
			((HorizontalLayout) field.getParent()).setVisible(visible);
		} else {
			field.setVisible(visible);
		}
	}

	@Override
	public void setMerchantWarriorFieldsVisible(boolean visible) {
		// The payment provider grids are toggled as a whole; each grid field must be assigned
		// before its setter is used, or the call throws.
		merchantWarriorContentGrid.setVisible(visible);
	}

	@Override
	public void setFreewayFieldsVisible(boolean visible) {
		freewayContentGrid.setVisible(visible);
	}

	@Override
	public void setVistaMoneyFieldsVisible(boolean visible) {
		vistaMoneyContentGrid.setVisible(visible);
	}

	@Override
	public void setRcbFieldsVisible(boolean visible) {
		rcbContentGrid.setVisible(visible);
	}

	@Override
	public void setApcopayFieldsVisible(boolean visible) {
		apcopayContentGrid.setVisible(visible);
	}

	@Override
	public void setVivaWalletFieldsVisible(boolean visible) {
		vivaWalletContentGrid.setVisible(visible);
	}

	@Override
	public void setIntegritiFieldsVisible(boolean visible) {
		integritiContentGrid.setVisible(visible);
	}

	@Override
	public void setProcessTemporaryDataButtonVisible(boolean visible) {
		processTemporaryDataButton.setVisible(visible);
	}

	@Override
	public void setMarinaSvgUploadComponentVisible(boolean visible) {
		marinaSvgUploadComponent.setVisible(visible);
	}

	@Override
	public void setShelfSvgUploadComponentVisible(boolean visible) {
		shelfSvgUploadComponent.setVisible(visible);
	}

	@Override
	public void setMarinaLocationsSvgUploadComponentVisible(boolean visible) {
		marinaLocationsSvgUploadComponent.setVisible(visible);
	}

	@Override
	public void setMarinaPrintSvgUploadComponentVisible(boolean visible) {
		marinaPrintSvgUploadComponent.setVisible(visible);
	}

	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) settingsForm.getField(id)).setValue(value);
	}

	@Override
	public void setCheckBoxFieldValueById(String id, Boolean value) {
		((FormCheckBox) settingsForm.getField(id)).setComponentValue(value);
	}

	@Override
	public void setBoatNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("svgBoatNameBuildInstruction")).setValue(value);
	}

	@Override
	public void setReservationNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("reservationNameBuildInstruction")).setValue(value);
	}

	@Override
	public void setDockwalkNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("dockwalkNameBuildInstruction")).setValue(value);
	}

	@Override
	public void setServiceTitleBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("serviceTitleBuildInstruction")).setValue(value);
	}

	@Override
	public void setWorkOrderTitleBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("workOrderTitleBuildInstruction")).setValue(value);
	}

	@Override
	public void setContactPersonBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("contactPersonBuildInstruction")).setValue(value);
	}

	@Override
	public void setOwnerAssistanceBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("ownerAssistanceBuildInstruction")).setValue(value);
	}

	@Override
	public void setBerthNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("berthNameBuildInstruction")).setValue(value);
	}

	@Override
	public void setCraneNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("craneNameBuildInstruction")).setValue(value);
	}

	@Override
	public void setWorkerTaskNameBuildInstructionFieldValue(String value) {
		((TextField) settingsForm.getField("workerTaskNameBuildInstruction")).setValue(value);
	}

	@Override
	public void setFiscSoftwareCodeFieldValue(String value) {
		((TextField) settingsForm.getField("fiscalSoftwareCode")).setValue(value);
	}

	@Override
	public void setEnableReservationOffersFieldValue(Boolean value) {
		// These two checkboxes are held in their own fields rather than looked up by id.
		enableReservationOffersField.setComponentValue(value);
	}

	@Override
	public void setAutoServiceOnReservationFieldValue(Boolean value) {
		autoServiceOnReservationField.setComponentValue(value);
	}

	@Override
	public void setCraneColorPriorityFieldValue(String value) {
		((TextField) settingsForm.getField("craneColorPriority")).setValue(value);
	}

	@Override
	public void replaceVesselWidthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Swaps the bound vesselWidthIfNull field in vesselSettingsContentGrid for a dual measure
		// component; the grid passed must be the one that holds the field, so vessel ids use the
		// vessel grid and berth ids the berth grid.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselWidthIfNull", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceVesselLengthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselLengthIfNull", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceVesselHeightIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselHeightIfNull", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceVesselWidthAppendOnStatCalcFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselWidthAppendOnStatCalc", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceVesselLengthAppendOnStatCalcFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "vesselLengthAppendOnStatCalc", settingsForm, vesselSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	/**
	 * Berth measures live in berthSettingsContentGrid, not the vessel grid; passing the wrong grid
	 * would leave the original field in place.
	 */
	@Override
	public void replaceBerthWidthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "berthWidthIfNull", settingsForm, berthSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceBerthLengthIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "berthLengthIfNull", settingsForm, berthSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceBerthHeightIfNullFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "berthHeightIfNull", settingsForm, berthSettingsContentGrid, getPresenterEventBus(),
																				  getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void showContextClickOptionsView(ContextClickData contextClickData) {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus(), contextClickData);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
}
