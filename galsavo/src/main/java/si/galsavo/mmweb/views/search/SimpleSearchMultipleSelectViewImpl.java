/*
 * Extends the simple search window with a checkbox column and a confirm button. Both are attached
 * to the lazy table that the search window has already created.
 */
package si.galsavo.mmweb.views.search;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class SimpleSearchMultipleSelectViewImpl<T> extends SimpleSearchViewImpl<T> implements SimpleSearchMultipleSelectView<T> {

	public SimpleSearchMultipleSelectViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addTableCheckBoxExtraColumn() {
		// The checkbox column is named "selected". Its generator gets the same presenter bus this
		// window was built with.
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("selected", new CheckBoxColumnGenerator(getPresenterEventBus()));
		// Needs addSimpleLazyTable to have run first; before that the lazy table view is null.
		getSimpleLazyTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}

	@Override
	public void addConfirmButton() {
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale());
		// Placed ahead of the page navigation controls in the table's footer.
		getSimpleLazyTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(confirmButton);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}
	
}
