/*
 * Renders the marina-state filter as one horizontal row: date from, number of days, date to, a
 * show-only-present checkbox and a refresh button. init binds the bean into a BeanFieldGroup and
 * builds the fields through a FieldCreator that shares the presenter event bus. The setters then
 * look up bound fields by property ID and cast them to their concrete Vaadin types. setViewCaption
 * and closeView have empty bodies, so caption and close requests leave this layout unchanged.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Date;

import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MarinaStateFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements MarinaStateFilterFormView {

	/**
	 * Property IDs "dateFrom", "numberOfDays", "dateTo" and "showOnlyPresent" are the keys every
	 * setter uses. Each setter fails if init has not run yet.
	 */
	private BeanFieldGroup<MarinaStateFilterBindData> marinaStateFilterForm;
	private FieldCreator<MarinaStateFilterBindData> marinaStateFilterFieldCreator;
	private RefreshButton refreshStateButton;
	
	public MarinaStateFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The layout stretches to the full width of its container.
		super(presenterEventBus, proxy, false, true, true);
		setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void setViewCaption(String caption) { }
	
	@Override
	public void init(MarinaStateFilterBindData marinaStateFilterBindData) {
		initFormsAndFieldCreators(marinaStateFilterBindData);
		initLayout();
	}

	private void initFormsAndFieldCreators(MarinaStateFilterBindData marinaStateFilterBindData) {
		marinaStateFilterForm = getProxy().getWebUtilityManager().createFormForBean(MarinaStateFilterBindData.class, marinaStateFilterBindData);
		// A null data source map is passed, unlike the contact form.
		marinaStateFilterFieldCreator = new FieldCreator<>(MarinaStateFilterBindData.class, marinaStateFilterForm,
				null, getPresenterEventBus(), marinaStateFilterBindData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has six columns, but only columns 0 to 4 are filled, so the last column stays
		// empty.
		GridLayout mainContentGrid = new GridLayout(6, 1);
		mainContentGrid.setSpacing(true);
		
		Component dateFromDF = marinaStateFilterFieldCreator.createComponentByPropertyID("dateFrom", true);
		// Both date fields and the day count get the same 70-point width. The checkbox gets twice
		// that width.
		dateFromDF.setWidth(70.0f, Sizeable.Unit.POINTS);
		Component numberOfDaysTF = marinaStateFilterFieldCreator.createComponentByPropertyID("numberOfDays", true);
		numberOfDaysTF.setWidth(70.0f, Sizeable.Unit.POINTS);
		Component dateToDF = marinaStateFilterFieldCreator.createComponentByPropertyID("dateTo", true);
		dateToDF.setWidth(70.0f, Sizeable.Unit.POINTS);
		Component showOnlyPresentCB = marinaStateFilterFieldCreator.createComponentByPropertyID("showOnlyPresent", true);
		showOnlyPresentCB.setWidth(140.0f, Sizeable.Unit.POINTS);
		// The button is kept in a field so setRefreshStateButtonEnabled can reach it later.
		refreshStateButton = new RefreshButton(getPresenterEventBus(), getProxy().getLocale());
		
		int row = 0;
		mainContentGrid.addComponent(dateFromDF, 0, row);
		mainContentGrid.addComponent(numberOfDaysTF, 1, row);
		mainContentGrid.addComponent(dateToDF, 2, row);
		mainContentGrid.addComponent(showOnlyPresentCB, 3, row);
		mainContentGrid.addComponent(refreshStateButton, 4, row);
		// The checkbox and the button are aligned to the bottom of their grid cells.
		mainContentGrid.setComponentAlignment(showOnlyPresentCB, Alignment.BOTTOM_LEFT);
		mainContentGrid.setComponentAlignment(refreshStateButton, Alignment.BOTTOM_CENTER);
		addComponent(mainContentGrid);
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
	public void closeView() {
	}

	/**
	 * Vaadin's setValue notifies the field's value-change listeners, so a presenter correction can
	 * itself trigger further change handling.
	 */
	@Override
	public void setDateFromFieldValue(Date value) {
		((DateField) marinaStateFilterForm.getField("dateFrom")).setValue(value);		
	}
	
	@Override
	public void setDateToFieldValue(Date value) {
		((DateField) marinaStateFilterForm.getField("dateTo")).setValue(value);
	}
	
	/**
	 * The bound field holds text, so setConvertedValue is used to pass the Integer through the
	 * field's converter rather than setting the string directly.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer numOfDays) {
		((TextField) marinaStateFilterForm.getField("numberOfDays")).setConvertedValue(numOfDays);
	}
	
	/**
	 * The cast requires the bound "showOnlyPresent" field to be a CheckBox.
	 */
	@Override
	public void setShowOnlyPresentFieldValue(Boolean value) {
		((CheckBox) marinaStateFilterForm.getField("showOnlyPresent")).setValue(value);
	}
	
	@Override
	public void setDateFromFieldEnabled(boolean enabled) {
		marinaStateFilterForm.getField("dateFrom").setEnabled(enabled);
	}
	
	@Override
	public void setDateToFieldEnabled(boolean enabled) {
		marinaStateFilterForm.getField("dateTo").setEnabled(enabled);
	}
	
	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		marinaStateFilterForm.getField("numberOfDays").setEnabled(enabled);
	}
	
	@Override
	public void setShowOnlyPresentFieldEnabled(boolean enabled) {
		marinaStateFilterForm.getField("showOnlyPresent").setEnabled(enabled);
	}

	/**
	 * Unlike the other enable setters, this one targets the stored button rather than a bound
	 * field.
	 */
	@Override
	public void setRefreshStateButtonEnabled(boolean enabled) {
		refreshStateButton.setEnabled(enabled);		
	}
	
}
