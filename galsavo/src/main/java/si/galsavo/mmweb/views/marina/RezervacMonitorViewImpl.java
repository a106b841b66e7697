/*
 * Lays out the reservation monitor as a vertical stack: a cyan panel with the plan table, a
 * light-red panel with the alarm table, and a panel of two buttons. init builds everything from
 * the two property-set ids the presenter supplies. Until then both table fields are null, so the
 * update methods depend on init having run. Both tables hold VReservation rows and share the
 * presenter event bus, which is how row clicks and button events reach RezervacMonitorPresenter;
 * other views are opened through the proxy's view shower.
 */
package si.galsavo.mmweb.views.marina;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.VReservation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.RezervacMonitorCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class RezervacMonitorViewImpl extends BaseViewVerticalLayoutImpl implements RezervacMonitorView {

	private CustomTable<VReservation> reservationTableForPlanSituation;
	private CustomTable<VReservation> reservationTableForAlarmSituation;

	public RezervacMonitorViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, true);
	}

	@Override
	public void setViewCaption(String caption) {

	}

	@Override
	public void init(String propertySetIdForPlanTable, String propertySetIdForAlarmTable) {
		initLayout(propertySetIdForPlanTable, propertySetIdForAlarmTable);
	}

	private void initLayout(String propertySetIdForPlanTable, String propertySetIdForAlarmTable) {
		// The call order fixes top-to-bottom placement: plan, then alarm, then buttons.
		addComponent(createLayoutForPlanSituation(propertySetIdForPlanTable));
		addComponent(createLayoutForAlarmSituation(propertySetIdForAlarmTable));
		addComponent(createButtonLayout());
	}

	private VerticalLayout createLayoutForPlanSituation(String propertySetIdForPlanTable) {
		VerticalLayout planSituationLayout = new VerticalLayout();
		planSituationLayout.setMargin(true);
		planSituationLayout.setSpacing(true);
		getProxy().getStyleGenerator().addStyle(planSituationLayout, CommonStyleType.BACKGROUND_COLOR_CYAN);
		// Both tables get the same "rezervacDetailId" argument and cell style generator, so they
		// differ only in property set, background colour and panel spacing.
		reservationTableForPlanSituation = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VReservation.class, "rezervacDetailId", propertySetIdForPlanTable);
		reservationTableForPlanSituation.setCellStyleGenerator(new RezervacMonitorCellStyleGenerator());
		// Ten rows are visible at once; longer lists scroll inside the table.
		reservationTableForPlanSituation.setPageLength(10);
		planSituationLayout.addComponent(reservationTableForPlanSituation);
		return planSituationLayout;
	}

	private VerticalLayout createLayoutForAlarmSituation(String propertySetIdForAlarmTable) {
		VerticalLayout alarmSituationLayout = new VerticalLayout();
		alarmSituationLayout.setMargin(true);
		alarmSituationLayout.setSpacing(false);
		getProxy().getStyleGenerator().addStyle(alarmSituationLayout, CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
		reservationTableForAlarmSituation = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VReservation.class, "rezervacDetailId", propertySetIdForAlarmTable);
		reservationTableForAlarmSituation.setCellStyleGenerator(new RezervacMonitorCellStyleGenerator());
		reservationTableForAlarmSituation.setPageLength(10);
		alarmSituationLayout.addComponent(reservationTableForAlarmSituation);
		return alarmSituationLayout;
	}

	private VerticalLayout createButtonLayout() {
		VerticalLayout buttonLayout = new VerticalLayout();
		buttonLayout.setMargin(true);
		buttonLayout.setSpacing(true);
		// Each TableButton carries a ready-made event instance and the presenter bus;
		// ShowMonitorLegendView is the one RezervacMonitorPresenter subscribes to.
		TableButton showBoatMovementMonitorViewButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_MONITOR_VIEW"), new MarinaEvents.ShowBoatMovementMonitorView());
		buttonLayout.addComponent(showBoatMovementMonitorViewButton);
		TableButton showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"), new MarinaEvents.ShowMonitorLegendView());
		buttonLayout.addComponent(showLegendButton);
		return buttonLayout;
	}

	@Override
	public void updateReservationTableForPlanSituationData(List<VReservation> reservations) {
		// Replaces the plan table's rows through its helper; the table field is null before init.
		reservationTableForPlanSituation.getTcHelper().updateData(reservations);
	}

	@Override
	public void updateReservationTableForAlarmSituationData(List<VReservation> reservations) {
		reservationTableForAlarmSituation.getTcHelper().updateData(reservations);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings go through the window manager with the presenter bus, while notifications are
		// passed to it without the bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Both show methods hand the presenter event bus to the view shower, here together with
		// the vessel id.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showMonitorLegendView() {
		getProxy().getViewShower().showMonitorLegendView(getPresenterEventBus());
	}
}
