/*
 * Builds a mobile form for one Mape bean with two editable fields, idNmape and maplok. The
 * presenter calls init, which first binds the bean into a BeanFieldGroup and wraps it in a
 * FieldCreatorMobile, then lays out the fields; the creator must exist before the layout step asks
 * it for components. The shared buttons layout placed in the constructor and the warning popup
 * post to the presenter event bus, while notifications and closing go through the proxy's
 * managers.
 */
package si.galsavo.mmwebmobile.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.folder.FolderInsertFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FolderInsertFormViewImplMobile extends BaseViewNavigationImplMobile implements FolderInsertFormView {
	
	/**
	 * Null until init runs; the field creator below binds its fields through this group, so both
	 * are rebuilt together on each init call.
	 */
	private BeanFieldGroup<Mape> mapeDataForm; 
	private FieldCreatorMobile<Mape> mapeDataFieldCreator;
	
	public FolderInsertFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Mape mapeData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mapeData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Mape mapeData, Map<String, ListDataSource<?>> dataSourceMap) {
		mapeDataForm = getProxy().getWebUtilityManager().createFormForBean(Mape.class, mapeData);
		mapeDataFieldCreator = new FieldCreatorMobile<Mape>(Mape.class, mapeDataForm, dataSourceMap, getPresenterEventBus(),
				mapeData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		Component idNmapeField = mapeDataFieldCreator.createComponentByPropertyID("idNmape");
		Component maplokField = mapeDataFieldCreator.createComponentByPropertyID("maplok");
		maplokField.setWidth(100, Unit.PERCENTAGE);
		// Only maplok gets full width and a fixed 70-point height; idNmape keeps whatever size the
		// creator gives it.
		maplokField.setHeight(70, Unit.POINTS);
		contentGroup.addComponents(idNmapeField, maplokField);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void focusIdNmapeField() {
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
		// Closing navigates back through the navigation manager; nothing here resets the form.
		getProxy().getNavigationViewManager().navigateBack();
	}

}
