/*
 * Builds the price-list update window as a bordered one-row grid of three fields bound to an
 * FbPriceListUpdateData bean, with the common confirm and cancel buttons below the grid. init must
 * run first, because it creates the form and the field creator that initLayout and
 * setFieldInputRequiredById depend on. Calls for messages and questions go to the window manager;
 * closeView closes the window itself.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.FbPriceListUpdateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbPriceListUpdateViewImpl extends BaseViewWindowImpl implements FbPriceListUpdateView {

	private BeanFieldGroup<FbPriceListUpdateData> priceListForm;
	private FieldCreator<FbPriceListUpdateData> priceListFieldCreator;
	
	public FbPriceListUpdateViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbPriceListUpdateData priceListPlan, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(priceListPlan, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(FbPriceListUpdateData priceListPlan, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created for the given bean, and the field creator builds each field from
		// this form and from the choice list stored under the field's property ID.
		priceListForm = getProxy().getWebUtilityManager().createFormForBean(FbPriceListUpdateData.class, priceListPlan);
		priceListFieldCreator = new FieldCreator<>(FbPriceListUpdateData.class, priceListForm, dataSourceMap,
				getPresenterEventBus(), priceListPlan, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		// Three columns and one row: rate, percentage and rounding go to columns 0, 1 and 2 of row
		// 0.
		GridLayout contentLayout = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 1, getProxy().getStyleGenerator());
		
		Component rateField = priceListFieldCreator.createComponentByPropertyID("rate");
		Component percentageField = priceListFieldCreator.createComponentByPropertyID("percentage");
		Component roundingField = priceListFieldCreator.createComponentByPropertyID("rounding");
		
		int row = 0;
		contentLayout.addComponent(rateField, 0, row);
		contentLayout.addComponent(percentageField, 1, row);
		contentLayout.addComponent(roundingField, 2, row);
		
		// The buttons receive the presenter event bus, the same bus passed to the question,
		// warning, info and error dialogs.
		getLayout().addComponents(contentLayout, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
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
		// Unlike the other message methods, a notification is shown without the presenter event
		// bus.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// Looks the field up by property ID in priceListForm, so this must be called after init
		// has created the form.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(priceListForm.getField(id));
	}
	
}
