/*
 * A mobile form for editing one KontOsbLastnik record. init binds the record to a field group and
 * builds the owner, odnos, note, preferred and active fields from it. Next to the owner field sits
 * a search button that posts a ShowOwnerViewEvent on the presenter bus. Cancel, delete and confirm
 * buttons are placed on the right. The presenter's setters use the field group, search button and
 * buttons layout created in init, so they must be called after init.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonFormView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerContactPersonFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerContactPersonFormView {

	/**
	 * Bound to the record passed to init. The setters look fields up here by property id, so
	 * "owner" must match the id used when the field was created.
	 */
	private BeanFieldGroup<KontOsbLastnik> kontOsbLastnikForm;
	/**
	 * Builds each field component from the field group. It also receives the data source map and
	 * the record handed to init.
	 */
	private FieldCreatorMobile<KontOsbLastnik> kontOsbLastnikFieldCreator;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	private SearchButton ownerSearchButton;

	public OwnerContactPersonFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(KontOsbLastnik kontOsbLastnik, Map<String, ListDataSource<?>> dataSourceMap) {
		// Forms must exist before the layout, because initLayout asks the field creator for
		// components.
		initFormsAndFieldCreators(kontOsbLastnik, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(KontOsbLastnik kontOsbLastnik, Map<String, ListDataSource<?>> dataSourceMap) {
		kontOsbLastnikForm = getProxy().getWebUtilityManager().createFormForBean(KontOsbLastnik.class, kontOsbLastnik);
		kontOsbLastnikFieldCreator = new FieldCreatorMobile<>(KontOsbLastnik.class, kontOsbLastnikForm, dataSourceMap,
				getPresenterEventBus(), kontOsbLastnik, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);

		Component ownerField = kontOsbLastnikFieldCreator.createComponentByPropertyID("owner");
		// The button carries a fresh ShowOwnerViewEvent on the presenter bus, so choosing an owner
		// is handled by whoever listens on that bus.
		ownerSearchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), null, false,
				new OwnerEvents.ShowOwnerViewEvent(), false);
		ownerSearchButton.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component odnosField = kontOsbLastnikFieldCreator.createComponentByPropertyID("odnos");
		Component noteField = kontOsbLastnikFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// The note field gets a fixed height of 50 points instead of its default.
		noteField.setHeight(50f, Sizeable.Unit.POINTS);
		Component preferredField = kontOsbLastnikFieldCreator.createComponentByPropertyID("preferred");
		Component activeField = kontOsbLastnikFieldCreator.createComponentByPropertyID("active");
		// The order here is the order the fields appear on screen, with the search button directly
		// below the owner field.
		contentGroup.addComponents(ownerField, ownerSearchButton, odnosField, noteField, preferredField, activeField);
		getLayout().addComponents(contentGroup);

		// DELETE must be among these types, because setDeleteButtonEnabled looks that button up by
		// type.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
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
	public void setOwnerFieldInputRequired() {
		// Marks the owner field as required in the UI. Whether an empty value is rejected is up to
		// the caller.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kontOsbLastnikForm.getField("owner"));
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		kontOsbLastnikForm.getField("owner").setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	/**
	 * The cast assumes the field creator built a TextField for "owner"; any other field type
	 * throws ClassCastException here.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) kontOsbLastnikForm.getField("owner")).setValue(value);
	}

	/**
	 * Opens the owner manager through the mobile view shower and returns its presenter. A fixed
	 * false goes in between closeViewAfterOwnerInsert and idWebCall.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData,
				closeViewAfterOwnerInsert, false, idWebCall, parentOwnerId);
	}

}
