/*
 * Builds the edit window for one video-system entity: init binds the given bean to a field group,
 * creates one component per property through FieldCreator, and lays them out in a bordered grid
 * above a common button row. A presenter drives the window through the VideoSystemFormView
 * methods. Those methods either change the window itself or pass warnings and errors to the window
 * manager together with the presenter event bus. init must run before setNameFieldInputRequired,
 * since the field group exists only after init.
 */
package si.galsavo.mmweb.views.video;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VideoSystemFormViewImpl extends BaseViewWindowImpl implements VideoSystemFormView {
	
	private BeanFieldGroup<NnvideoSystem> videoSystemForm;
	private FieldCreator<NnvideoSystem> videoSystemFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public VideoSystemFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NnvideoSystem videoSystem, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator must exist before initLayout asks the creator for
		// components.
		initFormsAndFieldCreators(videoSystem, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnvideoSystem videoSystem, Map<String, ListDataSource<?>> dataSourceMap) {
		videoSystemForm = getProxy().getWebUtilityManager().createFormForBean(NnvideoSystem.class, videoSystem);
		// The creator gets both the field group and the bean bound to it, plus the data-source map
		// and the presenter event bus.
		videoSystemFieldCreator = new FieldCreator<>(NnvideoSystem.class, videoSystemForm, dataSourceMap, getPresenterEventBus(), videoSystem, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is filled as follows: row 0 has name across both columns, row 1 host and port,
		// row 2 username and password, row 3 outsideAccess across both columns, and row 4 act
		// alone in the first column. That makes five rows in two columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		
		Component nameField = videoSystemFieldCreator.createComponentByPropertyID("name");
		// Only the name component is stretched to full width; the others keep the size
		// FieldCreator gives them.
		nameField.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		Component hostField = videoSystemFieldCreator.createComponentByPropertyID("host");
		Component portField = videoSystemFieldCreator.createComponentByPropertyID("port");
		Component usernameField = videoSystemFieldCreator.createComponentByPropertyID("username");
		Component passwordField = videoSystemFieldCreator.createComponentByPropertyID("password");
		Component outsideAccessField = videoSystemFieldCreator.createComponentByPropertyID("outsideAccess");
		Component actField = videoSystemFieldCreator.createComponentByPropertyID("act");

		int row = 0;
		// The four-coordinate form spans the component from column 0 to column 1 within the same
		// row.
		contentGrid.addComponent(nameField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(hostField, 0, row);
		contentGrid.addComponent(portField, 1, row);
		row++;
		contentGrid.addComponent(usernameField, 0, row);
		contentGrid.addComponent(passwordField, 1, row);
		row++;
		contentGrid.addComponent(outsideAccessField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(actField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The grid and the button row are added in this order, so the buttons sit below the
		// fields.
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
		// Unlike warnings and errors, a notification is shown directly as a Vaadin tray message
		// and does not go through the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setNameFieldInputRequired() {
		// Looks up the field bound to the name property in the form group, so it depends on init
		// having built that group.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(videoSystemForm.getField("name"));
	}
}
