/*
 * Builds the people-counter form as a Vaadin window. init binds the given entity to a
 * BeanFieldGroup, creates a field for each listed property through FieldCreator, and lays them out
 * in a two-column grid with a vessel search button and the shared confirm and cancel buttons. The
 * field setters look fields up in that group by property name, so they only work after init. The
 * vessel search window is kept so a later selection can close it.
 */
package si.galsavo.mmweb.views.people;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.VesselButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PeopleCounterFormViewImpl extends BaseViewWindowImpl implements PeopleCounterFormView {
	
	/**
	 * Built by init and null until then; every field setter below reads from it.
	 */
	private BeanFieldGroup<PeopleCounter> peopleCounterForm;
	private FieldCreator<PeopleCounter> peopleCounterFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	private Window vesselOwnerSearchView;

	public PeopleCounterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PeopleCounter peopleCounter, Map<String, ListDataSource<?>> listDataSourceMap) {
		initFormsAndFieldCreators(peopleCounter, listDataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PeopleCounter peopleCounter, Map<String, ListDataSource<?>> listDataSourceMap) {
		peopleCounterForm = getProxy().getWebUtilityManager().createFormForBean(PeopleCounter.class, peopleCounter);
		// Created with the same bean as the form and with the presenter event bus, the bus the
		// presenter subscribes on.
		peopleCounterFieldCreator = new FieldCreator<>(PeopleCounter.class, peopleCounterForm, listDataSourceMap, getPresenterEventBus(), peopleCounter, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by six rows fits the layout below, which fills rows 0 to 5; a component
		// placed past row 5 would fall outside the grid.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		// These property IDs must name PeopleCounter bean properties; getField below uses the same
		// strings, e.g. "onDate" and "boatName".
		Component onDateField = peopleCounterFieldCreator.createComponentByPropertyID("onDate");
		Component entranceCounter1Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter1");
		Component entranceCounter2Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter2");
		Component entranceCounter3Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter3");
		Component entranceCounter4Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter4");
		Component entranceCounter5Field = peopleCounterFieldCreator.createComponentByPropertyID("entranceCounter5");
		Component carCounterField = peopleCounterFieldCreator.createComponentByPropertyID("carCounter");
		Component boatNameField = peopleCounterFieldCreator.createComponentByPropertyID("boatName");
		Component activeField = peopleCounterFieldCreator.createComponentByPropertyID("active");
		
		// Built on the presenter bus; the presenter answers ButtonVesselClickedEvent by opening
		// the vessel search.
		VesselButton searchBoatButton = new VesselButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_VESSEL"));
		searchBoatButton.setWidth(130, Sizeable.Unit.POINTS);
		
		// row goes up once per grid row; the date and active fields sit alone in column 0 of rows
		// 0 and 5.
		int row = 0;
		contentGrid.addComponent(onDateField, 0, row);
		
		row++;
		contentGrid.addComponent(entranceCounter1Field, 0, row);
		contentGrid.addComponent(entranceCounter2Field, 1, row);
		
		row++;
		contentGrid.addComponent(entranceCounter3Field, 0, row);
		contentGrid.addComponent(entranceCounter4Field, 1, row);
		
		row++;
		contentGrid.addComponent(entranceCounter5Field, 0, row);
		contentGrid.addComponent(carCounterField, 1, row);
		
		row++;
		contentGrid.addComponent(boatNameField, 0, row);
		contentGrid.addComponent(searchBoatButton, 1, row);
		
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// Aligned to the bottom of its cell, beside the boat name field.
		contentGrid.setComponentAlignment(searchBoatButton, Alignment.BOTTOM_LEFT);
		
		// The presenter reacts to ButtonConfirmClickedEvent and ButtonCancelClickedEvent on this
		// same bus to save or close the form.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String notification) {
		// Uses Vaadin's tray notification directly rather than the window manager; the presenter
		// closes this window right after calling it on a successful save.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setOnDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(peopleCounterForm.getField("onDate"));
	}

	@Override
	public void setBoatNameFieldEnabled(boolean enabled) {
		peopleCounterForm.getField("boatName").setEnabled(enabled);
	}

	/**
	 * The cast requires FieldCreator to have built boatName as a TextField.
	 */
	@Override
	public void setBoatNameFieldValue(String value) {
		((TextField) peopleCounterForm.getField("boatName")).setValue(value);
	}

	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		// Kept so closeVesselOwnerSearchView can close that window; a later call replaces the
		// reference.
		vesselOwnerSearchView = getProxy().getViewShower().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}

	@Override
	public void closeVesselOwnerSearchView() {
		// Does nothing if no search window was opened.
		if(vesselOwnerSearchView != null){
			vesselOwnerSearchView.close();
		}
	}

}
