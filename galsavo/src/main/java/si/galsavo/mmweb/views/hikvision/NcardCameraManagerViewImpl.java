/*
 * Extends the camera search window with an edit button and a camera access log button, placed in
 * the results table's navigation bar before the page controls. Messages go to the proxy's window
 * manager and view requests go to the proxy's view shower, each call passing the presenter event
 * bus.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CardCameraUserEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class NcardCameraManagerViewImpl extends NcardCameraSearchViewImpl implements NcardCameraManagerView {	

	private EditButton editButton;
	private TableButton cameraAccessLogButton;

	public NcardCameraManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button receives the presenter event bus and an event instance to carry. The edit
		// button gets the locale and the log button gets a translated caption.
		editButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CardCameraUserEvents.EditCameraEvent());
		cameraAccessLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("HIKVISION_CAMERA_LOG"), new CardEvents.CameraAccessLogEvent());
		
		buttonsLayout.addComponents(new Component[]{editButton, cameraAccessLogButton});

		getNcardCameraTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEditButtonEnabled(boolean enable) {
		// editButton is created only in initView, so this must not be called before initView has
		// run.
		editButton.setEnabled(enable);
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showCardCameraFormView(NcardCamera ncardCamera) {
		getProxy().getViewShower().showCardCameraFormView(getPresenterEventBus(), ncardCamera);
	}

	@Override
	public void showCameraAccessLogManagerView(HikEvent hikEventFilterData) {
		getProxy().getViewShower().showCameraAccessLogManagerView(getPresenterEventBus(), hikEventFilterData);
	}
}
