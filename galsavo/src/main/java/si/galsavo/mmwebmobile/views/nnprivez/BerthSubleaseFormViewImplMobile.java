/*
 * Mobile form screen for a berth sublease. It has berth and owner fields, each followed by a
 * search button, then date range and ID card fields, with cancel, delete and confirm buttons in
 * the header. init must run before any setter, because it builds both the bean form the setters
 * look up fields in and the button layout the delete setters use. The search buttons post events
 * on the presenter bus. showBerthSearchView and showOwnerSearchView push search screens and
 * remember them, so the matching close method pops one only while it is still on top.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.nnprivez.BerthSubleaseFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthSubleaseFormViewImplMobile extends BaseViewNavigationImplMobile implements BerthSubleaseFormView {
	
	private BeanFieldGroup<BerthSublease> berthSubleaseForm;
	private FieldCreatorMobile<BerthSublease> berthSubleaseFieldCreator;
	/**
	 * Screens pushed by the show methods. While one is null, none was shown yet and its close
	 * method does nothing.
	 */
	private BaseViewNavigationImplMobile berthSearchView;
	private BaseViewNavigationImplMobile ownerSearchView;
	/**
	 * Kept as a field so that the delete button setters can find the DELETE button after init.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public BerthSubleaseFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(BerthSublease berthSublease, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(berthSublease, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(BerthSublease berthSublease, Map<String, ListDataSource<?>> dataSourceMap) {
		// Form bound to the given BerthSublease. Every setter below fetches its field from this
		// form by property id, so a setter called before init fails with a NullPointerException.
		berthSubleaseForm = getProxy().getWebUtilityManager().createFormForBean(BerthSublease.class, berthSublease);
		berthSubleaseFieldCreator = 
				new FieldCreatorMobile<>(BerthSublease.class, berthSubleaseForm, dataSourceMap, getPresenterEventBus(),
						berthSublease, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component berthField = berthSubleaseFieldCreator.createComponentByPropertyID("berth");
		// The button is built with the presenter bus and a new ShowBerthSearchViewEvent; the
		// search screen itself is opened later by showBerthSearchView.
		NormalButton berthSearchButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("SEARCH_BERTH"),
				new BerthEvents.ShowBerthSearchViewEvent());
		berthSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component ownerField = berthSubleaseFieldCreator.createComponentByPropertyID("owner");
		NormalButton ownerSearchButton = new NormalButton(getPresenterEventBus(),
				getProxy().getTranslation("SEARCH_OWNER"),
				new OwnerEvents.ShowOwnerSearchViewEvent());
		ownerSearchButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component dateFromField = berthSubleaseFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthSubleaseFieldCreator.createComponentByPropertyID("dateTo");
		Component idCardsField = berthSubleaseFieldCreator.createComponentByPropertyID("idCards");
		
		// Each search button sits directly below the field it belongs to, and the group is added
		// to the content layout before the header buttons are set.
		contentGroup.addComponents(berthField, berthSearchButton, ownerField, ownerSearchButton, dateFromField, dateToField, idCardsField);
		getLayout().addComponent(contentGroup);
		
		// Only cancel, delete and confirm are requested here; setDeleteButtonEnabled and
		// setDeleteButtonVisible look up the DELETE entry of this layout.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL,
				CommonButtonType.DELETE,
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
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setBerthFieldEnabled(boolean enabled) {
		berthSubleaseForm.getField("berth").setEnabled(enabled);
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		berthSubleaseForm.getField("owner").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setBerthFieldInputRequired() {
		// Marks the berth field as mandatory through the utility manager; the next three methods
		// do the same for owner, dateFrom and dateTo.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("berth"));
	}

	@Override
	public void setOwnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("owner"));
	}

	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthSubleaseForm.getField("dateTo"));
	}

	/**
	 * The cast requires the field built for berth to be a TextField, otherwise a
	 * ClassCastException is thrown. setOwnerFieldValue relies on the same for owner.
	 */
	@Override
	public void setBerthFieldValue(String value) {
		((TextField) berthSubleaseForm.getField("berth")).setValue(value);
	}

	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) berthSubleaseForm.getField("owner")).setValue(value);
	}

	@Override
	public void showBerthSearchView(Nnprivez nnprivezFilterData) {
		// A new empty Nnpomol is passed as the second filter instead of one from the caller.
		berthSearchView = getProxy().getViewShowerMobile().showBerthSearchView(
				getPresenterEventBus(), nnprivezFilterData, new Nnpomol());
	}

	@Override
	public void closeBerthSearchView() {
		// Pops a screen only while the berth search view is the current component. If the user has
		// already navigated away from it, nothing happens, so this form is not closed by mistake.
		if(Objects.nonNull(berthSearchView) && getProxy().getNavigationViewManager().getCurrentComponent().equals(berthSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		ownerSearchView = getProxy().getViewShowerMobile().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}

	@Override
	public void closeOwnerSearchView() {
		if(Objects.nonNull(ownerSearchView) && getProxy().getNavigationViewManager().getCurrentComponent().equals(ownerSearchView)) {
			getProxy().getNavigationViewManager().navigateBack();
		}
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		// Unlike the search views, the info screen is not kept in a field, so this view has no
		// method that closes it.
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);		
	}

}
