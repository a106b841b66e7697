/*
 * Vaadin window that edits a Money record bound through a BeanFieldGroup. init builds the form and
 * a FieldCreator with the presenter's data source map, then lays out a bordered grid holding the
 * workstation field above the common buttons. The buttons get the presenter event bus, and the
 * presenter subscribes to the cancel and confirm events. The warning, error and notification
 * methods hand off to the window manager.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Money;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PaymentDetailFormViewImpl extends BaseViewWindowImpl implements PaymentDetailFormView{

	private BeanFieldGroup<Money> moneyForm;
	private FieldCreator<Money> moneyFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public PaymentDetailFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Money money, @SuppressWarnings("rawtypes") Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must be created before the layout, because the field creator used in initLayout
		// is built over it.
		initFormsAndFieldCreators(money, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Money money,	@SuppressWarnings("rawtypes") Map<String, ListDataSource<?>> dataSourceMap) {
		// The FieldCreator receives the dataSourceMap, which supplies the workstation choices
		// under the "idWorkstation" key.
		moneyForm = getProxy().getWebUtilityManager().createFormForBean(Money.class, money);
		moneyFieldCreator = new FieldCreator<>(Money.class, moneyForm, dataSourceMap, 
				getPresenterEventBus(), money, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		
		// Creates the one field shown, bound to the record's idWorkstation property.
		Component idWorkstationField = moneyFieldCreator.createComponentByPropertyID("idWorkstation");
		
		// Row index for the grid; the workstation field goes in column 0, row 0.
		int row = 0;
		contentGrid.addComponent(idWorkstationField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The grid is added before the buttons so the buttons appear below the field.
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
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	
}
