package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window with a single bound number field and confirm/cancel buttons.
 */
public class SimpleNumberFormViewImpl extends BaseViewWindowImpl implements SimpleNumberFormView {

	private BeanFieldGroup<NumberData> numberDataForm;
	private FieldCreator<NumberData> numberDataFieldCreator;

	public SimpleNumberFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		// The -1 is passed to the base window unchanged; its meaning is defined there.
		super(eventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NumberData numberData, String inputCaption) {
		initFormsAndFieldCreators(numberData);
		initLayout(inputCaption);
	}

	private void initFormsAndFieldCreators(NumberData numberData) {
		// The form binds directly to the presenter's NumberData, so edits land in that object.
		numberDataForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
		numberDataFieldCreator = new FieldCreator<NumberData>(NumberData.class, numberDataForm, null, getPresenterEventBus(), numberData,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout(String inputCaption) {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		// "number1" must match the NumberData property the presenter reads on confirm.
		Component numberField = numberDataFieldCreator.createComponentByPropertyID("number1");
		numberField.setCaption(inputCaption);
		mainContentGrid.addComponent(numberField, 0, 0);

		// The buttons post their click events on the presenter bus, which the presenter subscribes
		// to.
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void closeView() {
		close();
	}
}
