/*
 * Builds the edit window for one NntipMotorja: init binds the bean into a BeanFieldGroup, creates
 * fields through a FieldCreator and lays them out with a CANCEL/DELETE/CONFIRM button bar. The
 * field creator and buttons are built on the presenter event bus, and the presenter steers the
 * window back through the required-field, enabled and message methods. init must run before any of
 * those, since they read the form and button bar it creates.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MotorTypeFormViewImpl extends BaseViewWindowImpl implements MotorTypeFormView {
	
	private BeanFieldGroup<NntipMotorja> nntipMotorjaForm;
	private FieldCreator<NntipMotorja> nntipMotorjaFieldCreator;
	
	/**
	 * Kept as a field, unlike the grid, so setDeleteButtonEnabled can reach the DELETE button
	 * after layout.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public MotorTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NntipMotorja nntipMotorja, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nntipMotorja, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NntipMotorja nntipMotorja, Map<String, ListDataSource<?>> dataSourceMap) {
		nntipMotorjaForm = getProxy().getWebUtilityManager().createFormForBean(NntipMotorja.class, nntipMotorja);
		nntipMotorjaFieldCreator = new FieldCreator<>(NntipMotorja.class, nntipMotorjaForm, dataSourceMap, getPresenterEventBus(), 
				nntipMotorja, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component sifraField = nntipMotorjaFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nntipMotorjaFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nntipMotorjaFieldCreator.createComponentByPropertyID("interniOpis");
		
		// sifra sits alone in row 0, column 0; opis and interniOpis share row 1 in columns 0 and
		// 1, filling the 2 by 2 grid.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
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
		// Shown straight through Vaadin as a tray notification, while warnings and errors go
		// through the window manager with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		// Looks the field up by property ID in the bound form, so it works only after init has
		// bound sifra.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntipMotorjaForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntipMotorjaForm.getField("opis"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nntipMotorjaForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
}
