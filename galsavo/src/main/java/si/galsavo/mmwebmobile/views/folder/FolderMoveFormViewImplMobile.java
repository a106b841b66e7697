/*
 * Builds a mobile form for one Mape bean showing the nmaplok and maplok fields. init binds the
 * bean into a BeanFieldGroup, wraps that group in a FieldCreatorMobile together with the
 * data-source map, and only then lays out the two fields, since the layout step reads the creator.
 * The common buttons layout in the right-hand slot and the warning popup both post to the
 * presenter event bus; notifications and closing go through the proxy's managers without it.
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
import si.galsavo.mmweb.views.folder.FolderMoveFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FolderMoveFormViewImplMobile extends BaseViewNavigationImplMobile implements FolderMoveFormView {
	
	/**
	 * Set by init; holds the binding between the fields and mapeData, which the creator also
	 * receives directly.
	 */
	private BeanFieldGroup<Mape> mapeDataForm; 
	private FieldCreatorMobile<Mape> mapeDataFieldCreator;
	
	public FolderMoveFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// The same bean goes in twice, once through the form and once on its own, along with the
		// map the presenter passes to init.
		mapeDataFieldCreator = new FieldCreatorMobile<Mape>(Mape.class, mapeDataForm, dataSourceMap, getPresenterEventBus(),
				mapeData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		Component nmaplokField = mapeDataFieldCreator.createComponentByPropertyID("nmaplok");
		Component maplokField = mapeDataFieldCreator.createComponentByPropertyID("maplok");
		maplokField.setWidth(100, Unit.PERCENTAGE);
		maplokField.setHeight(70, Unit.POINTS);
		// nmaplok is added first so it appears above the taller maplok field.
		contentGroup.addComponents(nmaplokField, maplokField);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void focusNmaplokField() {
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
		getProxy().getNavigationViewManager().navigateBack();
	}

}
