/*
 * Mobile form for editing one Opomini record. The constructor puts the shared buttons layout in
 * the header's right slot, and the presenter must call init before anything else. init binds the
 * record to a BeanFieldGroup through the web utility manager, then builds the "npismo" and "tekst"
 * input fields with a FieldCreatorMobile and adds them to the page. After that the presenter can
 * mark those fields as required, show warnings, errors or tray notifications, and close the view
 * by navigating back.
 */
package si.galsavo.mmwebmobile.views.reminder;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Opomini;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.reminder.ReminderFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReminderFormViewImplMobile extends BaseViewNavigationImplMobile implements ReminderFormView {
	
	public ReminderFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The right-hand header component receives the presenter bus and the locale, so its
		// buttons can report clicks to the presenter and show localized captions.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Opomini opominiByID, Map<String, ListDataSource<?>> dsDataSourcesMap) {
		initFormsAndFieldCreators(opominiByID, dsDataSourcesMap);
		initLayout();
	}
	
	/**
	 * Both fields stay null until init runs, so the setXxxInputRequired methods below depend on
	 * init having been called first.
	 */
	private BeanFieldGroup<Opomini> opominiForm;
	private FieldCreatorMobile<Opomini> opominiFieldCreator;
	
	private void initFormsAndFieldCreators(Opomini opominiByID, Map<String, ListDataSource<?>> dsDataSourcesMap) {
		opominiForm = getProxy().getWebUtilityManager().createFormForBean(Opomini.class, 
				opominiByID);
		opominiFieldCreator = new FieldCreatorMobile<Opomini>(Opomini.class, opominiForm, dsDataSourcesMap, 
				getPresenterEventBus(), opominiByID, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The second argument is passed as true for both fields. Its meaning is decided inside
		// FieldCreatorMobile.
		Component npismoField = opominiFieldCreator.createComponentByPropertyID("npismo", true);
		Component tekstField = opominiFieldCreator.createComponentByPropertyID("tekst", true);
		tekstField.setWidth(100, Unit.PERCENTAGE);
		// A fixed height of 70 points keeps the text field compact and the same size on every
		// device, while the width stretches to fill the group.
		tekstField.setHeight(70, Unit.POINTS);
		
		contentGroup.addComponents(npismoField, tekstField);
		getLayout().addComponent(contentGroup);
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
		Notification.show(text, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setNpismoFieldInputRequired() {
		// The form is asked for the field bound to "npismo", so this works only after
		// initFormsAndFieldCreators has created that field through the field creator.
		opominiFieldCreator.setInputRequiredForField(opominiForm.getField("npismo"));
	}
	
	@Override
	public void setTekstFieldInputRequired() {
		opominiFieldCreator.setInputRequiredForField(opominiForm.getField("tekst"));
	}

}
