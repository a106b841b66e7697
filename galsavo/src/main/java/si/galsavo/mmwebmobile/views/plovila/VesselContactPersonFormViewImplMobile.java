/*
 * Mobile form for editing one KontOsbPlovila record, bound through a BeanFieldGroup and built by a
 * FieldCreatorMobile from named properties. The constructor only sets up the base view, so init
 * must be called next; every other method that touches the form, the buttons or the search button
 * depends on what init builds. A search button below the contact field posts SearchContactEvent.
 * The presenter can open the vessel owner manager or owner manager views on top, and the former is
 * tracked so the view can tell whether it is currently shown.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KontOsbPlovila;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselContactPersonEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselContactPersonFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselContactPersonFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselContactPersonFormView {

	private BeanFieldGroup<KontOsbPlovila> kontOsbPlovilaForm;
	private FieldCreatorMobile<KontOsbPlovila> kontOsbPlovilaFieldCreator;
	private SearchButton contactSearchButton;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	/**
	 * Last view returned by showVesselOwnerManagerView; it stays null until that method is called
	 * and is only used for the identity check in isVesselOwnerManagerViewVisible.
	 */
	private BaseViewNavigationImplMobile vesselOwnerManagerView;
	
	public VesselContactPersonFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// No layout is built here, unlike the sibling views, because the form and field creator
		// need the bean and the data sources that arrive with init.
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(KontOsbPlovila kontOsbPlovila, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and the
		// creator must exist first.
		initFormsAndFieldCreators(kontOsbPlovila, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(KontOsbPlovila kontOsbPlovila, Map<String, ListDataSource<?>> dataSourceMap) {
		// Binds the given KontOsbPlovila instance to a new field group, so the created fields read
		// from and commit to that bean.
		kontOsbPlovilaForm = getProxy().getWebUtilityManager().createFormForBean(KontOsbPlovila.class, kontOsbPlovila);
		// The creator receives the same form, so the components it creates belong to that field
		// group, which later methods query by property name.
		kontOsbPlovilaFieldCreator = new FieldCreatorMobile<KontOsbPlovila>(KontOsbPlovila.class, kontOsbPlovilaForm, dataSourceMap, getPresenterEventBus(),
				kontOsbPlovila, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// Property IDs must match KontOsbPlovila properties; the same "contact" ID is later passed
		// to kontOsbPlovilaForm.getField by several setters.
		Component contactField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("contact");
		// The search button carries a prebuilt SearchContactEvent, which it is given together with
		// the presenter event bus.
		contactSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), null, false,
				new VesselContactPersonEvents.SearchContactEvent(), false);
		contactSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component odnosField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("odnos");
		Component noteField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		noteField.setHeight(50, Sizeable.Unit.POINTS);
		Component preferredField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("preferred");
		Component coOwnerField = kontOsbPlovilaFieldCreator.createComponentByPropertyID("coOwner");
		// The search button is placed directly below the contact field whose value it is meant to
		// find.
		contentGroup.addComponents(contactField, contactSearchButton, odnosField, noteField, preferredField, coOwnerField);
		getLayout().addComponents(contentGroup);
		
		// Delete is one of three common buttons; setDeleteButtonEnabled and setDeleteButtonVisible
		// look it up by its CommonButtonType.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE,
				CommonButtonType.CONFIRM);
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setContactFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kontOsbPlovilaForm.getField("contact"));
	}

	@Override
	public void setContactFieldEnabled(boolean enabled) {
		kontOsbPlovilaForm.getField("contact").setEnabled(enabled);
	}
	
	@Override
	public void setContactSearchButtonEnabled(boolean enabled) {
		contactSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * Casts the contact field to TextField, so this works only while the field creator builds
	 * "contact" as a TextField; any other field type throws ClassCastException.
	 */
	@Override
	public void setContactFieldValue(String value) {
		((TextField) kontOsbPlovilaForm.getField("contact")).setValue(value);
	}
	
	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass) {
		// The returned view is kept so isVesselOwnerManagerViewVisible can compare it with the
		// navigation manager's current component.
		vesselOwnerManagerView = getProxy().getViewShowerMobile().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData,  callerClass,
				true, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView()	{
		// Going back one level removes the owner manager view only while it is the current
		// component, which is what isVesselOwnerManagerViewVisible reports.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public boolean isVesselOwnerManagerViewVisible() {
		// Returns true only if the owner manager view was opened at least once and is the current
		// component; after navigating back, the stored reference remains but no longer matches.
		if(Objects.nonNull(vesselOwnerManagerView)) {
			if(getProxy().getNavigationViewManager().getCurrentComponent().equals(vesselOwnerManagerView)) {
				return true;
			} else {
				return false;
			}
		}
		else {
			return false;
		}
		
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert, Long idWebCall,
			Long parentOwnerId) {
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert,
				false, idWebCall, parentOwnerId);
	}

}
