/*
 * Places insert and edit buttons into the coverage table's page navigation bar, ahead of the
 * navigation controls. Each button is built with the presenter bus and the event it stands for,
 * which the manager presenter subscribes to. Opening the form is passed to the view shower
 * together with this screen's presenter bus.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CameraCoverageManagerViewImpl extends CameraCoverageSearchViewImpl implements CameraCoverageManagerView {

	private InsertButton insertCameraCoverageButton;
	private EditButton editCameraCoverageButton;

	public CameraCoverageManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertCameraCoverageButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), 
				new VideoEvents.InsertCameraCoverageEvent());
		editCameraCoverageButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), 
				new VideoEvents.EditCameraCoverageEvent());
		
		
		buttonsLayout.addComponents(new Component[]{insertCameraCoverageButton, editCameraCoverageButton});

		
		// Needs the table view to exist already; the search superclass adds it before the manager
		// presenter calls initView.
		getCameraCoverageTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertCameraCoverageButtonEnabled(boolean enabled) {
		insertCameraCoverageButton.setEnabled(enabled);
	}

	@Override
	public void setEditCameraCoverageButtonEnabled(boolean enabled) {
		editCameraCoverageButton.setEnabled(enabled);
	}

	@Override
	public void showCameraCoverageFormView(CameraCoverage cameraCoverage) {
		// Hands over the presenter bus, so the form window is created on this screen's bus.
		getProxy().getViewShower().showCameraCoverageFormView(getPresenterEventBus(), cameraCoverage);
	}
}
