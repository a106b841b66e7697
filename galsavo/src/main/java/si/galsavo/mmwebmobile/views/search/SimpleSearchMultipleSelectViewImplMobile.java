/*
 * Multiple-select form of the mobile simple search view: it can add a "selected" check box column
 * to the inner lazy table and a confirm button in the right-hand slot, and it shows warnings and
 * info messages through the proxy's mobile window manager.
 */
package si.galsavo.mmwebmobile.views.search;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.search.SimpleSearchMultipleSelectView;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class SimpleSearchMultipleSelectViewImplMobile<T> extends SimpleSearchViewImplMobile<T> implements SimpleSearchMultipleSelectView<T> {
	
	public SimpleSearchMultipleSelectViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addTableCheckBoxExtraColumn() {
		// The extra generated column is named "selected", and its generator is given the presenter
		// event bus.
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("selected", new CheckBoxColumnGenerator(getPresenterEventBus()));
		getSimpleLazyTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addConfirmButton() {
		// The button has an empty caption and is given the presenter event bus.
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), "");
		setRightComponent(confirmButton);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManagerMobile().showInfo(getPresenterEventBus(), info);
	}

}
