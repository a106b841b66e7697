/*
 * Window form for an MStoritve record with a single divideAmount field in a bordered one-by-one
 * grid, followed by the shared confirm and cancel buttons. init builds the bean field group and
 * field creator first and the layout second, because the layout takes its field from that creator.
 * Feedback goes through the window manager, and closeView closes the window itself.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceDivideFormViewImpl extends BaseViewWindowImpl implements ServiceDivideFormView{
	
	private BeanFieldGroup<MStoritve> mStoritveForm;
	private FieldCreator<MStoritve> mStoritveFieldCreator;
	
	public ServiceDivideFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String translationKey) {
		// Used directly as the caption; the presenter passes already translated text.
		setCaption(translationKey);
	}

	@Override
	public void init(MStoritve mStoritve, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		// initLayout needs mStoritveFieldCreator, so it must come after initFormsAndFieldCreators.
		initFormsAndFieldCreators(mStoritve, dataSourceContainersMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MStoritve mStoritve, Map<String, ListDataSource<?>> dataSourceContainersMap) {
		mStoritveForm = getProxy().getWebUtilityManager().createFormForBean(MStoritve.class, mStoritve);
		// The creator works over the field group made on the line above and over the same
		// MStoritve bean.
		mStoritveFieldCreator = new FieldCreator<>(MStoritve.class, mStoritveForm, dataSourceContainersMap, getPresenterEventBus(), mStoritve, 
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column by one row, enough for the single field.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		// With an undefined size the grid shrinks to its content instead of stretching to fill the
		// window.
		contentGrid.setSizeUndefined();
		
		Component divideAmountField = mStoritveFieldCreator.createComponentByPropertyID("divideAmount");
		
		int row = 0;
		contentGrid.addComponent(divideAmountField, 0, row);
		// The buttons follow the grid, and their clicks go to the presenter event bus.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String message) {
		// Warnings and errors are given the presenter event bus, while notifications receive only
		// the message.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
}
