/*
 * Adds confirm, insert and edit buttons to the dock search view, placed just before the page
 * navigation of its table. Each button posts its own DockEvents event on the presenter bus, and
 * the presenter handles it.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DockEvents;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class DockManagerViewImpl extends DockSearchViewImpl implements DockManagerView {
	
	private ConfirmButton confirmSelectionButton;
	private InsertButton insertDockButton;
	private EditButton editDockButton;
	
	public DockManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		// Expects addDockTable to have run already, because getDockTableView must return the table
		// to attach the buttons to.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button carries a new event instance, which it posts on the presenter event bus for
		// the manager presenter.
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), new DockEvents.ConfirmDockSelectionEvent());
		insertDockButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new DockEvents.InsertDockEvent());
		editDockButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new DockEvents.EditDockEvent());
		buttonsLayout.addComponents(new Component[]{confirmSelectionButton, insertDockButton, editDockButton});
		getDockTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertDockButtonEnabled(boolean enabled) {
		insertDockButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditDockButtonEnabled(boolean enabled) {
		editDockButton.setEnabled(enabled);
	}
	
	@Override
	public void showDockFormView(Nnpomol nnpomol) {
		// Opens the dock form on this view's presenter event bus. The manager presenter listens on
		// that bus, including for DockWriteToDBSuccessEvent.
		getProxy().getViewShower().showDockFormView(getPresenterEventBus(), nnpomol);
	}
}
