package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mm.entities.PlovilaMotor;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Vaadin window implementing the motor form. init binds the bean into a BeanFieldGroup and a
 * FieldCreator that share the presenter's lookup lists. It then lays out ten fields in a
 * two-column grid above cancel, delete and confirm buttons. Both the table buttons and the common
 * buttons are given the presenter event bus. The refresh and enable methods act on the form and
 * button layout that init creates, so init must run first.
 */
public class VesselMotorFormViewImpl extends BaseViewWindowImpl implements VesselMotorFormView {

	/**
	 * Set in init; the refresh methods read combo fields back from it by property id.
	 */
	private BeanFieldGroup<PlovilaMotor> plovilaMotorForm;
	private FieldCreator<PlovilaMotor> plovilaMotorFieldCreator;
	
	/**
	 * Created in initLayout; setDeleteButtonEnabled looks the delete button up here.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public VesselMotorFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PlovilaMotor plovilaMotor, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilaMotor, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PlovilaMotor plovilaMotor, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilaMotorForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMotor.class, plovilaMotor);
		// The field creator needs the form built on the previous line, and both wrap the same
		// plovilaMotor instance.
		plovilaMotorFieldCreator = new FieldCreator<>(PlovilaMotor.class, plovilaMotorForm, dataSourceMap, getPresenterEventBus(), plovilaMotor, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by five rows, matching the placement loop below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		
		// The id "engineType" is what the presenter checks to open the motor-type manager. The
		// link-styled 16-point button sits bottom-aligned beside the combo.
		TableButton engineTypeTableButton = new TableButton(getPresenterEventBus(), null, "engineType");
		engineTypeTableButton.addStyleName("link");
		engineTypeTableButton.setHeight(16, Sizeable.Unit.POINTS);
		Component engineTypeField = plovilaMotorFieldCreator.createComponentByPropertyID("engineType");
		HorizontalLayout engineTypeLayout = new HorizontalLayout();
		engineTypeLayout.setSpacing(true);
		engineTypeLayout.addComponents(engineTypeField, engineTypeTableButton);
		engineTypeLayout.setComponentAlignment(engineTypeTableButton, Alignment.BOTTOM_LEFT);
		Component engineTypeDescriptionField = plovilaMotorFieldCreator.createComponentByPropertyID("engineTypeDescription");
		Component engineNumberField = plovilaMotorFieldCreator.createComponentByPropertyID("engineNumber");
		Component manufactureYearField = plovilaMotorFieldCreator.createComponentByPropertyID("manufactureYear");
		
		// Same pattern with the id "powerUnit", which the presenter maps to the power-unit
		// manager.
		TableButton powerUnitTableButton = new TableButton(getPresenterEventBus(), null, "powerUnit");
		powerUnitTableButton.addStyleName("link");
		powerUnitTableButton.setHeight(16, Sizeable.Unit.POINTS);
		Component powerUnitField = plovilaMotorFieldCreator.createComponentByPropertyID("powerUnit");
		HorizontalLayout powerUnitLayout = new HorizontalLayout();
		powerUnitLayout.setSpacing(true);
		powerUnitLayout.addComponents(powerUnitField, powerUnitTableButton);
		powerUnitLayout.setComponentAlignment(powerUnitTableButton, Alignment.BOTTOM_LEFT);
		Component powerField = plovilaMotorFieldCreator.createComponentByPropertyID("power");
		
		Component engineType2Field = plovilaMotorFieldCreator.createComponentByPropertyID("engineType2");
		Component numHoursField = plovilaMotorFieldCreator.createComponentByPropertyID("numHours");
		Component fuelTypeField = plovilaMotorFieldCreator.createComponentByPropertyID("fuelType");
		Component fuelTankCapacityField = plovilaMotorFieldCreator.createComponentByPropertyID("fuelTankCapacity");
		
		// Each row gets two cells, column index first and then row; row runs from 0 to 4, filling
		// the five-row grid exactly.
		int row = 0;
		contentGrid.addComponent(engineTypeLayout, 0, row);
		contentGrid.addComponent(engineTypeDescriptionField, 1, row);
		row++;
		contentGrid.addComponent(engineNumberField, 0, row);
		contentGrid.addComponent(manufactureYearField, 1, row);
		row++;
		contentGrid.addComponent(powerUnitLayout, 0, row);
		contentGrid.addComponent(powerField, 1, row);
		row++;
		contentGrid.addComponent(engineType2Field, 0, row);
		contentGrid.addComponent(numHoursField, 1, row);
		row++;
		contentGrid.addComponent(fuelTypeField, 0, row);
		contentGrid.addComponent(fuelTankCapacityField, 1, row);
		
		// Built on the presenter event bus, the channel the presenter's cancel, delete and confirm
		// handlers are tied to.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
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
		// Shown as a tray notification on the page rather than inside this window, so it stays
		// visible when the presenter closes the window right after.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Fails with a NullPointerException if called before init, because commonButtonsLayout is
		// created there.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	/**
	 * Casts the bound field to BasicComboBox, so the FieldCreator must have built that type for
	 * engineType, or a ClassCastException follows. The combo's items are then replaced with the
	 * new list.
	 */
	@Override
	public void refreshEngineTypeField(List<NntipMotorja> nntipMotorjaList) {
		((BasicComboBox) plovilaMotorForm.getField("engineType")).updateBeanContainer(nntipMotorjaList, NntipMotorja.class, String.class);
	}
	
	/**
	 * Same cast and reload for the powerUnit field.
	 */
	@Override
	public void refreshPowerUnitField(List<NnenotaMoci> nnenotaMociList) {
		((BasicComboBox) plovilaMotorForm.getField("powerUnit")).updateBeanContainer(nnenotaMociList, NnenotaMoci.class, String.class);
	}

	/**
	 * The manager window gets this window's presenter event bus.
	 */
	@Override
	public void showMotorTypeManagerView(NntipMotorja nntipMotorjaFilterData) {
		getProxy().getViewShower().showMotorTypeManagerView(getPresenterEventBus(), nntipMotorjaFilterData);
	}

	@Override
	public void showPowerUnitManagerView(NnenotaMoci nnenotaMociFilterData) {
		getProxy().getViewShower().showPowerUnitManagerView(getPresenterEventBus(), nnenotaMociFilterData);
	}
}
