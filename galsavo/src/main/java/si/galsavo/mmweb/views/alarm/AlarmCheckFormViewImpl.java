/*
 * Vaadin window implementing the alarm-check form. It binds the AlarmCheck to a BeanFieldGroup and
 * creates each field through a FieldCreator that knows the select-field data sources. The fields
 * are placed on a bordered two-column grid above the shared confirm and cancel buttons. init must
 * run first, because every field method looks fields up in alarmCheckForm, which init creates.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AlarmCheckFormViewImpl extends BaseViewWindowImpl implements AlarmCheckFormView {

	private BeanFieldGroup<AlarmCheck> alarmCheckForm;
	private FieldCreator<AlarmCheck> alarmCheckFieldCreator;

	public AlarmCheckFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(AlarmCheck alarmCheck, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(alarmCheck, dataSourceMap);
		initLayout();
	}

	/**
	 * The field creator receives the presenter event bus, the same bus on which the presenter
	 * subscribes to field-change events.
	 */
	private void initFormsAndFieldCreators(AlarmCheck alarmCheck, Map<String, ListDataSource<?>> dataSourceMap) {
		alarmCheckForm = getProxy().getWebUtilityManager().createFormForBean(AlarmCheck.class, alarmCheck);
		alarmCheckFieldCreator = new FieldCreator<>(AlarmCheck.class, alarmCheckForm, dataSourceMap, 
				getPresenterEventBus(), alarmCheck, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid holds 8 rows: sifra, opis/interniOpis, the two tolerances, type/priority,
		// idTimerData, message, messageTag and active, in rows 0 to 7. Adding a row means raising
		// rowNumber.
		int colNumber = 2;
		int rowNumber = 8;
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(colNumber, rowNumber, getProxy().getStyleGenerator());
		
		Component sifraField = alarmCheckFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = alarmCheckFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = alarmCheckFieldCreator.createComponentByPropertyID("interniOpis");
		Component periodToleranceField = alarmCheckFieldCreator.createComponentByPropertyID("periodTolerance");
		Component amountToleranceField = alarmCheckFieldCreator.createComponentByPropertyID("amountTolerance");
		Component typeField = alarmCheckFieldCreator.createComponentByPropertyID("type");
		Component priorityField = alarmCheckFieldCreator.createComponentByPropertyID("priority");
		Component idTimerDataField = alarmCheckFieldCreator.createComponentByPropertyID("idTimerData");
		Component messageField = alarmCheckFieldCreator.createComponentByPropertyID("message");
		// The message box fills the full width of its spanned row and is 70 points tall.
		messageField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		messageField.setHeight(70, Sizeable.Unit.POINTS);
		Component messageTagField = alarmCheckFieldCreator.createComponentByPropertyID("messageTag");
		messageTagField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component activeField = alarmCheckFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(periodToleranceField, 0, row);
		contentGrid.addComponent(amountToleranceField, 1, row);
		row++;
		contentGrid.addComponent(typeField, 0, row);
		contentGrid.addComponent(priorityField, 1, row);
		row++;
		contentGrid.addComponent(idTimerDataField, 0, row);
		row++;
		// The column range 0 to 1 makes the message field span both grid columns; the tag selector
		// below does the same.
		contentGrid.addComponent(messageField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(messageTagField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The buttons get the presenter bus, where the presenter listens for confirm and cancel
		// clicks.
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
	public void showNotification(String caption) {
		getProxy().getWindowManager().showNotification(caption);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(alarmCheckForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(alarmCheckForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean b) {
		alarmCheckForm.getField("sifra").setEnabled(b);
	}
	
	/**
	 * The value is written through the bound field so the form shows it. The cast requires the
	 * message field to be a TextArea.
	 */
	@Override
	public void setMessageFieldValue(String stringValue) {
		((TextArea)alarmCheckForm.getField("message")).setValue(stringValue);
	}

}
