/*
 * Adds a row of three action buttons to the folder search window and places it in the result
 * table's page navigation bar, ahead of the navigation controls. Each button posts its click on
 * the presenter bus; move and remove also respond to F3 and F8. The methods that open forms hand
 * the Mape to the view shower together with this view's presenter bus. The visibility setters
 * depend on addControlButtons having run.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;

public class FolderManagerViewImpl extends FolderSearchViewImpl implements FolderManagerView {

	/**
	 * These three buttons stay null until addControlButtons runs.
	 */
	private InsertButton insertNewFolderButton;
	private MoveButton moveCurrentFolderButton;
	private DeleteButton removeCurrentFolderButton;
	
	public FolderManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);		
	}
	
	@Override
	public void addControlButtons() {
		HorizontalLayout controlButtonsHL = new HorizontalLayout();
		controlButtonsHL.setSpacing(true);
		
		// Only move and remove get keyboard shortcuts; insert is mouse-only.
		insertNewFolderButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_FOLDER"));
		moveCurrentFolderButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("MOVE_CURRENT_FOLDER"));
		moveCurrentFolderButton.setClickShortcut(KeyCode.F3);
		removeCurrentFolderButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("REMOVE_CURRENT_FOLDER"));
		removeCurrentFolderButton.setClickShortcut(KeyCode.F8);
		
		controlButtonsHL.addComponents(insertNewFolderButton, moveCurrentFolderButton, removeCurrentFolderButton);
		// Depends on the inherited folder table view already existing, since the button row is
		// placed inside that table's navigation component.
		getFolderTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(controlButtonsHL);
	}
	
	@Override
	public void setInsertNewFolderButtonVisible(boolean visible) {
		insertNewFolderButton.setVisible(visible);
	}
	
	@Override
	public void setMoveCurrentFolderButtonVisible(boolean visible) {
		moveCurrentFolderButton.setVisible(visible);
	}
	
	@Override
	public void setRemoveCurrentFolderButtonVisible(boolean visible) {
		removeCurrentFolderButton.setVisible(visible);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showFolderInsertFormView(Mape mape) {
		// The presenter bus passed here lets the opened form report back to
		// FolderManagerPresenter.
		getProxy().getViewShower().showFolderInsertFormView(getPresenterEventBus(), mape);
	}
	
	@Override
	public void showFolderMoveFormView(Mape mape) {
		getProxy().getViewShower().showFolderMoveFormView(getPresenterEventBus(), mape);
	}
	
	@Override
	public void showFolderRemoveFormView(Mape mape) {
		getProxy().getViewShower().showFolderRemoveFormView(getPresenterEventBus(), mape);
	}
}
