/*
 * Shows a window with one date field bound to the presenter's DateInputData, placed in a bordered
 * grid above a common buttons layout. init must be called after construction. It creates the bean
 * form and field creator first, because initLayout asks the creator for the "date" component. The
 * buttons layout is handed the presenter event bus and the proxy locale, and closeView closes the
 * window.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.mm.utils.data.DateInputData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

@SuppressWarnings("serial")
public class SimpleDateInsertFormViewImpl extends BaseViewWindowImpl implements SimpleDateInsertFormView {

	private BeanFieldGroup<DateInputData> dateInputDataForm;
	private FieldCreator<DateInputData> dateInputDataFieldCreator;

	public SimpleDateInsertFormViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DateInputData dateInputData, String dateFieldCaption) {
		initFormsAndFieldCreators(dateInputData);
		initLayout(dateFieldCaption);
	}

	private void initFormsAndFieldCreators(DateInputData dateInputData) {
		dateInputDataForm = getProxy().getWebUtilityManager().createFormForBean(DateInputData.class, dateInputData);
		dateInputDataFieldCreator = new FieldCreator<DateInputData>(DateInputData.class, dateInputDataForm, null,
				getPresenterEventBus(), dateInputData, getProxy().getFieldCreatorProxyData());
	}


	private void initLayout(String dateFieldCaption) {
		// A 1×1 grid with a border, filled to the window's size and holding only the date field at
		// cell (0,0).
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();

		Component dateField = dateInputDataFieldCreator.createComponentByPropertyID("date");
		// The caption passed in by the presenter replaces whatever caption the field creator set
		// for the "date" property.
		dateField.setCaption(dateFieldCaption);
		mainContentGrid.addComponent(dateField, 0, 0);

		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void closeView() {
		close();
	}

}
