/*
 * Builds the order status form as a Vaadin window: a bordered grid of fields bound to the status
 * entity, with confirm and cancel buttons that post to the presenter bus. Warnings, errors and
 * notifications are shown through the shared window manager.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbOrderStatusFormViewImpl extends BaseViewWindowImpl implements FbOrderStatusFormView {

	private BeanFieldGroup<FbOrderStatus> fbOrderStatusForm;
	private FieldCreator<FbOrderStatus> fbOrderStatusFieldCreator;
	
	public FbOrderStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(FbOrderStatus fbOrderStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbOrderStatus, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FbOrderStatus fbOrderStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		fbOrderStatusForm = getProxy().getWebUtilityManager().createFormForBean(FbOrderStatus.class, fbOrderStatus);
		fbOrderStatusFieldCreator = new FieldCreator<FbOrderStatus>(FbOrderStatus.class, fbOrderStatusForm, dataSourceMap, 
				getPresenterEventBus(), fbOrderStatus, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has 2 columns and 3 rows: description spans both columns in row 0, the two
		// colour fields share row 1, and active sits alone in row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());

		Component descriptionField = fbOrderStatusFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(260, Sizeable.Unit.POINTS);
		Component colorField = fbOrderStatusFieldCreator.createComponentByPropertyID("color");
		Component textColorField = fbOrderStatusFieldCreator.createComponentByPropertyID("textColor");
		Component activeField = fbOrderStatusFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(colorField, 0, row);
		contentGrid.addComponent(textColorField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// These buttons post their confirm and cancel events on the presenter bus, which is how
		// the form presenter's handlers receive them.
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
		// Must run after init, because the description field exists only once the form has been
		// built.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbOrderStatusForm.getField("description"));
	}
	
}
