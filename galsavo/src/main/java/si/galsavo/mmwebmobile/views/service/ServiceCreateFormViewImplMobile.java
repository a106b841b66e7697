/*
 * Popover form for creating a service. It binds a given MStoritve bean to a field group and shows
 * only the service group template field and a confirm button. init must run first:
 * initFormsAndFieldCreators creates the field group and field creator, and both initLayout and
 * setIdServiceGroupTemplateFieldValue depend on them. The confirm button carries a
 * ButtonConfirmClickedEvent on the presenter bus. The presenter can then open the next step
 * through showServiceFormView or showServiceCheckFormView, which pass this view's bus to the
 * mobile view shower. Warnings, errors, notifications and questions go to the mobile window
 * manager.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.service.ServiceCreateFormView;
import si.galsavo.mmweb.views.service.ServiceFormPresenter;
import si.galsavo.mmweb.views.service.ServiceTemplateSearchPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.enums.Const;

public class ServiceCreateFormViewImplMobile extends BaseViewPopoverImplMobile implements ServiceCreateFormView {

	private BeanFieldGroup<MStoritve> mStoritveForm;
	private FieldCreatorMobile<MStoritve> mStoritveFieldCreator;
	
	public ServiceCreateFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The popover base receives a fixed width from Const.POPOVER_WIDTH.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		getNavigationView().setCaption(viewCaption);
	}

	@Override
	public void init(MStoritve mStoritve, Map<String, ListDataSource<?>> listDataSourceMap) {
		// Order matters here: initLayout asks the field creator for components, so the creator
		// must exist first.
		initFormsAndFieldCreators(mStoritve, listDataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MStoritve mStoritve, Map<String, ListDataSource<?>> listDataSourceMap) {
		// The web utility manager wraps the passed bean in a field group, so fields bound to it
		// read from and write to that MStoritve instance.
		this.mStoritveForm = getProxy().getWebUtilityManager().createFormForBean(MStoritve.class, mStoritve);
		// The field creator shares mStoritveForm and the data source map. Components it creates
		// are therefore bound into the form and can be looked up later by property id, as
		// setIdServiceGroupTemplateFieldValue does.
		this.mStoritveFieldCreator = new FieldCreatorMobile<>(MStoritve.class, mStoritveForm, listDataSourceMap, getPresenterEventBus(), 
				mStoritve, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component idServiceGroupTemplateField = mStoritveFieldCreator.createComponentByPropertyID("idServiceGroupTemplate");
		contentGroup.addComponent(idServiceGroupTemplateField);
		
		// The caption is the translation of the key "CONFIRM_V", and the event carries null.
		NormalButton confirmButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"), new ButtonConfirmClickedEvent(null));
		confirmButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		contentGroup.addComponent(confirmButton);
		
		getLayout().addComponents(contentGroup);
	}

	@Override
	public void closeView() {
		// Closing the popover is enough here, unlike the navigation views, which navigate back.
		close();
	}

	@Override
	public ServiceTemplateSearchPresenter showServiceTemplateSearchView(VServiceTemplate serviceTemplateFilterData) {
		//intentionally blank
		return null;
	}

	@Override
	public ServiceFormPresenter showServiceFormView(MStoritve mStoritve) {
		// Returns the presenter that the view shower creates for the new service form, so the
		// caller can continue working with it.
		return getProxy().getViewShowerMobile().showServiceFormView(getPresenterEventBus(), mStoritve);
	}

	@Override
	public void showServiceCheckFormView(List<MStoritve> mStoritveList) {
		getProxy().getViewShowerMobile().showServiceCheckFormView(getPresenterEventBus(), mStoritveList);
	}

	@Override
	public void showWarning(String text) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), text);
	}

	@Override
	public void showError(String text) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), text);
	}

	@Override
	public void showNotification(String text) {
		getProxy().getWindowManagerMobile().showNotification(text);
	}

	@Override
	public void showQuestion(String questionId, String text) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), questionId, text);
	}
	
	@Override
	public void setIdServiceGroupTemplateFieldValue(Long idServiceGroupTemplate) {
		// The cast requires the field creator to have built a BasicNativeSelect for
		// "idServiceGroupTemplate". The select then picks the entry whose id matches the given
		// value.
		BasicNativeSelect storitevGrupField = (BasicNativeSelect)mStoritveForm.getField("idServiceGroupTemplate");
		storitevGrupField.selectValueById(idServiceGroupTemplate);
	}
}
