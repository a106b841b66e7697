/*
 * Builds a window with a table of a template's boats, a delete button column, an add-boat button
 * and shared confirm/cancel buttons. The controls do not act themselves; they are built with the
 * presenter event bus. The add button posts ShowVesselOwnerSearchViewEvent. The window keeps a
 * handle on the opened owner search window so it can close it after a pick. init must run before
 * updateBoatTable, because boatTable stays null until initLayout creates it.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class WorkOrderTemplateBoatsViewImpl extends BaseViewWindowImpl implements WorkOrderTemplateBoatsView {

	private CustomTable<Plovila> boatTable;
	private Window vesselOwnerSearchView;

	public WorkOrderTemplateBoatsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// The table and add button go inside this bordered layout. The confirm/cancel row is added
		// to the outer layout below it.
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(contentLayout);

		boatTable = createBoatTable();
		contentLayout.addComponent(boatTable);

		// A click posts the given ShowVesselOwnerSearchViewEvent on the presenter bus. The
		// presenter answers by calling showVesselOwnerSearchView.
		InsertButton addBoatButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_BOAT"), new VesselOwnerEvents.ShowVesselOwnerSearchViewEvent());
		contentLayout.addComponent(addBoatButton);

		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	private CustomTable<Plovila> createBoatTable() {
		// The boat table is keyed by the "id" property. Its caption is cleared and it spans the
		// full width.
		CustomTable<Plovila> boatTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Plovila.class, "id");
		boatTable.setCaption(null);
		boatTable.setWidth(100, Sizeable.Unit.PERCENTAGE);

		// The delete column gets the presenter bus, the same bus on which the presenter listens
		// for ColumnDeleteButtonClickedEvent.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("DELETED", new DeleteButtonColumnGenerator(getPresenterEventBus(),
				getProxy().getLocale(), null, true));
		boatTable.addExtraColumns(deleteExtraColumn);

		return boatTable;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String notification) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), notification);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void updateBoatTable(List<Plovila> boats) {
		// Replaces the shown rows with the given list. The presenter passes its whole list after
		// each change.
		boatTable.getTcHelper().updateData(boats);
	}

	@Override
	public void showVesselOwnerSearchView(VKupciPlovila kupciPlovilaFilterData) {
		// The returned window is stored so that closeVesselOwnerSearchView can close it later.
		// Opening it with the presenter bus routes its selections to this window's presenter.
		vesselOwnerSearchView = getProxy().getViewShower().showVesselOwnerSearchView(getPresenterEventBus(), kupciPlovilaFilterData);
	}

	@Override
	public void closeVesselOwnerSearchView() {
		// The null check covers a call made before any search window was opened.
		if (Objects.nonNull(vesselOwnerSearchView)) {
			vesselOwnerSearchView.close();
		}
	}

}
