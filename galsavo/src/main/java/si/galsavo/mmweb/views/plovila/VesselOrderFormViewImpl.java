/*
 * Vaadin window that shows one vessel order in a bean-bound form, with four fields stacked in a
 * single column and Cancel, Delete and Confirm buttons below. init must run first: it builds the
 * field group and field creator, then the layout. The required-field and delete-button setters
 * only work on what init created. Buttons post their events to the presenter bus, and messages go
 * either to the window manager or to a tray notification.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PlovilaOrder;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselOrderFormViewImpl extends BaseViewWindowImpl implements VesselOrderFormView { // Komplimentar
	
	/**
	 * Binds the form fields to the order passed to init; the required marker looks up its
	 * nncomplimentary field here.
	 */
	private BeanFieldGroup<PlovilaOrder> plovilaOrderForm;
	private FieldCreator<PlovilaOrder> plovilaOrderFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public VesselOrderFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(PlovilaOrder plovilaOrder, Map<String, ListDataSource<?>> dataSourceMap){
		// The field creator must exist before initLayout, which asks it for every field component.
		initFormsAndFieldCreators(plovilaOrder, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PlovilaOrder plovilaOrder, Map<String, ListDataSource<?>> dataSourceMap){
		plovilaOrderForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaOrder.class, plovilaOrder);
		plovilaOrderFieldCreator = new FieldCreator<>(PlovilaOrder.class, plovilaOrderForm, dataSourceMap, getPresenterEventBus(), 
				plovilaOrder, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		// One column and four rows, one row per field added below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		Component nncomplimentaryField = plovilaOrderFieldCreator.createComponentByPropertyID("nncomplimentary", true);
		Component komentarField = plovilaOrderFieldCreator.createComponentByPropertyID("komentar", true);
				komentarField.setWidth(260, Sizeable.Unit.POINTS);
				komentarField.setHeight(50, Sizeable.Unit.POINTS);
		Component preferredField = plovilaOrderFieldCreator.createComponentByPropertyID("preferred", true);
		Component aktField = plovilaOrderFieldCreator.createComponentByPropertyID("akt", true);

		// row advances after each add, placing nncomplimentary, komentar, preferred and akt at
		// rows 0 to 3.
		int row = 0;
		contentGrid.addComponent(nncomplimentaryField, 0, row);
		row++;
		contentGrid.addComponent(komentarField, 0, row);
		row++;
		contentGrid.addComponent(preferredField, 0, row);
		row++;
		contentGrid.addComponent(aktField, 0, row);

		// The three buttons publish on the presenter bus, where the form presenter's cancel,
		// delete and confirm handlers receive them.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[] {CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);	
	}

	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setNncomplimentaryFieldInputRequired() {
		// Needs init to have filled plovilaOrderForm first.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(plovilaOrderForm.getField("nncomplimentary"));
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Needs init to have built commonButtonsLayout first.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
}
