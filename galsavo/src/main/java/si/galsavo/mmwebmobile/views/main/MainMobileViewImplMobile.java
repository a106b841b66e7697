/*
 * Builds the main mobile screen: one CssLayout that the presenter fills step by step with a group
 * of selection fields, a user shortcut view, an embedded main menu and a group of navigation
 * buttons. The selection fields are bound to the user properties idFbLocation, currentWarehouseId
 * and currentNnlocationId. init must run first, because it creates userForm, userFieldCreator and
 * contentLayout, which every later call uses. The select helpers later fetch those fields back
 * from userForm by the same property ids. Clicks and child presenters reach the outer presenter
 * through the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.MainMenuEvents;
import si.galsavo.mmweb.views.user.UserShortcutMainPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.user.UserShortcutMainViewImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class MainMobileViewImplMobile extends BaseViewNavigationImplMobile implements MainMobileView {

	/**
	 * Form over the logged-in user bean; later code looks fields up in it by property id to enable
	 * them or change their items.
	 */
	private BeanFieldGroup<Nuser> userForm;
	/**
	 * Creates the components for userForm properties, using the list data sources handed to init.
	 */
	private FieldCreatorMobile<Nuser> userFieldCreator;

	/**
	 * Root content of the view; every add method appends to it, so components appear in the order
	 * the presenter calls them.
	 */
	private CssLayout contentLayout;
	/**
	 * Exists only after addCommonContentGroup, so the add...Field methods must be called after it.
	 */
	private VerticalComponentGroup commonContentGroup;
	private VerticalComponentGroup buttonsGroup;
	
	public MainMobileViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setSizeFull();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nuser loggedUser, Map<String, ListDataSource<?>> listDSMap) {
		// The form and creator must exist before the layout so that every later add call finds
		// userForm, userFieldCreator and contentLayout set.
		initFormsAndFieldCreators(loggedUser, listDSMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nuser loggedUser, Map<String, ListDataSource<?>> listDSMap) {
		userForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, loggedUser);
		userFieldCreator = new FieldCreatorMobile<>(Nuser.class, userForm, listDSMap, getPresenterEventBus(), loggedUser,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		contentLayout = new CssLayout();
		// Replaces the view's content with an empty layout, so calling init again drops everything
		// added before.
		setContent(contentLayout);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error, false);
	}

	@Override
	public void showQuestion(String question) {
		// Opens a yes/no dialog with question severity and passes the presenter event bus and a
		// fixed sender id string along with it.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION,
				question, true, "closeSenderId");
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void addCommonContentGroup() {
		commonContentGroup = new VerticalComponentGroup();
		commonContentGroup.setWidth(100, Unit.PERCENTAGE);
		contentLayout.addComponent(commonContentGroup);
	}
	
	@Override
	public void addFbLocationSelectionfield() {
		// Later code fetches this field from userForm by the same property id in
		// selectFbLocationById and refreshFbLocationSelections.
		Component idFbLocationField = userFieldCreator.createComponentByPropertyID("idFbLocation");
		commonContentGroup.addComponent(idFbLocationField);
	}
	
	@Override
	public void addWarehouseSelectionField() {
		Component currentWarehouseIdField = userFieldCreator.createComponentByPropertyID("currentWarehouseId");
		commonContentGroup.addComponent(currentWarehouseIdField);
	}

	@Override
	public void addMarinaLocationSelectionField() {
		Component currentNnlocationIdField = userFieldCreator.createComponentByPropertyID("currentNnlocationId");
		commonContentGroup.addComponent(currentNnlocationIdField);
	}
	
	@Override
	public void addUserShortcutMainView(ProxyData proxyData, Class<?> callerClass) {
		// Each child gets its own new event bus; the view is built on it, and the presenter
		// receives both it and the outer presenter bus.
		EventBus localEventBus = new EventBus();
		UserShortcutMainViewImplMobile viewImpl = new UserShortcutMainViewImplMobile(localEventBus, getProxy());
		// The presenter is not stored; it is only constructed here together with the view it
		// drives.
		new UserShortcutMainPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, callerClass);
		contentLayout.addComponent(viewImpl);
	}
	
	@Override
	public MainMenuPresenter addMainMenuView(ProxyData proxyData) {
		EventBus localEventBus = new EventBus();
		MainMenuViewImplMobile viewImpl = new MainMenuViewImplMobile(localEventBus, getProxy());
		MainMenuPresenter presenter = new MainMenuPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl);
		// Unlike the shortcut view, only the menu view's content is added here, and the presenter
		// is returned to the caller.
		contentLayout.addComponent(viewImpl.getContent());
		return presenter;
	}
	
	@Override
	public void addButtonsContentGroup() {
		// Must run before addMainMenuButton, which adds into buttonsGroup.
		buttonsGroup = new VerticalComponentGroup();
		buttonsGroup.setWidth(100, Unit.PERCENTAGE);
		contentLayout.addComponent(buttonsGroup);
	}

	@Override
	public void addMainMenuButton() {
		NavigationButton mainMenuButton = new NavigationButton(getProxy().getTranslation("MAIN_MENU"));
		mainMenuButton.addClickListener(mainMenuButtonClickListener);
		buttonsGroup.addComponent(mainMenuButton);
	}
	
	/**
	 * Built as an instance field initializer, so it exists before any addMainMenuButton call; a
	 * click only posts an event to the presenter bus and does not switch views itself.
	 */
	private NavigationButton.NavigationButtonClickListener mainMenuButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new MainMenuEvents.ShowMainMenuViewEvent());
		}
	};
	
	@Override
	public void setWarehouseSelectionFieldEnabled(boolean isEnabled) {
		// Assumes userForm already holds a field for this property, which the matching add method
		// creates through userFieldCreator.
		userForm.getField("currentWarehouseId").setEnabled(isEnabled);
	}
	
	@Override
	public void setMarinaLocationSelectionFieldEnabled(boolean isEnabled) {
		userForm.getField("currentNnlocationId").setEnabled(isEnabled);
	}
	
	/**
	 * The field is cast to BasicNativeSelect, and the id is a Long to match the Long key type used
	 * when its items are refreshed.
	 */
	@Override
	public void selectFbLocationById(Long idLocation) {
		((BasicNativeSelect) userForm.getField("idFbLocation")).selectValueById(idLocation);
	}
	
	/**
	 * Replaces the select's items with locations keyed by Long; the warehouse select uses String
	 * keys, so each select method must pass its matching id type.
	 */
	@Override
	public void refreshFbLocationSelections(List<FbLocation> fbLocations) {
		((BasicNativeSelect) userForm.getField("idFbLocation")).updateBeanContainer(fbLocations,
				FbLocation.class, Long.class);
	}

	@Override
	public void selectWarehouseById(String warehouseId) {
		((BasicNativeSelect) userForm.getField("currentWarehouseId")).selectValueById(warehouseId);
	}
	
	@Override
	public void refreshWarehouseSelections(List<SLokacije> warehouses) {
		((BasicNativeSelect) userForm.getField("currentWarehouseId")).updateBeanContainer(warehouses,
				SLokacije.class, String.class);
	}
	
	/**
	 * Unlike addMainMenuView, which embeds the menu in this layout, this hands off to the mobile
	 * view shower and returns its presenter.
	 */
	@Override
	public MainMenuPresenter showMainMenuView() {
		return getProxy().getViewShowerMobile().showMainMenuView(getPresenterEventBus());
	}
	
	@Override
	public void showAlarmReceiveManagerView(VAlarmReceive alarmReceiveFilterData) {
		getProxy().getViewShowerMobile().showAlarmReceiveManagerView(getPresenterEventBus(), alarmReceiveFilterData);
	}
	
	@Override
	public void showAlarmShowFormView(VAlarmReceive alarmReceive) {
		getProxy().getViewShowerMobile().showAlarmShowFormView(getPresenterEventBus(), alarmReceive);
	}
	
}
