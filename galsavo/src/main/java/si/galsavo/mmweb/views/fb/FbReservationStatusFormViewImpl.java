/*
 * Window that implements FbReservationStatusFormView. init binds the given FbReservationStatus to
 * a form, lays four of its fields in a bordered 2-by-3 grid and adds a common buttons layout on
 * the presenter bus below it. setDescriptionFieldInputRequired looks up a field in the form that
 * init builds, so init must run first.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbReservationStatusFormViewImpl extends BaseViewWindowImpl implements FbReservationStatusFormView {

	private BeanFieldGroup<FbReservationStatus> fbReservationStatusForm;
	private FieldCreator<FbReservationStatus> fbReservationStatusFieldCreator;
	
	public FbReservationStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(FbReservationStatus fbReservationStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbReservationStatus, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form is created first, then the FieldCreator that builds fields for it; the presenter
	 * passes null as dataSourceMap.
	 */
	private void initFormsAndFieldCreators(FbReservationStatus fbReservationStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		fbReservationStatusForm = getProxy().getWebUtilityManager().createFormForBean(FbReservationStatus.class, fbReservationStatus);
		fbReservationStatusFieldCreator = new FieldCreator<FbReservationStatus>(FbReservationStatus.class, fbReservationStatusForm, dataSourceMap,
				getPresenterEventBus(), fbReservationStatus, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns and three rows: description spans both columns in row 0, color and text
		// color share row 1, and active sits alone in row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3,
				getProxy().getStyleGenerator());
		
		Component descriptionField = fbReservationStatusFieldCreator.createComponentByPropertyID("description");
		// Full width so the description field fills both columns it spans.
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component colorField = fbReservationStatusFieldCreator.createComponentByPropertyID("color");
		Component textColorField = fbReservationStatusFieldCreator.createComponentByPropertyID("textColor");
		Component activeField = fbReservationStatusFieldCreator.createComponentByPropertyID("active");
		// The row counter keeps placement relative; adding a row of fields means advancing it and
		// raising the grid's row count, which is fixed at 3.
		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(colorField, 0, row);
		contentGrid.addComponent(textColorField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The buttons go on the window layout, so they sit under the grid.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
		getProxy().getWindowManager().showNotification(notification);	
	}

	@Override
	public void closeView() {
		close();	
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		// Needs init to have run so that the description field exists in the form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbReservationStatusForm.getField("description"));
	}
	
}
