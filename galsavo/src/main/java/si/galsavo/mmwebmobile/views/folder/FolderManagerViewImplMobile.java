/*
 * Extends the folder search view with insert, move and delete buttons that take over the
 * right-hand header slot. Each button posts to the presenter event bus. The visibility setters and
 * show methods are the calls through which the presenter drives this view; each show method opens
 * the matching insert, move or remove form through the view shower, passing the same presenter bus
 * and the given Mape.
 */
package si.galsavo.mmwebmobile.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.folder.FolderManagerView;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;

public class FolderManagerViewImplMobile extends FolderSearchViewImplMobile implements FolderManagerView {
	
	private InsertButton insertNewFolderButton;
	private MoveButton moveCurrentFolderButton;
	private DeleteButton removeCurrentFolderButton;

	public FolderManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addControlButtons() {
		HorizontalLayout controlButtonsHL = new HorizontalLayout();
		controlButtonsHL.setSpacing(true);
		// Buttons get an empty caption text; addControlButtons must run before any visibility
		// setter, which would otherwise hit a null field.
		insertNewFolderButton = new InsertButton(getPresenterEventBus(), "");
		moveCurrentFolderButton = new MoveButton(getPresenterEventBus(), "");
		removeCurrentFolderButton = new DeleteButton(getPresenterEventBus(), "");
		controlButtonsHL.addComponents(insertNewFolderButton, moveCurrentFolderButton, removeCurrentFolderButton);
		// Replaces whatever right component was set before, so the three buttons fill that slot.
		setRightComponent(controlButtonsHL);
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
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showFolderInsertFormView(Mape mape) {
		getProxy().getViewShowerMobile().showFolderInsertFormView(getPresenterEventBus(), mape);
	}

	@Override
	public void showFolderMoveFormView(Mape mape) {
		getProxy().getViewShowerMobile().showFolderMoveFormView(getPresenterEventBus(), mape);
	}

	@Override
	public void showFolderRemoveFormView(Mape mape) {
		getProxy().getViewShowerMobile().showFolderRemoveFormView(getPresenterEventBus(), mape);
	}
	
}
