/*
 * Builds a mobile form for one Mape bean that shows only the maplok field. init takes no
 * data-source map, and the field creator receives null where the other folder forms pass one. As
 * in those forms, the group must be created before initLayout asks the creator for a component,
 * and the common buttons in the right-hand slot post to the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.folder.FolderRemoveFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FolderRemoveFormViewImplMobile extends BaseViewNavigationImplMobile implements FolderRemoveFormView {
	
	private BeanFieldGroup<Mape> mapeDataForm; 
	private FieldCreatorMobile<Mape> mapeDataFieldCreator;
	
	public FolderRemoveFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Mape mapeData) {
		initFormsAndFieldCreators(mapeData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Mape mapeData) {
		mapeDataForm = getProxy().getWebUtilityManager().createFormForBean(Mape.class, mapeData);
		mapeDataFieldCreator = new FieldCreatorMobile<Mape>(Mape.class, mapeDataForm, null, getPresenterEventBus(),
				mapeData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		Component maplokField = mapeDataFieldCreator.createComponentByPropertyID("maplok");
		maplokField.setWidth(100, Unit.PERCENTAGE);
		// Full width and a fixed 70-point height; this is the only field in the group.
		maplokField.setHeight(70, Unit.POINTS);
		contentGroup.addComponent(maplokField);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void focusMaplokField() {
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		// Closing navigates back through the navigation manager rather than touching the form.
		getProxy().getNavigationViewManager().navigateBack();
	}

}
