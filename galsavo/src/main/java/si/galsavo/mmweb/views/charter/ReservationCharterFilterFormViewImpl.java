/*
 * Builds the filter bar of the reservation charter screen and gives a presenter control of it
 * through the ReservationCharterFilterFormView methods. init binds a CommonBindData bean and a
 * VRezervacije filter bean, each to its own BeanFieldGroup and FieldCreator, and then lays out one
 * row of filter fields and one row of buttons. Every later setter looks up a field by property
 * name in one of those two groups, so init must run before any of them. Messages go through the
 * proxy's window manager and other views open through its view shower.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReservationCharterFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements ReservationCharterFilterFormView {

	/**
	 * Shared width passed to setWidthToComponents for all seven filter fields and all four
	 * buttons, so every component in both rows gets the same width.
	 */
	private static final int FIELD_WIDTH = 100;

	/**
	 * Form and creator for the CommonBindData bean; only the numberOfDays field comes from this
	 * pair, so its enable and value setters go through commonBindDataForm.
	 */
	private BeanFieldGroup<CommonBindData> commonBindDataForm;
	private FieldCreator<CommonBindData> commonBindDataFieldCreator;
	/**
	 * Form and creator for the VRezervacije filter bean, which supplies every other filter field;
	 * setters look fields up here by the property IDs used in initLayout.
	 */
	private BeanFieldGroup<VRezervacije> rezervacijeFilterDataForm;
	private FieldCreator<VRezervacije> rezervacijeFilterDataFieldCreator;

	public ReservationCharterFilterFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, false, false, true);
		setWidth(100, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void setViewCaption(String caption) {

	}

	/**
	 * Order matters: initLayout asks the field creators for components, so
	 * initFormsAndFieldCreators must create them first.
	 */
	@Override
	public void init(CommonBindData commonBindData, VRezervacije rezervacijeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(commonBindData, rezervacijeFilterData, dataSourceMap);
		initLayout();
	}

	/**
	 * Each FieldCreator is given the form that binds its own bean, together with the shared
	 * dataSourceMap and the presenter event bus.
	 */
	private void initFormsAndFieldCreators(CommonBindData commonBindData, VRezervacije rezervacijeFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		commonBindDataForm = getProxy().getWebUtilityManager().createFormForBean(CommonBindData.class, commonBindData);
		commonBindDataFieldCreator = new FieldCreator<>(CommonBindData.class, commonBindDataForm, dataSourceMap, getPresenterEventBus(), commonBindData,
				getProxy().getFieldCreatorProxyData());
		rezervacijeFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VRezervacije.class, rezervacijeFilterData);
		rezervacijeFilterDataFieldCreator = new FieldCreator<>(VRezervacije.class, rezervacijeFilterDataForm, dataSourceMap, getPresenterEventBus(),
				rezervacijeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout reservationFilterContent = new VerticalLayout();
		reservationFilterContent.setSpacing(true);
		reservationFilterContent.setMargin(true);

		// These property IDs must match the names the setters below use to fetch the same fields
		// from the forms.
		Component dateFromFilterField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		// numberOfDays comes from the CommonBindData creator, not from the filter bean, yet it
		// sits between the two date fields in the row.
		Component numberOfDaysField = commonBindDataFieldCreator.createComponentByPropertyID("numberOfDays");
		Component timeUnitField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("timeUnit");
		Component statusField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("status");
		Component plovilaImeField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("plovilaIme");
		Component plovilaModelField = rezervacijeFilterDataFieldCreator.createComponentByPropertyID("plovilaModel");
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, dateFromFilterField, dateToFilterField, numberOfDaysField, timeUnitField,
				statusField, plovilaImeField, plovilaModelField);

		HorizontalLayout firstRowContent = new HorizontalLayout();
		firstRowContent.setSpacing(true);
		// The order of addComponents is the left-to-right order on screen: date from, number of
		// days, date to, then timeUnit, status, plovilaIme and plovilaModel.
		firstRowContent.addComponents(dateFromFilterField, numberOfDaysField, dateToFilterField, timeUnitField, statusField, plovilaImeField, plovilaModelField);
		reservationFilterContent.addComponent(firstRowContent);

		// The search and clear buttons are built with the presenter event bus and the locale; each
		// TableButton gets a translated caption and its own ReservationCharterEvents instance.
		SearchButton refreshButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		TableButton listViewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("LIST_VIEW"),
				new ReservationCharterEvents.ShowReservationCharterManagerViewEvent());
		TableButton showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"),
				new ReservationCharterEvents.ShowReservationCharterLegendViewEvent());
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, refreshButton, clearButton, listViewButton, showLegendButton);
		HorizontalLayout buttonContent = new HorizontalLayout();
		buttonContent.setSpacing(true);
		buttonContent.addComponents(refreshButton, clearButton, listViewButton, showLegendButton);
		buttonContent.setComponentAlignment(refreshButton, Alignment.BOTTOM_LEFT);
		buttonContent.setComponentAlignment(clearButton, Alignment.BOTTOM_LEFT);
		buttonContent.setComponentAlignment(listViewButton, Alignment.BOTTOM_LEFT);
		buttonContent.setComponentAlignment(showLegendButton, Alignment.BOTTOM_LEFT);
		reservationFilterContent.addComponent(buttonContent);

		// The vertical layout adds margin and spacing around both rows and is the only component
		// added to this view.
		addComponent(reservationFilterContent);
	}

	/**
	 * Warnings and errors are shown with the presenter event bus; notifications are shown without
	 * it.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {

	}

	/**
	 * The three enable toggles reach the forms by property name; calling any of them before init
	 * fails on the unset form.
	 */
	@Override
	public void setDateFromFilterFieldEnabled(boolean enabled) {
		rezervacijeFilterDataForm.getField("dateFromFilter").setEnabled(enabled);
	}

	@Override
	public void setDateToFilterFieldEnabled(boolean enabled) {
		rezervacijeFilterDataForm.getField("dateToFilter").setEnabled(enabled);
	}

	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		commonBindDataForm.getField("numberOfDays").setEnabled(enabled);
	}

	/**
	 * setConvertedValue lets the field's converter turn the LocalDateTime into the value the field
	 * shows; the cast expects the creator to have built a DateField for this property.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDateTime value) {
		((DateField) rezervacijeFilterDataForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDateTime value) {
		((DateField) rezervacijeFilterDataForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * The cast expects a TextField here, and the Integer is set through that field's converter, as
	 * with the dates.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer numOfDays) {
		((TextField) commonBindDataForm.getField("numberOfDays")).setConvertedValue(numOfDays);
	}

	/**
	 * Combo-box fields are set by id through selectValueById, with a String id here and a Long id
	 * for status.
	 */
	@Override
	public void setTimeUnitFieldValue(String value) {
		((BasicComboBox) rezervacijeFilterDataForm.getField("timeUnit")).selectValueById(value);
	}

	@Override
	public void setStatusFieldValue(Long value) {
		((BasicComboBox) rezervacijeFilterDataForm.getField("status")).selectValueById(value);
	}

	/**
	 * plovilaIme is a TextField, so the string is set directly without a converter, unlike
	 * plovilaModel, which is picked by id in a combo box.
	 */
	@Override
	public void setPlovilaImeFieldValue(String value) {
		((TextField) rezervacijeFilterDataForm.getField("plovilaIme")).setValue(value);
	}

	@Override
	public void setPlovilaModelFieldValue(String value) {
		((BasicComboBox) rezervacijeFilterDataForm.getField("plovilaModel")).selectValueById(value);
	}

	/**
	 * Both navigation calls hand the presenter event bus to the view shower; the manager view also
	 * gets the current filter bean.
	 */
	@Override
	public void showReservationCharterLegendView() {
		getProxy().getViewShower().showReservationCharterLegendView(getPresenterEventBus());
	}

	@Override
	public void showReservationCharterManagerView(VRezervacije rezervacijeFilterData) {
		getProxy().getViewShower().showReservationCharterManagerView(getPresenterEventBus(), rezervacijeFilterData);
	}
}
