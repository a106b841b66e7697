/*
 * Turns the berth search screen into a multi-select picker. A checkbox column, built from the
 * caller's list of selected berths, is added to the lazy berth table, and a confirm button
 * replaces the right component. getBerthTableView is null until addBerthTable has run, so the
 * column and header methods must be called after it.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.nnprivez.BerthSearchMultipleSelectView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class BerthSearchMultipleSelectViewImplMobile extends BerthSearchViewImplMobile implements BerthSearchMultipleSelectView {

	public BerthSearchMultipleSelectViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<Nnprivez> selectedBerths) {
		// The column is keyed by propertyId, which is also the key setTableHeaderCaption uses to
		// name its header.
		CheckBoxColumnGenerator<Nnprivez> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(
				getPresenterEventBus(), selectedBerths);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getBerthTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	

	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		getBerthTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void addConfirmButton() {
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), "");
		setRightComponent(confirmButton);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
}
