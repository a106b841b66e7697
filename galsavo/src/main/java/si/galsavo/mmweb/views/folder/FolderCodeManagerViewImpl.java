/*
 * Extends the search window with insert and edit buttons placed before the folder code table's
 * page navigation. It opens the folder code form, vessel info and owner info windows through the
 * view shower. Each call passes on the presenter event bus.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nmape;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FolderEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class FolderCodeManagerViewImpl extends FolderCodeSearchViewImpl implements FolderCodeManagerView {
	
	private InsertButton insertFolderCodeButton;
	private EditButton editFolderCodeButton;
	
	public FolderCodeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button is built with its own FolderEvents instance and the presenter event bus; the
		// manager presenter subscribes to these event types.
		insertFolderCodeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new FolderEvents.InsertFolderCodeEvent());
		editFolderCodeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new FolderEvents.EditFolderCodeEvent());
		buttonsLayout.addComponents(insertFolderCodeButton, editFolderCodeButton);
		
		// Requires the table to exist already. The search presenter's constructor adds it before
		// the manager presenter calls initView.
		getFolderCodeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertFolderCodeButtonEnabled(boolean enabled) {
		insertFolderCodeButton.setEnabled(enabled);
	}

	@Override
	public void setEditFolderCodeButtonEnabled(boolean enabled) {
		editFolderCodeButton.setEnabled(enabled);
	}
	
	@Override
	public void showFolderCodeFormView(Nmape nmape) {
		// The window gets the same presenter event bus this view uses.
		getProxy().getViewShower().showFolderCodeFormView(getPresenterEventBus(), nmape);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
}
