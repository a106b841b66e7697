/*
 * Shows a window for attaching a meter reading. init builds a bean form over the PlsReading and a
 * FieldCreator, then lays out six reading fields in a two-column grid above the shared buttons.
 * Afterwards the presenter adjusts fields by property id through readingForm, so each such call
 * needs init to have run first. Warnings, errors and questions go through the window manager with
 * the presenter bus; notifications are shown directly as Vaadin tray notifications.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.payment.utils.StringUtils;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AttachFormViewImpl extends BaseViewWindowImpl implements AttachFormView{

	private BeanFieldGroup<PlsReading> readingForm;
	private FieldCreator<PlsReading> readingFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public AttachFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		this.setWidth(35, Sizeable.Unit.EM);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(PlsReading reading, Map<String, ListDataSource<?>> dataSourceMapForCB) {
		initFormsAndFieldCreators(reading, dataSourceMapForCB);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlsReading reading, Map<String, ListDataSource<?>> dataSourceMapForCB) {
		readingForm = getProxy().getWebUtilityManager().createFormForBean(PlsReading.class, reading);
		readingFieldCreator = new FieldCreator<>(PlsReading.class, readingForm, dataSourceMapForCB, getPresenterEventBus(),
				reading, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns and six rows, one row for each field created below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		Component meterNameField = null;
		Component lockedField = null;
		Component initialStateStartField = null;
		Component convFactorField = null;
		Component statusField = null;
		Component berthField = null;
		// Starts at -1 because row is incremented before each add, so the first field lands in row
		// 0 and the sixth in row 5.
		int row = -1;
		// All six fields are created before any of them is placed. Each comes from the
		// FieldCreator by property id, and the map passed to init carries the data source keyed by
		// idPrivez.
		meterNameField = readingFieldCreator.createComponentByPropertyID("meterName");
			lockedField = readingFieldCreator.createComponentByPropertyID("locked");
			initialStateStartField = readingFieldCreator.createComponentByPropertyID("initialStateStart");
			convFactorField = readingFieldCreator.createComponentByPropertyID("convFactor");
			statusField = readingFieldCreator.createComponentByPropertyID("status");
			berthField = readingFieldCreator.createComponentByPropertyID("idPrivez");
		row++;
		// meterName, status and idPrivez span both columns and are widened to 100%; locked,
		// initialStateStart and convFactor take only column 0.
		contentGrid.addComponent(meterNameField, 0, row, 1, row);
		meterNameField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		row++;
		contentGrid.addComponent(lockedField, 0, row);
		row++;
		contentGrid.addComponent(initialStateStartField, 0, row);
		row++;
		contentGrid.addComponent(convFactorField, 0, row);
		row++;
		contentGrid.addComponent(statusField, 0, row, 1, row);
		statusField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		row++;
		contentGrid.addComponent(berthField, 0, row, 1, row);
		berthField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showError(String msg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), msg);
	}

	@Override
	public void showWarning(String msg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), msg);
	}

	@Override
	public void showNotification(String msg) {
		// Unlike the other message methods, this one shows the text itself as a tray notification
		// and does not pass the presenter bus.
		Notification.show(msg, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setFieldInputRequired(String propertyId) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(readingForm.getField(propertyId));
	}
	
	@Override
	public void focusByPropertyId(String propertyID) {
		readingForm.getField(propertyID).focus();
	}

	@Override
	public void sendEventWithDelay(Object event, int delayInMilis) {
		// The event is handed to the web utility manager with the presenter bus, which is where
		// the presenters subscribe to DelayedEvent.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayInMilis);
	}

	@Override
	public void showQuestion(String id, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), id, question);
	}

	@Override
	public void setFieldEnabled(String propertyId, boolean enable) {
		readingForm.getField(propertyId).setEnabled(enable);
	}

	@Override
	public void setMesUnit(String mesUnit) {
		// A null unit is treated as empty. A non-empty unit is appended to the current caption:
		// for example, a caption Initial state with unit m3 becomes Initial state (m3). Each call
		// appends to the caption as it is at that moment. With an empty unit the caption keeps its
		// text.
		if(!"".equals(StringUtils.emptyIfNull(mesUnit))){
			readingForm.getField("initialStateStart").
				setCaption(readingForm.getField("initialStateStart").getCaption() + " (" + mesUnit + ")");
		}else{
			readingForm.getField("initialStateStart").
				setCaption(readingForm.getField("initialStateStart").getCaption());
		}
	}

	@Override
	public void setFinalMesUnitFieldValue(BigDecimal value) {
		//not used here
	}

	@Override
	public void setConsumptionFieldValue(BigDecimal value) {
		//not used here
	}
	
}
