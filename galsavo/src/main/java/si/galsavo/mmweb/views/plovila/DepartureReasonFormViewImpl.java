/*
 * Vaadin window that shows one departure reason as three fields in a one-column grid, above the
 * shared confirm and cancel buttons. init binds the given entity to a BeanFieldGroup and builds a
 * FieldCreator on that group and the presenter bus. It then lays out the description, internal
 * description and active fields. Warnings and errors go through the window manager on the
 * presenter bus, while notifications appear as tray notifications.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DepartureReasonFormViewImpl extends BaseViewWindowImpl implements DepartureReasonFormView {

	/**
	 * Created in init; setOpisFieldInputRequired reads a field from it, so that method must run
	 * after init.
	 */
	private BeanFieldGroup<NndepartureReason> departureReasonForm;
	private FieldCreator<NndepartureReason> departureReasonFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public DepartureReasonFormViewImpl(final EventBus presenterEventBus, final ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NndepartureReason departureReason, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(departureReason, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NndepartureReason departureReason, Map<String, ListDataSource<?>> dataSourceMap) {
		departureReasonForm = getProxy().getWebUtilityManager().createFormForBean(NndepartureReason.class, departureReason);
		// The data source map may be null, as the form presenter passes it.
		departureReasonFieldCreator = new FieldCreator<>(NndepartureReason.class, departureReasonForm, dataSourceMap,
				getPresenterEventBus(), departureReason, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column by three rows, matching the three fields added below, one per row.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
		Component opisField = departureReasonFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = departureReasonFieldCreator.createComponentByPropertyID("interniOpis");
		Component aktField = departureReasonFieldCreator.createComponentByPropertyID("akt");
		
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row);
		row++;
		contentGrid.addComponent(aktField, 0, row);
		
		// Created with the presenter bus and the locale, and appended below the grid.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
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
		// Uses Vaadin's static Notification API rather than the window manager that shows warnings
		// and errors.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(departureReasonForm.getField("opis"));
	}
}
