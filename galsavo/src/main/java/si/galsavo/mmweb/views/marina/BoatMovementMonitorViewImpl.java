/*
 * Vaadin layout for the boat-movement monitor. It shows a title, a table of today's events, and a
 * period section with two date fields above its own table. A final column holds the daily field
 * and two buttons. init binds a form to the presenter's filter bean and builds a field creator
 * given the presenter event bus; the presenter listens for field-change events on exactly the
 * property IDs created here. The presenter then pushes query results into the two tables through
 * the update methods, and hands owner and legend requests back, which this view passes to the
 * proxy's view shower.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DogodkiCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BoatMovementMonitorViewImpl extends BaseViewVerticalLayoutImpl implements BoatMovementMonitorView {

	/**
	 * Bound to the presenter's filter bean; created in init before any field is built.
	 */
	private BeanFieldGroup<VDogodki> eventFilterForm;
	/**
	 * Builds the date and daily fields; it must be set before initLayout, which asks it for
	 * components.
	 */
	private FieldCreator<VDogodki> eventFilterFieldCreator;
	
	/**
	 * Null until init builds the layout, so table updates must come after init.
	 */
	private CustomTable<VDogodki> dogodkiTableWithTodayData;
	private CustomTable<VDogodki> dogodkiTableWithPeriodData;
	
	public BoatMovementMonitorViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}
	
	/**
	 * Left empty; a caption passed here has no effect on this view.
	 */
	@Override
	public void setViewCaption(String viewCaption) {} //not used

	/**
	 * Forms come first because both the period section and the button column ask the field creator
	 * for components.
	 */
	@Override
	public void init(VDogodki dogodkiFilterData, String dogodkiTablePropertySetId) {
		initFormsAndFieldCreators(dogodkiFilterData);
		initLayout(dogodkiTablePropertySetId);
	}

	private void initFormsAndFieldCreators(VDogodki dogodkiFilterData) {
		eventFilterForm = getProxy().getWebUtilityManager().createFormForBean(VDogodki.class, dogodkiFilterData);
		eventFilterFieldCreator = new FieldCreator<>(VDogodki.class, eventFilterForm, null, getPresenterEventBus(), dogodkiFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Components stack top to bottom in the order added: title, a spacer of 5, today section,
	 * period section, button column.
	 */
	private void initLayout(String dogodkiTablePropertySetId) {
		addComponent(createLayoutForTitle());
		addComponent(getProxy().getWebUtilityManager().createVerticalSpacer(5));
		addComponent(createLayoutForTodayEventData(dogodkiTablePropertySetId));
		addComponent(createLayoutForPeriodEventData(dogodkiTablePropertySetId));
		addComponent(createButtonLayout());
	}
	
	private HorizontalLayout createLayoutForTitle() {
		HorizontalLayout layout = new HorizontalLayout();
		Label title = new Label(getProxy().getTranslation("ARRIVALS_DEPARTURES"));
		getProxy().getStyleGenerator().addStyle(title, CommonStyleType.FONT_SIZE_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);
		layout.addComponent(title);
		return layout;
	}
	
	private VerticalLayout createLayoutForTodayEventData(String dogodkiTablePropertySetId) {
		VerticalLayout layout = new VerticalLayout();
		layout.setSpacing(true);
		Label todayLabel = new Label(getProxy().getTranslation("TODAY_AD"));
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_MEDIUM, todayLabel);
		layout.addComponent(todayLabel);
		// Rows are keyed by the id property and columns come from the given property set, which
		// the period table shares, so both tables show the same columns; 10 rows are visible at
		// once.
		dogodkiTableWithTodayData = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VDogodki.class, "id", dogodkiTablePropertySetId);
		dogodkiTableWithTodayData.setCellStyleGenerator(new DogodkiCellStyleGenerator());
		dogodkiTableWithTodayData.setPageLength(10);
		layout.addComponent(dogodkiTableWithTodayData);
		return layout;
	}
	
	private VerticalLayout createLayoutForPeriodEventData(String dogodkiTablePropertySetId) {
		VerticalLayout layout = new VerticalLayout();
		layout.setSpacing(true);
		Label periodLabel = new Label(getProxy().getTranslation("PERIOD_NS"));
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_MEDIUM, periodLabel);
		layout.addComponent(periodLabel);
		
		// These property IDs must match the ones the presenter's field-change handler tests for;
		// captions are cleared and each field is fixed at 80 points wide.
		Component datumZacetkaOdField = eventFilterFieldCreator.createComponentByPropertyID("datumZacetkaOd");
		datumZacetkaOdField.setCaption(null);
		datumZacetkaOdField.setWidth(80, Sizeable.Unit.POINTS);
		Component datumZacetkaDoField = eventFilterFieldCreator.createComponentByPropertyID("datumZacetkaDo");
		datumZacetkaDoField.setCaption(null);
		datumZacetkaDoField.setWidth(80, Sizeable.Unit.POINTS);
		HorizontalLayout filterLayout = new HorizontalLayout();
		filterLayout.setSpacing(true);
		filterLayout.addComponents(datumZacetkaOdField, datumZacetkaDoField);
		layout.addComponent(filterLayout);
		
		dogodkiTableWithPeriodData = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VDogodki.class, "id", dogodkiTablePropertySetId);
		dogodkiTableWithPeriodData.setCellStyleGenerator(new DogodkiCellStyleGenerator());
		dogodkiTableWithPeriodData.setPageLength(10);
		layout.addComponent(dogodkiTableWithPeriodData);
		return layout;
	}
	
	private VerticalLayout createButtonLayout() {
		VerticalLayout buttonLayout = new VerticalLayout();
		buttonLayout.setSpacing(true);
		// The daily field sits with the buttons, but its changes reload both tables through the
		// presenter.
		Component dailyField = eventFilterFieldCreator.createComponentByPropertyID("daily");
		buttonLayout.addComponent(dailyField);
		// Each button is given the presenter bus and the event it carries; the legend event is
		// handled by this view's presenter.
		TableButton showRezervacMonitorViewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_RESERVATION_VIEW"), new MarinaEvents.ShowRezervacMonitorView());
		buttonLayout.addComponent(showRezervacMonitorViewButton);
		TableButton showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"), new MarinaEvents.ShowMonitorLegendView());
		buttonLayout.addComponent(showLegendButton);
		return buttonLayout;
	}

	@Override
	public void updateDogodkiTableWithTodayData(List<VDogodki> dogodkiList) {
		// Hands the new list to the table's helper; the presenter calls this after each reload of
		// today's events.
		dogodkiTableWithTodayData.getTcHelper().updateData(dogodkiList);
	}
	
	@Override
	public void updateDogodkiTableWithBeforeTodayData(List<VDogodki> dogodkiList) {
		dogodkiTableWithPeriodData.getTcHelper().updateData(dogodkiList);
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
	public void closeView() {
		//do nothing
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Passes the vessel ID to the view shower together with the presenter bus.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showMonitorLegendView() {
		getProxy().getViewShower().showMonitorLegendView(getPresenterEventBus());
	}

}
