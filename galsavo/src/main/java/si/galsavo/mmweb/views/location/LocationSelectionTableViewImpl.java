/*
 * Vaadin window for choosing several locations. It hosts a lazy location table run by its own
 * LocationTablePresenter on a fresh local bus, adds a check-box extra column backed by the
 * presenter's selection list, and puts a confirm button before the page navigation.
 * addLocationTable must run first, because the column, button and header methods all work on the
 * table it creates. setConfirmButtonEnabled needs addButtons to have run, since confirmButton is
 * created there.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class LocationSelectionTableViewImpl extends BaseViewWindowImpl implements LocationSelectionTableView {

	private LocationTableViewImpl locationTableViewImpl;
	private ConfirmButton confirmButton;
	
	public LocationSelectionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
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
	public LocationTablePresenter addLocationTable(ProxyData proxyData, Nnlocation locationFilterData) {
		EventBus localEventBus = new EventBus();
		locationTableViewImpl = new LocationTableViewImpl(localEventBus, getProxy());
		// Passes the window's presenter bus first and the new local bus second, the same order as
		// the presenter constructors.
		LocationTablePresenter locationTablePresenter = new LocationTablePresenter(getPresenterEventBus(), localEventBus, proxyData, locationTableViewImpl, locationFilterData);
		getLayout().addComponent(locationTableViewImpl.getLazyCustomTable());
		return locationTablePresenter;
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<Nnlocation> selectedLocations) {
		// The generator receives the presenter bus, on which LocationSelectionTablePresenter
		// handles ColumnCheckBoxCheckedEvent, and the same selection list the presenter updates.
		CheckBoxColumnGenerator<Nnlocation> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedLocations);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		locationTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void addButtons() {
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_SELECTION"));
		// ConfirmButton receives the presenter bus, on which LocationSelectionTablePresenter
		// handles ButtonConfirmClickedEvent; it is placed in the table's page bar before the
		// navigation controls.
		locationTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(confirmButton);
	}	
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// The select-all presenter uses this to swap the select column header between its two
		// captions.
		locationTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		confirmButton.setEnabled(enabled);
	}
}
