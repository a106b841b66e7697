/*
 * Window holding a single combo box for the service group template, built from a bean field group
 * over the service bean, above a common buttons row. The field creator builds components from the
 * form and the data-source map, so init creates both before laying out. Message dialogs go to the
 * window manager, and child views go to the view shower, always with this window's presenter bus.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceCreateFormViewImpl extends BaseViewWindowImpl implements ServiceCreateFormView{

	private BeanFieldGroup<MStoritve> mStoritveForm;
	private FieldCreator<MStoritve> mStoritveFieldCreator;

	public ServiceCreateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MStoritve mStoritve, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mStoritve, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MStoritve mStoritve, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist first because the field creator is constructed with it.
		mStoritveForm = getProxy().getWebUtilityManager().createFormForBean(MStoritve.class, mStoritve);
		mStoritveFieldCreator = new FieldCreator<MStoritve>(MStoritve.class, mStoritveForm, dataSourceMap, getPresenterEventBus(), mStoritve,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();
		// The presenter uses the same property id as its data-source map key, and
		// setIdServiceGroupTemplateFieldValue reads the field back by it.
		Component idServiceGroupTemplateField = mStoritveFieldCreator.createComponentByPropertyID("idServiceGroupTemplate");
		mainContentGrid.addComponent(idServiceGroupTemplateField, 0, 0);
		
		// The buttons layout gets the presenter bus, where the presenter subscribes to confirm and
		// cancel click events.
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	/**
	 * Fetches the field back from the form by property id and casts it. This assumes the field
	 * creator made a BasicComboBox and that initLayout has already run.
	 */
	@Override
	public void setIdServiceGroupTemplateFieldValue(Long value) {
		((BasicComboBox) mStoritveForm.getField("idServiceGroupTemplate")).selectValueById(value);
	}

	@Override
	public ServiceTemplateSearchPresenter showServiceTemplateSearchView(VServiceTemplate serviceTemplateFilterData) {
		// Returns the search presenter so the create presenter can close that view once a template
		// is chosen.
		return getProxy().getViewShower().showServiceTemplateSearchView(getPresenterEventBus(), serviceTemplateFilterData);
	}

	@Override
	public void showServiceCheckFormView(List<MStoritve> services) {
		getProxy().getViewShower().showServiceCheckFormView(getPresenterEventBus(), services);
	}

	@Override
	public ServiceFormPresenter showServiceFormView(MStoritve service) {
		return getProxy().getViewShower().showServiceFormView(getPresenterEventBus(), service);
	}
}
