/*
 * Vaadin window that edits one Nncamera. init creates a bean field group from the given camera and
 * a FieldCreator that makes the name and act fields, then lays them out in a bordered one-column
 * grid above the shared buttons layout. The buttons layout gets the presenter event bus, which
 * carries the confirm and cancel clicks the form presenter handles. Warnings and errors go through
 * the window manager, and notifications appear as tray messages.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

@SuppressWarnings("unchecked")
public class CameraFormViewImpl extends BaseViewWindowImpl implements CameraFormView {

	private BeanFieldGroup<Nncamera> cameraForm;
	private FieldCreator<Nncamera> cameraFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public CameraFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nncamera camera, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which asks the field creator
		// for its components.
		initFormsAndFieldCreators(camera, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nncamera camera, Map<String, ListDataSource<?>> dataSourceMap) {
		cameraForm = getProxy().getWebUtilityManager().createFormForBean(Nncamera.class, camera);
		cameraFieldCreator = new FieldCreator<>(Nncamera.class, cameraForm, dataSourceMap, getPresenterEventBus(),
				camera, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and two rows: name goes in row 0 and act in row 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		
		Component nameField = cameraFieldCreator.createComponentByPropertyID("name");
		Component actField = cameraFieldCreator.createComponentByPropertyID("act");
		
		int row = 0;
		contentGrid.addComponent(nameField, 0, row);
		row++;
		contentGrid.addComponent(actField, 0, row);
		
		// Gets the presenter event bus rather than the global one, so its button clicks reach this
		// dialog's presenter.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		// Tray notifications do not block the window; after a successful save, closeView is called
		// right after this.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNameFieldInputRequired() {
		// Needs init to have run first, since cameraForm is null until then; the presenter calls
		// this after view.init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(cameraForm.getField("name"));
	}
}
