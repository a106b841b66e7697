/*
 * Vaadin window that edits a PlsMeter through a bean-bound form. init creates a BeanFieldGroup
 * over the given meter, a FieldCreator that builds each field by property id with the supplied
 * choice lists, a two-column grid and a shared buttons layout. The field creator and buttons
 * layout receive the presenter event bus, the channel on which the presenter gets this window's
 * events. The other MeterFormView methods look fields up in meterForm by property id, so they need
 * init to have run first; meterForm stays null until then.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MeterFormViewImpl extends BaseViewWindowImpl implements MeterFormView {

	private BeanFieldGroup<PlsMeter> meterForm;
	private FieldCreator<PlsMeter> meterFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	// caption of the initial state field before a measurement unit is appended
	private String initialStateBaseCaption;

	public MeterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(PlsMeter meter, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(meter, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlsMeter meter, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the caller's meter instance, the same object the presenter later
		// saves and reads values from.
		meterForm = getProxy().getWebUtilityManager().createFormForBean(PlsMeter.class, meter);
		meterFieldCreator = new FieldCreator<>(PlsMeter.class, meterForm, dataSourceMap, getPresenterEventBus(), 
				meter, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by eleven rows: the layout below fills rows 0 to 10, one per row step, so
		// adding a row means raising the 11.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 11, getProxy().getStyleGenerator());
		int row;
		
		// Sixteen fields, each created by its PlsMeter property id. These ids must match the
		// data-source map keys and the ids the presenter passes to the setters below.
		Component meterTypeField = meterFieldCreator.createComponentByPropertyID("nprikljSifra");
		Component ipField = meterFieldCreator.createComponentByPropertyID("ip");
		Component portField = meterFieldCreator.createComponentByPropertyID("port");
		Component deviceAddressField = meterFieldCreator.createComponentByPropertyID("deviceAddress");
		Component meterNumberField = meterFieldCreator.createComponentByPropertyID("meterNumber");
		Component nameField = meterFieldCreator.createComponentByPropertyID("name");
		Component amperageField = meterFieldCreator.createComponentByPropertyID("amperage");
		Component phaseCountField = meterFieldCreator.createComponentByPropertyID("phaseCount");
		Component unitField = meterFieldCreator.createComponentByPropertyID("idEnota");
		Component convFactorField = meterFieldCreator.createComponentByPropertyID("convFactor");
		Component pontoonField = meterFieldCreator.createComponentByPropertyID("pontoon");
		Component socketField = meterFieldCreator.createComponentByPropertyID("socket");
		Component berthField = meterFieldCreator.createComponentByPropertyID("idPrivez");
		Component initialStateField = meterFieldCreator.createComponentByPropertyID("initialState");
		Component activeField = meterFieldCreator.createComponentByPropertyID("active");
		Component testBeforeSaveField = meterFieldCreator.createComponentByPropertyID("testBeforeSave");
		
		row = 0;
		// The five-argument addComponent spans columns 0 to 1 of one row, and 100% width lets the
		// field fill both columns. Type, name and berth are laid out this way.
		contentGrid.addComponent(meterTypeField, 0, row, 1, row);
		meterTypeField.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		row++;
		
		contentGrid.addComponent(ipField, 0, row);
		contentGrid.addComponent(portField, 1, row);
		row++;
		contentGrid.addComponent(deviceAddressField, 0, row);
		contentGrid.addComponent(meterNumberField, 1, row);
		row++;
		contentGrid.addComponent(nameField, 0, row, 1, row);
		nameField.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		row++;
		contentGrid.addComponent(amperageField, 0, row);
		contentGrid.addComponent(phaseCountField, 1, row);
		row++;
		contentGrid.addComponent(unitField, 0, row);
		contentGrid.addComponent(convFactorField, 1, row);
		row++;
		contentGrid.addComponent(berthField, 0, row, 1, row);
		berthField.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		row++;
		contentGrid.addComponent(pontoonField, 0, row);
		contentGrid.addComponent(socketField, 1, row);
		row++;
		contentGrid.addComponent(initialStateField, 0, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		row++;
		contentGrid.addComponent(testBeforeSaveField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// Grid first, buttons below it.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
		
	@Override
	public void showError(String string) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), string);
	}

	@Override
	public void showWarning(String string) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), string);		
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setFieldInputRequired(String propertyId) {
		// propertyId must name a field created in initLayout; FieldGroup.getField returns null for
		// an unbound id.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(meterForm.getField(propertyId));
	}

	@Override
	public void focusByPropertyId(String id) {
		// Called from the presenter's delayed event, so the field already exists when focus is
		// requested.
		meterForm.getField(id).focus();
	}

	@Override
	public void sendEventWithDelay(Object object, int delay) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), object, delay);
	}

	@Override
	public void showQuestion(String questionSenderId, String question) {
		// questionSenderId identifies the answer: the presenter compares it with the sender id of
		// the DialogButtonClickedEvent it receives.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), questionSenderId, question);
	}

	@Override
	public void setFieldEnabled(String propertyID, boolean enable) {
		// Vaadin renders a disabled field as read-only, but the value stays bound to the meter.
		meterForm.getField(propertyID).setEnabled(enable);
	}

	@Override
	public void setMesUnit(SEnote mesUnit) {
		// The first call stores the untouched caption, so later calls rebuild from it instead of
		// stacking suffixes. For example, base "Initial state" with unit id "m3" gives "Initial
		// state (m3)", and a later null unit restores "Initial state".
		if(initialStateBaseCaption == null){
			initialStateBaseCaption = meterForm.getField("initialState").getCaption();
		}
		if(mesUnit != null){
			meterForm.getField("initialState").setCaption(initialStateBaseCaption  + " (" + mesUnit.getIdEnota() + ")");
		}else{
			meterForm.getField("initialState").setCaption(initialStateBaseCaption);
		}
	}
		
}
