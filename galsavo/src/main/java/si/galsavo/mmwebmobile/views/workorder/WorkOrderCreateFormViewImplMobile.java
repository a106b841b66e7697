/*
 * Popover form for creating a work order. It binds the given entity to a bean field group and
 * shows only the work order template field plus a confirm button. Warnings, errors and
 * notifications go to the proxy's mobile window manager. The constructor builds no content, so
 * init must be called before the view shows anything. The confirm button is constructed with the
 * presenter bus and a ButtonConfirmClickedEvent carrying null.
 */
package si.galsavo.mmwebmobile.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.workorder.WorkOrderCreateFormView;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.enums.Const;

public class WorkOrderCreateFormViewImplMobile extends BaseViewPopoverImplMobile implements WorkOrderCreateFormView {

	private BeanFieldGroup<MDeNa> mDeNaDataForm;
	private FieldCreatorMobile<MDeNa> mDeNaDataFieldCreator;
	
	public WorkOrderCreateFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
	}

	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}
	
	@Override
	public void init(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms come first because initLayout asks the field creator for a component and would
		// find it unset otherwise.
		initFormsAndFieldCreators(mDeNa, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MDeNa mDeNa, Map<String, ListDataSource<?>> dataSourceMap) {
		// The proxy's utility manager builds the field group from the entity class and this
		// instance.
		mDeNaDataForm = getProxy().getWebUtilityManager().createFormForBean(MDeNa.class, mDeNa);
		// The creator gets the same form, entity and data source map, so the fields it creates
		// belong to that form.
		mDeNaDataFieldCreator = new FieldCreatorMobile<>(MDeNa.class, mDeNaDataForm, dataSourceMap, getPresenterEventBus(), mDeNa,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// Only this one property of the entity is placed on the mobile form.
		Component idWorkOrderTemplateField = mDeNaDataFieldCreator.createComponentByPropertyID("idWorkOrderTemplate");
		contentGroup.addComponent(idWorkOrderTemplateField);
		
		NormalButton confirmButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"), 
				new ButtonConfirmClickedEvent(null));
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponent(confirmButton);
		
		getLayout().addComponents(contentGroup);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public WorkOrderFormPresenter showWorkOrderFormView(MDeNa mDeNa) {
		return getProxy().getViewShowerMobile().showWorkOrderFormView(getPresenterEventBus(), mDeNa);
	}

}
