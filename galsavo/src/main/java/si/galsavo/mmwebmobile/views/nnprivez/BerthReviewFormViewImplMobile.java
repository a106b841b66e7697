/*
 * Mobile form for editing one PreglediPrivez record. init binds the bean to a field group, builds
 * the nstanjePrivez and komentar fields from it and adds them to the navigation view's layout. The
 * confirm button layout is built in the constructor, so setConfirmButtonVisible works before init.
 * Every field setter reads preglediPrivezForm, so those setters only work after init has run. The
 * presenter drives the view by toggling required markers, enabled state and the comment value, and
 * closeView navigates back.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthReviewFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthReviewFormViewImplMobile extends BaseViewNavigationImplMobile implements BerthReviewFormView {
	
	/**
	 * Null until init runs, so any field setter called earlier throws a NullPointerException.
	 */
	private BeanFieldGroup<PreglediPrivez> preglediPrivezForm;
	
	private FieldCreatorMobile<PreglediPrivez> preglediPrivezFieldCreator;

	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public BerthReviewFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Built here rather than in init so the right-side buttons exist as soon as the view is
		// constructed; it receives the presenter bus and locale.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PreglediPrivez preglediPrivez, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the creator must
		// exist first.
		initFormsAndFieldCreators(preglediPrivez, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PreglediPrivez preglediPrivez, Map<String, ListDataSource<?>> dataSourceMap) {
		preglediPrivezForm = getProxy().getWebUtilityManager().createFormForBean(PreglediPrivez.class, preglediPrivez);
		// The creator shares this field group, and the setters below rely on getField finding the
		// fields it builds.
		preglediPrivezFieldCreator = new FieldCreatorMobile<>(PreglediPrivez.class, preglediPrivezForm, dataSourceMap,
				getPresenterEventBus(), preglediPrivez, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component nstanjePrivezField = preglediPrivezFieldCreator.createComponentByPropertyID("nstanjePrivez");
		Component komentarField = preglediPrivezFieldCreator.createComponentByPropertyID("komentar");
		// Only the comment field gets a fixed height of 150 points; the state field keeps its
		// default size.
		komentarField.setHeight(150, Sizeable.Unit.POINTS);
		contentGroup.addComponents(
				nstanjePrivezField,
				komentarField
				);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		// Leaves the form by returning to the previous view in the navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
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
	public void setNstanjePrivezFieldInputRequired() {
		// Uses the same property ID as initLayout; getField returns null for an ID that has no
		// bound field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediPrivezForm.getField("nstanjePrivez"));
	}

	@Override
	public void setKomentarFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediPrivezForm.getField("komentar"));
	}

	@Override
	public void setNstanjePrivezFieldEnabled(boolean enabled) {
		preglediPrivezForm.getField("nstanjePrivez").setEnabled(enabled);
	}

	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		preglediPrivezForm.getField("komentar").setEnabled(enabled);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// Finds the confirm button by its type inside the layout built in the constructor.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	/**
	 * Casts to TextArea, so the komentar field must be built as a TextArea or this throws
	 * ClassCastException.
	 */
	@Override
	public void setCommentValue(String comment) {
		((TextArea) preglediPrivezForm.getField("komentar")).setValue(comment);
	}

}
