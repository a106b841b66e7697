/*
 * A window view that builds a bean-bound form for one MVzorciPs sample and shows a single field,
 * idServiceGroupTemplate, above the shared button row. Its init first binds the sample into a
 * BeanFieldGroup and builds a FieldCreator over that form, then lays out a one-cell bordered grid
 * using that creator. Warnings, errors and notifications go through the proxy's window manager,
 * and showServiceTemplateSearchView opens a search view on this view's presenter event bus and
 * returns that view's presenter.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SampleCreateFormViewImpl extends BaseViewWindowImpl implements SampleCreateFormView {
	
	private BeanFieldGroup<MVzorciPs> sampleForm;
	private FieldCreator<MVzorciPs> sampleFieldCreator;
	
	public SampleCreateFormViewImpl(EventBus presenterEventBus,
			ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MVzorciPs sample, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout reads sampleFieldCreator, which stays null until this call
		// sets it.
		initFormsAndFieldCreators(sample, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MVzorciPs sample, Map<String, ListDataSource<?>> dataSourceMap) {
		sampleForm = getProxy().getWebUtilityManager().createFormForBean(MVzorciPs.class, sample);
		// The creator is given the same form, data source map, presenter bus and sample, so the
		// components it creates are tied to this form.
		sampleFieldCreator = new FieldCreator<MVzorciPs>(MVzorciPs.class, sampleForm, dataSourceMap, getPresenterEventBus(), sample, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();

		// Only this one property goes on the form, which is why the grid has exactly one row and
		// one column.
		Component idServiceGroupTemplateField = sampleFieldCreator.createComponentByPropertyID("idServiceGroupTemplate");
		mainContentGrid.addComponent(idServiceGroupTemplateField, 0, 0);		

		getLayout().addComponents(mainContentGrid, 
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void closeView() {
		close();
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
	public ServiceTemplateSearchPresenter showServiceTemplateSearchView(VServiceTemplate serviceTemplateFilterData) {
		return getProxy().getViewShower().showServiceTemplateSearchView(getPresenterEventBus(), serviceTemplateFilterData);
	}
}
