/*
 * Vaadin view for the timeline filter form. In init it binds a BeanFieldGroup to the given filter
 * bean, builds each field through a FieldCreator that is handed the presenter event bus, and then
 * lays out one row of filter fields and one row of buttons. The presenter drives the form through
 * the setters, which look fields up by bean property id and set them through the field's converter
 * or combo-box selection. The buttons carry their events to the presenter bus rather than calling
 * the presenter.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbReservationTimelineFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements FbReservationTimelineFilterFormView {
	
	private static final int FIELD_WIDTH = 100;
	
	/**
	 * Created in init; every setter and setFieldEnabledById dereferences it, so none of them may
	 * be called before init.
	 */
	private BeanFieldGroup<VFbReservation> reservationFilterDataForm;
	/**
	 * Builds each field by property id, taking combo-box options from dataSourceMap. It is handed
	 * the presenter event bus, on which the presenter listens for FormFieldValueChangedEvent.
	 */
	private FieldCreator<VFbReservation> reservationFilterDataFieldCreator;
	
	public FbReservationTimelineFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, true);
		setWidth(100, Unit.PERCENTAGE);
	}
	
	@Override
	public void setViewCaption(String caption) {
		// intentionally left empty
	}

	@Override
	public void init(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which creates the fields from
		// them.
		initFormsAndFieldCreators(fbReservationFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		reservationFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbReservation.class, fbReservationFilterData);
		reservationFilterDataFieldCreator = new FieldCreator<>(VFbReservation.class, reservationFilterDataForm, dataSourceMap, getPresenterEventBus(), fbReservationFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout reservationFilterContent = new VerticalLayout();
		reservationFilterContent.setSpacing(true);
		reservationFilterContent.setMargin(true);
		addComponent(reservationFilterContent);
		
		reservationFilterContent.addComponent(createFirstRowFilterLayout());
		reservationFilterContent.addComponent(createSecondRowFilterLayout());
	}
	
	/**
	 * Each field is created and bound under its bean property id. These are the same ids the
	 * presenter passes to setFieldEnabledById and compares in its field-change handler.
	 */
	private HorizontalLayout createFirstRowFilterLayout() {
		Component dateFromFilterField = reservationFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = reservationFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		Component numberOfDaysField = reservationFilterDataFieldCreator.createComponentByPropertyID("numberOfDays");
		Component timeUnitField = reservationFilterDataFieldCreator.createComponentByPropertyID("timeUnit");
		Component idFbLocationField = reservationFilterDataFieldCreator.createComponentByPropertyID("idFbLocation");
		Component idStatusField = reservationFilterDataFieldCreator.createComponentByPropertyID("idStatus");
		Component minCapacityField = reservationFilterDataFieldCreator.createComponentByPropertyID("minCapacity");
		Component ownerField = reservationFilterDataFieldCreator.createComponentByPropertyID("owner");
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, dateFromFilterField, dateToFilterField,
				numberOfDaysField, timeUnitField, idFbLocationField, idStatusField, minCapacityField, ownerField);
		
		HorizontalLayout firstRowContent = new HorizontalLayout();
		firstRowContent.setSpacing(true);
		// Display order differs from creation order: the day count sits between date-from and
		// date-to.
		firstRowContent.addComponents(dateFromFilterField, numberOfDaysField, dateToFilterField, timeUnitField,
				idFbLocationField, idStatusField, minCapacityField, ownerField);
		return firstRowContent;
	}
	
	/**
	 * Search and clear post their events on the presenter bus. The list-view and legend buttons
	 * carry FbEvents instances that the presenter subscribes to and answers by opening those
	 * views.
	 */
	private HorizontalLayout createSecondRowFilterLayout() {
		SearchButton refreshButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		TableButton listViewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("LIST_VIEW"),
				new FbEvents.ShowFbReservationManagerViewEvent());
		MoveButton exportToPdfButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_TO_PDF"),
				new ExportToPDFEvent());
		TableButton showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"),
				new FbEvents.ShowFbReservationTimelineLegendViewEvent());
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, refreshButton, clearButton, listViewButton,
				exportToPdfButton, showLegendButton);
		// Created through the same FieldCreator, so this option is bound to the filter bean like
		// the first-row fields.
		Component filterOnlyFreeTablesField = reservationFilterDataFieldCreator.createComponentByPropertyID(
				"filterOnlyFreeTables");
		
		HorizontalLayout secondRowContent = new HorizontalLayout();
		secondRowContent.setSpacing(true);
		secondRowContent.addComponents(refreshButton, clearButton, listViewButton, exportToPdfButton,
				showLegendButton, filterOnlyFreeTablesField);
		// Bottom alignment lines the option up with the buttons beside it.
		secondRowContent.setComponentAlignment(filterOnlyFreeTablesField, Alignment.BOTTOM_LEFT);
		return secondRowContent;
	}
	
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
		// intentionally left empty
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// Looks the field up by bean property id; the presenter uses this for numberOfDays and
		// dateToFilter.
		reservationFilterDataForm.getField(id).setEnabled(enabled);
	}

	/**
	 * setConvertedValue passes the LocalDateTime through the field's converter into the
	 * DateField's own type. The cast assumes FieldCreator built a DateField for this property.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDateTime value) {
		((DateField)reservationFilterDataForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDateTime value) {
		((DateField)reservationFilterDataForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * The Integer goes through the field's converter into the text shown in the TextField.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer numOfDays) {
		((TextField)reservationFilterDataForm.getField("numberOfDays")).setConvertedValue(numOfDays);
	}

	/**
	 * Combo boxes are set by option id rather than by option object, so the value must match an id
	 * in the data source given to init.
	 */
	@Override
	public void setTimeUnitFieldValue(String value) {
		((BasicComboBox)reservationFilterDataForm.getField("timeUnit")).selectValueById(value);
	}

	@Override
	public void setIdFbLocationFieldValue(Long value) {
		((BasicComboBox)reservationFilterDataForm.getField("idFbLocation")).selectValueById(value);
	}

	/**
	 * The presenter's clear handler calls this with null.
	 */
	@Override
	public void setIdStatusFieldValue(Long value) {
		((BasicComboBox)reservationFilterDataForm.getField("idStatus")).selectValueById(value);
	}

	@Override
	public void setMinCapacityFieldValue(Integer value) {
		((TextField)reservationFilterDataForm.getField("minCapacity")).setConvertedValue(value);
	}

	/**
	 * Owner is plain text, so setValue is used with no conversion.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField)reservationFilterDataForm.getField("owner")).setValue(value);
	}

	@Override
	public void showFbReservationTimelineLegendView() {
		getProxy().getViewShower().showFbReservationTimelineLegendView(getPresenterEventBus());
	}
	
	/**
	 * Opens the manager view with the bean it is given, on this form's presenter bus.
	 */
	@Override
	public void showFbReservationManagerView(VFbReservation fbReservationFilterData) {
		getProxy().getViewShower().showFbReservationManagerView(getPresenterEventBus(), fbReservationFilterData);
	}

}
