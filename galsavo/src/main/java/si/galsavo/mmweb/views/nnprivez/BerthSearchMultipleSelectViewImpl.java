/*
 * Adds the multiple-select controls to the inherited berth table. The checkbox column and header
 * captions go on its custom table, and the confirm button goes into its page navigation component.
 * Warnings are shown through the window manager.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class BerthSearchMultipleSelectViewImpl extends BerthSearchViewImpl implements BerthSearchMultipleSelectView {

	public BerthSearchMultipleSelectViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<Nnprivez> selectedBerths) {
		// The generator gets the presenter's list itself together with the presenter bus. Box
		// states come from that list, and checking a box reaches the presenter as an event.
		CheckBoxColumnGenerator<Nnprivez> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedBerths);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getBerthTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getBerthTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}

	@Override
	public void addConfirmButton() {
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale());
		// The button is placed before the page navigation controls and is given the presenter bus,
		// so its clicks reach the presenter through that bus.
		getBerthTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(confirmButton);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings are shown through the window manager, which is also given the presenter bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

}
