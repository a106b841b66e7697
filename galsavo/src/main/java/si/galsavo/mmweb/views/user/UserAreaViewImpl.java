/*
 * Builds the area window as two tables side by side with the common buttons below, and passes
 * presenter calls straight to those tables and the window manager. The tables, the buttons and the
 * delete column all get the presenter event bus, the bus on which the presenter's subscribers
 * listen. initLayout runs in the constructor, so both tables exist before the presenter's
 * constructor calls the update methods.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class UserAreaViewImpl extends BaseViewWindowImpl implements UserAreaView{

	private CustomTable<Nnobjekt> availableAreasTable;
	private CustomTable<Nnobjekt> selectedAreasTable;
	
	public UserAreaViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String viewName) {
		setCaption(viewName);
	}
	
	private void initLayout(){
		getLayout().addComponent(createTablesLayout());
		// The buttons share the presenter bus with the tables, where the presenter subscribes to
		// confirm and cancel events.
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout createTablesLayout(){
		HorizontalLayout tablesLayout = new HorizontalLayout();
		tablesLayout.setSpacing(true);
		
		availableAreasTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nnobjekt.class, "sifra", "tablePropertyQuickSelection");
		availableAreasTable.setWidth(200, Unit.POINTS);
		availableAreasTable.setCaption(getProxy().getTranslation("AREA_NP"));
		availableAreasTable.setPageLength(10);
		tablesLayout.addComponent(availableAreasTable);

		selectedAreasTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				Nnobjekt.class, "sifra", "tablePropertyQuickSelection");
		selectedAreasTable.setWidth(200, Unit.POINTS);
		selectedAreasTable.setHeight(167, Unit.POINTS);
		selectedAreasTable.setCaption(getProxy().getTranslation("SELECTED_AREAS"));
		// Only the selected table gets a delete column, and its generator receives the presenter
		// bus. The presenter's ColumnDeleteButtonClickedEvent handler removes a clicked Nnobjekt
		// from its working list, so areas can be removed only from the selected side.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		selectedAreasTable.addExtraColumns(deleteExtraColumn);
		tablesLayout.addComponent(selectedAreasTable);
		return tablesLayout;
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
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateAvailableAreasTable(List<Nnobjekt> availableAreas) {
		// Replaces the rows with the given list. The presenter calls this once at start with every
		// area ordered by opis.
		availableAreasTable.getTcHelper().updateData(availableAreas);
	}

	@Override
	public void updateSelectedAreasTable(List<Nnobjekt> selectedAreas) {
		// Replaces the rows with the given list. The presenter passes its working list after each
		// add or remove, so this table always mirrors that list.
		selectedAreasTable.getTcHelper().updateData(selectedAreas);
	}
	

}
