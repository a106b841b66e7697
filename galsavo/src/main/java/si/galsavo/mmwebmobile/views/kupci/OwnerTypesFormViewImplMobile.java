/*
 * Mobile form for editing one owner type (KupciVrsta), with its vrsta and note fields in a
 * full-width group and Cancel, Delete and Confirm buttons in the right side of the navigation bar.
 * init binds the bean into a field group, builds a field creator over that group, and then lays
 * out the form. Every later setter reaches into that form or into the button layout, so init must
 * come first. Button presses go to the presenter event bus. Warnings and errors go through the
 * mobile window manager, while notifications go straight to Vaadin.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerTypesFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

@SuppressWarnings("serial")
public class OwnerTypesFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerTypesFormView {

	/**
	 * Field group bound to the KupciVrsta passed to init; setVrstaFieldInputRequired and
	 * setVrstaFieldEnabled look up the vrsta field in it by property id.
	 */
	private BeanFieldGroup<KupciVrsta> kupciVrstaForm;
	/**
	 * Builds the UI components for the bean's properties from the form, the data sources given to
	 * init and the presenter bus.
	 */
	private FieldCreatorMobile<KupciVrsta> kupciVrstaFieldCreator;
	
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public OwnerTypesFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(KupciVrsta kupciVrsta, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(kupciVrsta, dataSourceMap);
		// Must follow initFormsAndFieldCreators, because initLayout builds its fields from
		// kupciVrstaFieldCreator, which is null until then.
		initLayout();
	}
	
	private void initFormsAndFieldCreators(KupciVrsta kupciVrsta, Map<String, ListDataSource<?>> dataSourceMap){
		kupciVrstaForm = getProxy().getWebUtilityManager().createFormForBean(KupciVrsta.class, kupciVrsta);
		kupciVrstaFieldCreator = new FieldCreatorMobile<KupciVrsta>(KupciVrsta.class, kupciVrstaForm, dataSourceMap, 
				getPresenterEventBus(), kupciVrsta, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		
		//form
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component kupciVrstaField = kupciVrstaFieldCreator.createComponentByPropertyID("vrsta", true);
		Component kupciVrstaNoteField = kupciVrstaFieldCreator.createComponentByPropertyID("note", true);
		kupciVrstaNoteField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The note field spans the full width and gets a fixed height of 50 points instead of its
		// default size.
		kupciVrstaNoteField.setHeight(50, Sizeable.Unit.POINTS);
		
		contentGroup.addComponents(kupciVrstaField, kupciVrstaNoteField);
		
		this.getLayout().addComponents(contentGroup);

		// The buttons are ordered Cancel, Delete, Confirm; the two delete-button setters later
		// find the Delete button in this layout by its type.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
				new CommonButtonType[]{CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});
		setRightComponent(commonButtonsLayout);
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
		// Unlike warnings and errors, notifications skip the window manager and use Vaadin's tray
		// notification directly, without the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setVrstaFieldInputRequired() {
		// BeanFieldGroup.getField returns null for a property that has no bound field, so this
		// setter and setVrstaFieldEnabled depend on init having run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupciVrstaForm.getField("vrsta"));
	}

	@Override
	public void setVrstaFieldEnabled(boolean enabled) {
		kupciVrstaForm.getField("vrsta").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
