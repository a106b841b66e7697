/*
 * Mobile form for a preliminary reception record (Prespr). It holds personal, contact and boat
 * fields bound through a bean form, with cancel and confirm buttons in the navigation bar. init
 * must run first. It builds the form and field creator, then the field group, and later methods
 * find fields in the form by property name. The presenter can add marina event labels above or
 * below the fields, mark fields as required, swap the length field for a dual measure component,
 * and toggle the back and cancel buttons. The buttons and the opened password view share the
 * presenter event bus.
 */
package si.galsavo.mmwebmobile.views.reception;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.reception.PreliminaryReceptionFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class PreliminaryReceptionFormViewImplMobile extends BaseViewNavigationImplMobile implements PreliminaryReceptionFormView {

	/**
	 * Bean form bound to the given Prespr. The set...InputRequired methods and the dolzina
	 * replacement find their fields here by property name, so they need init to have run.
	 */
	private BeanFieldGroup<Prespr> presprForm;
	private FieldCreatorMobile<Prespr> presprFieldCreator;
	
	/**
	 * Kept as a field so that replaceDolzinaFieldWithDualMeasureComponent can swap the dolzina
	 * field inside this group later.
	 */
	private VerticalComponentGroup contentGroup;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public PreliminaryReceptionFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(prespr, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap) {
		presprForm = getProxy().getWebUtilityManager().createFormForBean(Prespr.class, prespr);
		presprFieldCreator = new FieldCreatorMobile<>(Prespr.class, presprForm, dataSourceMap, getPresenterEventBus(), prespr, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component ntitleField = presprFieldCreator.createComponentByPropertyID("ntitle");
		Component imeField = presprFieldCreator.createComponentByPropertyID("ime");
		Component priimekField = presprFieldCreator.createComponentByPropertyID("priimek");
		Component naslovField = presprFieldCreator.createComponentByPropertyID("naslov");
		// Unlike the other fields, the address field gets full width and a fixed height of 50
		// points.
		naslovField.setWidth(100, Unit.PERCENTAGE);
		naslovField.setHeight(50, Unit.POINTS);
		Component mestoField = presprFieldCreator.createComponentByPropertyID("mesto");
		Component postaField = presprFieldCreator.createComponentByPropertyID("posta");
		Component stateField = presprFieldCreator.createComponentByPropertyID("state");
		Component telephoneField = presprFieldCreator.createComponentByPropertyID("telephone");
		Component emailField = presprFieldCreator.createComponentByPropertyID("email");
		Component hasBoatField = presprFieldCreator.createComponentByPropertyID("hasBoat");
		Component ntipField = presprFieldCreator.createComponentByPropertyID("ntip");
		Component proizvajalecField = presprFieldCreator.createComponentByPropertyID("proizvajalec");
		Component dolzinaField = presprFieldCreator.createComponentByPropertyID("dolzina");
		
		// The order listed here is the order shown on screen.
		contentGroup.addComponents(ntitleField, imeField, priimekField, naslovField, mestoField, postaField, 
				stateField, telephoneField, emailField, hasBoatField, ntipField, proizvajalecField, dolzinaField);
				
		// At this point the group is the layout's first child. The marina event labels added later
		// at indexes 0 and 1 are positioned relative to it.
		getLayout().addComponents(contentGroup);
		
		// Cancel and confirm go in the navigation bar's right slot. setCancelButtonVisible later
		// looks up the cancel button in this layout.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.CONFIRM);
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
		// Shows a Vaadin tray notification directly, unlike warnings and errors, which go through
		// the window manager.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void addMarinaEventTitle(String title) {
		// The text is rendered as HTML. Index 0 puts the title at the top of the layout.
		Label eventTitle = new Label(title, ContentMode.HTML);
		getLayout().addComponent(eventTitle, 0);
	}

	@Override
	public void addMarinaEventDescription(String description) {
		Label eventDesc = new Label(description, ContentMode.HTML);
		// Index 1 puts the description right after the title only if the title was added first.
		// Without a title the layout is [group], so index 1 puts the description below the fields.
		getLayout().addComponent(eventDesc, 1);
	}
	
	@Override
	public void addMarinaAdditionalInformation(String info) {
		Label eventAddInfo = new Label(info, ContentMode.HTML);
		// Appended at the end, below the fields and any labels already added.
		getLayout().addComponent(eventAddInfo);
	}

	@Override
	public void setBackButtonEnabled(boolean enabled) {
		// Acts on whatever component sits in the navigation bar's left slot.
		getLeftComponent().setEnabled(enabled);
	}

	@Override
	public void setCancelButtonVisible(boolean visible) {
		// Needs initLayout to have created commonButtonsLayout, otherwise this throws a
		// NullPointerException.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}

	@Override
	public void setNtitleFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("ntitle"));
	}

	@Override
	public void setImeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("ime"));
	}

	@Override
	public void setPriimekFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("priimek"));
	}

	@Override
	public void setPostaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("posta"));
	}

	@Override
	public void setEmailFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("email"));
	}

	@Override
	public void replaceDolzinaFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Finds the dolzina field through the form and replaces it inside contentGroup with a dual
		// measure component. The flag enables the component's secondary measure.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzina", presprForm, contentGroup, 
				getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void showUserPasswordFormView() {
		// Opens the user password form and passes it this view's presenter event bus.
		getProxy().getViewShowerMobile().showUserPasswordFormView(getPresenterEventBus());
	}
}
