/*
 * Shows an OpenServicesSumViewData bean in a window as two fields, contractServices and
 * ordinaryServices, stacked in a one-column grid. init first binds the bean through a form and a
 * FieldCreator and then builds the layout from that FieldCreator. The order matters, because
 * initLayout uses the FieldCreator that initForm creates.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import si.galsavo.mm.utils.data.OpenServicesSumViewData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OpenServicesSumDataViewImpl extends BaseViewWindowImpl implements OpenServicesSumDataView {

	private FieldCreator<OpenServicesSumViewData> openServicesFieldCreator;
	private BeanFieldGroup<OpenServicesSumViewData> openServicesForm;
	
	public OpenServicesSumDataViewImpl(EventBus presenterEventBus,	ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 160);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(OpenServicesSumViewData openServicesSumViewData) {
		initForm(openServicesSumViewData);
		initLayout();
	}
	
	private void initForm(OpenServicesSumViewData openServicesSumViewData) {
		openServicesForm = getProxy().getWebUtilityManager().createFormForBean(OpenServicesSumViewData.class, openServicesSumViewData);
		// No data source map is passed, since neither field shown here offers a list of choices.
		openServicesFieldCreator = new FieldCreator<>(OpenServicesSumViewData.class, openServicesForm, null,
				getPresenterEventBus(), openServicesSumViewData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and two rows, exactly enough for the two fields added below.
		GridLayout mainContentGrid = new GridLayout(1, 2);
		mainContentGrid.setSpacing(true);
		
		Component contractServicesTF = openServicesFieldCreator.createComponentByPropertyID("contractServices", false);
		Component ordinaryServicesTF = openServicesFieldCreator.createComponentByPropertyID("ordinaryServices", false);
		
		mainContentGrid.addComponents(contractServicesTF, ordinaryServicesTF);
		
		
		getLayout().addComponents(mainContentGrid);
	}

}
