/*
 * A Vaadin window that holds the berth file form. init builds a bean field group for the entity
 * and a field creator on top of it. It then lays out the name, comment and valid fields in a
 * bordered grid above the common buttons layout. The other methods route messages to notifications
 * or the window manager and act on the bound name field, so they rely on init having run first.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthFileFormViewImpl extends BaseViewWindowImpl implements BerthFileFormView {

	private BeanFieldGroup<DatotekePrivezov> datotekePrivezovForm;
	private FieldCreator<DatotekePrivezov> datotekePrivezovFieldCreator;

	public BerthFileFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(DatotekePrivezov datotekePrivezov, Map<String, ListDataSource<?>> dataSourceContainerMap) {
		// The field group and the field creator must exist before the layout, because the layout
		// builds its fields from them.
		initFormsAndFieldCreators(datotekePrivezov, dataSourceContainerMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(DatotekePrivezov datotekePrivezov, Map<String, ListDataSource<?>> dataSourceContainerMap) {
		datotekePrivezovForm = getProxy().getWebUtilityManager().createFormForBean(DatotekePrivezov.class, datotekePrivezov); 
		datotekePrivezovFieldCreator = new FieldCreator<>(DatotekePrivezov.class, datotekePrivezovForm, dataSourceContainerMap, getPresenterEventBus(), datotekePrivezov, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		Component imeDatotekeField = datotekePrivezovFieldCreator.createComponentByPropertyID("imeDatoteke");
		Component komentarField = datotekePrivezovFieldCreator.createComponentByPropertyID("komentar");
		// A fixed size of 260 by 70 points gives the comment a larger area than the other fields.
		komentarField.setWidth(260f, Sizeable.Unit.POINTS);
		komentarField.setHeight(70f, Sizeable.Unit.POINTS);
		Component validField = datotekePrivezovFieldCreator.createComponentByPropertyID("valid");
		
		int row = 0;
		mainContentGrid.addComponent(imeDatotekeField, 0, row);
		row++;
		// The comment field spans columns 0 to 1 of row 1, while the name and valid fields each
		// take one cell, in rows 0 and 2.
		mainContentGrid.addComponent(komentarField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(validField, 0, row);
		
		// The button layout gets the same presenter event bus that the form fields use.
		getLayout().addComponents(
				mainContentGrid,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale())
		);
	}

	@Override
	public void showNotification(String message) {
		// A tray notification appears without blocking the user.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void closeWindow() {
		close();
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void setImeDatotekeFieldInputRequired() {
		datotekePrivezovFieldCreator.setInputRequiredForField(datotekePrivezovForm.getField("imeDatoteke")); //$NON-NLS-1$
	}
	
	@Override
	public void setImeDatotekeFieldValue(String value) {
		// Assumes the name field was created as a TextField; any other field type would throw
		// ClassCastException here.
		TextField imeDatotekeField = ((TextField) datotekePrivezovForm.getField("imeDatoteke"));
		imeDatotekeField.setValue(value);
	}

}
