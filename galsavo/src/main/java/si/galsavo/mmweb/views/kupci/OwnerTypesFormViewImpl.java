/*
 * Vaadin window that edits one KupciVrsta through a BeanFieldGroup, with the vrsta field in the
 * first row and a full-width note below it. A cancel, delete and confirm button bar posts clicks
 * to the presenter bus. Warnings and errors go through the window manager, and notifications
 * appear as tray popups. The setters look fields up by property ID in the group, so they work only
 * after init.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerTypesFormViewImpl extends BaseViewWindowImpl implements OwnerTypesFormView {

	private BeanFieldGroup<KupciVrsta> kupciVrstaForm;
	private FieldCreator<KupciVrsta> kupciVrstaFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public OwnerTypesFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(KupciVrsta kupciVrsta, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciVrsta, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(KupciVrsta kupciVrsta, Map<String, ListDataSource<?>> dataSourceMap) {
		kupciVrstaForm = getProxy().getWebUtilityManager().createFormForBean(KupciVrsta.class, kupciVrsta);
		// The data source map lets the field creator build the vrsta component as a selection over
		// the entries under key "vrsta".
		kupciVrstaFieldCreator = new FieldCreator<KupciVrsta>(KupciVrsta.class, kupciVrstaForm, dataSourceMap, 
				getPresenterEventBus(), kupciVrsta, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, 
				getProxy().getStyleGenerator());
		
		Component vrstaField = kupciVrstaFieldCreator.createComponentByPropertyID("vrsta");
		vrstaField.setWidth(260, Sizeable.Unit.POINTS);
		Component noteField = kupciVrstaFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		noteField.setHeight(50, Sizeable.Unit.POINTS);
		
		int row = 0;
		contentGrid.addComponent(vrstaField, 0, row);
		row++;
		// The note spans columns 0 to 1 of row 1, so in this 2x2 grid the second cell of row 0
		// stays empty.
		contentGrid.addComponent(noteField, 0, row, 1, row);
		
		// The button bar is kept in a field so the presenter can later enable or hide the delete
		// button.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setVrstaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciVrstaForm.getField("vrsta"));
	}
	
	@Override
	public void setVrstaFieldEnabled(boolean enabled) {
		kupciVrstaForm.getField("vrsta").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		// The presenter sets both enabled and visible for delete, so an insert dialog neither
		// shows nor allows it.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
