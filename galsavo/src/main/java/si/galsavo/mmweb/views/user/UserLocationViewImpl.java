/*
 * Builds the location selection window in its constructor: an available locations table and a
 * selected locations table side by side, with a common buttons layout below them. The presenter
 * fills both tables through the two update methods. Both tables get the presenter bus, so row
 * clicks and the selected table's delete column reach the presenter's subscribers rather than
 * being handled here.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class UserLocationViewImpl extends BaseViewWindowImpl implements UserLocationView {

	private CustomTable<Nnlocation> availableLocationsTable;
	private CustomTable<Nnlocation> selectedLocationsTable;
	
	public UserLocationViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The layout is built here, not in a later init call, so the tables exist before the
		// presenter's constructor fills them.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		getLayout().addComponent(createTablesLayout());
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout createTablesLayout() {
		HorizontalLayout tablesLayout = new HorizontalLayout();
		tablesLayout.setSpacing(true);
		// Both tables take the same constructor arguments, so they are the same kind of table with
		// different sizing and columns.
		availableLocationsTable = new CustomTable<Nnlocation>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nnlocation.class, "id", "tablePropertyQuickSelection");
		availableLocationsTable.setWidth(200, Sizeable.Unit.POINTS);
		availableLocationsTable.setCaption(getProxy().getTranslation("MARINA_LOCATIONS"));
		// The available table shows ten rows per page, while the selected table below gets a fixed
		// height of 167 points instead.
		availableLocationsTable.setPageLength(10);
		tablesLayout.addComponent(availableLocationsTable);
		
		selectedLocationsTable = new CustomTable<Nnlocation>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nnlocation.class, "id", "tablePropertyQuickSelection");
		selectedLocationsTable.setWidth(200, Sizeable.Unit.POINTS);
		selectedLocationsTable.setHeight(167, Sizeable.Unit.POINTS);
		selectedLocationsTable.setCaption(getProxy().getTranslation("SELECTED_LOCATIONS"));
		// Adds a delete button column to the selected table only. Its generator gets the presenter
		// bus, so delete clicks can reach the presenter.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		selectedLocationsTable.addExtraColumns(deleteExtraColumn);
		tablesLayout.addComponent(selectedLocationsTable);
		return tablesLayout;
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
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void updateAvailableLocationsTable(List<Nnlocation> availableLocations) {
		// Replaces the table's rows with the given list. The presenter passes its own
		// selectedLocations list to the update method below.
		availableLocationsTable.getTcHelper().updateData(availableLocations);
	}
	
	@Override
	public void updateSelectedLocationsTable(List<Nnlocation> userLocations) {
		selectedLocationsTable.getTcHelper().updateData(userLocations);
	}
	
}
